/*
 * Binds the activity_auto_account_permission layout: a main block, seven ItemAutoAccountPermission
 * rows, a tip text, and an included title bar that is exposed as its own LayoutTitleGreenBinding
 * rather than as a raw view. Both inflate methods pass the layout root to bind, which checks each
 * id in a fixed order, binds the included title from the view found at layout_title, and
 * constructs the binding only when every step succeeds. The first missing id is reported by
 * resource name in a NullPointerException.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.ItemAutoAccountPermission;

public final class ActivityAutoAccountPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainBlock;

  @NonNull
  public final ItemAutoAccountPermission itemAutoStartup;

  @NonNull
  public final ItemAutoAccountPermission itemBackground;

  @NonNull
  public final ItemAutoAccountPermission itemCloseSaveBattery;

  @NonNull
  public final ItemAutoAccountPermission itemIgnoreBattery;

  @NonNull
  public final ItemAutoAccountPermission itemLockBackground;

  @NonNull
  public final ItemAutoAccountPermission itemNotice;

  @NonNull
  public final ItemAutoAccountPermission itemTotallyBackground;

  /**
   * Holds a binding rather than a view, so the title bar's child views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so only bind creates instances; seven adjacent parameters share the type
   * ItemAutoAccountPermission, so swapping two of them in the call compiles but binds the rows to
   * the wrong fields.
   */
  private ActivityAutoAccountPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainBlock, @NonNull ItemAutoAccountPermission itemAutoStartup,
      @NonNull ItemAutoAccountPermission itemBackground,
      @NonNull ItemAutoAccountPermission itemCloseSaveBattery,
      @NonNull ItemAutoAccountPermission itemIgnoreBattery,
      @NonNull ItemAutoAccountPermission itemLockBackground,
      @NonNull ItemAutoAccountPermission itemNotice,
      @NonNull ItemAutoAccountPermission itemTotallyBackground,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clMainBlock = clMainBlock;
    this.itemAutoStartup = itemAutoStartup;
    this.itemBackground = itemBackground;
    this.itemCloseSaveBattery = itemCloseSaveBattery;
    this.itemIgnoreBattery = itemIgnoreBattery;
    this.itemLockBackground = itemLockBackground;
    this.itemNotice = itemNotice;
    this.itemTotallyBackground = itemTotallyBackground;
    this.layoutTitle = layoutTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoAccountPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoAccountPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while inflate returns the layout root; parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_auto_account_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoAccountPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cl_main_block;
      ConstraintLayout clMainBlock = ViewBindings.findChildViewById(rootView, id);
      if (clMainBlock == null) {
        break missingId;
      }

      id = R.id.item_auto_startup;
      ItemAutoAccountPermission itemAutoStartup = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoStartup == null) {
        break missingId;
      }

      id = R.id.item_background;
      ItemAutoAccountPermission itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.item_close_save_battery;
      ItemAutoAccountPermission itemCloseSaveBattery = ViewBindings.findChildViewById(rootView, id);
      if (itemCloseSaveBattery == null) {
        break missingId;
      }

      id = R.id.item_ignore_battery;
      ItemAutoAccountPermission itemIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
      if (itemIgnoreBattery == null) {
        break missingId;
      }

      id = R.id.item_lock_background;
      ItemAutoAccountPermission itemLockBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemLockBackground == null) {
        break missingId;
      }

      id = R.id.item_notice;
      ItemAutoAccountPermission itemNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemNotice == null) {
        break missingId;
      }

      id = R.id.item_totally_background;
      ItemAutoAccountPermission itemTotallyBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemTotallyBackground == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View because only its id matters here; its contents are checked by
      // the nested bind that follows.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before tv_tip is looked up, so any exception from LayoutTitleGreenBinding.bind
      // propagates out of this method first, and the label's break is never reached.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The nested binding is passed in place of the raw view, and the root is cast only after all
      // lookups and the nested bind succeed.
      return new ActivityAutoAccountPermissionBinding((ConstraintLayout) rootView, clMainBlock,
          itemAutoStartup, itemBackground, itemCloseSaveBattery, itemIgnoreBattery,
          itemLockBackground, itemNotice, itemTotallyBackground, binding_layoutTitle, tvTip);
    }
    // For a missing tv_tip the message reads "Missing required view with ID: <package>:id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
