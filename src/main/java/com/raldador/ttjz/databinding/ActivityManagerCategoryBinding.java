/*
 * Binds the category management layout, holding references to its eleven required children, one of
 * which is wrapped in its own LayoutTitleWhiteBinding. inflate creates the tree from the layout
 * resource and passes it to bind, which resolves each id in turn and throws on the first missing
 * one, so a returned instance has no null fields. The title field differs from the rest: bind
 * first finds the view with id layout_title and then builds the nested binding from it, so callers
 * reach that part through layoutTitle.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class ActivityManagerCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCategory;

  @NonNull
  public final View bgView1;

  @NonNull
  public final View changeWayView;

  @NonNull
  public final TextView expenditureWay;

  @NonNull
  public final TextView incomeWay;

  /**
   * Typed as the app's SpringLayout, so the view bind finds for this id must be that class or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final SpringLayout layout;

  /**
   * Holds a nested binding, not a View, built from the view found under the layout_title id.
   */
  @NonNull
  public final LayoutTitleWhiteBinding layoutTitle;

  @NonNull
  public final TextView showCategoryTitle;

  @NonNull
  public final RecyclerView showRecycler;

  @NonNull
  public final View topView;

  @NonNull
  public final View view;

  private ActivityManagerCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCategory, @NonNull View bgView1, @NonNull View changeWayView,
      @NonNull TextView expenditureWay, @NonNull TextView incomeWay, @NonNull SpringLayout layout,
      @NonNull LayoutTitleWhiteBinding layoutTitle, @NonNull TextView showCategoryTitle,
      @NonNull RecyclerView showRecycler, @NonNull View topView, @NonNull View view) {
    this.rootView = rootView;
    this.addCategory = addCategory;
    this.bgView1 = bgView1;
    this.changeWayView = changeWayView;
    this.expenditureWay = expenditureWay;
    this.incomeWay = incomeWay;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
    this.showCategoryTitle = showCategoryTitle;
    this.showRecycler = showRecycler;
    this.topView = topView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToParent true requires a
    // non-null parent, which then receives the root through addView.
    View root = inflater.inflate(R.layout.activity_manager_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named below.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was not found; e.g.
    // if incomeWay is missing, the four lookups before it succeed, id is R.id.incomeWay, and none
    // of the later views are searched.
    missingId: {
      id = R.id.addCategory;
      TextView addCategory = ViewBindings.findChildViewById(rootView, id);
      if (addCategory == null) {
        break missingId;
      }

      id = R.id.bgView1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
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
      // The title is fetched as a plain View, and its concrete type is left to
      // LayoutTitleWhiteBinding, which receives it next.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is never handed a null view.
      LayoutTitleWhiteBinding binding_layoutTitle = LayoutTitleWhiteBinding.bind(layoutTitle);

      id = R.id.showCategoryTitle;
      TextView showCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (showCategoryTitle == null) {
        break missingId;
      }

      id = R.id.showRecycler;
      RecyclerView showRecycler = ViewBindings.findChildViewById(rootView, id);
      if (showRecycler == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, and the nested title binding
      // is passed in place of the raw title view.
      return new ActivityManagerCategoryBinding((ConstraintLayout) rootView, addCategory, bgView1,
          changeWayView, expenditureWay, incomeWay, layout, binding_layoutTitle, showCategoryTitle,
          showRecycler, topView, view);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
