/*
 * Holds the six views of layout_comment as final fields so callers can use them without repeated
 * lookups. The inflate overloads create the view tree and pass it to bind, which can also take a
 * tree inflated elsewhere. bind checks each id in turn and throws on the first absent one. Only
 * after all six are found does it cast the root and build the instance, which does not change
 * afterwards.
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

public final class LayoutCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind throws ClassCastException when the given root is not a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final View view;

  private LayoutCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView cancelText, @NonNull ImageView closeImg, @NonNull TextView content,
      @NonNull TextView sureText, @NonNull View view) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cancelText = cancelText;
    this.closeImg = closeImg;
    this.content = content;
    this.sureText = sureText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is never attached by the inflater, so the
    // addView below adds the root once. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so with both closeImg and sureText absent the message names
    // closeImg.
    missingId: {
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
      // A view with this id that is not an ImageView throws ClassCastException on this assignment
      // rather than leading to the break.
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so none of the public fields can hold
      // null.
      return new LayoutCommentBinding((ConstraintLayout) rootView, bgView, cancelText, closeImg,
          content, sureText, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
