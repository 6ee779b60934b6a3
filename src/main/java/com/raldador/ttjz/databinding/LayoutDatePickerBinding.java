/*
 * Wraps the layout_date_picker layout in one object that holds its root ConstraintLayout and typed
 * references to seventeen child views found by id. Both inflate overloads end in bind, which can
 * also be called alone on a view already inflated from this layout. bind looks the ids up in a
 * fixed order and either builds the object with all seventeen views or throws a
 * NullPointerException naming the first id it could not find. A built instance therefore never has
 * a null field, and its references are final and set once.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.ttjz.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class LayoutDatePickerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot so callers get it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barrierView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgViewTop;

  @NonNull
  public final ViewPager dayViewPager;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView month;

  @NonNull
  public final FrameLayout monthLayout;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final ImageView previousImg;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final ImageView tuantuanImg;

  @NonNull
  public final View view;

  @NonNull
  public final FrameLayout weekLayout;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView yearText;

  /**
   * Only bind calls this, after checking that every argument is non-null; arguments are positional
   * and must follow the field order.
   */
  private LayoutDatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull View barrierView,
      @NonNull View bgView, @NonNull View bgViewTop, @NonNull ViewPager dayViewPager,
      @NonNull FrameLayout frameLayout, @NonNull TextView month, @NonNull FrameLayout monthLayout,
      @NonNull TextView monthText, @NonNull ImageView nextImg, @NonNull ImageView previousImg,
      @NonNull Group titleGroup, @NonNull ImageView tuantuanImg, @NonNull View view,
      @NonNull FrameLayout weekLayout, @NonNull TextView weekText, @NonNull TextView year,
      @NonNull TextView yearText) {
    this.rootView = rootView;
    this.barrierView = barrierView;
    this.bgView = bgView;
    this.bgViewTop = bgViewTop;
    this.dayViewPager = dayViewPager;
    this.frameLayout = frameLayout;
    this.month = month;
    this.monthLayout = monthLayout;
    this.monthText = monthText;
    this.nextImg = nextImg;
    this.previousImg = previousImg;
    this.titleGroup = titleGroup;
    this.tuantuanImg = tuantuanImg;
    this.view = view;
    this.weekLayout = weekLayout;
    this.weekText = weekText;
    this.year = year;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received as rootView, on every call.
    return rootView;
  }

  @NonNull
  public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for, so inflate returns the
    // layout's own root rather than the parent; a given parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.layout_date_picker, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view throws with the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout; rootView must itself be a ConstraintLayout,
   * or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static LayoutDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id still holds the view that
      // was not found.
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
      // findChildViewById is generic, so assigning to ViewPager casts the result; a view of
      // another class under this id throws ClassCastException here instead of breaking out.
      ViewPager dayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dayViewPager == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      FrameLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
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

      id = R.id.titleGroup;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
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

      id = R.id.weekLayout;
      FrameLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.weekText;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.yearText;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new LayoutDatePickerBinding((ConstraintLayout) rootView, barrierView, bgView, bgViewTop,
          dayViewPager, frameLayout, month, monthLayout, monthText, nextImg, previousImg,
          titleGroup, tuantuanImg, view, weekLayout, weekText, year, yearText);
    }
    // Turns the numeric id into its full resource name; if, say, barrierView, bgView and bgViewTop
    // exist but dayViewPager does not, id holds R.id.dayViewPager and the name ends in
    // id/dayViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the view's name, not later as a null field at first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
