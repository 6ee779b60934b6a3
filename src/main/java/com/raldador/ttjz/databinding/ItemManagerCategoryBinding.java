/*
 * Binds the item_manager_category layout, giving typed fields for its category icon and text and
 * for its hide, show, move and custom-setting controls. inflate creates the views, optionally adds
 * them to a parent, and hands the root to bind. bind checks eight child ids in declaration order
 * and builds the binding only when every one is found. Otherwise it throws with the name of the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ItemManagerCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgParent;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ImageView hideImg;

  @NonNull
  public final ImageView ivCustomSet;

  @NonNull
  public final ImageView moveImg;

  @NonNull
  public final ImageView showImg;

  @NonNull
  public final TextView tvCustom;

  /**
   * Private so that a binding can only come from bind, which guarantees every argument is
   * non-null.
   */
  private ItemManagerCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View bgParent,
      @NonNull ImageView categoryImg, @NonNull TextView categoryText, @NonNull ImageView hideImg,
      @NonNull ImageView ivCustomSet, @NonNull ImageView moveImg, @NonNull ImageView showImg,
      @NonNull TextView tvCustom) {
    this.rootView = rootView;
    this.bgParent = bgParent;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.hideImg = hideImg;
    this.ivCustomSet = ivCustomSet;
    this.moveImg = moveImg;
    this.showImg = showImg;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params here; attaching happens solely
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_manager_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing, since the block is
      // left at the first null.
      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.categoryImg;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.hideImg;
      ImageView hideImg = ViewBindings.findChildViewById(rootView, id);
      if (hideImg == null) {
        break missingId;
      }

      // Underscored ids map to camel-case fields, so R.id.iv_custom_set fills ivCustomSet and
      // R.id.tv_custom fills tvCustom.
      id = R.id.iv_custom_set;
      ImageView ivCustomSet = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomSet == null) {
        break missingId;
      }

      id = R.id.moveImg;
      ImageView moveImg = ViewBindings.findChildViewById(rootView, id);
      if (moveImg == null) {
        break missingId;
      }

      id = R.id.showImg;
      ImageView showImg = ViewBindings.findChildViewById(rootView, id);
      if (showImg == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root cast fails with
      // ClassCastException for a non-ConstraintLayout root.
      return new ItemManagerCategoryBinding((ConstraintLayout) rootView, bgParent, categoryImg,
          categoryText, hideImg, ivCustomSet, moveImg, showImg, tvCustom);
    }
    // Resolves the failing id to a name of the form package:id/entry for the exception message,
    // e.g. com.raldador.ttjz:id/moveImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
