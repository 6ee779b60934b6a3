/*
 * Binds R.layout.activity_statistics to eighteen typed public view fields plus a private root.
 * Each inflate overload builds the tree and passes its root to bind. bind resolves every required
 * child by id and only then calls the private constructor. Since bind is the only caller of that
 * constructor, every field of an existing binding refers to a view that was found. The id lookups,
 * the fields and the constructor arguments all follow the same order.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityStatisticsBinding implements ViewBinding {
  /**
   * This field is private and typed as ConstraintLayout, so getRoot can return a narrower type
   * than the View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backDeepImg;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView calendarDeepImg;

  /**
   * This field is held as a plain View, so only View methods are available without a cast. line1,
   * line2, titleBg and titleDeepBg are plain views in the same way.
   */
  @NonNull
  public final View dateBg;

  @NonNull
  public final TextView dateDeepText;

  @NonNull
  public final ConstraintLayout deepTitleBar;

  /**
   * This field name is the camelCase form of the resource id fm_container, which is the id bind
   * looks up for it.
   */
  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ConstraintLayout normalTitleBar;

  @NonNull
  public final ImageView searchDeepImg;

  @NonNull
  public final ImageView searchImg;

  /**
   * A ConstraintLayout Barrier places itself according to the views it references. It still has
   * its own id and is looked up like any other child.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final View titleBg;

  @NonNull
  public final View titleDeepBg;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final TextView yearTitle;

  /**
   * This constructor receives views that bind has already checked. To add a view, keep the field,
   * this parameter list, the lookup in bind and the call at the end of bind in matching order.
   */
  private ActivityStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backDeepImg, @NonNull ImageView backImg,
      @NonNull ImageView calendarDeepImg, @NonNull View dateBg, @NonNull TextView dateDeepText,
      @NonNull ConstraintLayout deepTitleBar, @NonNull FrameLayout fmContainer,
      @NonNull View line1, @NonNull View line2, @NonNull TextView monthTitle,
      @NonNull ConstraintLayout normalTitleBar, @NonNull ImageView searchDeepImg,
      @NonNull ImageView searchImg, @NonNull Barrier titleBarrier, @NonNull View titleBg,
      @NonNull View titleDeepBg, @NonNull TextView weekTitle, @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.backDeepImg = backDeepImg;
    this.backImg = backImg;
    this.calendarDeepImg = calendarDeepImg;
    this.dateBg = dateBg;
    this.dateDeepText = dateDeepText;
    this.deepTitleBar = deepTitleBar;
    this.fmContainer = fmContainer;
    this.line1 = line1;
    this.line2 = line2;
    this.monthTitle = monthTitle;
    this.normalTitleBar = normalTitleBar;
    this.searchDeepImg = searchDeepImg;
    this.searchImg = searchImg;
    this.titleBarrier = titleBarrier;
    this.titleBg = titleBg;
    this.titleDeepBg = titleDeepBg;
    this.weekTitle = weekTitle;
    this.yearTitle = yearTitle;
  }

  /**
   * Returns the exact view that was given to bind. On the inflate paths, this is the freshly
   * inflated top view of activity_statistics.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as inflate(inflater, null, false). With no parent, the inflater has no
   * ViewGroup to create LayoutParams from, so the root's layout_ attributes are not turned into
   * params at this point.
   */
  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on every call, and attachment happens only through addView
    // below, so the root is added at most once. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method works on any root that contains every required id beneath it, including a root
   * that was inflated somewhere else.
   */
  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id then still holds that view's id,
    // and getResourceName turns it into a package:type/entry name, e.g.
    // com.raldador.ttjz:id/backImg.
    missingId: {
      id = R.id.backDeepImg;
      ImageView backDeepImg = ViewBindings.findChildViewById(rootView, id);
      if (backDeepImg == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.calendarDeepImg;
      ImageView calendarDeepImg = ViewBindings.findChildViewById(rootView, id);
      if (calendarDeepImg == null) {
        break missingId;
      }

      id = R.id.dateBg;
      View dateBg = ViewBindings.findChildViewById(rootView, id);
      if (dateBg == null) {
        break missingId;
      }

      id = R.id.dateDeepText;
      TextView dateDeepText = ViewBindings.findChildViewById(rootView, id);
      if (dateDeepText == null) {
        break missingId;
      }

      id = R.id.deepTitleBar;
      ConstraintLayout deepTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (deepTitleBar == null) {
        break missingId;
      }

      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.monthTitle;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.normalTitleBar;
      ConstraintLayout normalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleBar == null) {
        break missingId;
      }

      id = R.id.searchDeepImg;
      ImageView searchDeepImg = ViewBindings.findChildViewById(rootView, id);
      if (searchDeepImg == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.titleDeepBg;
      View titleDeepBg = ViewBindings.findChildViewById(rootView, id);
      if (titleDeepBg == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      id = R.id.yearTitle;
      TextView yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, and a root of any other type throws
      // ClassCastException here.
      return new ActivityStatisticsBinding((ConstraintLayout) rootView, backDeepImg, backImg,
          calendarDeepImg, dateBg, dateDeepText, deepTitleBar, fmContainer, line1, line2, monthTitle,
          normalTitleBar, searchDeepImg, searchImg, titleBarrier, titleBg, titleDeepBg, weekTitle,
          yearTitle);
    }
    // This code is reached only through a break, so id always holds the id of a view that was
    // actually looked up. The failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
