/*
 * Binds the widget_develop_small layout, a FrameLayout root holding a holder image, an inner
 * FrameLayout and a pet image. Every instance comes from bind, reached directly or through either
 * inflate overload. bind returns a binding only when all three ids resolve and throws on the first
 * miss.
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

public final class WidgetDevelopSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView petImg;

  /**
   * Private, so no binding can exist with an unresolved view; bind is the only caller.
   */
  private WidgetDevelopSmallBinding(@NonNull FrameLayout rootView, @NonNull ImageView holderImg,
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
  public static WidgetDevelopSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDevelopSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the addView below is the single
    // place the root joins the parent.
    View root = inflater.inflate(R.layout.widget_develop_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDevelopSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.holderImg;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.layout;
      // The found view is assigned to a FrameLayout, so a view with this id of another type fails
      // with ClassCastException rather than the missing-view exception.
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.petImg;
      ImageView petImg = ViewBindings.findChildViewById(rootView, id);
      if (petImg == null) {
        break missingId;
      }

      return new WidgetDevelopSmallBinding((FrameLayout) rootView, holderImg, layout, petImg);
    }
    // Turns the int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
