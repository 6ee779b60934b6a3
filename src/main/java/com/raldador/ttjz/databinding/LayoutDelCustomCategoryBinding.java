/*
 * Wraps the layout_del_custom_category layout: its root ConstraintLayout, a nested
 * ConstraintLayout, an image and three text views. inflate inflates without attaching, adds the
 * root to the parent when asked, then calls bind. bind requires all five ids and throws a
 * NullPointerException with the resource name of the first absent one.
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

public final class LayoutDelCustomCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, separate from rootView, so getRoot and clContainer are
   * different views.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDel;

  private LayoutDelCustomCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivTop, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivTop = ivTop;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDelCustomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDelCustomCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_del_custom_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout, or the cast at construction
   * throws ClassCastException.
   */
  @NonNull
  public static LayoutDelCustomCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids here use underscores while the fields use camel case, so cl_container fills
      // clContainer, and so on down to tv_del and tvDel.
      id = R.id.cl_container;
      // The result is cast to ConstraintLayout on assignment, so a view of another class under
      // this id throws ClassCastException.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new LayoutDelCustomCategoryBinding((ConstraintLayout) rootView, clContainer, ivTop,
          tvCancel, tvContent, tvDel);
    }
    // With cl_container and iv_top found but tv_cancel missing, id holds R.id.tv_cancel and the
    // message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
