/*
 * Binds the item_auto_account_permission layout: a ConstraintLayout root with a dashed-line view,
 * an arrow image, a SwitchCompat and two text views. Both inflate overloads funnel into bind. bind
 * resolves the five children in a fixed order and either builds the holder or throws on the first
 * id not found.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ItemAutoAccountPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dashLine;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Declared as SwitchCompat, so the lookup casts to that class. A plain Switch under the same id
   * would raise ClassCastException in bind, not the missing-view error.
   */
  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemAutoAccountPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dashLine, @NonNull ImageView ivArrow, @NonNull SwitchCompat switchBtn,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.dashLine = dashLine;
    this.ivArrow = ivArrow;
    this.switchBtn = switchBtn;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoAccountPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoAccountPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment is done by the addView below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_auto_account_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoAccountPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // Layout ids in this file are snake_case, such as dash_line, while fields are camelCase,
      // such as dashLine. Lookups go by the R.id constant, so search the layout for the
      // underscored name.
      id = R.id.dash_line;
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, with the root cast to ConstraintLayout.
      return new ItemAutoAccountPermissionBinding((ConstraintLayout) rootView, dashLine, ivArrow,
          switchBtn, tvDesc, tvName);
    }
    // With id still set to the failed lookup, a missing switch_btn produces a message ending in
    // :id/switch_btn.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
