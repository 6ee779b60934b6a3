/*
 * Binds the view_vip_benefit layout, gathering a ConstraintLayout root and ten required
 * descendants into final public fields. Callers either inflate through one of the two inflate
 * methods, which both finish in bind, or call bind directly on a tree they already have. On every
 * path bind must find all ten ids, or it throws and names the first one that is absent.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ViewVipBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found below the root, separate from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout clBenefitContainer;

  @NonNull
  public final ConstraintLayout clExpVipContainer;

  /**
   * A Group whose visibility change is applied to every view it references, giving one switch for
   * the views the layout lists under it.
   */
  @NonNull
  public final Group groupExpVip;

  @NonNull
  public final ImageView imgExpVipPlaceHolder;

  @NonNull
  public final ImageView ivExpCoin;

  @NonNull
  public final ImageView ivOrange;

  @NonNull
  public final ImageView noAdPlaceHolder;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvExpCoinNeed;

  @NonNull
  public final TextView tvExpVipBuyTimes;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ViewVipBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBenefitContainer, @NonNull ConstraintLayout clExpVipContainer,
      @NonNull Group groupExpVip, @NonNull ImageView imgExpVipPlaceHolder,
      @NonNull ImageView ivExpCoin, @NonNull ImageView ivOrange, @NonNull ImageView noAdPlaceHolder,
      @NonNull TextView tvBenefit, @NonNull TextView tvExpCoinNeed,
      @NonNull TextView tvExpVipBuyTimes) {
    this.rootView = rootView;
    this.clBenefitContainer = clBenefitContainer;
    this.clExpVipContainer = clExpVipContainer;
    this.groupExpVip = groupExpVip;
    this.imgExpVipPlaceHolder = imgExpVipPlaceHolder;
    this.ivExpCoin = ivExpCoin;
    this.ivOrange = ivOrange;
    this.noAdPlaceHolder = noAdPlaceHolder;
    this.tvBenefit = tvBenefit;
    this.tvExpCoinNeed = tvExpCoinNeed;
    this.tvExpVipBuyTimes = tvExpVipBuyTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vip_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipBenefitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cl_benefit_container;
      // The check order decides which id is reported. If both iv_orange and tv_benefit are absent,
      // the block stops at iv_orange because it is checked earlier.
      ConstraintLayout clBenefitContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBenefitContainer == null) {
        break missingId;
      }

      id = R.id.cl_exp_vip_container;
      ConstraintLayout clExpVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clExpVipContainer == null) {
        break missingId;
      }

      id = R.id.group_exp_vip;
      Group groupExpVip = ViewBindings.findChildViewById(rootView, id);
      if (groupExpVip == null) {
        break missingId;
      }

      id = R.id.img_exp_vip_placeHolder;
      ImageView imgExpVipPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgExpVipPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_exp_coin;
      ImageView ivExpCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivExpCoin == null) {
        break missingId;
      }

      id = R.id.iv_orange;
      ImageView ivOrange = ViewBindings.findChildViewById(rootView, id);
      if (ivOrange == null) {
        break missingId;
      }

      id = R.id.no_ad_placeHolder;
      ImageView noAdPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (noAdPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_exp_coin_need;
      TextView tvExpCoinNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvExpCoinNeed == null) {
        break missingId;
      }

      id = R.id.tv_exp_vip_buy_times;
      TextView tvExpVipBuyTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvExpVipBuyTimes == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new ViewVipBenefitBinding((ConstraintLayout) rootView, clBenefitContainer,
          clExpVipContainer, groupExpVip, imgExpVipPlaceHolder, ivExpCoin, ivOrange, noAdPlaceHolder,
          tvBenefit, tvExpCoinNeed, tvExpVipBuyTimes);
    }
    // id still holds the failed lookup, so the message names exactly the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
