/*
 * Wraps the views of the activity_budget_detail layout in one object whose public final fields
 * give typed access to 35 child views. Control runs inflate, then bind, then the private
 * constructor: inflate builds the view tree, bind finds each required child by id, and the
 * constructor only stores the references. The root view must be a ConstraintLayout, and every
 * listed child must exist with a matching type. If a child is absent, bind throws instead of
 * returning a partly filled binding, so a binding that exists always has every field set.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * A ViewBinding over one inflated tree; it holds references to views inside that tree, so it is
 * valid only while that tree is the one shown.
 */
public final class ActivityBudgetDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to ConstraintLayout; getRoot returns this same reference,
   * and it is the view to pass to setContentView or add to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group helpers such as this one, categoryGroup and defaultGroup apply a
   * visibility change to every view they reference at once, so hiding a group hides its members
   * without touching each field.
   */
  @NonNull
  public final Group allGroup;

  @NonNull
  public final TextView avgText;

  @NonNull
  public final TextView avgTitle;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final View bgView;

  /**
   * budgetAmount and budgetAmount1 are the only editable fields here; the other text fields are
   * plain TextViews.
   */
  @NonNull
  public final EditText budgetAmount;

  @NonNull
  public final EditText budgetAmount1;

  @NonNull
  public final TextView budgetSubtitle;

  @NonNull
  public final TextView budgetText;

  @NonNull
  public final TextView budgetText1;

  @NonNull
  public final TextView budgetTitle;

  @NonNull
  public final TextView budgetTitle1;

  @NonNull
  public final View budgetView;

  @NonNull
  public final TextView categoryBudgetTitle;

  @NonNull
  public final Group categoryGroup;

  @NonNull
  public final ImageView categoryImg;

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
  public final ImageView editImg1;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView expenseText;

  @NonNull
  public final TextView gotoAccountText;

  /**
   * A nested ConstraintLayout whose id is layout, separate from the root view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView remainText;

  /**
   * Typed as the app's own SpringScrollView, so the layout's view with this id must be that class
   * or a subclass, or bind fails with a ClassCastException.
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

  private ActivityBudgetDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group allGroup,
      @NonNull TextView avgText, @NonNull TextView avgTitle, @NonNull ImageView backImg,
      @NonNull View bgView, @NonNull EditText budgetAmount, @NonNull EditText budgetAmount1,
      @NonNull TextView budgetSubtitle, @NonNull TextView budgetText, @NonNull TextView budgetText1,
      @NonNull TextView budgetTitle, @NonNull TextView budgetTitle1, @NonNull View budgetView,
      @NonNull TextView categoryBudgetTitle, @NonNull Group categoryGroup,
      @NonNull ImageView categoryImg, @NonNull Group defaultGroup, @NonNull ImageView defaultImg,
      @NonNull TextView defaultText, @NonNull ImageView deleteImg, @NonNull ImageView editImg,
      @NonNull ImageView editImg1, @NonNull TextView endDate, @NonNull TextView expenseText,
      @NonNull TextView gotoAccountText, @NonNull ConstraintLayout layout, @NonNull View line4,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull TextView remainText, @NonNull SpringScrollView scrollView,
      @NonNull TextView startDate, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull View titleView) {
    // Plain reference assignments; the binding copies nothing, so changes made through a field
    // show up in the live view.
    this.rootView = rootView;
    this.allGroup = allGroup;
    this.avgText = avgText;
    this.avgTitle = avgTitle;
    this.backImg = backImg;
    this.bgView = bgView;
    this.budgetAmount = budgetAmount;
    this.budgetAmount1 = budgetAmount1;
    this.budgetSubtitle = budgetSubtitle;
    this.budgetText = budgetText;
    this.budgetText1 = budgetText1;
    this.budgetTitle = budgetTitle;
    this.budgetTitle1 = budgetTitle1;
    this.budgetView = budgetView;
    this.categoryBudgetTitle = categoryBudgetTitle;
    this.categoryGroup = categoryGroup;
    this.categoryImg = categoryImg;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.deleteImg = deleteImg;
    this.editImg = editImg;
    this.editImg1 = editImg1;
    this.endDate = endDate;
    this.expenseText = expenseText;
    this.gotoAccountText = gotoAccountText;
    this.layout = layout;
    this.line4 = line4;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.remainText = remainText;
    this.scrollView = scrollView;
    this.startDate = startDate;
    this.title1 = title1;
    this.title2 = title2;
    this.titleView = titleView;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root; repeated calls give the same
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout_ attributes have no parent to be resolved
   * against, so they are dropped; use the three-argument form when the parent is known.
   */
  @NonNull
  public static ActivityBudgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBudgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent is used only to build layout params.
    // Attaching is done by hand below, which keeps the returned root as the layout's own top view
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_budget_detail, parent, false);
    // A true flag needs a non-null parent, because the parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // From this point the path is the same as for a view tree built some other way.
    return bind(root);
  }

  /**
   * Can be used on any view already inflated from this layout, such as one from setContentView. It
   * returns a new binding object on each call, and it either returns a binding with every field
   * filled or throws.
   */
  @NonNull
  public static ActivityBudgetDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A labeled block: each failed lookup breaks out of it and skips the return, so only the error
    // path below runs. id always holds the id of the lookup that failed.
    missingId: {
      id = R.id.allGroup;
      // findChildViewById searches below rootView, and its generic result is cast on assignment. A
      // view that exists but has another type therefore throws ClassCastException here and does
      // not take the missing-id path.
      Group allGroup = ViewBindings.findChildViewById(rootView, id);
      if (allGroup == null) {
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

      id = R.id.budgetAmount1;
      EditText budgetAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (budgetAmount1 == null) {
        break missingId;
      }

      id = R.id.budgetSubtitle;
      TextView budgetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (budgetSubtitle == null) {
        break missingId;
      }

      id = R.id.budgetText;
      TextView budgetText = ViewBindings.findChildViewById(rootView, id);
      if (budgetText == null) {
        break missingId;
      }

      id = R.id.budgetText1;
      TextView budgetText1 = ViewBindings.findChildViewById(rootView, id);
      if (budgetText1 == null) {
        break missingId;
      }

      id = R.id.budgetTitle;
      TextView budgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (budgetTitle == null) {
        break missingId;
      }

      id = R.id.budgetTitle1;
      TextView budgetTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (budgetTitle1 == null) {
        break missingId;
      }

      id = R.id.budgetView;
      View budgetView = ViewBindings.findChildViewById(rootView, id);
      if (budgetView == null) {
        break missingId;
      }

      id = R.id.categoryBudgetTitle;
      TextView categoryBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryBudgetTitle == null) {
        break missingId;
      }

      id = R.id.categoryGroup;
      Group categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = R.id.categoryImg;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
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

      id = R.id.editImg1;
      ImageView editImg1 = ViewBindings.findChildViewById(rootView, id);
      if (editImg1 == null) {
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

      id = R.id.gotoAccountText;
      TextView gotoAccountText = ViewBindings.findChildViewById(rootView, id);
      if (gotoAccountText == null) {
        break missingId;
      }

      // This is a lookup for the nested ConstraintLayout with id layout; it does not return the
      // root itself.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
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

      // This is the last check; getting past it means all 35 children were found.
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      // No id check is done on the root, since it is the view that was passed in.
      return new ActivityBudgetDetailBinding((ConstraintLayout) rootView, allGroup, avgText,
          avgTitle, backImg, bgView, budgetAmount, budgetAmount1, budgetSubtitle, budgetText,
          budgetText1, budgetTitle, budgetTitle1, budgetView, categoryBudgetTitle, categoryGroup,
          categoryImg, defaultGroup, defaultImg, defaultText, deleteImg, editImg, editImg1, endDate,
          expenseText, gotoAccountText, layout, line4, progressBar, recycler, remainText, scrollView,
          startDate, title1, title2, titleView);
    }
    // Reached only through a break, so id is the one that was not found. getResourceName returns
    // the package:type/entry form, for example ending in id/avgText when avgText is absent, and
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose so that a layout missing a required view fails
    // at bind time, with the view named, and not later when a null field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
