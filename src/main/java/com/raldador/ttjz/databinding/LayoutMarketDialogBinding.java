/*
 * Binds the market dialog layout: a background view, a HorizontalSpringLayout, a RecyclerView, a
 * title and a plain view, under a ConstraintLayout root that is also exposed as layout1. The
 * inflate overloads create the tree and then call bind, which resolves the children by id. It
 * throws naming the first one missing, otherwise it returns the binding.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.HorizontalSpringLayout;

public final class LayoutMarketDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * Held as the app's own HorizontalSpringLayout type. A layout element of another class fails at
   * bind with ClassCastException.
   */
  @NonNull
  public final HorizontalSpringLayout layout;

  /**
   * Not looked up: bind assigns the root here, so layout1 and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private LayoutMarketDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull HorizontalSpringLayout layout, @NonNull ConstraintLayout layout1,
      @NonNull RecyclerView recycler, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.layout = layout;
    this.layout1 = layout1;
    this.recycler = recycler;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is done separately. attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_market_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.layout;
      HorizontalSpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Taken from the root, so it needs no null check. A non-ConstraintLayout root throws
      // ClassCastException here, before recycler is looked up.
      ConstraintLayout layout1 = (ConstraintLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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

      return new LayoutMarketDialogBinding((ConstraintLayout) rootView, bgView, layout, layout1,
          recycler, title, view);
    }
    // id still holds the first id that failed. With title and view both missing, title is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
