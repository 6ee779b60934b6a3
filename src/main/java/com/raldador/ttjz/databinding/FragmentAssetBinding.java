/*
 * Binds the fragment_asset layout, whose root is a SpringLayout, and exposes 22 required views as
 * final public fields. Both inflate overloads end in bind, which resolves 21 children by id, each
 * of which must be present. The springLayout field is the root itself, taken by cast rather than
 * by lookup. A binding is built only after every lookup succeeds. Otherwise bind throws with the
 * name of the first id it could not find, in lookup order.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;
import com.raldador.ttjz.utils.nestedscrolling.SpringScrollView;

public final class FragmentAssetBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; it refers to the same SpringLayout instance as the public
   * springLayout field.
   */
  @NonNull
  private final SpringLayout rootView;

  @NonNull
  public final TextView addAssetText;

  @NonNull
  public final View addBg;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final TextView allAssetText;

  @NonNull
  public final TextView allAssetTitle;

  @NonNull
  public final ImageView amountStatus;

  @NonNull
  public final TextView assetAmount;

  @NonNull
  public final TextView assetListTitle;

  @NonNull
  public final RecyclerView assetRecycler;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final TextView assetTrend;

  @NonNull
  public final View assetView;

  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  /**
   * A ConstraintLayout found by the id layout inside the root; it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView liabilitiesText;

  @NonNull
  public final TextView liabilitiesTitle;

  @NonNull
  public final View line3;

  @NonNull
  public final SpringScrollView scrollView;

  @NonNull
  public final View sortView;

  /**
   * Always the same object as rootView, because bind fills both from one cast of the root view.
   */
  @NonNull
  public final SpringLayout springLayout;

  /**
   * Receives the root twice, once as rootView and once as springLayout, so that both getRoot and
   * the public field reach it.
   */
  private FragmentAssetBinding(@NonNull SpringLayout rootView, @NonNull TextView addAssetText,
      @NonNull View addBg, @NonNull ImageView addImg, @NonNull TextView allAssetText,
      @NonNull TextView allAssetTitle, @NonNull ImageView amountStatus,
      @NonNull TextView assetAmount, @NonNull TextView assetListTitle,
      @NonNull RecyclerView assetRecycler, @NonNull TextView assetTitle,
      @NonNull TextView assetTrend, @NonNull View assetView, @NonNull Group defaultGroup,
      @NonNull ImageView defaultImg, @NonNull TextView defaultText,
      @NonNull ConstraintLayout layout, @NonNull TextView liabilitiesText,
      @NonNull TextView liabilitiesTitle, @NonNull View line3, @NonNull SpringScrollView scrollView,
      @NonNull View sortView, @NonNull SpringLayout springLayout) {
    this.rootView = rootView;
    this.addAssetText = addAssetText;
    this.addBg = addBg;
    this.addImg = addImg;
    this.allAssetText = allAssetText;
    this.allAssetTitle = allAssetTitle;
    this.amountStatus = amountStatus;
    this.assetAmount = assetAmount;
    this.assetListTitle = assetListTitle;
    this.assetRecycler = assetRecycler;
    this.assetTitle = assetTitle;
    this.assetTrend = assetTrend;
    this.assetView = assetView;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.layout = layout;
    this.liabilitiesText = liabilitiesText;
    this.liabilitiesTitle = liabilitiesTitle;
    this.line3 = line3;
    this.scrollView = scrollView;
    this.sortView = sortView;
    this.springLayout = springLayout;
  }

  @Override
  @NonNull
  public SpringLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout params but never attaches; the explicit addView does
   * that only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each of the 21 lookups so that a null result leaves id naming the missing view.
   * Precondition: rootView must be a SpringLayout, or the casts near the end throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentAssetBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this labeled block skips construction and falls through to the error path;
    // finishing normally always ends in the return below.
    missingId: {
      id = R.id.addAssetText;
      TextView addAssetText = ViewBindings.findChildViewById(rootView, id);
      if (addAssetText == null) {
        break missingId;
      }

      id = R.id.addBg;
      View addBg = ViewBindings.findChildViewById(rootView, id);
      if (addBg == null) {
        break missingId;
      }

      id = R.id.addImg;
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.allAssetText;
      TextView allAssetText = ViewBindings.findChildViewById(rootView, id);
      if (allAssetText == null) {
        break missingId;
      }

      id = R.id.allAssetTitle;
      TextView allAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (allAssetTitle == null) {
        break missingId;
      }

      id = R.id.amountStatus;
      ImageView amountStatus = ViewBindings.findChildViewById(rootView, id);
      if (amountStatus == null) {
        break missingId;
      }

      id = R.id.assetAmount;
      TextView assetAmount = ViewBindings.findChildViewById(rootView, id);
      if (assetAmount == null) {
        break missingId;
      }

      id = R.id.assetListTitle;
      TextView assetListTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetListTitle == null) {
        break missingId;
      }

      id = R.id.assetRecycler;
      RecyclerView assetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetRecycler == null) {
        break missingId;
      }

      id = R.id.assetTitle;
      TextView assetTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.assetTrend;
      TextView assetTrend = ViewBindings.findChildViewById(rootView, id);
      if (assetTrend == null) {
        break missingId;
      }

      id = R.id.assetView;
      View assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      // defaultGroup is typed as a constraint Group, so the view with this id must be a Group or
      // the assignment fails with ClassCastException.
      id = R.id.defaultGroup;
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

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.liabilitiesText;
      TextView liabilitiesText = ViewBindings.findChildViewById(rootView, id);
      if (liabilitiesText == null) {
        break missingId;
      }

      id = R.id.liabilitiesTitle;
      TextView liabilitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (liabilitiesTitle == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // scrollView must be a SpringScrollView; a plain scroll view with this id would make the
      // assignment throw ClassCastException.
      id = R.id.scrollView;
      SpringScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sortView;
      View sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only the views
      // under rootView and would never return rootView itself.
      SpringLayout springLayout = (SpringLayout) rootView;

      // Reached only when every lookup returned non-null, which backs the @NonNull on each field.
      return new FragmentAssetBinding((SpringLayout) rootView, addAssetText, addBg, addImg,
          allAssetText, allAssetTitle, amountStatus, assetAmount, assetListTitle, assetRecycler,
          assetTitle, assetTrend, assetView, defaultGroup, defaultImg, defaultText, layout,
          liabilitiesText, liabilitiesTitle, line3, scrollView, sortView, springLayout);
    }
    // Example: if only sortView is missing, the first 20 lookups pass, id holds R.id.sortView at
    // the break, and the NullPointerException message ends with the resource name for id/sortView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
