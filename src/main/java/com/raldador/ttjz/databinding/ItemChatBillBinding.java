/*
 * Binds the item_chat_bill layout to typed fields. inflate builds the view tree from the layout
 * and hands its root to bind. bind looks up twelve child views by id and passes them, with the
 * root, to the private constructor. An instance exists only after every lookup has succeeded, so
 * each public field is set once and is non-null from then on. Nothing is cached, so each inflate
 * or bind call yields a new binding over the tree it was given.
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

public final class ItemChatBillBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts the given
   * view to ConstraintLayout after its lookups, so a root of any other type fails with
   * ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final ConstraintLayout clBillBar;

  @NonNull
  public final ImageView ivCategoryImg;

  @NonNull
  public final View spaceHeight;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBillState;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvChangeCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelBill;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private so that instances come only from bind, which has already checked all twelve arguments
   * for null.
   */
  private ItemChatBillBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView cameraImg, @NonNull ConstraintLayout clBillBar,
      @NonNull ImageView ivCategoryImg, @NonNull View spaceHeight, @NonNull TextView tvAmount,
      @NonNull TextView tvBillState, @NonNull TextView tvCategoryName,
      @NonNull TextView tvChangeCategory, @NonNull TextView tvDate, @NonNull TextView tvDelBill,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cameraImg = cameraImg;
    this.clBillBar = clBillBar;
    this.ivCategoryImg = ivCategoryImg;
    this.spaceHeight = spaceHeight;
    this.tvAmount = tvAmount;
    this.tvBillState = tvBillState;
    this.tvCategoryName = tvCategoryName;
    this.tvChangeCategory = tvChangeCategory;
    this.tvDate = tvDate;
    this.tvDelBill = tvDelBill;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. Here parent only
    // supplies layout params, and attaching is done by the explicit addView below. With attach
    // true, inflate would return parent instead of the layout root, and bind would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.item_chat_bill, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBillBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Lookups run in field order and the first missing id stops the block, so a layout missing
    // both bgView and tv_remark reports only bgView.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cameraImg;
      ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.cl_bill_bar;
      ConstraintLayout clBillBar = ViewBindings.findChildViewById(rootView, id);
      if (clBillBar == null) {
        break missingId;
      }

      id = R.id.iv_category_img;
      ImageView ivCategoryImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImg == null) {
        break missingId;
      }

      id = R.id.space_height;
      View spaceHeight = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeight == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bill_state;
      TextView tvBillState = ViewBindings.findChildViewById(rootView, id);
      if (tvBillState == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_change_category;
      TextView tvChangeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCategory == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_del_bill;
      TextView tvDelBill = ViewBindings.findChildViewById(rootView, id);
      if (tvDelBill == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ItemChatBillBinding((ConstraintLayout) rootView, bgView, cameraImg, clBillBar,
          ivCategoryImg, spaceHeight, tvAmount, tvBillState, tvCategoryName, tvChangeCategory,
          tvDate, tvDelBill, tvRemark);
    }
    // For a missing tv_amount, id still holds R.id.tv_amount, and getResourceName renders it in
    // package:type/entry form, such as com.raldador.ttjz:id/tv_amount, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
