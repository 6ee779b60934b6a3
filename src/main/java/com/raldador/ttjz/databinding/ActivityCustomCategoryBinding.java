/*
 * Gives typed references to the views of the activity_custom_category layout, so callers skip
 * repeated id lookups. Callers start with an inflate overload, which builds the view tree and
 * passes its root to bind, or call bind on a tree they already have. bind resolves each required
 * id in a fixed order and wraps the included title view in its own binding. It either returns an
 * instance with every field set or throws naming the first id it could not find.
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
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class ActivityCustomCategoryBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the root to ConstraintLayout, so a layout
   * with a different root element fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final View changeWayView;

  @NonNull
  public final TextView expenditureWay;

  @NonNull
  public final TextView incomeWay;

  @NonNull
  public final SpringLayout layout;

  /**
   * Not a view but the nested binding built from the view found under R.id.layout_title, so the
   * title's inner views are reached through it.
   */
  @NonNull
  public final LayoutTitleWhiteBinding layoutTitle;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView showCategoryTitle;

  @NonNull
  public final View topView;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ActivityCustomCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView1, @NonNull RecyclerView categoryRecycler,
      @NonNull View changeWayView, @NonNull TextView expenditureWay,
      @NonNull TextView incomeWay, @NonNull SpringLayout layout,
      @NonNull LayoutTitleWhiteBinding layoutTitle, @NonNull EditText nameEdit,
      @NonNull TextView showCategoryTitle, @NonNull View topView) {
    this.rootView = rootView;
    this.bgView1 = bgView1;
    this.categoryRecycler = categoryRecycler;
    this.changeWayView = changeWayView;
    this.expenditureWay = expenditureWay;
    this.incomeWay = incomeWay;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
    this.nameEdit = nameEdit;
    this.showCategoryTitle = showCategoryTitle;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout's own root rather than parent,
    // while parent still supplies layout params for that container. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_custom_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw with id still holding that lookup's id; because the order is fixed, if both nameEdit
    // and topView were absent only nameEdit would be reported.
    missingId: {
      id = R.id.bgView1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.categoryRecycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.changeWayView;
      View changeWayView = ViewBindings.findChildViewById(rootView, id);
      if (changeWayView == null) {
        break missingId;
      }

      id = R.id.expenditureWay;
      TextView expenditureWay = ViewBindings.findChildViewById(rootView, id);
      if (expenditureWay == null) {
        break missingId;
      }

      id = R.id.incomeWay;
      TextView incomeWay = ViewBindings.findChildViewById(rootView, id);
      if (incomeWay == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      LayoutTitleWhiteBinding layoutTitle = LayoutTitleWhiteBinding.bind(layout_title);

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.showCategoryTitle;
      TextView showCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (showCategoryTitle == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ActivityCustomCategoryBinding((ConstraintLayout) rootView, bgView1,
          categoryRecycler, changeWayView, expenditureWay, incomeWay, layout, layoutTitle,
          nameEdit, showCategoryTitle, topView);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/topView, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
