/*
 * Binds the app_dialog layout: a root ConstraintLayout plus eight children, three of which
 * (barrierView, bgView, view) are typed only as View, so callers need a cast to reach any subtype
 * methods. Construction always runs through inflate into bind into the private constructor. bind
 * checks barrierView, bgView, cancelText, closeImg, content, sureText, tuantuanImg and view in
 * that order and stops at the first absent one. The object keeps only these references.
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

public final class AppDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barrierView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final ImageView tuantuanImg;

  /**
   * A field literally named view, bound to R.id.view and found among the root's children, so it is
   * not the root that getRoot returns.
   */
  @NonNull
  public final View view;

  private AppDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View barrierView,
      @NonNull View bgView, @NonNull TextView cancelText, @NonNull ImageView closeImg,
      @NonNull TextView content, @NonNull TextView sureText, @NonNull ImageView tuantuanImg,
      @NonNull View view) {
    this.rootView = rootView;
    this.barrierView = barrierView;
    this.bgView = bgView;
    this.cancelText = cancelText;
    this.closeImg = closeImg;
    this.content = content;
    this.sureText = sureText;
    this.tuantuanImg = tuantuanImg;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below because inflating with attach set to true would return
    // the parent rather than this layout's root, and bind must receive the root.
    View root = inflater.inflate(R.layout.app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If cancelText and content are both missing, id is R.id.cancelText at the break, since
    // cancelText is checked third and content fifth; only that first gap is reported.
    missingId: {
      id = R.id.barrierView;
      View barrierView = ViewBindings.findChildViewById(rootView, id);
      if (barrierView == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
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

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tuantuanImg;
      ImageView tuantuanImg = ViewBindings.findChildViewById(rootView, id);
      if (tuantuanImg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AppDialogBinding((ConstraintLayout) rootView, barrierView, bgView, cancelText,
          closeImg, content, sureText, tuantuanImg, view);
    }
    // Runs only after a break, so id always holds a value assigned inside the block;
    // getResourceName turns that integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
