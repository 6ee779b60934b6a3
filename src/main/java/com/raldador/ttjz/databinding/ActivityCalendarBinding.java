/*
 * Holds typed references to the views of the activity_calendar layout, so callers reach them
 * through fields instead of repeated id lookups. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or calls bind on a view tree that already
 * exists. bind resolves 28 child views in a fixed order. It builds the object only when every one
 * is found; otherwise it throws an exception naming the first id that is absent. Nothing changes
 * after construction, because every field is final and set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;
import com.raldador.ttjz.utils.nestedscrolling.SpringScrollView;

public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * The top view of the bound tree. It is private and reached only through getRoot, which
   * satisfies the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this refers to the child that bind found under the id it pairs
   * with this field. bind never passes null for any of them, so callers can use them without null
   * checks.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout clCalendarBlock;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editExpensesText;

  @NonNull
  public final TextView editExpensesTitle;

  @NonNull
  public final TextView editIncomeText;

  @NonNull
  public final TextView editIncomeTitle;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView gotoAccountText;

  @NonNull
  public final ImageView ivTimeLeft;

  @NonNull
  public final ImageView ivTimeRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerWeek;

  @NonNull
  public final RecyclerView recyclerYear;

  @NonNull
  public final SpringScrollView scrollView;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final SpringLayout springLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvLedgerName;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewGreenTop;

  @NonNull
  public final View viewGreenTopDivider;

  @NonNull
  public final ViewPager viewPagerMonth;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView cancelText, @NonNull ConstraintLayout clCalendarBlock,
      @NonNull ConstraintLayout clTitleBar, @NonNull TextView deleteText,
      @NonNull TextView editExpensesText, @NonNull TextView editExpensesTitle,
      @NonNull TextView editIncomeText, @NonNull TextView editIncomeTitle,
      @NonNull ConstraintLayout editLayout, @NonNull TextView editText,
      @NonNull TextView gotoAccountText, @NonNull ImageView ivTimeLeft,
      @NonNull ImageView ivTimeRight, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerWeek, @NonNull RecyclerView recyclerYear,
      @NonNull SpringScrollView scrollView, @NonNull TextView sizeText,
      @NonNull SpringLayout springLayout, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView tvLedgerName, @NonNull TextView tvRecordTitle, @NonNull TextView tvTime,
      @NonNull View viewGreenTop, @NonNull View viewGreenTopDivider,
      @NonNull ViewPager viewPagerMonth) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.cancelText = cancelText;
    this.clCalendarBlock = clCalendarBlock;
    this.clTitleBar = clTitleBar;
    this.deleteText = deleteText;
    this.editExpensesText = editExpensesText;
    this.editExpensesTitle = editExpensesTitle;
    this.editIncomeText = editIncomeText;
    this.editIncomeTitle = editIncomeTitle;
    this.editLayout = editLayout;
    this.editText = editText;
    this.gotoAccountText = gotoAccountText;
    this.ivTimeLeft = ivTimeLeft;
    this.ivTimeRight = ivTimeRight;
    this.recyclerView = recyclerView;
    this.recyclerWeek = recyclerWeek;
    this.recyclerYear = recyclerYear;
    this.scrollView = scrollView;
    this.sizeText = sizeText;
    this.springLayout = springLayout;
    this.title1 = title1;
    this.title2 = title2;
    this.tvLedgerName = tvLedgerName;
    this.tvRecordTitle = tvRecordTitle;
    this.tvTime = tvTime;
    this.viewGreenTop = viewGreenTop;
    this.viewGreenTopDivider = viewGreenTopDivider;
    this.viewPagerMonth = viewPagerMonth;
  }

  /**
   * Returns the same ConstraintLayout on every call: the view that inflate produced, or the one
   * that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until something adds it to one.
   */
  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent. With a null parent and true, the
   * addView call below throws NullPointerException.
   */
  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create the root's layout params
    // for that parent without attaching it. Attaching separately keeps the returned view the
    // layout's own top view, which bind needs; inflating with attachment would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      // Attachment happens before binding. With attachToParent true, a missing child therefore
      // fails only after the root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether it was inflated here or elsewhere. Each id
   * is stored in id before its lookup, so an early exit from the labelled block leaves id naming
   * the view that was not found. For example, if backImg exists but cancelText does not, id ends
   * as R.id.cancelText and no later lookup runs.
   */
  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backImg;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches. Its generic result is cast to the declared local type.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.cl_calendar_block;
      ConstraintLayout clCalendarBlock = ViewBindings.findChildViewById(rootView, id);
      if (clCalendarBlock == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.editExpensesText;
      TextView editExpensesText = ViewBindings.findChildViewById(rootView, id);
      if (editExpensesText == null) {
        break missingId;
      }

      id = R.id.editExpensesTitle;
      TextView editExpensesTitle = ViewBindings.findChildViewById(rootView, id);
      if (editExpensesTitle == null) {
        break missingId;
      }

      id = R.id.editIncomeText;
      TextView editIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (editIncomeText == null) {
        break missingId;
      }

      id = R.id.editIncomeTitle;
      TextView editIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (editIncomeTitle == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gotoAccountText;
      TextView gotoAccountText = ViewBindings.findChildViewById(rootView, id);
      if (gotoAccountText == null) {
        break missingId;
      }

      id = R.id.iv_time_left;
      ImageView ivTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLeft == null) {
        break missingId;
      }

      id = R.id.iv_time_right;
      ImageView ivTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeRight == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_week;
      RecyclerView recyclerWeek = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWeek == null) {
        break missingId;
      }

      id = R.id.recycler_year;
      RecyclerView recyclerYear = ViewBindings.findChildViewById(rootView, id);
      if (recyclerYear == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The lookup is typed as the app's SpringScrollView. A view with this id but of another
      // class makes the assignment throw ClassCastException instead of breaking out with a
      // missing-id message.
      SpringScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.springLayout;
      SpringLayout springLayout = ViewBindings.findChildViewById(rootView, id);
      if (springLayout == null) {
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

      id = R.id.tv_ledger_name;
      TextView tvLedgerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLedgerName == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_green_top;
      View viewGreenTop = ViewBindings.findChildViewById(rootView, id);
      if (viewGreenTop == null) {
        break missingId;
      }

      id = R.id.view_green_top_divider;
      View viewGreenTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewGreenTopDivider == null) {
        break missingId;
      }

      // This is the last check. Getting past it means all 28 children were found, so the
      // constructor below never receives a null.
      id = R.id.viewPager_month;
      ViewPager viewPagerMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMonth == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout without a type check. A root of another class throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, backImg, cancelText,
          clCalendarBlock, clTitleBar, deleteText, editExpensesText, editExpensesTitle,
          editIncomeText, editIncomeTitle, editLayout, editText, gotoAccountText, ivTimeLeft,
          ivTimeRight, recyclerView, recyclerWeek, recyclerYear, scrollView, sizeText,
          springLayout, title1, title2, tvLedgerName, tvRecordTitle, tvTime, viewGreenTop,
          viewGreenTopDivider, viewPagerMonth);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name
    // (package, type and entry) so the message is readable. It throws Resources.NotFoundException
    // if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so any code that catches this failure
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
