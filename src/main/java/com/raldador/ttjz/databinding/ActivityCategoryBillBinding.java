/*
 * Binds the activity_category_bill layout to typed, final fields so callers reach each child view
 * without their own findViewById calls. Both inflate overloads load the layout unattached,
 * optionally add it to the given parent, then pass it to bind. bind looks up twenty-seven child
 * ids in a fixed order and hands the results to the private constructor. The first id not found
 * ends the lookup with a NullPointerException naming it. A returned binding therefore always has
 * every field non-null, and its root is the inflated layout's top view cast to ConstraintLayout.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;
import com.raldador.ttjz.utils.nestedscrolling.SpringScrollView;
import com.raldador.ttjz.widget.LineStatisticsView;

/**
 * Implementing ViewBinding lets code that accepts any binding call getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityCategoryBillBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, not a
   * looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView amountRecycler;

  @NonNull
  public final TextView amountWay;

  @NonNull
  public final TextView averageAmount;

  @NonNull
  public final ImageView backDeepImg;

  /**
   * A ConstraintLayout helper found like any other child; it must still carry the barrier id in
   * the layout or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView calendarDeepImg;

  @NonNull
  public final TextView categoryDetailTitle;

  @NonNull
  public final View changeWayView;

  @NonNull
  public final TextView dateDeepText;

  @NonNull
  public final ConstraintLayout deepTitleBar;

  @NonNull
  public final TextView defaultButton;

  /**
   * Changing this Group's visibility applies to every view the layout lists as its members, so
   * toggling it shows or hides them together.
   */
  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final LineStatisticsView lineStatistics;

  @NonNull
  public final TextView maxAmount;

  @NonNull
  public final SpringScrollView scrollView;

  @NonNull
  public final SpringLayout springLayout;

  @NonNull
  public final RecyclerView timeRecycler;

  @NonNull
  public final TextView timeWay;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title3;

  @NonNull
  public final View titleDeepBg;

  @NonNull
  public final ConstraintLayout trendLayout;

  @NonNull
  public final View trendLine1;

  @NonNull
  public final View trendLine2;

  @NonNull
  public final TextView trendTitle;

  /**
   * Arguments are positional and follow the order bind finds them in; swapping two of the same
   * type, such as the many TextViews, would compile and silently wire the wrong views.
   */
  private ActivityCategoryBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView amountRecycler, @NonNull TextView amountWay,
      @NonNull TextView averageAmount, @NonNull ImageView backDeepImg, @NonNull Barrier barrier,
      @NonNull ImageView calendarDeepImg, @NonNull TextView categoryDetailTitle,
      @NonNull View changeWayView, @NonNull TextView dateDeepText,
      @NonNull ConstraintLayout deepTitleBar, @NonNull TextView defaultButton,
      @NonNull Group defaultGroup, @NonNull ImageView defaultImg, @NonNull TextView defaultText,
      @NonNull LineStatisticsView lineStatistics, @NonNull TextView maxAmount,
      @NonNull SpringScrollView scrollView, @NonNull SpringLayout springLayout,
      @NonNull RecyclerView timeRecycler, @NonNull TextView timeWay, @NonNull TextView title1,
      @NonNull TextView title3, @NonNull View titleDeepBg, @NonNull ConstraintLayout trendLayout,
      @NonNull View trendLine1, @NonNull View trendLine2, @NonNull TextView trendTitle) {
    this.rootView = rootView;
    this.amountRecycler = amountRecycler;
    this.amountWay = amountWay;
    this.averageAmount = averageAmount;
    this.backDeepImg = backDeepImg;
    this.barrier = barrier;
    this.calendarDeepImg = calendarDeepImg;
    this.categoryDetailTitle = categoryDetailTitle;
    this.changeWayView = changeWayView;
    this.dateDeepText = dateDeepText;
    this.deepTitleBar = deepTitleBar;
    this.defaultButton = defaultButton;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.lineStatistics = lineStatistics;
    this.maxAmount = maxAmount;
    this.scrollView = scrollView;
    this.springLayout = springLayout;
    this.timeRecycler = timeRecycler;
    this.timeWay = timeWay;
    this.title1 = title1;
    this.title3 = title3;
    this.titleDeepBg = titleDeepBg;
    this.trendLayout = trendLayout;
    this.trendLine1 = trendLine1;
    this.trendLine2 = trendLine2;
    this.trendTitle = trendTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, which bind has already
   * enforced with its cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root from a parent, so the
   * caller must attach getRoot itself, for example as an activity's content view.
   */
  @NonNull
  public static ActivityCategoryBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the call returns the layout's own
    // root rather than the parent; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_category_bill, parent, false);
    // attachToParent true requires a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required child, so a layout missing one throws here rather than later at
    // first use.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; rootView must be the layout's
   * ConstraintLayout root, not a child of it.
   */
  @NonNull
  public static ActivityCategoryBillBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // Each break leaves this labelled block and skips the return, so control reaches the error
    // path with id still holding the id that failed.
    missingId: {
      id = R.id.amountRecycler;
      // findChildViewById searches the views below rootView; its result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException instead of
      // returning null.
      RecyclerView amountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (amountRecycler == null) {
        break missingId;
      }

      // When several ids are missing, only the first in this sequence is reported, so fixing one
      // may reveal the next.
      id = R.id.amountWay;
      TextView amountWay = ViewBindings.findChildViewById(rootView, id);
      if (amountWay == null) {
        break missingId;
      }

      id = R.id.averageAmount;
      TextView averageAmount = ViewBindings.findChildViewById(rootView, id);
      if (averageAmount == null) {
        break missingId;
      }

      id = R.id.backDeepImg;
      ImageView backDeepImg = ViewBindings.findChildViewById(rootView, id);
      if (backDeepImg == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.calendarDeepImg;
      ImageView calendarDeepImg = ViewBindings.findChildViewById(rootView, id);
      if (calendarDeepImg == null) {
        break missingId;
      }

      id = R.id.categoryDetailTitle;
      TextView categoryDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailTitle == null) {
        break missingId;
      }

      id = R.id.changeWayView;
      View changeWayView = ViewBindings.findChildViewById(rootView, id);
      if (changeWayView == null) {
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

      id = R.id.defaultButton;
      TextView defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.defaultGroup;
      Group defaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.defaultImg;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.lineStatistics;
      LineStatisticsView lineStatistics = ViewBindings.findChildViewById(rootView, id);
      if (lineStatistics == null) {
        break missingId;
      }

      id = R.id.maxAmount;
      TextView maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.scrollView;
      SpringScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.springLayout;
      SpringLayout springLayout = ViewBindings.findChildViewById(rootView, id);
      if (springLayout == null) {
        break missingId;
      }

      id = R.id.timeRecycler;
      RecyclerView timeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timeRecycler == null) {
        break missingId;
      }

      id = R.id.timeWay;
      TextView timeWay = ViewBindings.findChildViewById(rootView, id);
      if (timeWay == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.titleDeepBg;
      View titleDeepBg = ViewBindings.findChildViewById(rootView, id);
      if (titleDeepBg == null) {
        break missingId;
      }

      id = R.id.trendLayout;
      ConstraintLayout trendLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendLayout == null) {
        break missingId;
      }

      id = R.id.trendLine1;
      View trendLine1 = ViewBindings.findChildViewById(rootView, id);
      if (trendLine1 == null) {
        break missingId;
      }

      id = R.id.trendLine2;
      View trendLine2 = ViewBindings.findChildViewById(rootView, id);
      if (trendLine2 == null) {
        break missingId;
      }

      id = R.id.trendTitle;
      TextView trendTitle = ViewBindings.findChildViewById(rootView, id);
      if (trendTitle == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-seven children are found; a root of another class
      // would throw ClassCastException.
      return new ActivityCategoryBillBinding((ConstraintLayout) rootView, amountRecycler, amountWay,
          averageAmount, backDeepImg, barrier, calendarDeepImg, categoryDetailTitle, changeWayView,
          dateDeepText, deepTitleBar, defaultButton, defaultGroup, defaultImg, defaultText,
          lineStatistics, maxAmount, scrollView, springLayout, timeRecycler, timeWay, title1,
          title3, titleDeepBg, trendLayout, trendLine1, trendLine2, trendTitle);
    }
    // getResourceName yields the full package:type/entry form, for example
    // com.raldador.ttjz:id/amountWay when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout that lacks a required id immediately, with its name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
