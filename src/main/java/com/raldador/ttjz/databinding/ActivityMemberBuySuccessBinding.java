/*
 * Gives typed access to the close image and three Lottie animation views of the
 * activity_member_buy_success layout. The inflate methods build the layout and hand its root to
 * bind. bind finds the four views in a fixed order and either builds the binding or throws, naming
 * the first id not found.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raldador.ttjz.R;

public final class ActivityMemberBuySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final LottieAnimationView lottieForeverVip;

  @NonNull
  public final LottieAnimationView lottieNoAdVip;

  @NonNull
  public final LottieAnimationView lottieNormalVip;

  private ActivityMemberBuySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImg, @NonNull LottieAnimationView lottieForeverVip,
      @NonNull LottieAnimationView lottieNoAdVip, @NonNull LottieAnimationView lottieNormalVip) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.lottieForeverVip = lottieForeverVip;
    this.lottieNoAdVip = lottieNoAdVip;
    this.lottieNormalVip = lottieNormalVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the returned view is the layout root that bind
    // needs. If attachToParent is true with a null parent, addView fails.
    View root = inflater.inflate(R.layout.activity_member_buy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBuySuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the value of the failed lookup when the block is exited. For example, a missing
    // lottie_no_ad_vip leaves id at R.id.lottie_no_ad_vip, and lottie_normal_vip is never
    // searched.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.lottie_forever_vip;
      // The three animation views share one type, so their argument order in the constructor call
      // must match the parameters; a swap would still compile.
      LottieAnimationView lottieForeverVip = ViewBindings.findChildViewById(rootView, id);
      if (lottieForeverVip == null) {
        break missingId;
      }

      id = R.id.lottie_no_ad_vip;
      LottieAnimationView lottieNoAdVip = ViewBindings.findChildViewById(rootView, id);
      if (lottieNoAdVip == null) {
        break missingId;
      }

      id = R.id.lottie_normal_vip;
      LottieAnimationView lottieNormalVip = ViewBindings.findChildViewById(rootView, id);
      if (lottieNormalVip == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. rootView must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityMemberBuySuccessBinding((ConstraintLayout) rootView, closeImg,
          lottieForeverVip, lottieNoAdVip, lottieNormalVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
