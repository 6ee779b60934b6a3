/*
 * Binds the widget_develop_large layout, a FrameLayout root holding a holder image, an inner
 * FrameLayout and a pet image. inflate builds the tree and passes it to bind, or a caller passes
 * an existing tree to bind directly. bind looks up the three children in a fixed order and throws
 * on the first one missing.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class WidgetDevelopLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView petImg;

  private WidgetDevelopLargeBinding(@NonNull FrameLayout rootView, @NonNull ImageView holderImg,
      @NonNull FrameLayout layout, @NonNull ImageView petImg) {
    this.rootView = rootView;
    this.holderImg = holderImg;
    this.layout = layout;
    this.petImg = petImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDevelopLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDevelopLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_develop_large, parent, false);
    // The inflater was told not to attach, so attaching happens only here and needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDevelopLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run holderImg, layout, petImg, so if both layout and petImg are absent only layout
      // is reported.
      id = R.id.holderImg;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.petImg;
      ImageView petImg = ViewBindings.findChildViewById(rootView, id);
      if (petImg == null) {
        break missingId;
      }

      // The cast needs the passed view to be a FrameLayout itself, not merely to contain one.
      return new WidgetDevelopLargeBinding((FrameLayout) rootView, holderImg, layout, petImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
