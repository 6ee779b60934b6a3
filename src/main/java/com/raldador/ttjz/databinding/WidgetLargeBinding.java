/*
 * Binds the widget_small layout, a FrameLayout root with one required holder image. Both inflate
 * overloads end in bind, which throws if holderImg is absent.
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

/**
 * Binds the widget_large layout, a FrameLayout root with one required holder image. Both inflate
 * overloads feed bind, which returns a binding only when holderImg exists under the root.
 */
public final class WidgetLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView holderImg;

  private WidgetLargeBinding(@NonNull FrameLayout rootView, @NonNull ImageView holderImg) {
    this.rootView = rootView;
    this.holderImg = holderImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with default layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is not added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.holderImg;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new WidgetLargeBinding((FrameLayout) rootView, holderImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
