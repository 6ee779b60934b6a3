/*
 * Binds the widget_trend_expense_large layout: a FrameLayout root holding a chart image, a holder
 * image, a RelativeLayout and six text views for amounts and titles. Either inflate overload
 * builds the tree and passes it to bind; bind can also take an existing tree. bind resolves the
 * ten children in a fixed order and stops at the first one missing, throwing an exception that
 * names it. Only bind calls the private constructor, so a returned binding never holds a null
 * view.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class WidgetTrendExpenseLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountSize;

  @NonNull
  public final TextView averageAmount;

  @NonNull
  public final ImageView chart;

  @NonNull
  public final ImageView holderImg;

  /**
   * Unlike the other layouts' inner layout view, this one is a RelativeLayout, so a FrameLayout
   * under this id would not bind.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView maxAmount;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  /**
   * Private, reached only from bind after all ten lookups passed.
   */
  private WidgetTrendExpenseLargeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView amountSize, @NonNull TextView averageAmount, @NonNull ImageView chart,
      @NonNull ImageView holderImg, @NonNull RelativeLayout layout, @NonNull TextView maxAmount,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4) {
    this.rootView = rootView;
    this.amountSize = amountSize;
    this.averageAmount = averageAmount;
    this.chart = chart;
    this.holderImg = holderImg;
    this.layout = layout;
    this.maxAmount = maxAmount;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrendExpenseLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTrendExpenseLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; the addView below attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_trend_expense_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTrendExpenseLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if title2 and title4 are both missing, only title2 is
      // reported.
      id = R.id.amountSize;
      TextView amountSize = ViewBindings.findChildViewById(rootView, id);
      if (amountSize == null) {
        break missingId;
      }

      id = R.id.averageAmount;
      TextView averageAmount = ViewBindings.findChildViewById(rootView, id);
      if (averageAmount == null) {
        break missingId;
      }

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
      // The lookup result is assigned to a RelativeLayout, so a view with this id of another type
      // fails with ClassCastException, not the missing-view exception.
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.maxAmount;
      TextView maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a FrameLayout.
      return new WidgetTrendExpenseLargeBinding((FrameLayout) rootView, amountSize, averageAmount,
          chart, holderImg, layout, maxAmount, title1, title2, title3, title4);
    }
    // id holds the last id tried, which is the missing one, and is resolved to its package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
