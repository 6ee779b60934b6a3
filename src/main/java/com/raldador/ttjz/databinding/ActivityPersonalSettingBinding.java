/*
 * Holds typed references to the views of the activity_personal_setting layout, so callers need no
 * repeated id lookups. Callers get an instance from an inflate method, which inflates the layout
 * and passes its root to bind, or by calling bind on a view that was already inflated. bind looks
 * up each required view in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. Only when all are found does it call the private constructor. The
 * layout_title view is not stored as a View but wrapped in its own LayoutTitleWhiteBinding, so its
 * children are reached through that nested binding. Every field is final and set once, so an
 * instance keeps pointing at the view tree it was bound to.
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
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;
import com.raldador.ttjz.utils.nestedscrolling.SpringScrollView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot().
 */
public final class ActivityPersonalSettingBinding implements ViewBinding {
  /**
   * Kept private; callers reach the outermost view through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat backGroundSoundSwitch;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final SwitchCompat categorySwitch;

  @NonNull
  public final SwitchCompat interactSoundSwitch;

  @NonNull
  public final ImageView ivKeyboardStyleAsc;

  @NonNull
  public final ImageView ivKeyboardStyleDesc;

  @NonNull
  public final ImageView ivSimpleMode;

  @NonNull
  public final ImageView ivSimpleModeTuan;

  /**
   * Nested binding for the title bar rather than a raw View; bind builds it from the view found
   * under the id layout_title.
   */
  @NonNull
  public final LayoutTitleWhiteBinding layoutTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final SwitchCompat operateSoundSwitch;

  @NonNull
  public final SwitchCompat remarkSwitch;

  @NonNull
  public final SpringScrollView scrollView;

  @NonNull
  public final View settingView1;

  @NonNull
  public final View settingView2;

  @NonNull
  public final View settingView3;

  @NonNull
  public final View settingView4;

  @NonNull
  public final View settingView5;

  @NonNull
  public final View settingView6;

  @NonNull
  public final View settingView7;

  @NonNull
  public final SpringLayout springLayout;

  @NonNull
  public final TextView tvKeyboardAscTip;

  @NonNull
  public final TextView tvKeyboardDescTip;

  @NonNull
  public final TextView tvKeyboardStyleTip;

  @NonNull
  public final TextView tvSimpleMode;

  @NonNull
  public final TextView tvSimpleModeTitle;

  @NonNull
  public final TextView tvSimpleModeTuan;

