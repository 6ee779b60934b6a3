/*
 * Binds the layout_detail_month layout, whose ConstraintLayout root must contain a RecyclerView
 * with id dayRecycler. inflate builds the tree, and bind returns a binding only once that view is
 * found.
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

public final class LayoutDetailMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView dayRecycler;

  private LayoutDetailMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dayRecycler) {
    this.rootView = rootView;
    this.dayRecycler = dayRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_month, parent, false);
    // A true value needs a non-null parent. The root is added only after inflation, so bind still
    // receives the root and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailMonthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With a single lookup, an early exit from the block always leaves id as R.id.dayRecycler.
    missingId: {
      id = R.id.dayRecycler;
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even when
      // dayRecycler exists.
      return new LayoutDetailMonthBinding((ConstraintLayout) rootView, dayRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
