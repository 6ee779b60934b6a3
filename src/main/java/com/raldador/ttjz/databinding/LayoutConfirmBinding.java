/*
 * Holds the eight views of layout_confirm as final fields so callers can reach them directly. The
 * inflate overloads build the view tree and hand it to bind, which also accepts a tree inflated
 * elsewhere. bind searches the ids in a fixed order and throws on the first that is absent. Only
 * when all are found does it cast the root and build the instance.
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

public final class LayoutConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the view passed to bind, which must therefore be a
   * ConstraintLayout.
   */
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

  @NonNull
  public final View view;

  private LayoutConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull View barrierView,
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
  public static LayoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for the root's layout params, never to attach. The
    // addView below attaches it once and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before every search, so the exception names only the first absent view;
    // with cancelText, content and view all absent, only cancelText is reported.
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
      // The assignment casts to ImageView, so a view with this id of another class throws
      // ClassCastException rather than taking the break.
      ImageView tuantuanImg = ViewBindings.findChildViewById(rootView, id);
      if (tuantuanImg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast here is the last check
      // that can fail.
      return new LayoutConfirmBinding((ConstraintLayout) rootView, barrierView, bgView, cancelText,
          closeImg, content, sureText, tuantuanImg, view);
    }
    // The id left by the break is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
