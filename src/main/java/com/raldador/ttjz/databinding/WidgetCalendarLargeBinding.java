/*
 * Binds the widget_calendar_large layout, whose FrameLayout root must contain the calendar and
 * holderImg images and an inner FrameLayout named layout. bind finds all three or throws, naming
 * the first one that is missing, and both inflate overloads pass through it.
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

public final class WidgetCalendarLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ImageView holderImg;

  /**
   * An inner FrameLayout found among the root's descendants, a separate object from rootView even
   * though both have the same type.
   */
  @NonNull
  public final FrameLayout layout;

  private WidgetCalendarLargeBinding(@NonNull FrameLayout rootView, @NonNull ImageView calendar,
      @NonNull ImageView holderImg, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.holderImg = holderImg;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the inflater build matching layout params.
    // addView then attaches the view only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_calendar_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a FrameLayout.
      return new WidgetCalendarLargeBinding((FrameLayout) rootView, calendar, holderImg, layout);
    }
    // For example, with holderImg absent, id stays R.id.holderImg and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
