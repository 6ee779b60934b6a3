/*
 * Wraps the views of the layout_float_ball_account layout so callers reach them through typed
 * fields instead of repeated id lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when all 27 are found.
 * Otherwise it throws, naming the first id it could not find. Instances are immutable after
 * construction, and getRoot hands back the same root view that bind received.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutFloatBallAccountBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout. It stays private and is exposed only
   * through getRoot, which narrows the ViewBinding return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dashLine0;

  @NonNull
  public final View dashLine1;

  @NonNull
  public final View dashLine2;

  @NonNull
  public final ConstraintLayout descBlock;

  @NonNull
  public final ConstraintLayout floatBallBlock;

  @NonNull
  public final TextView floatBallDesc;

  @NonNull
  public final TextView floatBallText;

  @NonNull
  public final ConstraintLayout floatBallVideo;

  @NonNull
  public final ConstraintLayout floatWindowBlock;

  @NonNull
  public final TextView floatWindowDesc;

  @NonNull
  public final TextView floatWindowText;

  @NonNull
  public final TextView floatWindowVideo;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final View learnView;

  @NonNull
  public final ConstraintLayout memberLayout;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final View spaceTop1;

  @NonNull
  public final View spaceTop2;

  /**
   * Typed as SwitchCompat, so callers can read or set the checked state and attach change
   * listeners without casting.
   */
  @NonNull
  public final SwitchCompat switchBall;

  @NonNull
  public final SwitchCompat switchWindow;

  @NonNull
  public final TextView textVideo;

  @NonNull
  public final TextView title;

  private LayoutFloatBallAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dashLine0, @NonNull View dashLine1, @NonNull View dashLine2,
      @NonNull ConstraintLayout descBlock, @NonNull ConstraintLayout floatBallBlock,
      @NonNull TextView floatBallDesc, @NonNull TextView floatBallText,
      @NonNull ConstraintLayout floatBallVideo, @NonNull ConstraintLayout floatWindowBlock,
      @NonNull TextView floatWindowDesc, @NonNull TextView floatWindowText,
      @NonNull TextView floatWindowVideo, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView iconVideo, @NonNull View learnView,
      @NonNull ConstraintLayout memberLayout, @NonNull TextView noticeText,
      @NonNull TextView numText, @NonNull View spaceTop, @NonNull View spaceTop1,
      @NonNull View spaceTop2, @NonNull SwitchCompat switchBall, @NonNull SwitchCompat switchWindow,
      @NonNull TextView textVideo, @NonNull TextView title) {
    this.rootView = rootView;
    this.dashLine0 = dashLine0;
    this.dashLine1 = dashLine1;
    this.dashLine2 = dashLine2;
    this.descBlock = descBlock;
    this.floatBallBlock = floatBallBlock;
    this.floatBallDesc = floatBallDesc;
    this.floatBallText = floatBallText;
    this.floatBallVideo = floatBallVideo;
    this.floatWindowBlock = floatWindowBlock;
    this.floatWindowDesc = floatWindowDesc;
    this.floatWindowText = floatWindowText;
    this.floatWindowVideo = floatWindowVideo;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.iconVideo = iconVideo;
    this.learnView = learnView;
    this.memberLayout = memberLayout;
    this.noticeText = noticeText;
    this.numText = numText;
    this.spaceTop = spaceTop;
    this.spaceTop1 = spaceTop1;
    this.spaceTop2 = spaceTop2;
    this.switchBall = switchBall;
    this.switchWindow = switchWindow;
    this.textVideo = textVideo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind. When inflate was used, that is the freshly inflated
    // layout root, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static LayoutFloatBallAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the root. The caller must supply
    // params, or accept the defaults of whatever container the root is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatBallAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because LayoutInflater returns the parent instead of the inflated view when
    // attaching. The parent is still passed so it can generate the root's layout params from its
    // XML layout attributes.
    View root = inflater.inflate(R.layout.layout_float_ball_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even freshly inflated views go through bind, so a layout file that lacks a required id fails
    // here with the same error as any other root.
    return bind(root);
  }

  @NonNull
  public static LayoutFloatBallAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still set, while the success path returns from inside the block and never reaches the throw.
    missingId: {
      // The lookups run in a fixed order. If dash_line_0 is found but dash_line_1 is not, id holds
      // R.id.dash_line_1 at the break, and only that id is reported even if later ones are also
      // missing.
      id = R.id.dash_line_0;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. Its generic return is cast to the declared variable type.
      View dashLine0 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine0 == null) {
        break missingId;
      }

      id = R.id.dash_line_1;
      View dashLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dash_line_2;
      View dashLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine2 == null) {
        break missingId;
      }

      id = R.id.desc_block;
      // Because of the generic cast, a view with this id that is not a ConstraintLayout causes a
      // ClassCastException here rather than the missing-view exception below.
      ConstraintLayout descBlock = ViewBindings.findChildViewById(rootView, id);
      if (descBlock == null) {
        break missingId;
      }

      id = R.id.float_ball_block;
      ConstraintLayout floatBallBlock = ViewBindings.findChildViewById(rootView, id);
      if (floatBallBlock == null) {
        break missingId;
      }

      id = R.id.float_ball_desc;
      TextView floatBallDesc = ViewBindings.findChildViewById(rootView, id);
      if (floatBallDesc == null) {
        break missingId;
      }

      id = R.id.float_ball_text;
      TextView floatBallText = ViewBindings.findChildViewById(rootView, id);
      if (floatBallText == null) {
        break missingId;
      }

      id = R.id.float_ball_video;
      ConstraintLayout floatBallVideo = ViewBindings.findChildViewById(rootView, id);
      if (floatBallVideo == null) {
        break missingId;
      }

      id = R.id.float_window_block;
      ConstraintLayout floatWindowBlock = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowBlock == null) {
        break missingId;
      }

      id = R.id.float_window_desc;
      TextView floatWindowDesc = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowDesc == null) {
        break missingId;
      }

      id = R.id.float_window_text;
      TextView floatWindowText = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowText == null) {
        break missingId;
      }

      id = R.id.float_window_video;
      TextView floatWindowVideo = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowVideo == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.learnView;
      View learnView = ViewBindings.findChildViewById(rootView, id);
      if (learnView == null) {
        break missingId;
      }

      id = R.id.memberLayout;
      ConstraintLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.numText;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.space_top1;
      View spaceTop1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop1 == null) {
        break missingId;
      }

      id = R.id.space_top2;
      View spaceTop2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = R.id.switch_ball;
      SwitchCompat switchBall = ViewBindings.findChildViewById(rootView, id);
      if (switchBall == null) {
        break missingId;
      }

      id = R.id.switch_window;
      SwitchCompat switchWindow = ViewBindings.findChildViewById(rootView, id);
      if (switchWindow == null) {
        break missingId;
      }

      id = R.id.text_video;
      TextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      // title is the last check; reaching the return below requires all of the earlier lookups to
      // have succeeded.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root itself, so bind requires a ConstraintLayout root; any other root type
      // throws ClassCastException after all children were already found.
      return new LayoutFloatBallAccountBinding((ConstraintLayout) rootView, dashLine0, dashLine1,
          dashLine2, descBlock, floatBallBlock, floatBallDesc, floatBallText, floatBallVideo,
          floatWindowBlock, floatWindowDesc, floatWindowText, floatWindowVideo, icon1, icon2,
          iconVideo, learnView, memberLayout, noticeText, numText, spaceTop, spaceTop1, spaceTop2,
          switchBall, switchWindow, textVideo, title);
    }
    // getResourceName turns the integer id into a readable package:id/entry string. For example, a
    // missing switch_window is reported with the entry switch_window.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: callers get either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
