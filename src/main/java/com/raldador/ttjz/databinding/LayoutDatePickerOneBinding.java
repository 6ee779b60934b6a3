/*
 * Wraps the layout_date_picker_one layout: its root ConstraintLayout plus typed references to five
 * child views. inflate always inflates without attaching, optionally adds the root to the parent,
 * then hands it to bind. bind checks the five ids in order and either returns a fully filled
 * object or throws a NullPointerException carrying the resource name of the first id it could not
 * find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class LayoutDatePickerOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barrierView;

  @NonNull
  public final View bgView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tuantuanImg;

  private LayoutDatePickerOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barrierView, @NonNull View bgView, @NonNull FrameLayout frameLayout,
      @NonNull TextView title, @NonNull ImageView tuantuanImg) {
    this.rootView = rootView;
    this.barrierView = barrierView;
    this.bgView = bgView;
    this.frameLayout = frameLayout;
    this.title = title;
    this.tuantuanImg = tuantuanImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatePickerOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePickerOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root; attaching, when
    // asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_date_picker_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutDatePickerOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before the lookup so a break leaves it naming the missing view; with
      // barrierView and bgView found but frameLayout missing, the message names frameLayout.
      id = R.id.barrierView;
      View barrierView = ViewBindings.findChildViewById(rootView, id);
      if (barrierView == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The result is cast to TextView on assignment, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tuantuanImg;
      ImageView tuantuanImg = ViewBindings.findChildViewById(rootView, id);
      if (tuantuanImg == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new LayoutDatePickerOneBinding((ConstraintLayout) rootView, barrierView, bgView,
          frameLayout, title, tuantuanImg);
    }
    // Resolves the numeric id to its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
