/*
 * Binds the widget_trend_income_middle layout, a FrameLayout root holding chart, holder and pet
 * images and an inner FrameLayout. inflate creates the tree and passes it to bind, or a caller
 * binds an existing tree directly. bind resolves four children in order and throws on the first
 * one missing.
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

public final class WidgetTrendIncomeMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chart;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView petImg;

  /**
   * Private, so bind is the only source of instances and every field is set.
   */
  private WidgetTrendIncomeMiddleBinding(@NonNull FrameLayout rootView, @NonNull ImageView chart,
      @NonNull ImageView holderImg, @NonNull FrameLayout layout, @NonNull ImageView petImg) {
    this.rootView = rootView;
    this.chart = chart;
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
  public static WidgetTrendIncomeMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTrendIncomeMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true triggers the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_trend_income_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTrendIncomeMiddleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The chart is checked first, so a tree lacking every child reports chart.
      id = R.id.chart;
      ImageView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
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

      // The cast needs the passed view itself to be a FrameLayout.
      return new WidgetTrendIncomeMiddleBinding((FrameLayout) rootView, chart, holderImg, layout,
          petImg);
    }
    // Resolves the id left from the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
