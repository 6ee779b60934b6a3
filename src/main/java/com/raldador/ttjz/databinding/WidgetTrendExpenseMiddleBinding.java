/*
 * Binds the widget_trend_expense_middle layout, a FrameLayout root holding chart, foreground,
 * holder and pet images and an inner FrameLayout. Both inflate overloads route the new tree into
 * bind, which looks up the five children in order. The private constructor is called only after
 * every lookup succeeds; otherwise bind throws naming the first missing id.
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

public final class WidgetTrendExpenseMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chart;

  @NonNull
  public final ImageView foreground;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView petImg;

  /**
   * Only bind calls this, so all five view fields are non-null.
   */
  private WidgetTrendExpenseMiddleBinding(@NonNull FrameLayout rootView, @NonNull ImageView chart,
      @NonNull ImageView foreground, @NonNull ImageView holderImg, @NonNull FrameLayout layout,
      @NonNull ImageView petImg) {
    this.rootView = rootView;
    this.chart = chart;
    this.foreground = foreground;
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
  public static WidgetTrendExpenseMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTrendExpenseMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that addView below is the only attach step.
    View root = inflater.inflate(R.layout.widget_trend_expense_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTrendExpenseMiddleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chart;
      ImageView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // foreground is required here but absent from the income variant's binding; a tree without
      // it fails at this step.
      id = R.id.foreground;
      ImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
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

      id = R.id.petImg;
      ImageView petImg = ViewBindings.findChildViewById(rootView, id);
      if (petImg == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout; another root type throws ClassCastException.
      return new WidgetTrendExpenseMiddleBinding((FrameLayout) rootView, chart, foreground,
          holderImg, layout, petImg);
    }
    // The message names the id set just before the failed lookup, e.g. foreground if chart was
    // found but foreground was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
