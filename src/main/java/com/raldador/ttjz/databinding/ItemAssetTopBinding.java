/*
 * Holds references to twenty-four child views of the item_asset_top layout, plus its
 * ConstraintLayout root, so callers reach them by field instead of repeated lookups. inflate
 * builds the layout and hands the root to bind, and bind can also take a view already inflated
 * from that layout. bind checks each id in a fixed order. It either constructs the holder with
 * every view found or throws at the first one absent, so a constructed instance never has a null
 * field.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ItemAssetTopBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and handed out only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetAmount;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView defaultButton;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * callers can show or hide that whole set through this one field.
   */
  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView expensesText;

  @NonNull
  public final TextView expensesTitle;

  @NonNull
  public final TextView gotoAccountText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView incomeTitle;

  /**
   * A ConstraintLayout found among the root's descendants, so it is a different object from
   * rootView even though both have the same class.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line3;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final ImageView previousImg;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final View sortView;

  @NonNull
  public final View titleView;

  @NonNull
  public final ImageView transferImg;

  private ItemAssetTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView assetAmount,
      @NonNull ImageView assetImg, @NonNull TextView assetName, @NonNull TextView assetTitle,
      @NonNull View bgView, @NonNull TextView dateText, @NonNull TextView defaultButton,
      @NonNull Group defaultGroup, @NonNull ImageView defaultImg, @NonNull TextView defaultText,
      @NonNull TextView detailTitle, @NonNull TextView expensesText, @NonNull TextView expensesTitle,
      @NonNull TextView gotoAccountText, @NonNull TextView incomeText,
      @NonNull TextView incomeTitle, @NonNull ConstraintLayout layout, @NonNull View line3,
      @NonNull ImageView nextImg, @NonNull ImageView previousImg, @NonNull TextView remarkText,
      @NonNull View sortView, @NonNull View titleView, @NonNull ImageView transferImg) {
    this.rootView = rootView;
    this.assetAmount = assetAmount;
    this.assetImg = assetImg;
    this.assetName = assetName;
    this.assetTitle = assetTitle;
    this.bgView = bgView;
    this.dateText = dateText;
    this.defaultButton = defaultButton;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.detailTitle = detailTitle;
    this.expensesText = expensesText;
    this.expensesTitle = expensesTitle;
    this.gotoAccountText = gotoAccountText;
    this.incomeText = incomeText;
    this.incomeTitle = incomeTitle;
    this.layout = layout;
    this.line3 = line3;
    this.nextImg = nextImg;
    this.previousImg = previousImg;
    this.remarkText = remarkText;
    this.sortView = sortView;
    this.titleView = titleView;
    this.transferImg = transferImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root carries
    // none until a container that adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params, and attaching is left to the
    // addView below. A true attachToParent with a null parent therefore needs a non-null parent to
    // succeed.
    View root = inflater.inflate(R.layout.item_asset_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    // A failed lookup breaks out of this labeled block, past the return, to the throw below, with
    // id still holding the id that failed. Because the checks run top to bottom, if both assetImg
    // and nextImg are absent the error names assetImg.
    missingId: {
      id = R.id.assetAmount;
      // findChildViewById searches the root's descendants and gives null when none has the id. The
      // local's declared type fixes the generic return type, so a view of another class under this
      // id fails with a ClassCastException here rather than with the missing-view error.
      TextView assetAmount = ViewBindings.findChildViewById(rootView, id);
      if (assetAmount == null) {
        break missingId;
      }

      id = R.id.assetImg;
      ImageView assetImg = ViewBindings.findChildViewById(rootView, id);
      if (assetImg == null) {
        break missingId;
      }

      id = R.id.assetName;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.assetTitle;
      TextView assetTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.defaultButton;
      TextView defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.defaultGroup;
      // A Group sits in the layout like any other child, so it is found the same way, and a layout
      // lacking it fails bind as well.
      Group defaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.defaultImg;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.expensesText;
      TextView expensesText = ViewBindings.findChildViewById(rootView, id);
      if (expensesText == null) {
        break missingId;
      }

      id = R.id.expensesTitle;
      TextView expensesTitle = ViewBindings.findChildViewById(rootView, id);
      if (expensesTitle == null) {
        break missingId;
      }

      id = R.id.gotoAccountText;
      TextView gotoAccountText = ViewBindings.findChildViewById(rootView, id);
      if (gotoAccountText == null) {
        break missingId;
      }

      id = R.id.incomeText;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.incomeTitle;
      TextView incomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      // The nested layout counts as required like the plain views; its absence aborts the whole
      // bind.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.previousImg;
      ImageView previousImg = ViewBindings.findChildViewById(rootView, id);
      if (previousImg == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.sortView;
      View sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.transferImg;
      ImageView transferImg = ViewBindings.findChildViewById(rootView, id);
      if (transferImg == null) {
        break missingId;
      }

      // rootView is cast here, so a root of any class other than ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new ItemAssetTopBinding((ConstraintLayout) rootView, assetAmount, assetImg, assetName,
          assetTitle, bgView, dateText, defaultButton, defaultGroup, defaultImg, defaultText,
          detailTitle, expensesText, expensesTitle, gotoAccountText, incomeText, incomeTitle, layout,
          line3, nextImg, previousImg, remarkText, sortView, titleView, transferImg);
    }
    // Reached only through a break. The label and this local share a name without clashing because
    // Java keeps labels in a separate namespace. getResourceName gives the package:type/entry
    // form, so a missing dateText yields a name ending in :id/dateText.
    final String missingId = rootView.getResources().getResourceName(id);
    // The failure comes as a NullPointerException carrying that resource name instead of a null
    // return, so callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
