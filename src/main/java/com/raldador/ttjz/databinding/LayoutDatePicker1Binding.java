/*
 * Holds the views of layout_date_picker1 as final fields so callers can use them directly. The
 * inflate overloads build the tree and pass it to bind, which also accepts a tree from elsewhere.
 * bind searches eleven ids in a fixed order and throws, naming the first absent one. The layout
 * field is not searched: it is the root itself. When every lookup succeeds, the instance holds the
 * root and twelve views in final fields.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.ttjz.R;

public final class LayoutDatePicker1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barrierView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgViewTop;

  /**
   * The assignment in bind casts to ViewPager, so a view with this id of another class throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager dayViewPager;

  /**
   * The same object as rootView and getRoot. bind assigns it by casting the root rather than by
   * id, so it can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView month;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final ImageView previousImg;

  @NonNull
  public final ImageView tuantuanImg;

  @NonNull
  public final View view;

  @NonNull
  public final View viewTop;

  @NonNull
  public final TextView year;

  private LayoutDatePicker1Binding(@NonNull ConstraintLayout rootView, @NonNull View barrierView,
      @NonNull View bgView, @NonNull View bgViewTop, @NonNull ViewPager dayViewPager,
      @NonNull ConstraintLayout layout, @NonNull TextView month, @NonNull ImageView nextImg,
      @NonNull ImageView previousImg, @NonNull ImageView tuantuanImg, @NonNull View view,
      @NonNull View viewTop, @NonNull TextView year) {
    this.rootView = rootView;
    this.barrierView = barrierView;
    this.bgView = bgView;
    this.bgViewTop = bgViewTop;
    this.dayViewPager = dayViewPager;
    this.layout = layout;
    this.month = month;
    this.nextImg = nextImg;
    this.previousImg = previousImg;
    this.tuantuanImg = tuantuanImg;
    this.view = view;
    this.viewTop = viewTop;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatePicker1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePicker1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params but is not attached by the inflater. addView
    // below attaches it once and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_date_picker1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatePicker1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so the message names only the first absent view;
    // with nextImg and year both absent, it names nextImg and year is never searched.
    missingId: {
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

      id = R.id.bgViewTop;
      View bgViewTop = ViewBindings.findChildViewById(rootView, id);
      if (bgViewTop == null) {
        break missingId;
      }

      id = R.id.dayViewPager;
      ViewPager dayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dayViewPager == null) {
        break missingId;
      }

      // This cast runs before the month through year lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, even if a later view is also
      // absent.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.previousImg;
      ImageView previousImg = ViewBindings.findChildViewById(rootView, id);
      if (previousImg == null) {
        break missingId;
      }

      id = R.id.tuantuanImg;
      ImageView tuantuanImg = ViewBindings.findChildViewById(rootView, id);
      if (tuantuanImg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held in layout.
      return new LayoutDatePicker1Binding((ConstraintLayout) rootView, barrierView, bgView,
          bgViewTop, dayViewPager, layout, month, nextImg, previousImg, tuantuanImg, view, viewTop,
          year);
    }
    // The id left by the break becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
