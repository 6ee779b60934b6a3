/*
 * Holds direct references to the views of the layout_bind layout: matching image, text and view
 * slots under the qq and wechat ids, plus a close image, a content text and two plain views. Both
 * inflate overloads inflate that layout and pass its root to bind. bind resolves each id under the
 * root in order and hands the views to the private constructor. The first id that cannot be found
 * stops binding with a NullPointerException naming that id, so an instance exists only when every
 * view is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView qqImg;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final View qqView;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView wechatImg;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final View wechatView;

  /**
   * Only copies references. The non-null guarantee comes from the checks in bind.
   */
  private LayoutBindBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeImg, @NonNull TextView content, @NonNull ImageView qqImg,
      @NonNull TextView qqText, @NonNull View qqView, @NonNull View view, @NonNull ImageView wechatImg,
      @NonNull TextView wechatText, @NonNull View wechatView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.content = content;
    this.qqImg = qqImg;
    this.qqText = qqText;
    this.qqView = qqView;
    this.view = view;
    this.wechatImg = wechatImg;
    this.wechatText = wechatText;
    this.wechatView = wechatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws. Passing a parent without
   * attaching still lets the inflater build the root's layout params from it.
   */
  @NonNull
  public static LayoutBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, from bgView through wechatView. The root is cast to
   * ConstraintLayout only when constructing, so a root of another type throws ClassCastException
   * after all ids are found.
   */
  @NonNull
  public static LayoutBindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.qqImg;
      ImageView qqImg = ViewBindings.findChildViewById(rootView, id);
      if (qqImg == null) {
        break missingId;
      }

      id = R.id.qqText;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.qqView;
      View qqView = ViewBindings.findChildViewById(rootView, id);
      if (qqView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wechatImg;
      ImageView wechatImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatImg == null) {
        break missingId;
      }

      id = R.id.wechatText;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      id = R.id.wechatView;
      View wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      return new LayoutBindBinding((ConstraintLayout) rootView, bgView, closeImg, content, qqImg,
          qqText, qqView, view, wechatImg, wechatText, wechatView);
    }
    // id holds the lookup that failed, since each step assigns id before searching.
    // getResourceName converts it to the readable package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
