/*
 * Binds the views of the fragment_sub_card layout into typed final fields, so callers reach them
 * without repeated lookups. Callers can inflate, which creates the layout and hands its root to
 * bind. They can also call bind on a root they already have. Both paths end in the private
 * constructor. bind needs the root to be a ConstraintLayout and all seven child ids to be present,
 * or it throws before any binding exists.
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
import com.raldador.ttjz.widget.RoundImageView;

public final class FragmentSubCardBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headBg1;

  @NonNull
  public final ImageView ivBgShadow;

  @NonNull
  public final ImageView ivBottomBar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView memberTime;

  @NonNull
  public final RoundImageView userHeadImg;

  @NonNull
  public final TextView userNameText;

  private FragmentSubCardBinding(@NonNull ConstraintLayout rootView, @NonNull View headBg1,
      @NonNull ImageView ivBgShadow, @NonNull ImageView ivBottomBar, @NonNull ImageView ivVip,
      @NonNull TextView memberTime, @NonNull RoundImageView userHeadImg,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.headBg1 = headBg1;
    this.ivBgShadow = ivBgShadow;
    this.ivBottomBar = ivBottomBar;
    this.ivVip = ivVip;
    this.memberTime = memberTime;
    this.userHeadImg = userHeadImg;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root detached, and its layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; addView below
    // does the attaching, so a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_sub_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the id that failed; e.g. a missing iv_vip leaves id at R.id.iv_vip after
    // headBg1, iv_bg_shadow and iv_bottom_bar were found.
    missingId: {
      id = R.id.headBg1;
      View headBg1 = ViewBindings.findChildViewById(rootView, id);
      if (headBg1 == null) {
        break missingId;
      }

      id = R.id.iv_bg_shadow;
      ImageView ivBgShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgShadow == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bar;
      ImageView ivBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.memberTime;
      TextView memberTime = ViewBindings.findChildViewById(rootView, id);
      if (memberTime == null) {
        break missingId;
      }

      id = R.id.userHeadImg;
      RoundImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout,
      // even when all seven children were found.
      return new FragmentSubCardBinding((ConstraintLayout) rootView, headBg1, ivBgShadow,
          ivBottomBar, ivVip, memberTime, userHeadImg, userNameText);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
