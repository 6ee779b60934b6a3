/*
 * Wraps the activity_foreground layout, whose root is the only view it exposes; inflate builds the
 * tree, and bind casts the root into the binding without looking up any child views.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.ttjz.R;

public final class ActivityForegroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityForegroundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForegroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForegroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_foreground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForegroundBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null argument: the cast below accepts
    // null and would leave the binding holding a null root, so this check makes it fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityForegroundBinding((ConstraintLayout) rootView);
  }
}
