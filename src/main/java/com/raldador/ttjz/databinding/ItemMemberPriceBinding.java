/*
 * Binds the item_member_price layout, exposing its containers, image views and text views as typed
 * fields. The inflate methods create the view tree and pass its root to bind. bind resolves eleven
 * child ids in a fixed order. A single missing one aborts with an exception naming it. Every field
 * is final and set once in the private constructor, so the binding describes one fixed view tree.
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

public final class ItemMemberPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike a field that aliases the root, this container is a separate child found by id under the
   * root.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCountDown;

  @NonNull
  public final ImageView ivOriginPriceLine;

  @NonNull
  public final ImageView ivSel;

  @NonNull
  public final ConstraintLayout rlOriginPriceContainer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvTypeName;

  private ItemMemberPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCountDown,
      @NonNull ImageView ivOriginPriceLine, @NonNull ImageView ivSel,
      @NonNull ConstraintLayout rlOriginPriceContainer, @NonNull TextView tvCountDown,
      @NonNull TextView tvDesc, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvRmb, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCountDown = ivCountDown;
    this.ivOriginPriceLine = ivOriginPriceLine;
    this.ivSel = ivSel;
    this.rlOriginPriceContainer = rlOriginPriceContainer;
    this.tvCountDown = tvCountDown;
    this.tvDesc = tvDesc;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvRmb = tvRmb;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item whose root carries no parent layout params; attach it later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and attaching is done by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path can report exactly the view that
      // was null.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_count_down;
      ImageView ivCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.iv_origin_price_line;
      ImageView ivOriginPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginPriceLine == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      // Asked for as a ConstraintLayout, so the view found under rl_origin_price_container is
      // expected to be one.
      id = R.id.rl_origin_price_container;
      ConstraintLayout rlOriginPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginPriceContainer == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // All eleven children exist at this point, and the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemMemberPriceBinding((ConstraintLayout) rootView, clContainer, ivCountDown,
          ivOriginPriceLine, ivSel, rlOriginPriceContainer, tvCountDown, tvDesc, tvOriginPrice,
          tvPrice, tvRmb, tvTypeName);
    }
    // With several views missing, only the earliest in lookup order is named, e.g. iv_sel before
    // tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
