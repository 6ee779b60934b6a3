/*
 * Holds typed references to the children of an inflated layout whose root is a FrameLayout: two
 * text views, two image views and an inner FrameLayout. Both inflate overloads end in bind, which
 * finds each child by ID once and builds the instance through the private constructor. The fields
 * are final, so the references do not change after that.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * A view binding class for the layout file usually given by the path <code>layout/widget_trend_small.xml</code>.
 */
public final class WidgetTrendSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView expensesText;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView petImg;

  private WidgetTrendSmallBinding(@NonNull FrameLayout rootView, @NonNull TextView expensesText,
      @NonNull ImageView holderImg, @NonNull TextView incomeText, @NonNull FrameLayout layout,
      @NonNull ImageView petImg) {
    this.rootView = rootView;
    this.expensesText = expensesText;
    this.holderImg = holderImg;
    this.incomeText = incomeText;
    this.layout = layout;
    this.petImg = petImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrendSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTrendSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes its layout params from it; attachToRoot is
    // false, and attaching is left to addView below, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.widget_trend_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTrendSmallBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing child can be named in the error below.
    int id;
    // A null lookup leaves this block at once with id still set to that child, so later children
    // are not searched; e.g. if holderImg is absent, id holds R.id.holderImg and incomeText is
    // never looked up.
    missingId: {
      id = R.id.expensesText;
      TextView expensesText = ViewBindings.findChildViewById(rootView, id);
      if (expensesText == null) {
        break missingId;
      }

      id = R.id.holderImg;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.incomeText;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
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

      // This line runs only when all five lookups found a view; the cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new WidgetTrendSmallBinding((FrameLayout) rootView, expensesText, holderImg,
          incomeText, layout, petImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
