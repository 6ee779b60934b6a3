/*
 * Gives typed access to the children of the activity_new_auto_account layout, so callers need no
 * findViewById calls or casts of their own. The two inflate methods create the view tree from the
 * layout resource and hand its root to bind. bind can also be called on a root that was inflated
 * elsewhere. bind finds each child by id in a fixed order, wraps the nested title layout in a
 * LayoutTitleGreenBinding, and passes everything to the private constructor, which stores it in
 * final fields. If any lookup fails, no instance is built and an exception naming the missing id
 * is thrown. A returned binding therefore never has a null field.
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
 * The only constructor is private, so the static inflate and bind methods are the only way to get
 * an instance. Each instance holds references into exactly one view tree and keeps no state
 * besides those references.
 */
public final class ActivityNewAutoAccountBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout. When the binding
   * comes from inflate, it is the top view of the inflated layout, never the parent it may have
   * been attached to.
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
   * The dash lines are typed as plain View. Only View methods such as visibility or background
   * changes are available on them without a cast.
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
   * A ConstraintLayout Group applies its visibility and elevation to the views it references.
   * Changing groupAuto can therefore hide or show several siblings at once, not just one view.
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
  public final ImageView ivPlayVideoIcon;

  /**
   * This field holds a nested binding, not a view. Children of the included title layout are
   * reached through its fields, and its root is the view found under R.id.layout_title.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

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

  @NonNull
  public final SwitchCompat switchAccessibility;

  @NonNull
  public final SwitchCompat switchAuto;

  /**
   * switchAutoStartup is an ImageView, not a SwitchCompat like switchAuto or switchBackground. It
   * has no checked state or toggle listener, so its on or off look must be driven by changing the
   * image. The same holds for switchLockBackground and switchTotallyBackground.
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

  @NonNull
  public final TextView tvVideoVip;

  /**
   * The constructor does no checks of its own; it relies on bind having already rejected any
   * missing view. Its parameter order must match the argument list in bind exactly. Many
   * parameters share the TextView or View type, so two swapped arguments would still compile but
   * would bind the wrong views.
   */
  private ActivityNewAutoAccountBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull ImageView ivMoreSetting, @NonNull ImageView ivPlayVideoIcon,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull View learnView,
      @NonNull ConstraintLayout memberLayout, @NonNull View moreSetClExplain,
      @NonNull View moreSetSpaceTop, @NonNull TextView numText, @NonNull View spaceTop,
      @NonNull SwitchCompat switchAccessibility, @NonNull SwitchCompat switchAuto,
      @NonNull ImageView switchAutoStartup, @NonNull SwitchCompat switchBackground,
      @NonNull SwitchCompat switchFloatWindow, @NonNull ImageView switchLockBackground,
      @NonNull ImageView switchTotallyBackground, @NonNull TextView text1, @NonNull TextView title,
      @NonNull TextView tvAccessibility, @NonNull TextView tvAccessibilityTip,
      @NonNull TextView tvAutoStartup, @NonNull TextView tvAutoStartupTip,
      @NonNull TextView tvBackground, @NonNull TextView tvBackgroundTip,
      @NonNull TextView tvClExplain, @NonNull TextView tvFloatWindow,
      @NonNull TextView tvFloatWindowTip, @NonNull TextView tvLockBackground,
      @NonNull TextView tvLockBackgroundTip, @NonNull TextView tvMoreSet,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTotallyBackground, @NonNull TextView tvTotallyBackgroundTip,
      @NonNull TextView tvVideoVip) {
    // Each parameter is copied into its matching final field. After construction, the references
    // cannot be repointed at other views.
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
    this.ivPlayVideoIcon = ivPlayVideoIcon;
    this.layoutTitle = layoutTitle;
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
    this.tvVideoVip = tvVideoVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Callers usually pass this to Activity.setContentView or return it from a fragment's view
    // creation. It is typed as ConstraintLayout because bind cast the root to that type.
    return rootView;
  }

  @NonNull
  public static ActivityNewAutoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created without a parent. LayoutInflater then has
    // nothing from which to generate LayoutParams, so the layout_ attributes on the XML root are
    // dropped. The caller's later container decides the root's size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAutoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams are built from its XML attributes, yet
    // attachToRoot stays false. With true, LayoutInflater would return the parent instead of the
    // inflated root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_new_auto_account, parent, false);
    // Attaching is done here by hand after inflation, which gives the same result as attachToRoot
    // true but keeps the inflated root as the returned view. If attachToParent is true, parent
    // must be non-null; with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported even though the root may already
    // sit in the parent.
    return bind(root);
  }

  /**
   * bind is the single place where lookups and validation happen; both inflate methods funnel into
   * it. rootView must be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException. That cast is reached only once every child has been found.
   */
  @NonNull
  public static ActivityNewAutoAccountBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with its id.
    int id;
    // A break out of this labelled block jumps straight to the error code after it, skipping the
    // constructor call. Each lookup stores its id in the shared variable first, so after a break,
    // id still names the view that failed. For example, if cl_auto_account_block is absent, id
    // equals R.id.cl_auto_account_block when the block exits.
    missingId: {
      id = R.id.cl_accessibility;
      // findChildViewById searches the descendants of rootView by id and returns null when none
      // match. The generic result is cast to the declared local type. A view with the right id but
      // an incompatible class therefore fails with ClassCastException rather than being reported
      // as missing.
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

      // Group is a ConstraintLayout helper, found by id just like an ordinary child.
      id = R.id.group_auto;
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

      id = R.id.iv_play_video_icon;
      ImageView ivPlayVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideoIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The title is looked up as a plain View because its contents are bound separately on the
      // next step.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title layout is bound immediately, before the remaining lookups continue. Its
      // own child lookups happen inside LayoutTitleGreenBinding.bind, not in this method.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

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
      // This lookup is typed as ImageView, so the view with this id in the layout must be an
      // ImageView or a subclass of it.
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
      TextView tvTotallyBackgroundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotallyBackgroundTip == null) {
        break missingId;
      }

      // This is the last lookup in the chain. Falling past its check means every required view was
      // found, so the constructor call below can receive no null argument.
      id = R.id.tv_video_vip;
      TextView tvVideoVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoVip == null) {
        break missingId;
      }

      // rootView is cast here, only after all lookups succeed. The arguments follow the
      // constructor's parameter order one for one, with the nested title binding in place of the
      // raw title view.
      return new ActivityNewAutoAccountBinding((ConstraintLayout) rootView, clAccessibility,
          clAutoAccountBlock, clExplain, clFloatWindow, clMoreSetBlock, clScene, dashLine,
          dashLine0, dashLineAutoStartup, dashLineBackground, dashLineExplain, dashLineFloatWindow,
          dashLineLockBackground, dashLineMoreSet, dashLineTotallyBackground, groupAuto,
          itemAutoStartup, itemBackground, itemLockBackground, itemTotallyBackground, ivClExplain,
          ivMoreSetting, ivPlayVideoIcon, binding_layoutTitle, learnView, memberLayout,
          moreSetClExplain, moreSetSpaceTop, numText, spaceTop, switchAccessibility, switchAuto,
          switchAutoStartup, switchBackground, switchFloatWindow, switchLockBackground,
          switchTotallyBackground, text1, title, tvAccessibility, tvAccessibilityTip, tvAutoStartup,
          tvAutoStartupTip, tvBackground, tvBackgroundTip, tvClExplain, tvFloatWindow,
          tvFloatWindowTip, tvLockBackground, tvLockBackgroundTip, tvMoreSet, tvTip1, tvTip2, tvTip3,
          tvTotallyBackground, tvTotallyBackgroundTip, tvVideoVip);
    }
    // This is reached only through a break from the block above. getResourceName turns the numeric
    // id into a readable name of the form package:type/entry, for instance one ending in
    // id/tv_tip_2 when tvTip2 was missing. If the id has no name in the current resources, that
    // call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never get a partly
    // filled binding. String.concat is used to build the message, which names only the first
    // missing view even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
