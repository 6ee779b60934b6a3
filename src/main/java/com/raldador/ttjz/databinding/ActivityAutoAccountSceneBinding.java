/*
 * Holds typed references to the views of the activity_auto_account_scene layout, so callers read
 * fields instead of repeating view lookups. Both inflate overloads end in bind, and bind can also
 * be called on a root that is already inflated. bind resolves every required child by id in a
 * fixed order and calls the private constructor only when all of them are found. The first id that
 * does not resolve stops construction with a NullPointerException naming that id, so any instance
 * that exists has every field set. The title area is an included layout: its view is passed to
 * LayoutTitleGreenBinding.bind and kept as a nested binding.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.ItemAutoAccountPermission;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so the
 * references never change after bind returns.
 */
public final class ActivityAutoAccountSceneBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is filled by casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainBlock;

  @NonNull
  public final ItemAutoAccountPermission itemDouyin;

  @NonNull
  public final ItemAutoAccountPermission itemJd;

  @NonNull
  public final ItemAutoAccountPermission itemMeiTuan;

  @NonNull
  public final ItemAutoAccountPermission itemPdd;

  @NonNull
  public final ItemAutoAccountPermission itemTaobao;

  @NonNull
  public final ItemAutoAccountPermission itemWx;

  @NonNull
  public final ItemAutoAccountPermission itemZfb;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  private ActivityAutoAccountSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainBlock, @NonNull ItemAutoAccountPermission itemDouyin,
      @NonNull ItemAutoAccountPermission itemJd, @NonNull ItemAutoAccountPermission itemMeiTuan,
      @NonNull ItemAutoAccountPermission itemPdd, @NonNull ItemAutoAccountPermission itemTaobao,
      @NonNull ItemAutoAccountPermission itemWx, @NonNull ItemAutoAccountPermission itemZfb,
      @NonNull LayoutTitleGreenBinding layoutTitle) {
    this.rootView = rootView;
    this.clMainBlock = clMainBlock;
    this.itemDouyin = itemDouyin;
    this.itemJd = itemJd;
    this.itemMeiTuan = itemMeiTuan;
    this.itemPdd = itemPdd;
    this.itemTaobao = itemTaobao;
    this.itemWx = itemWx;
    this.itemZfb = itemZfb;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoAccountSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root. With a null parent the inflater has no parent to take layout params
    // from, and nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoAccountSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the view is added by hand
    // below. That way bind receives the inflated layout root itself, not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_auto_account_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoAccountSceneBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null stores its id and breaks to the throw after the
    // block. The only other way out is the return, so id is always assigned before it is read.
    missingId: {
      ConstraintLayout clMainBlock = ViewBindings.findChildViewById(rootView, R.id.cl_main_block);
      if (clMainBlock == null) {
        id = R.id.cl_main_block;
        break missingId;
      }

      // The checks run in this order, so when several views are missing only the first is named.
      // For example, if item_douyin and item_pdd are both absent, the message names item_douyin.
      ItemAutoAccountPermission itemDouyin = ViewBindings.findChildViewById(rootView, R.id.item_douyin);
      if (itemDouyin == null) {
        id = R.id.item_douyin;
        break missingId;
      }

      ItemAutoAccountPermission itemJd = ViewBindings.findChildViewById(rootView, R.id.item_jd);
      if (itemJd == null) {
        id = R.id.item_jd;
        break missingId;
      }

      ItemAutoAccountPermission itemMeiTuan = ViewBindings.findChildViewById(rootView, R.id.item_mei_tuan);
      if (itemMeiTuan == null) {
        id = R.id.item_mei_tuan;
        break missingId;
      }

      ItemAutoAccountPermission itemPdd = ViewBindings.findChildViewById(rootView, R.id.item_pdd);
      if (itemPdd == null) {
        id = R.id.item_pdd;
        break missingId;
      }

      ItemAutoAccountPermission itemTaobao = ViewBindings.findChildViewById(rootView, R.id.item_taobao);
      if (itemTaobao == null) {
        id = R.id.item_taobao;
        break missingId;
      }

      ItemAutoAccountPermission itemWx = ViewBindings.findChildViewById(rootView, R.id.item_wx);
      if (itemWx == null) {
        id = R.id.item_wx;
        break missingId;
      }

      ItemAutoAccountPermission itemZfb = ViewBindings.findChildViewById(rootView, R.id.item_zfb);
      if (itemZfb == null) {
        id = R.id.item_zfb;
        break missingId;
      }

      View layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
      if (layoutTitle == null) {
        id = R.id.layout_title;
        break missingId;
      }
      // Reached only after layout_title was found. The nested binding is built before the
      // constructor call because the constructor takes it in place of the raw view.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, even when
      // every child id resolved.
      return new ActivityAutoAccountSceneBinding((ConstraintLayout) rootView, clMainBlock,
          itemDouyin, itemJd, itemMeiTuan, itemPdd, itemTaobao, itemWx, itemZfb,
          binding_layoutTitle);
    }
    // Gives a "package:type/entry" name for the message, e.g. "com.raldador.ttjz:id/item_jd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
