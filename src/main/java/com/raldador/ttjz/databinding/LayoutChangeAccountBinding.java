/*
 * Holds direct references to the views of the change-account layout: a close image, a content
 * text, cancel and change-account texts, and two plain views. inflate builds
 * R.layout.layout_change_account and passes its root to bind. bind checks each id in turn and
 * either builds the binding or throws a NullPointerException naming the first missing id.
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

public final class LayoutChangeAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChangeAccount;

  @NonNull
  public final View view;

  /**
   * Private, so callers obtain instances only through bind or the inflate overloads. It stores
   * references without checking them.
   */
  private LayoutChangeAccountBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeImg, @NonNull TextView content, @NonNull TextView tvCancel,
      @NonNull TextView tvChangeAccount, @NonNull View view) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.content = content;
    this.tvCancel = tvCancel;
    this.tvChangeAccount = tvChangeAccount;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own. When attachToParent is true, the root is added to parent
   * afterwards, so parent must not be null in that case.
   */
  @NonNull
  public static LayoutChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order bgView, closeImg, content, tv_cancel, tv_change_account, view. If
   * closeImg and view are both absent, the message names closeImg, because the first failure ends
   * the search.
   */
  @NonNull
  public static LayoutChangeAccountBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_account;
      TextView tvChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAccount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast throws ClassCastException otherwise, after
      // all six lookups have passed.
      return new LayoutChangeAccountBinding((ConstraintLayout) rootView, bgView, closeImg, content,
          tvCancel, tvChangeAccount, view);
    }
    // id still holds the failed lookup here. Its resource name, not the raw integer, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
