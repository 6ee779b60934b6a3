/*
 * Binds the fragment_virtual_setting_step3 layout: an avatar image, a top background view, a
 * FrameLayout container, an included title wrapped in LayoutTitleBinding, a next button and a text
 * view. Inflating and binding follow one path. It reaches the private constructor only when all
 * six ids resolve under a ConstraintLayout root.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentVirtualSettingStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final View bgTop;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final TextView textView1;

  private FragmentVirtualSettingStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull View bgTop, @NonNull FrameLayout container,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull ImageView nextBtn,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgTop = bgTop;
    this.container = container;
    this.layoutTitle = layoutTitle;
    this.nextBtn = nextBtn;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSettingStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSettingStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. If attaching is asked for, addView
    // does it, and it throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_virtual_setting_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSettingStep3Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Lookups run in the order avatar, bg_top, container, layout_title, nextBtn, textView1. A
    // break at any of them reaches the throw with id still set to that id, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Only the title section's root is checked here; its inner views are resolved by
      // LayoutTitleBinding.bind, and an exception from it leaves this method before nextBtn is
      // checked.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new FragmentVirtualSettingStep3Binding((ConstraintLayout) rootView, avatar, bgTop,
          container, binding_layoutTitle, nextBtn, textView1);
    }
    // The resource name of the failed id, e.g. the name for R.id.textView1 if only that last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
