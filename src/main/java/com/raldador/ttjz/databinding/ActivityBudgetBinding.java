/*
 * Gives typed, non-null references to the views of the activity_budget layout, so callers avoid
 * repeated findViewById calls. inflate builds the view tree from R.layout.activity_budget and
 * passes its root to bind, or a caller can hand an already inflated root straight to bind. bind
 * looks up each id under that root in field order and, when all are found, hands the views to the
 * private constructor. The first id not found ends the lookup with a NullPointerException naming
 * that id. The object never changes afterwards: each field is assigned once, and getRoot returns
 * the root the views were found under.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringScrollView;

/**
 * Holds the layout root plus one public final field per bound view. Instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityBudgetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind itself, not a child
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field's declared type is the cast applied in bind. A view under the id that is not
   * of that class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextView accountText;

  @NonNull
  public final LinearLayout addBg;

  @NonNull
  public final TextView addCategoryBudgetText;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final TextView avgText;

  @NonNull
  public final TextView avgTitle;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final View bgView;

  @NonNull
  public final EditText budgetAmount;

  @NonNull
  public final TextView budgetText;

  @NonNull
  public final TextView budgetTitle;

  @NonNull
  public final View budgetView;

  @NonNull
  public final ImageView calendarImg;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final TextView categoryBudgetTitle;

  @NonNull
  public final ImageView changeAccountImg;

  @NonNull
  public final View clickView;

  /**
   * A ConstraintLayout Group helper, which is itself a View subclass and is found by id like any
   * other child.
   */
  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView expenseText;

  /**
   * A ConstraintLayout nested inside the root and found by id. It is a different object from the
   * one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView remainText;

  /**
   * App-specific scroll container. Because bind types its lookup to SpringScrollView, the view
   * under this id must be of that class.
   */
  @NonNull
  public final SpringScrollView scrollView;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final View titleView;

  @NonNull
  public final TextView weekTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. It
   * stores them without further checks.
   */
  private ActivityBudgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountText,
      @NonNull LinearLayout addBg, @NonNull TextView addCategoryBudgetText,
      @NonNull ImageView addImg, @NonNull TextView avgText, @NonNull TextView avgTitle,
      @NonNull ImageView backImg, @NonNull View bgView, @NonNull EditText budgetAmount,
      @NonNull TextView budgetText, @NonNull TextView budgetTitle, @NonNull View budgetView,
      @NonNull ImageView calendarImg, @NonNull TextView calendarText,
      @NonNull TextView categoryBudgetTitle, @NonNull ImageView changeAccountImg,
      @NonNull View clickView, @NonNull Group defaultGroup, @NonNull ImageView defaultImg,
      @NonNull TextView defaultText, @NonNull ImageView deleteImg, @NonNull ImageView editImg,
      @NonNull TextView endDate, @NonNull TextView expenseText, @NonNull ConstraintLayout layout,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull TextView monthTitle, @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull TextView remainText, @NonNull SpringScrollView scrollView,
      @NonNull TextView startDate, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull View titleView, @NonNull TextView weekTitle) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.addBg = addBg;
    this.addCategoryBudgetText = addCategoryBudgetText;
    this.addImg = addImg;
    this.avgText = avgText;
    this.avgTitle = avgTitle;
    this.backImg = backImg;
    this.bgView = bgView;
    this.budgetAmount = budgetAmount;
    this.budgetText = budgetText;
    this.budgetTitle = budgetTitle;
    this.budgetView = budgetView;
    this.calendarImg = calendarImg;
    this.calendarText = calendarText;
    this.categoryBudgetTitle = categoryBudgetTitle;
    this.changeAccountImg = changeAccountImg;
    this.clickView = clickView;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.deleteImg = deleteImg;
    this.editImg = editImg;
    this.endDate = endDate;
    this.expenseText = expenseText;
    this.layout = layout;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.monthTitle = monthTitle;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.remainText = remainText;
    this.scrollView = scrollView;
    this.startDate = startDate;
    this.title1 = title1;
    this.title2 = title2;
    this.titleView = titleView;
    this.weekTitle = weekTitle;
  }

  /**
   * Returns the same root bind received, typed as ConstraintLayout, which narrows the View return
   * type of ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and is not
   * attached anywhere. The caller decides where to place getRoot().
   */
  @NonNull
  public static ActivityBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type without adding the view yet. With attachToRoot true, inflate would return the parent,
    // and bind would then search the wrong root; that is why the add is done by hand below.
    View root = inflater.inflate(R.layout.activity_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_budget hierarchy. Any other view either fails a
   * lookup or fails the final ConstraintLayout cast.
   */
  @NonNull
  public static ActivityBudgetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    // The labeled block acts as a forward jump: each break goes straight to the throw below, while
    // a complete run returns from inside the block and never reaches it.
    missingId: {
      // Example: if the layout lacks addBg, accountText is found, id becomes R.id.addBg, and that
      // lookup returns null. The break then leaves id at R.id.addBg, so the message names addBg.
      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.addBg;
      LinearLayout addBg = ViewBindings.findChildViewById(rootView, id);
      if (addBg == null) {
        break missingId;
      }

      id = R.id.addCategoryBudgetText;
      TextView addCategoryBudgetText = ViewBindings.findChildViewById(rootView, id);
      if (addCategoryBudgetText == null) {
        break missingId;
      }

      id = R.id.addImg;
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.avgText;
      TextView avgText = ViewBindings.findChildViewById(rootView, id);
      if (avgText == null) {
        break missingId;
      }

      id = R.id.avgTitle;
      TextView avgTitle = ViewBindings.findChildViewById(rootView, id);
      if (avgTitle == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.budgetAmount;
      EditText budgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (budgetAmount == null) {
        break missingId;
      }

      id = R.id.budgetText;
      TextView budgetText = ViewBindings.findChildViewById(rootView, id);
      if (budgetText == null) {
        break missingId;
      }

      id = R.id.budgetTitle;
      TextView budgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (budgetTitle == null) {
        break missingId;
      }

      id = R.id.budgetView;
      View budgetView = ViewBindings.findChildViewById(rootView, id);
      if (budgetView == null) {
        break missingId;
      }

      id = R.id.calendarImg;
      ImageView calendarImg = ViewBindings.findChildViewById(rootView, id);
      if (calendarImg == null) {
        break missingId;
      }

      id = R.id.calendarText;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.categoryBudgetTitle;
      TextView categoryBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryBudgetTitle == null) {
        break missingId;
      }

      id = R.id.changeAccountImg;
      ImageView changeAccountImg = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountImg == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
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

      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.editImg;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.expenseText;
      TextView expenseText = ViewBindings.findChildViewById(rootView, id);
      if (expenseText == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.monthTitle;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.remainText;
      TextView remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      SpringScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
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

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      // Every local is non-null here. The cast of rootView is the last check and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityBudgetBinding((ConstraintLayout) rootView, accountText, addBg,
          addCategoryBudgetText, addImg, avgText, avgTitle, backImg, bgView, budgetAmount,
          budgetText, budgetTitle, budgetView, calendarImg, calendarText, categoryBudgetTitle,
          changeAccountImg, clickView, defaultGroup, defaultImg, defaultText, deleteImg, editImg,
          endDate, expenseText, layout, line1, line2, line3, line4, monthTitle, progressBar,
          recycler, remainText, scrollView, startDate, title1, title2, titleView, weekTitle);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for the missing view even though no null was dereferenced.
    // Callers see it at bind or inflate time, not later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
