/*
 * Binds the main layout: inflate builds the view tree from the layout resource and bind resolves
 * five required child views by id, returning a binding whose fields are all non-null or throwing
 * if any view is absent. getRoot returns the top-level ConstraintLayout that contains them.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountImg;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final ImageView mineImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  /**
   * Only bind calls this private constructor, and only after all five lookups have succeeded.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accountImg,
      @NonNull ImageView detailImg, @NonNull ImageView mineImg,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressBarLayout) {
    this.rootView = rootView;
    this.accountImg = accountImg;
    this.detailImg = detailImg;
    this.mineImg = mineImg;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named below.
    int id;
    // Lookups run in field order and the first missing id breaks out with id still set to it; e.g.
    // a layout lacking mineImg fails with that name even though accountImg and detailImg were
    // found.
    missingId: {
      id = R.id.accountImg;
      ImageView accountImg = ViewBindings.findChildViewById(rootView, id);
      if (accountImg == null) {
        break missingId;
      }

      id = R.id.detailImg;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      id = R.id.mineImg;
      ImageView mineImg = ViewBindings.findChildViewById(rootView, id);
      if (mineImg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      ConstraintLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, accountImg, detailImg, mineImg,
          progressBar, progressBarLayout);
    }
    // The numeric id is converted to its resource name before being placed in the thrown
    // NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
