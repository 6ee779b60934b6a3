/*
 * Holds the views of layout_choose_year as final fields so callers reach them without their own
 * lookups. An inflate overload builds the view tree and passes it to bind, and a caller may also
 * pass an already-inflated tree to bind directly. bind searches for eight child views by id in a
 * fixed order. It builds an instance only when all eight are found; otherwise it throws, naming
 * the first id that was absent.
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

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.WheelPicker;

public final class LayoutChooseYearBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind fills it by casting the view it was given, so that view
   * must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barrierView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topBlank;

  @NonNull
  public final ImageView tuantuanImg;

  @NonNull
  public final View view;

  @NonNull
  public final WheelPicker yearWheel;

  private LayoutChooseYearBinding(@NonNull ConstraintLayout rootView, @NonNull View barrierView,
      @NonNull View bgView, @NonNull TextView sureText, @NonNull TextView title,
      @NonNull View topBlank, @NonNull ImageView tuantuanImg, @NonNull View view,
      @NonNull WheelPicker yearWheel) {
    this.rootView = rootView;
    this.barrierView = barrierView;
    this.bgView = bgView;
    this.sureText = sureText;
    this.title = title;
    this.topBlank = topBlank;
    this.tuantuanImg = tuantuanImg;
    this.view = view;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. Attaching is
    // always left to the next step, so the root is added exactly once, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_choose_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseYearBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so at a break it names exactly the absent view; if sureText
    // and title are both absent, the search stops at sureText and title is never looked up.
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

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_blank;
      View topBlank = ViewBindings.findChildViewById(rootView, id);
      if (topBlank == null) {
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

      id = R.id.year_wheel;
      // The found view is cast to WheelPicker on assignment, so a view with this id of another
      // class throws ClassCastException instead of reaching the break.
      WheelPicker yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      return new LayoutChooseYearBinding((ConstraintLayout) rootView, barrierView, bgView, sureText,
          title, topBlank, tuantuanImg, view, yearWheel);
    }
    // Turns the numeric id into its resource name so the exception message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
