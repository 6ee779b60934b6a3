/*
 * Binds the views of R.layout.activity_splash to typed final fields. The inflate overloads build
 * the view tree, add it to a parent if asked, and pass the root to bind. bind finds each required
 * child by id and then either builds the binding or throws, so a binding never exists with a null
 * field. Callers read the children through the public fields and the root through getRoot.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.CustomAdFrameLayout;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CustomAdFrameLayout mSplashContainer;

  @NonNull
  public final TextView umid;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adLayout, @NonNull ImageView logo,
      @NonNull CustomAdFrameLayout mSplashContainer, @NonNull TextView umid) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.logo = logo;
    this.mSplashContainer = mSplashContainer;
    this.umid = umid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root, and
    // attachment is left to addView below. Because of that, attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and break at the first null while id still holds that view's
    // id. For example, if both logo and umid are absent, only logo is named in the message.
    missingId: {
      id = R.id.adLayout;
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mSplashContainer;
      CustomAdFrameLayout mSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSplashContainer == null) {
        break missingId;
      }

      id = R.id.umid;
      TextView umid = ViewBindings.findChildViewById(rootView, id);
      if (umid == null) {
        break missingId;
      }

      // This cast needs the root itself to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, adLayout, logo, mSplashContainer,
          umid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
