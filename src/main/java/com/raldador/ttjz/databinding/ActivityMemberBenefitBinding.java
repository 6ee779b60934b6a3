/*
 * Binds the member-benefit layout, whose top view is a LinearLayout, and exposes sixteen required
 * children, among them two RadioButtons, a RadioGroup, a RecyclerView, a TabLayout and a
 * ViewPager2. inflate builds the tree from the layout resource and delegates to bind, which
 * resolves every id in order and either returns a binding with all fields set or throws naming the
 * first missing view. Layout ids are snake_case while fields are camelCase, so each lookup pairs,
 * for example, R.id.btn_buy with btnBuy.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.raldador.ttjz.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMemberBenefitBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ConstraintLayout clBuyBar;

  @NonNull
  public final ImageView ivOriginPriceLine;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioButton rbZfb;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RadioGroup rgPlatform;

  /**
   * Typed ConstraintLayout, so the view found for rl_origin_price_container must be of that class
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlOriginPriceContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvVipBenefit;

  @NonNull
  public final View viewNoneDivider;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Receives the sixteen views from bind already checked for null; the constructor only stores
   * them.
   */
  private ActivityMemberBenefitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy,
      @NonNull ConstraintLayout clBuyBar, @NonNull ImageView ivOriginPriceLine,
      @NonNull RadioButton rbWx, @NonNull RadioButton rbZfb, @NonNull RecyclerView recycler,
      @NonNull RadioGroup rgPlatform, @NonNull ConstraintLayout rlOriginPriceContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAbout, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvRmb, @NonNull TextView tvVipBenefit,
      @NonNull View viewNoneDivider, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.clBuyBar = clBuyBar;
    this.ivOriginPriceLine = ivOriginPriceLine;
    this.rbWx = rbWx;
    this.rbZfb = rbZfb;
    this.recycler = recycler;
    this.rgPlatform = rgPlatform;
    this.rlOriginPriceContainer = rlOriginPriceContainer;
    this.tabLayout = tabLayout;
    this.tvAbout = tvAbout;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvRmb = tvRmb;
    this.tvVipBenefit = tvVipBenefit;
    this.viewNoneDivider = viewNoneDivider;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; when attachToParent is true it must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_member_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws with the root already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBenefitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named below.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched; e.g. a
    // layout without tab_layout gets past the first eight lookups, leaves id at R.id.tab_layout,
    // and never searches tv_about or the later ids.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cl_buy_bar;
      ConstraintLayout clBuyBar = ViewBindings.findChildViewById(rootView, id);
      if (clBuyBar == null) {
        break missingId;
      }

      id = R.id.iv_origin_price_line;
      ImageView ivOriginPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginPriceLine == null) {
        break missingId;
      }

      id = R.id.rb_wx;
      RadioButton rbWx = ViewBindings.findChildViewById(rootView, id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.rb_zfb;
      RadioButton rbZfb = ViewBindings.findChildViewById(rootView, id);
      if (rbZfb == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rg_platform;
      RadioGroup rgPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rgPlatform == null) {
        break missingId;
      }

      id = R.id.rl_origin_price_container;
      ConstraintLayout rlOriginPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginPriceContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_vip_benefit;
      TextView tvVipBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBenefit == null) {
        break missingId;
      }

      id = R.id.view_none_divider;
      View viewNoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNoneDivider == null) {
        break missingId;
      }

      id = R.id.vp;
      // vp is the last lookup, so reaching the return below means all sixteen views were found.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a differently typed root throws ClassCastException
      // even when every child exists.
      return new ActivityMemberBenefitBinding((LinearLayout) rootView, btnBuy, clBuyBar,
          ivOriginPriceLine, rbWx, rbZfb, recycler, rgPlatform, rlOriginPriceContainer, tabLayout,
          tvAbout, tvOriginPrice, tvPrice, tvRmb, tvVipBenefit, viewNoneDivider, vp);
    }
    // The missing id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
