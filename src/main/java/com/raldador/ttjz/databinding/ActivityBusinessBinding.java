/*
 * Wraps the activity_business layout and gives typed, non-null references to its 39 named child
 * views under a ConstraintLayout root. Either inflate builds the view tree and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. bind looks up each required
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Only bind calls the private constructor, so every instance holds a view for every field,
 * and none can be reassigned afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.NoScrollViewPager;

/**
 * A view binding class for the layout activity_business.xml.
 */
public final class ActivityBusinessBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final TextView assetText;

  @NonNull
  public final ImageView backDeepImg;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView calendarDeepImg;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View dateBg;

  @NonNull
  public final TextView dateDeepText;

  @NonNull
  public final ConstraintLayout deepTitleBar;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final TextView detailText;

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
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ConstraintLayout normalTitleBar;

  /**
   * A ConstraintLayout Group is a helper that references other views by id rather than a container
   * drawing them, and bind requires it like any visible view.
   */
  @NonNull
  public final Group notice;

  @NonNull
  public final ImageView noticeImg;

  @NonNull
  public final View noticeView;

  @NonNull
  public final ImageView searchDeepImg;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView statisticsImg;

  @NonNull
  public final TextView statisticsText;

  @NonNull
  public final View tabView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * A ConstraintLayout Barrier is a helper positioned from the views it references. bind treats it
   * as a required child like the rest.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final View titleBg;

  @NonNull
  public final View titleDeepBg;

  /**
   * Typed as the app's own widget class, so the view under this id must be that class or a
   * subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final TextView yearTitle;

  /**
   * Private, and called only from bind once all 39 lookups have returned non-null. It stores the
   * given references as they are, so fields point at the live views in the tree.
   */
  private ActivityBusinessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetImg,
      @NonNull TextView assetText, @NonNull ImageView backDeepImg, @NonNull ImageView backImg,
      @NonNull ImageView calendarDeepImg, @NonNull TextView cancelText, @NonNull View dateBg,
      @NonNull TextView dateDeepText, @NonNull ConstraintLayout deepTitleBar,
      @NonNull TextView deleteText, @NonNull ImageView detailImg, @NonNull TextView detailText,
      @NonNull TextView editExpensesText, @NonNull TextView editExpensesTitle,
      @NonNull TextView editIncomeText, @NonNull TextView editIncomeTitle,
      @NonNull ConstraintLayout editLayout, @NonNull TextView editText, @NonNull View line1,
      @NonNull View line2, @NonNull TextView monthTitle, @NonNull ConstraintLayout normalTitleBar,
      @NonNull Group notice, @NonNull ImageView noticeImg, @NonNull View noticeView,
      @NonNull ImageView searchDeepImg, @NonNull ImageView searchImg, @NonNull TextView sizeText,
      @NonNull ImageView statisticsImg, @NonNull TextView statisticsText, @NonNull View tabView,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull Barrier titleBarrier,
      @NonNull View titleBg, @NonNull View titleDeepBg, @NonNull NoScrollViewPager viewPager,
      @NonNull TextView weekTitle, @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.assetImg = assetImg;
    this.assetText = assetText;
    this.backDeepImg = backDeepImg;
    this.backImg = backImg;
    this.calendarDeepImg = calendarDeepImg;
    this.cancelText = cancelText;
    this.dateBg = dateBg;
    this.dateDeepText = dateDeepText;
    this.deepTitleBar = deepTitleBar;
    this.deleteText = deleteText;
    this.detailImg = detailImg;
    this.detailText = detailText;
    this.editExpensesText = editExpensesText;
    this.editExpensesTitle = editExpensesTitle;
    this.editIncomeText = editIncomeText;
    this.editIncomeTitle = editIncomeTitle;
    this.editLayout = editLayout;
    this.editText = editText;
    this.line1 = line1;
    this.line2 = line2;
    this.monthTitle = monthTitle;
    this.normalTitleBar = normalTitleBar;
    this.notice = notice;
    this.noticeImg = noticeImg;
    this.noticeView = noticeView;
    this.searchDeepImg = searchDeepImg;
    this.searchImg = searchImg;
    this.sizeText = sizeText;
    this.statisticsImg = statisticsImg;
    this.statisticsText = statisticsText;
    this.tabView = tabView;
    this.title1 = title1;
    this.title2 = title2;
    this.titleBarrier = titleBarrier;
    this.titleBg = titleBg;
    this.titleDeepBg = titleDeepBg;
    this.viewPager = viewPager;
    this.weekTitle = weekTitle;
    this.yearTitle = yearTitle;
  }

  /**
   * Satisfies ViewBinding by returning the same view that bind received and cast, not a copy or a
   * wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot resolve the root element's layout_* attributes against a
   * container, and the result is left detached.
   */
  @NonNull
  public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly for
   * addView.
   */
  @NonNull
  public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, which is the view bind needs. Parent still supplies the LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.activity_business, parent, false);
    if (attachToParent) {
      // The view is attached here by hand, so it joins the parent before bind runs. A lookup
      // failure then throws with the root already added.
      parent.addView(root);
    }
    // A freshly inflated tree is bound immediately, so a mismatch between this class and the
    // layout surfaces on the first inflate.
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break, it is the id of the view that was not
    // found, which the error path turns into a name.
    int id;
    // Labelled block. Each break skips the constructor call and lands on the error code below.
    // Example: if deepTitleBar is absent, the first eight lookups succeed, id is set to
    // R.id.deepTitleBar, the ninth returns null, and the exception names that id.
    missingId: {
      id = R.id.assetImg;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. The result's type comes from the assignment, so a view with the right id but a
      // different class throws ClassCastException here, not the missing-view error.
      ImageView assetImg = ViewBindings.findChildViewById(rootView, id);
      if (assetImg == null) {
        break missingId;
      }

      id = R.id.assetText;
      TextView assetText = ViewBindings.findChildViewById(rootView, id);
      if (assetText == null) {
        break missingId;
      }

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

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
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
      // A nested ConstraintLayout is found the same way as a leaf view, since the search covers
      // all descendants, not only direct children.
      ConstraintLayout deepTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (deepTitleBar == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.detailImg;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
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

      id = R.id.notice;
      // A Group is located through the same descendant search even though it is a helper object.
      // Its absence stops binding just like a missing visible view.
      Group notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.noticeImg;
      ImageView noticeImg = ViewBindings.findChildViewById(rootView, id);
      if (noticeImg == null) {
        break missingId;
      }

      id = R.id.noticeView;
      View noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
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

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.statisticsImg;
      ImageView statisticsImg = ViewBindings.findChildViewById(rootView, id);
      if (statisticsImg == null) {
        break missingId;
      }

      id = R.id.statisticsText;
      TextView statisticsText = ViewBindings.findChildViewById(rootView, id);
      if (statisticsText == null) {
        break missingId;
      }

      id = R.id.tabView;
      View tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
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

      id = R.id.titleBarrier;
      // Barrier lookup follows the same rule, so the layout must declare this helper with exactly
      // this id.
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

      id = R.id.viewPager;
      // The assigned type is the app's widget class, so the view with this id must be an instance
      // of it.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      id = R.id.yearTitle;
      // Last lookup. Once it succeeds, every local below is non-null and the constructor can be
      // called.
      TextView yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      // Arguments go by position and many share a type (TextView, ImageView, View). Two same-typed
      // arguments in the wrong order would still compile but bind the wrong views, so this order
      // must match the constructor's parameter list.
      return new ActivityBusinessBinding((ConstraintLayout) rootView, assetImg, assetText,
          backDeepImg, backImg, calendarDeepImg, cancelText, dateBg, dateDeepText, deepTitleBar,
          deleteText, detailImg, detailText, editExpensesText, editExpensesTitle, editIncomeText,
          editIncomeTitle, editLayout, editText, line1, line2, monthTitle, normalTitleBar, notice,
          noticeImg, noticeView, searchDeepImg, searchImg, sizeText, statisticsImg, statisticsText,
          tabView, title1, title2, titleBarrier, titleBg, titleDeepBg, viewPager, weekTitle,
          yearTitle);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id found in lookup order. Any later ids that are also absent
    // are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
