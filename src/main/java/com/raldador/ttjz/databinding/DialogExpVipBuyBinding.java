/*
 * Binds the dialog_exp_vip_buy layout, whose root ConstraintLayout holds TextViews btnDeny and
 * btnOk, a nested ConstraintLayout clContainer, an ImageView ivTop, TextViews tvTip, tvTip1 and
 * tvTip2, and a plain View viewBottom. An instance is obtained only through inflate or bind. bind
 * resolves the eight ids in field order and builds the binding only when all are present.
 * Otherwise it raises an exception that names the first absent id.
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

public final class DialogExpVipBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDeny;

  @NonNull
  public final TextView btnOk;

  /**
   * A second ConstraintLayout found among the root's children, separate from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final View viewBottom;

  private DialogExpVipBuyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDeny,
      @NonNull TextView btnOk, @NonNull ConstraintLayout clContainer, @NonNull ImageView ivTop,
      @NonNull TextView tvTip, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.btnDeny = btnDeny;
    this.btnOk = btnOk;
    this.clContainer = clContainer;
    this.ivTop = ivTop;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), giving a detached tree with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs;
    // attaching, if asked for, is done afterwards with addView on a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exp_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpVipBuyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // tv_tip, tv_tip1 and tv_tip2 are separate ids, each with its own lookup; if tv_tip1 alone is
    // missing, five lookups pass, id holds R.id.tv_tip1 at the break and tv_tip2 is never
    // searched.
    missingId: {
      id = R.id.btn_deny;
      TextView btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new DialogExpVipBuyBinding((ConstraintLayout) rootView, btnDeny, btnOk, clContainer,
          ivTop, tvTip, tvTip1, tvTip2, viewBottom);
    }
    // Only reached through a break; the exception type is NullPointerException although nothing
    // was dereferenced, so code handling a layout mismatch must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
