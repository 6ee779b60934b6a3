/*
 * Binds the keyboard layout's views: digit keys num0 to num9, dot, add, reduce, equal and complete
 * texts, a delete image and a calculator view. The inflate overloads create the view tree and pass
 * its root to bind. bind resolves each child by id, one after another, and constructs the binding
 * only if all are present. Otherwise it throws an exception naming the first absent id. Callers
 * reach individual keys through the public fields and the whole panel through getRoot.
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

public final class LayoutKeyboardBinding implements ViewBinding {
  /**
   * Same object as keyboardLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View calculatorView;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final TextView dotText;

  @NonNull
  public final TextView equalText;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout keyboardLayout;

  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  @NonNull
  public final TextView reduceText;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private LayoutKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText,
      @NonNull View calculatorView, @NonNull TextView completeText, @NonNull ImageView deleteImg,
      @NonNull TextView dotText, @NonNull TextView equalText,
      @NonNull ConstraintLayout keyboardLayout, @NonNull TextView num0, @NonNull TextView num1,
      @NonNull TextView num2, @NonNull TextView num3, @NonNull TextView num4, @NonNull TextView num5,
      @NonNull TextView num6, @NonNull TextView num7, @NonNull TextView num8, @NonNull TextView num9,
      @NonNull TextView reduceText) {
    this.rootView = rootView;
    this.addText = addText;
    this.calculatorView = calculatorView;
    this.completeText = completeText;
    this.deleteImg = deleteImg;
    this.dotText = dotText;
    this.equalText = equalText;
    this.keyboardLayout = keyboardLayout;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.reduceText = reduceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attaching is done by addView below. A null
    // parent with attachToParent set to true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves it holding the first id
    // that was not found. The code after the block turns that id into the error message.
    missingId: {
      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.calculatorView;
      View calculatorView = ViewBindings.findChildViewById(rootView, id);
      if (calculatorView == null) {
        break missingId;
      }

      id = R.id.completeText;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      // The lookup uses the id dot_text while the field is named dotText. Renaming the id in the
      // layout has to be matched here, not in the field name.
      id = R.id.dot_text;
      TextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.equalText;
      TextView equalText = ViewBindings.findChildViewById(rootView, id);
      if (equalText == null) {
        break missingId;
      }

      // Needs no null check because rootView is non-null. A root that is not a ConstraintLayout
      // fails here with ClassCastException, before any digit key is looked up.
      ConstraintLayout keyboardLayout = (ConstraintLayout) rootView;

      id = R.id.num0;
      TextView num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      TextView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      TextView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      TextView num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      TextView num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      TextView num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.reduceText;
      TextView reduceText = ViewBindings.findChildViewById(rootView, id);
      if (reduceText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups above found their view.
      return new LayoutKeyboardBinding((ConstraintLayout) rootView, addText, calculatorView,
          completeText, deleteImg, dotText, equalText, keyboardLayout, num0, num1, num2, num3, num4,
          num5, num6, num7, num8, num9, reduceText);
    }
    // If num3 and num7 are both missing, id still holds num3 at this point, so only num3 appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
