/*
 * Binds the ten views of the activity_auto_account layout to typed final fields. Both inflate
 * methods build the tree from that layout and pass its root to bind, which looks up each id in a
 * fixed order and constructs the binding only when all ten are found. The first id not found is
 * reported by resource name in a NullPointerException, and the root must be a ConstraintLayout to
 * pass the final cast.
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
import androidx.viewpager2.widget.ViewPager2;

import com.raldador.ttjz.R;

public final class ActivityAutoAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoAccount;

  /**
   * ConstraintLayout's Group draws nothing itself and applies its visibility to the views it
   * references, so changing the visibility of this field changes several views at once.
   */
  @NonNull
  public final Group autoAccountVideo;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView floatBall;

  @NonNull
  public final ImageView ivPlayVideoIcon;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvVideoVip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so only bind, after its null checks, creates instances. Adjacent parameters share
   * types such as TextView and ConstraintLayout, so swapping them in the call compiles but binds
   * the wrong views.
   */
  private ActivityAutoAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoAccount, @NonNull Group autoAccountVideo, @NonNull ImageView backImg,
      @NonNull TextView floatBall, @NonNull ImageView ivPlayVideoIcon,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout switchLayout,
      @NonNull TextView titleText, @NonNull TextView tvVideoVip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.autoAccount = autoAccount;
    this.autoAccountVideo = autoAccountVideo;
    this.backImg = backImg;
    this.floatBall = floatBall;
    this.ivPlayVideoIcon = ivPlayVideoIcon;
    this.layoutTitle = layoutTitle;
    this.switchLayout = switchLayout;
    this.titleText = titleText;
    this.tvVideoVip = tvVideoVip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // inflate still returns the layout root; attaching happens below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auto_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Ids mix snake_case, mapped to camel-case fields, with ids already in camel case such as
      // backImg and titleText; each lookup uses the id exactly as written in R.
      id = R.id.auto_account;
      TextView autoAccount = ViewBindings.findChildViewById(rootView, id);
      if (autoAccount == null) {
        break missingId;
      }

      id = R.id.auto_account_video;
      // The result is assigned to a Group local, so a view of another class at this id fails with
      // a ClassCastException rather than the missing-view message.
      Group autoAccountVideo = ViewBindings.findChildViewById(rootView, id);
      if (autoAccountVideo == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.float_ball;
      TextView floatBall = ViewBindings.findChildViewById(rootView, id);
      if (floatBall == null) {
        break missingId;
      }

      id = R.id.iv_play_video_icon;
      ImageView ivPlayVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideoIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_video_vip;
      TextView tvVideoVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoVip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root of another type fails here
      // even with every child present.
      return new ActivityAutoAccountBinding((ConstraintLayout) rootView, autoAccount,
          autoAccountVideo, backImg, floatBall, ivPlayVideoIcon, layoutTitle, switchLayout,
          titleText, tvVideoVip, viewPager);
    }
    // For a missing view_pager the message reads "Missing required view with ID:
    // <package>:id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
