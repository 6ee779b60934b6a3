/*
 * Holds typed references to the child views of the layout_auto_account layout, so callers reach
 * each view through a final field instead of repeated findViewById calls. Callers get an instance
 * from one of the inflate methods, which inflate the layout and pass its root to bind, or from
 * bind directly when the view tree already exists. bind looks up every required id in a fixed
 * order and throws on the first one it cannot find, so an instance exists only when all listed
 * views are present. The constructor only stores what bind found, and getRoot hands back the
 * ConstraintLayout at the top of the tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout; every field
 * is final, so an instance never changes after bind builds it.
 */
public final class LayoutAutoAccountBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; it is the same view object bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccessibility;

  @NonNull
  public final ConstraintLayout clAutoAccountBlock;

  @NonNull
  public final ConstraintLayout clExplain;

  @NonNull
  public final ConstraintLayout clFloatWindow;

  @NonNull
  public final ConstraintLayout clMoreSetBlock;

  @NonNull
  public final ConstraintLayout clScene;

  /**
   * This field and the other dash line, space and explain fields typed as View offer only View
   * methods such as setVisibility unless the caller casts them, because bind checks only that a
   * view with the id exists.
   */
  @NonNull
  public final View dashLine;

  @NonNull
  public final View dashLine0;

  @NonNull
  public final View dashLineAutoStartup;

  @NonNull
  public final View dashLineBackground;

  @NonNull
  public final View dashLineExplain;

  @NonNull
  public final View dashLineFloatWindow;

  @NonNull
  public final View dashLineLockBackground;

  @NonNull
  public final View dashLineMoreSet;

  @NonNull
  public final View dashLineTotallyBackground;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references in the layout,
   * so setting a referenced view's visibility directly can be overridden when the group updates.
   */
  @NonNull
  public final Group groupAuto;

  @NonNull
  public final ConstraintLayout itemAutoStartup;

  @NonNull
  public final ConstraintLayout itemBackground;

  @NonNull
  public final ConstraintLayout itemLockBackground;

  @NonNull
  public final ConstraintLayout itemTotallyBackground;

  @NonNull
  public final ImageView ivClExplain;

  @NonNull
  public final ImageView ivMoreSetting;
  @NonNull
  public final View learnView;

  @NonNull
  public final ConstraintLayout memberLayout;

  @NonNull
  public final View moreSetClExplain;

  @NonNull
  public final View moreSetSpaceTop;

  @NonNull
  public final TextView numText;

  @NonNull
  public final View spaceTop;

  /**
   * SwitchCompat fields keep checked state through isChecked and setChecked, and setChecked from
   * code can fire an attached OnCheckedChangeListener, so syncing them from stored values can
   * trigger the same handlers as a user tap.
   */
  @NonNull
  public final SwitchCompat switchAccessibility;

  @NonNull
  public final SwitchCompat switchAuto;

  /**
   * Unlike switchAccessibility or switchAuto, this field and the lock and totally-background ones
   * are ImageView, which has no checked state; any on or off look has to be set by the caller
   * through the image or a view state.
   */
  @NonNull
  public final ImageView switchAutoStartup;

  @NonNull
  public final SwitchCompat switchBackground;

  @NonNull
  public final SwitchCompat switchFloatWindow;

  @NonNull
  public final ImageView switchLockBackground;

  @NonNull
  public final ImageView switchTotallyBackground;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAccessibility;

  @NonNull
  public final TextView tvAccessibilityTip;

  @NonNull
  public final TextView tvAutoStartup;

  @NonNull
  public final TextView tvAutoStartupTip;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvBackgroundTip;

  @NonNull
  public final TextView tvClExplain;

  @NonNull
  public final TextView tvFloatWindow;

  @NonNull
  public final TextView tvFloatWindowTip;

  @NonNull
  public final TextView tvLockBackground;

  @NonNull
  public final TextView tvLockBackgroundTip;

  @NonNull
  public final TextView tvMoreSet;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTotallyBackground;

  @NonNull
  public final TextView tvTotallyBackgroundTip;

  /**
   * Private, so bind is the only way to build an instance; arguments are stored without checks
   * because bind passes only views it has already found non-null.
   */
  private LayoutAutoAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccessibility, @NonNull ConstraintLayout clAutoAccountBlock,
      @NonNull ConstraintLayout clExplain, @NonNull ConstraintLayout clFloatWindow,
      @NonNull ConstraintLayout clMoreSetBlock, @NonNull ConstraintLayout clScene,
      @NonNull View dashLine, @NonNull View dashLine0, @NonNull View dashLineAutoStartup,
      @NonNull View dashLineBackground, @NonNull View dashLineExplain,
      @NonNull View dashLineFloatWindow, @NonNull View dashLineLockBackground,
      @NonNull View dashLineMoreSet, @NonNull View dashLineTotallyBackground,
      @NonNull Group groupAuto, @NonNull ConstraintLayout itemAutoStartup,
      @NonNull ConstraintLayout itemBackground, @NonNull ConstraintLayout itemLockBackground,
      @NonNull ConstraintLayout itemTotallyBackground, @NonNull ImageView ivClExplain,
      @NonNull ImageView ivMoreSetting,
      @NonNull View learnView, @NonNull ConstraintLayout memberLayout,
      @NonNull View moreSetClExplain, @NonNull View moreSetSpaceTop, @NonNull TextView numText,
      @NonNull View spaceTop, @NonNull SwitchCompat switchAccessibility,
      @NonNull SwitchCompat switchAuto, @NonNull ImageView switchAutoStartup,
      @NonNull SwitchCompat switchBackground, @NonNull SwitchCompat switchFloatWindow,
      @NonNull ImageView switchLockBackground, @NonNull ImageView switchTotallyBackground,
      @NonNull TextView text1, @NonNull TextView title, @NonNull TextView tvAccessibility,
      @NonNull TextView tvAccessibilityTip, @NonNull TextView tvAutoStartup,
      @NonNull TextView tvAutoStartupTip, @NonNull TextView tvBackground,
      @NonNull TextView tvBackgroundTip, @NonNull TextView tvClExplain,
      @NonNull TextView tvFloatWindow, @NonNull TextView tvFloatWindowTip,
      @NonNull TextView tvLockBackground, @NonNull TextView tvLockBackgroundTip,
      @NonNull TextView tvMoreSet, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3, @NonNull TextView tvTotallyBackground,
      @NonNull TextView tvTotallyBackgroundTip) {
    this.rootView = rootView;
    this.clAccessibility = clAccessibility;
    this.clAutoAccountBlock = clAutoAccountBlock;
    this.clExplain = clExplain;
    this.clFloatWindow = clFloatWindow;
    this.clMoreSetBlock = clMoreSetBlock;
    this.clScene = clScene;
    this.dashLine = dashLine;
    this.dashLine0 = dashLine0;
    this.dashLineAutoStartup = dashLineAutoStartup;
    this.dashLineBackground = dashLineBackground;
    this.dashLineExplain = dashLineExplain;
    this.dashLineFloatWindow = dashLineFloatWindow;
    this.dashLineLockBackground = dashLineLockBackground;
    this.dashLineMoreSet = dashLineMoreSet;
    this.dashLineTotallyBackground = dashLineTotallyBackground;
    this.groupAuto = groupAuto;
    this.itemAutoStartup = itemAutoStartup;
    this.itemBackground = itemBackground;
    this.itemLockBackground = itemLockBackground;
    this.itemTotallyBackground = itemTotallyBackground;
    this.ivClExplain = ivClExplain;
    this.ivMoreSetting = ivMoreSetting;
    this.learnView = learnView;
    this.memberLayout = memberLayout;
    this.moreSetClExplain = moreSetClExplain;
    this.moreSetSpaceTop = moreSetSpaceTop;
    this.numText = numText;
    this.spaceTop = spaceTop;
    this.switchAccessibility = switchAccessibility;
    this.switchAuto = switchAuto;
    this.switchAutoStartup = switchAutoStartup;
    this.switchBackground = switchBackground;
    this.switchFloatWindow = switchFloatWindow;
    this.switchLockBackground = switchLockBackground;
    this.switchTotallyBackground = switchTotallyBackground;
    this.text1 = text1;
    this.title = title;
    this.tvAccessibility = tvAccessibility;
    this.tvAccessibilityTip = tvAccessibilityTip;
    this.tvAutoStartup = tvAutoStartup;
    this.tvAutoStartupTip = tvAutoStartupTip;
    this.tvBackground = tvBackground;
    this.tvBackgroundTip = tvBackgroundTip;
    this.tvClExplain = tvClExplain;
    this.tvFloatWindow = tvFloatWindow;
    this.tvFloatWindowTip = tvFloatWindowTip;
    this.tvLockBackground = tvLockBackground;
    this.tvLockBackgroundTip = tvLockBackgroundTip;
    this.tvMoreSet = tvMoreSet;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTotallyBackground = tvTotallyBackground;
    this.tvTotallyBackgroundTip = tvTotallyBackgroundTip;
  }

  /**
   * Returns the top of the inflated or bound tree; after the one-argument inflate this is the view
   * the caller still has to attach somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout size and margin attributes on the root are not turned into
   * LayoutParams until the caller adds the root to a container.
   */
  @NonNull
  public static LayoutAutoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for building the root's LayoutParams and, when attachToParent is true, as the
   * target of addView, so it must not be null in that case.
   */
  @NonNull
  public static LayoutAutoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent, since bind needs that root as its argument.
    View root = inflater.inflate(R.layout.layout_auto_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any existing tree built from this layout; rootView must be the layout's
   * ConstraintLayout root, and any missing child ends in a NullPointerException that names its
   * resource.
   */
  @NonNull
  public static LayoutAutoAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message at the end needs.
    int id;
    // Each lookup sets id first, then leaves this block on null and skips the rest; checks run in
    // this order, so when several views are missing only the first is reported, e.g. if cl_explain
    // and tv_tip_1 are both absent the message names cl_explain.
    missingId: {
      id = R.id.cl_accessibility;
      // findChildViewById searches below the root and returns the match as the declared type; a
      // view with this id but an incompatible class fails here with ClassCastException instead of
      // the missing-view exception.
      ConstraintLayout clAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (clAccessibility == null) {
        break missingId;
      }

      id = R.id.cl_auto_account_block;
      ConstraintLayout clAutoAccountBlock = ViewBindings.findChildViewById(rootView, id);
      if (clAutoAccountBlock == null) {
        break missingId;
      }

      id = R.id.cl_explain;
      ConstraintLayout clExplain = ViewBindings.findChildViewById(rootView, id);
      if (clExplain == null) {
        break missingId;
      }

      id = R.id.cl_float_window;
      ConstraintLayout clFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (clFloatWindow == null) {
        break missingId;
      }

      id = R.id.cl_more_set_block;
      ConstraintLayout clMoreSetBlock = ViewBindings.findChildViewById(rootView, id);
      if (clMoreSetBlock == null) {
        break missingId;
      }

      id = R.id.cl_scene;
      ConstraintLayout clScene = ViewBindings.findChildViewById(rootView, id);
      if (clScene == null) {
        break missingId;
      }

      id = R.id.dash_line;
      // Typed as plain View, so a view of any class with this id passes; only its presence is
      // checked.
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.dash_line_0;
      View dashLine0 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine0 == null) {
        break missingId;
      }

      id = R.id.dash_line_auto_startup;
      View dashLineAutoStartup = ViewBindings.findChildViewById(rootView, id);
      if (dashLineAutoStartup == null) {
        break missingId;
      }

      id = R.id.dash_line_background;
      View dashLineBackground = ViewBindings.findChildViewById(rootView, id);
      if (dashLineBackground == null) {
        break missingId;
      }

      id = R.id.dash_line_explain;
      View dashLineExplain = ViewBindings.findChildViewById(rootView, id);
      if (dashLineExplain == null) {
        break missingId;
      }

      id = R.id.dash_line_float_window;
      View dashLineFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (dashLineFloatWindow == null) {
        break missingId;
      }

      id = R.id.dash_line_lock_background;
      View dashLineLockBackground = ViewBindings.findChildViewById(rootView, id);
      if (dashLineLockBackground == null) {
        break missingId;
      }

      id = R.id.dash_line_more_set;
      View dashLineMoreSet = ViewBindings.findChildViewById(rootView, id);
      if (dashLineMoreSet == null) {
        break missingId;
      }

      id = R.id.dash_line_totally_background;
      View dashLineTotallyBackground = ViewBindings.findChildViewById(rootView, id);
      if (dashLineTotallyBackground == null) {
        break missingId;
      }

      id = R.id.group_auto;
      // Group is itself a View in the tree, so it is found by id like the others even though it
      // only controls the visibility of other views.
      Group groupAuto = ViewBindings.findChildViewById(rootView, id);
      if (groupAuto == null) {
        break missingId;
      }

      id = R.id.item_auto_startup;
      ConstraintLayout itemAutoStartup = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoStartup == null) {
        break missingId;
      }

      id = R.id.item_background;
      ConstraintLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.item_lock_background;
      ConstraintLayout itemLockBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemLockBackground == null) {
        break missingId;
      }

      id = R.id.item_totally_background;
      ConstraintLayout itemTotallyBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemTotallyBackground == null) {
        break missingId;
      }

      id = R.id.iv_cl_explain;
      ImageView ivClExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivClExplain == null) {
        break missingId;
      }

      id = R.id.iv_more_setting;
      ImageView ivMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSetting == null) {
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

      id = R.id.more_set_cl_explain;
      View moreSetClExplain = ViewBindings.findChildViewById(rootView, id);
      if (moreSetClExplain == null) {
        break missingId;
      }

      id = R.id.more_set_space_top;
      View moreSetSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (moreSetSpaceTop == null) {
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

      id = R.id.switch_accessibility;
      // SwitchCompat is not a parent of the platform Switch or of CheckBox, so if the layout used
      // either of those with this id the assignment would throw ClassCastException.
      SwitchCompat switchAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (switchAccessibility == null) {
        break missingId;
      }

      id = R.id.switch_auto;
      SwitchCompat switchAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchAuto == null) {
        break missingId;
      }

      id = R.id.switch_auto_startup;
      // Looked up as ImageView while neighbouring switches are SwitchCompat; since SwitchCompat
      // descends from TextView, not ImageView, changing this view in the layout to a SwitchCompat
      // would make this assignment throw.
      ImageView switchAutoStartup = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoStartup == null) {
        break missingId;
      }

      id = R.id.switch_background;
      SwitchCompat switchBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchBackground == null) {
        break missingId;
      }

      id = R.id.switch_float_window;
      SwitchCompat switchFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (switchFloatWindow == null) {
        break missingId;
      }

      id = R.id.switch_lock_background;
      ImageView switchLockBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchLockBackground == null) {
        break missingId;
      }

      id = R.id.switch_totally_background;
      ImageView switchTotallyBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchTotallyBackground == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_accessibility;
      TextView tvAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibility == null) {
        break missingId;
      }

      id = R.id.tv_accessibility_tip;
      TextView tvAccessibilityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityTip == null) {
        break missingId;
      }

      id = R.id.tv_auto_startup;
      TextView tvAutoStartup = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStartup == null) {
        break missingId;
      }

      id = R.id.tv_auto_startup_tip;
      TextView tvAutoStartupTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStartupTip == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_background_tip;
      TextView tvBackgroundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundTip == null) {
        break missingId;
      }

      id = R.id.tv_cl_explain;
      TextView tvClExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvClExplain == null) {
        break missingId;
      }

      id = R.id.tv_float_window;
      TextView tvFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatWindow == null) {
        break missingId;
      }

      id = R.id.tv_float_window_tip;
      TextView tvFloatWindowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatWindowTip == null) {
        break missingId;
      }

      id = R.id.tv_lock_background;
      TextView tvLockBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvLockBackground == null) {
        break missingId;
      }

      id = R.id.tv_lock_background_tip;
      TextView tvLockBackgroundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockBackgroundTip == null) {
        break missingId;
      }

      id = R.id.tv_more_set;
      TextView tvMoreSet = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSet == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_totally_background;
      TextView tvTotallyBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvTotallyBackground == null) {
        break missingId;
      }

      id = R.id.tv_totally_background_tip;
      // Last check in the chain; a view added to the layout but not looked up here gets no field,
      // while a view removed from the layout makes every call to bind fail.
      TextView tvTotallyBackgroundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotallyBackgroundTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView comes last, so a root that
      // is not a ConstraintLayout, even with all children present, fails here with
      // ClassCastException.
      return new LayoutAutoAccountBinding((ConstraintLayout) rootView, clAccessibility,
          clAutoAccountBlock, clExplain, clFloatWindow, clMoreSetBlock, clScene, dashLine,
          dashLine0, dashLineAutoStartup, dashLineBackground, dashLineExplain,
          dashLineFloatWindow, dashLineLockBackground, dashLineMoreSet, dashLineTotallyBackground,
          groupAuto, itemAutoStartup, itemBackground, itemLockBackground, itemTotallyBackground,
          ivClExplain, ivMoreSetting, learnView, memberLayout, moreSetClExplain, moreSetSpaceTop,
          numText, spaceTop, switchAccessibility, switchAuto, switchAutoStartup,
          switchBackground, switchFloatWindow, switchLockBackground, switchTotallyBackground,
          text1, title, tvAccessibility, tvAccessibilityTip, tvAutoStartup, tvAutoStartupTip,
          tvBackground, tvBackgroundTip, tvClExplain, tvFloatWindow, tvFloatWindowTip,
          tvLockBackground, tvLockBackgroundTip, tvMoreSet, tvTip1, tvTip2, tvTip3,
          tvTotallyBackground, tvTotallyBackgroundTip);
    }
    // getResourceName turns the failing id into its full name of the form package:type/entry, e.g.
    // com.raldador.ttjz:id/cl_explain, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, which keeps the NonNull promise on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
