/*
 * Holds typed references to the views of the layout_password_keyboard layout: the root
 * ConstraintLayout, one delete image, ten digit TextViews and one smile image. Both inflate
 * methods inflate that layout and pass its root to bind, and bind also accepts a root inflated
 * elsewhere. bind finds each child by id and calls the private constructor only once all twelve
 * lookups have succeeded. The first miss ends with a NullPointerException naming that id, so a
 * constructed instance never holds a null field.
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

public final class LayoutPasswordKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  /**
   * Not looked up by id. bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout keyboardLayout;

  @NonNull
  public final TextView password0;

  @NonNull
  public final TextView password1;

  @NonNull
  public final TextView password2;

  @NonNull
  public final TextView password3;

  @NonNull
  public final TextView password4;

  @NonNull
  public final TextView password5;

  @NonNull
  public final TextView password6;

  @NonNull
  public final TextView password7;

  @NonNull
  public final TextView password8;

  @NonNull
  public final TextView password9;

  @NonNull
  public final ImageView smileImg;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private LayoutPasswordKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImg, @NonNull ConstraintLayout keyboardLayout,
      @NonNull TextView password0, @NonNull TextView password1, @NonNull TextView password2,
      @NonNull TextView password3, @NonNull TextView password4, @NonNull TextView password5,
      @NonNull TextView password6, @NonNull TextView password7, @NonNull TextView password8,
      @NonNull TextView password9, @NonNull ImageView smileImg) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.keyboardLayout = keyboardLayout;
    this.password0 = password0;
    this.password1 = password1;
    this.password2 = password2;
    this.password3 = password3;
    this.password4 = password4;
    this.password5 = password5;
    this.password6 = password6;
    this.password7 = password7;
    this.password8 = password8;
    this.password9 = password9;
    this.smileImg = smileImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasswordKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent. The caller
    // must add it to a hierarchy to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasswordKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_password_keyboard, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasswordKeyboardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Any failed lookup jumps past the return to the error code that follows this block.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by casting. A root
      // that is not a ConstraintLayout fails here with ClassCastException, after deleteImg was
      // found.
      ConstraintLayout keyboardLayout = (ConstraintLayout) rootView;

      id = R.id.password0;
      TextView password0 = ViewBindings.findChildViewById(rootView, id);
      if (password0 == null) {
        break missingId;
      }

      id = R.id.password1;
      TextView password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.password2;
      TextView password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.password3;
      TextView password3 = ViewBindings.findChildViewById(rootView, id);
      if (password3 == null) {
        break missingId;
      }

      id = R.id.password4;
      TextView password4 = ViewBindings.findChildViewById(rootView, id);
      if (password4 == null) {
        break missingId;
      }

      id = R.id.password5;
      TextView password5 = ViewBindings.findChildViewById(rootView, id);
      if (password5 == null) {
        break missingId;
      }

      id = R.id.password6;
      TextView password6 = ViewBindings.findChildViewById(rootView, id);
      if (password6 == null) {
        break missingId;
      }

      id = R.id.password7;
      TextView password7 = ViewBindings.findChildViewById(rootView, id);
      if (password7 == null) {
        break missingId;
      }

      id = R.id.password8;
      TextView password8 = ViewBindings.findChildViewById(rootView, id);
      if (password8 == null) {
        break missingId;
      }

      id = R.id.password9;
      TextView password9 = ViewBindings.findChildViewById(rootView, id);
      if (password9 == null) {
        break missingId;
      }

      id = R.id.smileImg;
      ImageView smileImg = ViewBindings.findChildViewById(rootView, id);
      if (smileImg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new LayoutPasswordKeyboardBinding((ConstraintLayout) rootView, deleteImg,
          keyboardLayout, password0, password1, password2, password3, password4, password5,
          password6, password7, password8, password9, smileImg);
    }
    // Turns the numeric id into its package:type/name form, such as
    // com.raldador.ttjz:id/password3, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
