/*
 * Wraps the activity_capture_permission layout, whose only exposed view is its ConstraintLayout
 * root. There are no child lookups, so bind only checks the root for null and casts it.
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

public final class ActivityCapturePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCapturePermissionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapturePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapturePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_capture_permission, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapturePermissionBinding bind(@NonNull View rootView) {
    // No child lookup would otherwise touch rootView, and casting null succeeds. This check is
    // therefore what stops a binding from being built with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCapturePermissionBinding((ConstraintLayout) rootView);
  }
}
