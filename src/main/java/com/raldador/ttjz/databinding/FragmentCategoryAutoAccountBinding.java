/*
 * Binds the fragment_category_auto_account layout, a ConstraintLayout root that must contain a
 * RecyclerView with the id categoryRecycler. Both inflate overloads end in bind, which returns a
 * binding only once that RecyclerView has been found and otherwise throws NullPointerException
 * naming the id.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class FragmentCategoryAutoAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryRecycler;

  private FragmentCategoryAutoAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryRecycler) {
    this.rootView = rootView;
    this.categoryRecycler = categoryRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryAutoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; the root is added to parent only when attachToParent is
   * true, and then parent must not be null.
   */
  @NonNull
  public static FragmentCategoryAutoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_auto_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup makes categoryRecycler the only id that can appear in the error message; a
   * root that is not a ConstraintLayout fails at the cast with ClassCastException instead.
   */
  @NonNull
  public static FragmentCategoryAutoAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryRecycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      return new FragmentCategoryAutoAccountBinding((ConstraintLayout) rootView, categoryRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
