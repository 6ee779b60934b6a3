/*
 * Wraps the layout_delete_assets layout: its root ConstraintLayout and typed references to twelve
 * child views, namely plain views, two images and five text views. inflate inflates without
 * attaching, adds the root to the parent when asked, then calls bind. bind checks the twelve ids
 * in a fixed order and either returns an object with every field filled or throws a
 * NullPointerException naming the first missing id. The fields are final and set once by the
 * private constructor.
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

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class LayoutDeleteAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView cancelText;

  /**
   * holderView, holderView2 and holderView3 are plain View references, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View holderView;

  @NonNull
  public final View holderView2;

  @NonNull
  public final View holderView3;

  /**
   * selectImg and selectImg2 are separate ImageView fields that are each looked up and required on
   * their own.
   */
  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final ImageView selectImg2;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * Only bind calls this; arguments are positional, and same-typed neighbours such as text and
   * text2, or selectImg and selectImg2, would compile if swapped yet bind the wrong views.
   */
  private LayoutDeleteAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView cancelText, @NonNull View holderView, @NonNull View holderView2,
      @NonNull View holderView3, @NonNull ImageView selectImg, @NonNull ImageView selectImg2,
      @NonNull TextView sureText, @NonNull TextView text, @NonNull TextView text2,
      @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cancelText = cancelText;
    this.holderView = holderView;
    this.holderView2 = holderView2;
    this.holderView3 = holderView3;
    this.selectImg = selectImg;
    this.selectImg2 = selectImg2;
    this.sureText = sureText;
    this.text = text;
    this.text2 = text2;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_delete_assets, parent, false);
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
  public static LayoutDeleteAssetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several views are absent
      // only the earliest is reported.
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cancelText;
      // The result is cast to TextView on assignment, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.holderView;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.holderView2;
      View holderView2 = ViewBindings.findChildViewById(rootView, id);
      if (holderView2 == null) {
        break missingId;
      }

      id = R.id.holderView3;
      View holderView3 = ViewBindings.findChildViewById(rootView, id);
      if (holderView3 == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.selectImg2;
      ImageView selectImg2 = ViewBindings.findChildViewById(rootView, id);
      if (selectImg2 == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new LayoutDeleteAssetsBinding((ConstraintLayout) rootView, bgView, cancelText,
          holderView, holderView2, holderView3, selectImg, selectImg2, sureText, text, text2, title,
          view);
    }
    // If everything through sureText exists but text is missing, id holds R.id.text and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
