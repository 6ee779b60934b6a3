/*
 * Binds the month picker layout, which exposes one RecyclerView under a ConstraintLayout root. The
 * inflate overloads build the tree and pass it to bind. bind fails with the recycler's resource
 * name if that view is missing.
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

public final class LayoutMonthPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dayRecycler;

  private LayoutMonthPickerBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, and addView attaches it only on request. A null
    // parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.layout_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthPickerBinding bind(@NonNull View rootView) {
    // With a single child, the id is used directly and no label or id variable is needed to report
    // it.
    RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, R.id.dayRecycler);
    if (dayRecycler == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dayRecycler);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than ConstraintLayout throws ClassCastException here, even though
    // dayRecycler was found.
    return new LayoutMonthPickerBinding((ConstraintLayout) rootView, dayRecycler);
  }
}
