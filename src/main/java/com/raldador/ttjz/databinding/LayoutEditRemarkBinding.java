/*
 * Binds the views of the remark-editing layout to typed fields, including the ConstraintLayout
 * helpers Barrier and Group, which are looked up by id like any other child. Each inflate overload
 * builds the tree and passes its root to bind, which finds every required child in alphabetical
 * order and builds the binding only when none is missing. The root is a ConstraintLayout exposed
 * both by getRoot() and by the parent field, while layout2 is a separate nested ConstraintLayout.
 * One child uses a platform id rather than one from the app's own resources.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutEditRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier takes its position from the views it references; it is bound so callers can read it
   * or change its referenced ids.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgParent;

  @NonNull
  public final View bgParent2;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final View holderView;

  @NonNull
  public final ImageView img;

  /**
   * A ConstraintLayout found by id below the root, so it is a different object from parent and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView message;

  /**
   * Filled with the root itself, so parent == getRoot(); it is unrelated to the ViewGroup argument
   * of inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView text;

  /**
   * A Group applies visibility and elevation changes to all the views it references together, so
   * setting its visibility shows or hides those views at once.
   */
  @NonNull
  public final Group toastGroup;

  private LayoutEditRemarkBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View bgParent, @NonNull View bgParent2, @NonNull View bgView,
      @NonNull ImageView closeImg, @NonNull View holderView, @NonNull ImageView img,
      @NonNull ConstraintLayout layout2, @NonNull TextView message, @NonNull ConstraintLayout parent,
      @NonNull EditText remarkEdit, @NonNull TextView sureText, @NonNull TextView text,
      @NonNull Group toastGroup) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bgParent = bgParent;
    this.bgParent2 = bgParent2;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.holderView = holderView;
    this.img = img;
    this.layout2 = layout2;
    this.message = message;
    this.parent = parent;
    this.remarkEdit = remarkEdit;
    this.sureText = sureText;
    this.text = text;
    this.toastGroup = toastGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets matching LayoutParams, but attaching is always left to the
    // branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edit_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditRemarkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.bgParent2;
      View bgParent2 = ViewBindings.findChildViewById(rootView, id);
      if (bgParent2 == null) {
        break missingId;
      }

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

      id = R.id.holderView;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // This child uses the platform id android.R.id.message, not an id from the app's R class, so
      // the layout must declare it with the android: prefix.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the lookups
      // above it have succeeded; no id lookup is made, since parent names the root itself.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.remarkEdit;
      EditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toastGroup;
      // The assignment fixes the expected type, so a view with this id that is not a Group fails
      // with ClassCastException rather than the missing-id message.
      Group toastGroup = ViewBindings.findChildViewById(rootView, id);
      if (toastGroup == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the root is stored both as rootView and
      // as parent.
      return new LayoutEditRemarkBinding((ConstraintLayout) rootView, barrier, bgParent, bgParent2,
          bgView, closeImg, holderView, img, layout2, message, parent, remarkEdit, sureText, text,
          toastGroup);
    }
    // id holds the id of the lookup that just failed. It resolves to a full name such as
    // com.raldador.ttjz:id/remarkEdit or android:id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
