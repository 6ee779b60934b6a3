/*
 * Binds the widget_develop_middle layout: a FrameLayout root with a holder image, an inner
 * FrameLayout and a pet image. inflate creates the tree and hands it to bind, which checks the
 * children in order. bind builds the binding through the private constructor only when all three
 * are present; otherwise it throws, naming the first missing id.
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

public final class WidgetDevelopMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView petImg;

  private WidgetDevelopMiddleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView holderImg, @NonNull FrameLayout layout, @NonNull ImageView petImg) {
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
  public static WidgetDevelopMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDevelopMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets its layout params apply without adding the view twice
    // when attachToParent triggers addView below.
    View root = inflater.inflate(R.layout.widget_develop_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDevelopMiddleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // petImg is checked last; a tree missing only this view still fails after the earlier two
      // lookups succeeded.
      id = R.id.petImg;
      ImageView petImg = ViewBindings.findChildViewById(rootView, id);
      if (petImg == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; a different root type fails here with
      // ClassCastException instead of the missing-view exception.
      return new WidgetDevelopMiddleBinding((FrameLayout) rootView, holderImg, layout, petImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
