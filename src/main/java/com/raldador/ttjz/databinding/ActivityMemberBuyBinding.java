/*
 * Holds typed references to the views of the activity_member_buy layout so callers don't have to
 * look up ids themselves. A caller gets an instance from one of the two inflate methods, which
 * build the view tree from the layout resource, or from bind, when the tree already exists. Both
 * inflate methods end in bind. bind looks up each required view under the root in a fixed order.
 * It then either passes all of them to the private constructor or throws, naming the first id it
 * could not find.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.raldador.ttjz.R;
import com.raldador.ttjz.ui.member.view.VipBenefitView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMemberBuyBinding implements ViewBinding {
  /**
   * Root of the layout: bind casts the view it is given to ConstraintLayout, so this is that same
   * view object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. Because bind stops at the
   * first missing view, every field of a returned binding refers to a view that was found under
   * the root.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final View btnPaymentAgreement;

  @NonNull
  public final LinearLayout clBenefitContainer;

  @NonNull
  public final ConstraintLayout clBuyBar;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ImageView ivDecoration0;

  @NonNull
  public final ImageView ivDecoration1;

  @NonNull
  public final ImageView ivForFans;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivOriginPriceLine;

  @NonNull
  public final ImageView ivVipBenefitList;

  @NonNull
  public final LinearLayout llBenefitListBlock;

  @NonNull
  public final LinearLayout llCompareBlock;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioButton rbZfb;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerPrice;

  @NonNull
  public final RadioGroup rgPlatform;

  @NonNull
  public final ConstraintLayout rlOriginPriceContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBenefitListTip;

  @NonNull
  public final TextView tvBenefitTip;

  @NonNull
  public final TextView tvCustomService;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final VipBenefitView viewVipBenefit;

  /**
   * Private, so instances come only from bind, which checks every argument for null first. The
   * parameter order must match the argument order in bind's return statement. Many arguments share
   * a type, such as the TextViews and ImageViews, so a swapped pair would still compile.
   */
  private ActivityMemberBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView btnBuy, @NonNull View btnPaymentAgreement,
      @NonNull LinearLayout clBenefitContainer, @NonNull ConstraintLayout clBuyBar,
      @NonNull ConstraintLayout clTitle, @NonNull ViewFlipper flipper,
      @NonNull ImageView ivDecoration0, @NonNull ImageView ivDecoration1,
      @NonNull ImageView ivForFans, @NonNull ImageView ivNotice,
      @NonNull ImageView ivOriginPriceLine, @NonNull ImageView ivVipBenefitList,
      @NonNull LinearLayout llBenefitListBlock, @NonNull LinearLayout llCompareBlock,
      @NonNull TextView priceText, @NonNull RadioButton rbWx, @NonNull RadioButton rbZfb,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerPrice,
      @NonNull RadioGroup rgPlatform, @NonNull ConstraintLayout rlOriginPriceContainer,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvBenefitListTip, @NonNull TextView tvBenefitTip,
      @NonNull TextView tvCustomService, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvRmb, @NonNull ViewPager2 viewPager,
      @NonNull VipBenefitView viewVipBenefit) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnBuy = btnBuy;
    this.btnPaymentAgreement = btnPaymentAgreement;
    this.clBenefitContainer = clBenefitContainer;
    this.clBuyBar = clBuyBar;
    this.clTitle = clTitle;
    this.flipper = flipper;
    this.ivDecoration0 = ivDecoration0;
    this.ivDecoration1 = ivDecoration1;
    this.ivForFans = ivForFans;
    this.ivNotice = ivNotice;
    this.ivOriginPriceLine = ivOriginPriceLine;
    this.ivVipBenefitList = ivVipBenefitList;
    this.llBenefitListBlock = llBenefitListBlock;
    this.llCompareBlock = llCompareBlock;
    this.priceText = priceText;
    this.rbWx = rbWx;
    this.rbZfb = rbZfb;
    this.recycler = recycler;
    this.recyclerPrice = recyclerPrice;
    this.rgPlatform = rgPlatform;
    this.rlOriginPriceContainer = rlOriginPriceContainer;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tvBenefitListTip = tvBenefitListTip;
    this.tvBenefitTip = tvBenefitTip;
    this.tvCustomService = tvCustomService;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvRmb = tvRmb;
    this.viewPager = viewPager;
    this.viewVipBenefit = viewVipBenefit;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout, which narrows the View
   * return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout parameters from, so the root's
   * own layout attributes are not applied until the caller adds it somewhere with parameters.
   */
  @NonNull
  public static ActivityMemberBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout parameters suited to that parent. attachToRoot is
    // always false, so inflate returns the layout's own root rather than the parent, and that root
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_member_buy, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly. With a null parent this throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated layout lacks any required view.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. rootView must
   * be a ConstraintLayout, or the cast in the return statement throws ClassCastException once all
   * lookups have succeeded.
   */
  @NonNull
  public static ActivityMemberBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left unchanged on break, so after the labeled block it
    // holds exactly the id whose lookup returned null. Example: if backImg is found but btn_buy is
    // not, the break happens with id equal to R.id.btn_buy and the exception names that id. Views
    // later in the order are never searched.
    missingId: {
      id = R.id.backImg;
      // findChildViewById searches below rootView and returns null rather than throwing when no
      // view has the id. Its result is assigned to the declared type, so a view of a different
      // class under this id fails with ClassCastException instead of yielding null.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_payment_agreement;
      // Typed as plain View, so a view of any class with this id is accepted, and callers get only
      // View methods on it.
      View btnPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentAgreement == null) {
        break missingId;
      }

      id = R.id.cl_benefit_container;
      LinearLayout clBenefitContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBenefitContainer == null) {
        break missingId;
      }

      id = R.id.cl_buy_bar;
      ConstraintLayout clBuyBar = ViewBindings.findChildViewById(rootView, id);
      if (clBuyBar == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.iv_decoration0;
      ImageView ivDecoration0 = ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration0 == null) {
        break missingId;
      }

      id = R.id.iv_decoration1;
      ImageView ivDecoration1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration1 == null) {
        break missingId;
      }

      id = R.id.iv_for_fans;
      ImageView ivForFans = ViewBindings.findChildViewById(rootView, id);
      if (ivForFans == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_origin_price_line;
      ImageView ivOriginPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginPriceLine == null) {
        break missingId;
      }

      id = R.id.iv_vip_benefit_list;
      ImageView ivVipBenefitList = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBenefitList == null) {
        break missingId;
      }

      id = R.id.ll_benefit_list_block;
      LinearLayout llBenefitListBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBenefitListBlock == null) {
        break missingId;
      }

      id = R.id.ll_compare_block;
      LinearLayout llCompareBlock = ViewBindings.findChildViewById(rootView, id);
      if (llCompareBlock == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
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

      id = R.id.recycler_price;
      RecyclerView recyclerPrice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrice == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_benefit_list_tip;
      TextView tvBenefitListTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitListTip == null) {
        break missingId;
      }

      id = R.id.tv_benefit_tip;
      TextView tvBenefitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTip == null) {
        break missingId;
      }

      id = R.id.tv_custom_service;
      TextView tvCustomService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomService == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_vip_benefit;
      VipBenefitView viewVipBenefit = ViewBindings.findChildViewById(rootView, id);
      if (viewVipBenefit == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned a view.
      return new ActivityMemberBuyBinding((ConstraintLayout) rootView, backImg, btnBuy,
          btnPaymentAgreement, clBenefitContainer, clBuyBar, clTitle, flipper, ivDecoration0,
          ivDecoration1, ivForFans, ivNotice, ivOriginPriceLine, ivVipBenefitList,
          llBenefitListBlock, llCompareBlock, priceText, rbWx, rbZfb, recycler, recyclerPrice,
          rgPlatform, rlOriginPriceContainer, scrollView, tabLayout, tvBenefitListTip, tvBenefitTip,
          tvCustomService, tvOriginPrice, tvPrice, tvRmb, viewPager, viewVipBenefit);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view. getResourceName itself throws Resources.NotFoundException if the id
    // has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull return. A caller that must
    // cope with a layout lacking one of these views has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
