/*
 * Binds the fragment_category layout, whose root is a SpringLayout, to four required children: a
 * RecyclerView, a TextView and two plain Views. The inflate overloads end in bind. Bind checks the
 * ids in the order categoryRecycler, editCategory, view, view1 and stops at the first missing one.
 * The binding is built only when all four are present, and getRoot then returns the root view
 * passed to bind.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed as SpringLayout because bind casts the
   * inflated root to it.
   */
  @NonNull
  private final SpringLayout rootView;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final TextView editCategory;

  /**
   * Typed only as View, so any view with the id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  private FragmentCategoryBinding(@NonNull SpringLayout rootView,
      @NonNull RecyclerView categoryRecycler, @NonNull TextView editCategory, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.categoryRecycler = categoryRecycler;
    this.editCategory = editCategory;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public SpringLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached to parent only when attachToParent is true, and then parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is written before its lookup, so a null result leaves id pointing at the missing
   * child. Example: with categoryRecycler and editCategory present but view absent, id is
   * R.id.view when the break fires, and view1 is never looked up.
   */
  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryRecycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.editCategory;
      TextView editCategory = ViewBindings.findChildViewById(rootView, id);
      if (editCategory == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; a root that is not a SpringLayout
      // throws ClassCastException here.
      return new FragmentCategoryBinding((SpringLayout) rootView, categoryRecycler, editCategory,
          view, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
