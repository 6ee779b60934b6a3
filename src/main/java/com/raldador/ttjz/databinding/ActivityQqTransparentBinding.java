/*
 * Binds the activity_qq_transparent layout, which exposes no child views, so the binding only
 * holds and returns the root.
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

public final class ActivityQqTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityQqTransparentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQqTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQqTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qq_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQqTransparentBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root and
    // throws with the message rootView; a non-null root that is not a ConstraintLayout fails at
    // the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityQqTransparentBinding((ConstraintLayout) rootView);
  }
}
