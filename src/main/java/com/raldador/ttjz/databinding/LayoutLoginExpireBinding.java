/*
 * Binds the login_expire layout: a background view and a confirmation text under a
 * ConstraintLayout root. The inflate overloads build the tree and hand it to bind. bind returns an
 * instance only when both children are found by id and throws NullPointerException naming the
 * first missing one otherwise.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutLoginExpireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so layout changes to its element class do not affect this field.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView sureText;

  private LayoutLoginExpireBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView sureText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params, then attached by hand only when asked. A null
    // parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.layout_login_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginExpireBinding bind(@NonNull View rootView) {
    int id;
    // bgView is checked before sureText, so if both are missing the message names bgView.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      return new LayoutLoginExpireBinding((ConstraintLayout) rootView, bgView, sureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
