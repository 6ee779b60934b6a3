/*
 * Binds the thirteen child views of the fragment_virtual_setting_step1 layout to typed final
 * fields: three ConstraintLayout containers, a LinearLayout, images and texts. Both inflate
 * overloads end in bind, and bind is the only path to the private constructor, so every field of a
 * built instance holds a found view. bind walks the ids in a fixed order and stops at the first
 * absent one, so a layout lacking several ids reports only the earliest. The root itself must be a
 * ConstraintLayout.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class FragmentVirtualSettingStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgMan;

  @NonNull
  public final ImageView imgOther;

  @NonNull
  public final ImageView imgWoman;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout nanContainer;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ConstraintLayout nvContainer;

  @NonNull
  public final ConstraintLayout otherContainer;

  @NonNull
  public final ImageView selectTv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private FragmentVirtualSettingStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imgMan, @NonNull ImageView imgOther,
      @NonNull ImageView imgWoman, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout nanContainer, @NonNull ImageView nextBtn,
      @NonNull ConstraintLayout nvContainer, @NonNull ConstraintLayout otherContainer,
      @NonNull ImageView selectTv, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgMan = imgMan;
    this.imgOther = imgOther;
    this.imgWoman = imgWoman;
    this.linearLayout = linearLayout;
    this.nanContainer = nanContainer;
    this.nextBtn = nextBtn;
    this.nvContainer = nvContainer;
    this.otherContainer = otherContainer;
    this.selectTv = selectTv;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSettingStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the returned root has no parent layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSettingStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params here.
    // addView below does the attach, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_virtual_setting_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSettingStep1Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Each failed lookup breaks to the throw after this block. id is reassigned before every
    // lookup, so at the throw it names the last id tried; e.g. if nanContainer is absent, id
    // equals R.id.nanContainer and the five earlier views were found.
    missingId: {
      id = R.id.imageView;
      // findChildViewById takes its return type from the local variable, so a view with the right
      // id but a different class fails here with ClassCastException instead of returning null.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgMan;
      ImageView imgMan = ViewBindings.findChildViewById(rootView, id);
      if (imgMan == null) {
        break missingId;
      }

      id = R.id.imgOther;
      ImageView imgOther = ViewBindings.findChildViewById(rootView, id);
      if (imgOther == null) {
        break missingId;
      }

      id = R.id.imgWoman;
      ImageView imgWoman = ViewBindings.findChildViewById(rootView, id);
      if (imgWoman == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nanContainer;
      ConstraintLayout nanContainer = ViewBindings.findChildViewById(rootView, id);
      if (nanContainer == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nvContainer;
      ConstraintLayout nvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nvContainer == null) {
        break missingId;
      }

      id = R.id.otherContainer;
      ConstraintLayout otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.selectTv;
      ImageView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentVirtualSettingStep1Binding((ConstraintLayout) rootView, imageView, imgMan,
          imgOther, imgWoman, linearLayout, nanContainer, nextBtn, nvContainer, otherContainer,
          selectTv, textView, textView2, textView3);
    }
    // The exception message carries the resource name, not the raw int, so a log line shows which
    // view id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
