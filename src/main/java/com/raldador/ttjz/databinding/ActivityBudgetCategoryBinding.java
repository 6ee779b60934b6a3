/*
 * Binds the views of the activity_budget_category layout, whose root is a ConstraintLayout, into
 * typed final fields. inflate creates the tree and calls bind. bind finds each id under the root
 * in field order; it throws a NullPointerException naming the first missing id, and otherwise
 * passes everything to the private constructor. One field, layoutTitle, is not a view but a nested
 * binding built from the view found under R.id.layout_title.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringScrollView;

public final class ActivityBudgetCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View amountBg;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final View bgView;

  @NonNull
  public final EditText budgetAmount;

  @NonNull
  public final TextView budgetText;

  @NonNull
  public final TextView categoryBudgetTitle;

  /**
   * Holds a binding object rather than a view. bind creates it from the view found under
   * R.id.layout_title.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SpringScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Called only by bind once all ten lookups have succeeded, so every argument is non-null.
   */
  private ActivityBudgetCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View amountBg, @NonNull TextView amountTitle, @NonNull View bgView,
      @NonNull EditText budgetAmount, @NonNull TextView budgetText,
      @NonNull TextView categoryBudgetTitle, @NonNull LayoutTitleGreenBinding layoutTitle,
      @NonNull RecyclerView recycler, @NonNull SpringScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.amountBg = amountBg;
    this.amountTitle = amountTitle;
    this.bgView = bgView;
    this.budgetAmount = budgetAmount;
    this.budgetText = budgetText;
    this.categoryBudgetTitle = categoryBudgetTitle;
    this.layoutTitle = layoutTitle;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while the manual addView below keeps bind working on the
    // layout root instead of the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_budget_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBudgetCategoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.amountBg;
      View amountBg = ViewBindings.findChildViewById(rootView, id);
      if (amountBg == null) {
        break missingId;
      }

      id = R.id.amountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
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

      id = R.id.categoryBudgetTitle;
      TextView categoryBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryBudgetTitle == null) {
        break missingId;
      }

      // The id name has an underscore, unlike the field name layoutTitle. The lookup uses the
      // resource id as written here.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested binding is built at once, before recycler, scrollView and title are looked up.
      // Any exception from LayoutTitleGreenBinding.bind therefore surfaces ahead of a missing-view
      // error for those later ids.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      SpringScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast of rootView to ConstraintLayout is
      // the final check and throws ClassCastException for a root of another type.
      return new ActivityBudgetCategoryBinding((ConstraintLayout) rootView, amountBg, amountTitle,
          bgView, budgetAmount, budgetText, categoryBudgetTitle, binding_layoutTitle, recycler,
          scrollView, title);
    }
    // id still holds the value from the lookup that failed, so the message names the first missing
    // view in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