  @NonNull
  public final SwitchCompat vibrateSwitch;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor only stores them.
   */
  private ActivityPersonalSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat backGroundSoundSwitch, @NonNull View bgView, @NonNull View bgView1,
      @NonNull SwitchCompat categorySwitch, @NonNull SwitchCompat interactSoundSwitch,
      @NonNull ImageView ivKeyboardStyleAsc, @NonNull ImageView ivKeyboardStyleDesc,
      @NonNull ImageView ivSimpleMode, @NonNull ImageView ivSimpleModeTuan,
      @NonNull LayoutTitleWhiteBinding layoutTitle, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull View line7, @NonNull View line8, @NonNull SwitchCompat operateSoundSwitch,
      @NonNull SwitchCompat remarkSwitch, @NonNull SpringScrollView scrollView,
      @NonNull View settingView1, @NonNull View settingView2, @NonNull View settingView3,
      @NonNull View settingView4, @NonNull View settingView5, @NonNull View settingView6,
      @NonNull View settingView7, @NonNull SpringLayout springLayout,
      @NonNull TextView tvKeyboardAscTip, @NonNull TextView tvKeyboardDescTip,
      @NonNull TextView tvKeyboardStyleTip, @NonNull TextView tvSimpleMode,
      @NonNull TextView tvSimpleModeTitle, @NonNull TextView tvSimpleModeTuan,
      @NonNull SwitchCompat vibrateSwitch) {
    this.rootView = rootView;
    this.backGroundSoundSwitch = backGroundSoundSwitch;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.categorySwitch = categorySwitch;
    this.interactSoundSwitch = interactSoundSwitch;
    this.ivKeyboardStyleAsc = ivKeyboardStyleAsc;
    this.ivKeyboardStyleDesc = ivKeyboardStyleDesc;
    this.ivSimpleMode = ivSimpleMode;
    this.ivSimpleModeTuan = ivSimpleModeTuan;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.operateSoundSwitch = operateSoundSwitch;
    this.remarkSwitch = remarkSwitch;
    this.scrollView = scrollView;
    this.settingView1 = settingView1;
    this.settingView2 = settingView2;
    this.settingView3 = settingView3;
    this.settingView4 = settingView4;
    this.settingView5 = settingView5;
    this.settingView6 = settingView6;
    this.settingView7 = settingView7;
    this.springLayout = springLayout;
    this.tvKeyboardAscTip = tvKeyboardAscTip;
    this.tvKeyboardDescTip = tvKeyboardDescTip;
    this.tvKeyboardStyleTip = tvKeyboardStyleTip;
    this.tvSimpleMode = tvSimpleMode;
    this.tvSimpleModeTitle = tvSimpleModeTitle;
    this.tvSimpleModeTuan = tvSimpleModeTuan;
    this.vibrateSwitch = vibrateSwitch;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a parent and is
   * not attached anywhere, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false, then adds the root to parent by hand when asked;
   * parent is still passed to inflate so the root's layout params are built for that parent. With
   * attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView call, so a missing view throws only after the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a binding holding them, or throws
   * NullPointerException naming the first one not found. Lookups run in the order shown, so if
   * both line3 and vibrateSwitch were missing, only line3 would be reported.
   */
  @NonNull
  public static ActivityPersonalSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed and
    // the code after the block can name it.
    missingId: {
      id = R.id.backGroundSoundSwitch;
      // findChildViewById returns null when no view with this id is found under rootView; its
      // result is assigned to the declared type by an unchecked cast, so a view of the wrong type
      // fails here with ClassCastException rather than being reported as missing.
      SwitchCompat backGroundSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backGroundSoundSwitch == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgView1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.categorySwitch;
      SwitchCompat categorySwitch = ViewBindings.findChildViewById(rootView, id);
      if (categorySwitch == null) {
        break missingId;
      }

      id = R.id.interactSoundSwitch;
      SwitchCompat interactSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (interactSoundSwitch == null) {
        break missingId;
      }

      id = R.id.iv_keyboard_style_asc;
      ImageView ivKeyboardStyleAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardStyleAsc == null) {
        break missingId;
      }

      id = R.id.iv_keyboard_style_desc;
      ImageView ivKeyboardStyleDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardStyleDesc == null) {
        break missingId;
      }

      id = R.id.iv_simple_mode;
      ImageView ivSimpleMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleMode == null) {
        break missingId;
      }

      id = R.id.iv_simple_mode_tuan;
      ImageView ivSimpleModeTuan = ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleModeTuan == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View because the title is represented by its own binding class; this
      // null check covers only the view's presence.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Any exception thrown by LayoutTitleWhiteBinding.bind is not caught here and leaves this
      // method directly, bypassing the missing-id report below.
      LayoutTitleWhiteBinding binding_layoutTitle = LayoutTitleWhiteBinding.bind(layoutTitle);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.operateSoundSwitch;
      SwitchCompat operateSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (operateSoundSwitch == null) {
        break missingId;
      }

      id = R.id.remarkSwitch;
      SwitchCompat remarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remarkSwitch == null) {
        break missingId;
      }

      id = R.id.scrollView;
      SpringScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingView1;
      View settingView1 = ViewBindings.findChildViewById(rootView, id);
      if (settingView1 == null) {
        break missingId;
      }

      id = R.id.settingView2;
      View settingView2 = ViewBindings.findChildViewById(rootView, id);
      if (settingView2 == null) {
        break missingId;
      }

      id = R.id.settingView3;
      View settingView3 = ViewBindings.findChildViewById(rootView, id);
      if (settingView3 == null) {
        break missingId;
      }

      id = R.id.settingView4;
      View settingView4 = ViewBindings.findChildViewById(rootView, id);
      if (settingView4 == null) {
        break missingId;
      }

      id = R.id.settingView5;
      View settingView5 = ViewBindings.findChildViewById(rootView, id);
      if (settingView5 == null) {
        break missingId;
      }

      id = R.id.settingView6;
      View settingView6 = ViewBindings.findChildViewById(rootView, id);
      if (settingView6 == null) {
        break missingId;
      }

      id = R.id.settingView7;
      View settingView7 = ViewBindings.findChildViewById(rootView, id);
      if (settingView7 == null) {
        break missingId;
      }

      id = R.id.springLayout;
      SpringLayout springLayout = ViewBindings.findChildViewById(rootView, id);
      if (springLayout == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_asc_tip;
      TextView tvKeyboardAscTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardAscTip == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_desc_tip;
      TextView tvKeyboardDescTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardDescTip == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_style_tip;
      TextView tvKeyboardStyleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardStyleTip == null) {
        break missingId;
      }

      id = R.id.tv_simple_mode;
      TextView tvSimpleMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMode == null) {
        break missingId;
      }

      id = R.id.tv_simple_mode_title;
      TextView tvSimpleModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_simple_mode_tuan;
      TextView tvSimpleModeTuan = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleModeTuan == null) {
        break missingId;
      }

      id = R.id.vibrateSwitch;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root itself must be a ConstraintLayout, or
      // this cast throws ClassCastException after every child was already found.
      return new ActivityPersonalSettingBinding((ConstraintLayout) rootView,
          backGroundSoundSwitch, bgView, bgView1, categorySwitch, interactSoundSwitch,
          ivKeyboardStyleAsc, ivKeyboardStyleDesc, ivSimpleMode, ivSimpleModeTuan,
          binding_layoutTitle, line1, line2, line3, line4, line5, line6, line7, line8,
          operateSoundSwitch, remarkSwitch, scrollView, settingView1, settingView2, settingView3,
          settingView4, settingView5, settingView6, settingView7, springLayout, tvKeyboardAscTip,
          tvKeyboardDescTip, tvKeyboardStyleTip, tvSimpleMode, tvSimpleModeTitle, tvSimpleModeTuan,
          vibrateSwitch);
    }
    // getResourceName gives the full package:type/entry name, for example
    // com.raldador.ttjz:id/vibrateSwitch when the last lookup failed, so the message points at the
    // exact id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
