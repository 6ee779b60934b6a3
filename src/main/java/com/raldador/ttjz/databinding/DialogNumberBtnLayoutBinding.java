/*
 * Wraps the views of the dialog_number_btn_layout resource in one object, so callers reach the
 * keypad parts through typed fields instead of repeated id lookups. Both inflate overloads build
 * the view tree and hand its root to bind, which is also the entry point for a tree inflated
 * elsewhere. bind resolves the required ids in a fixed order and builds the object only once all
 * fourteen are found. Otherwise it throws, naming the first absent id. The fields are final and
 * set once, so a binding stays tied to the one tree it was built from.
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

public final class DialogNumberBtnLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  /**
   * num0 through num9 and numDot are the eleven TextView keys, while deleteImg and numNull are
   * ImageViews, so code that sets text on every key must leave those two out.
   */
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
  public final TextView numDot;

  @NonNull
  public final ImageView numNull;

  /**
   * numPad is a ConstraintLayout found beneath the root and is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout numPad;

  private DialogNumberBtnLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImg, @NonNull TextView num0, @NonNull TextView num1,
      @NonNull TextView num2, @NonNull TextView num3, @NonNull TextView num4,
      @NonNull TextView num5, @NonNull TextView num6, @NonNull TextView num7,
      @NonNull TextView num8, @NonNull TextView num9, @NonNull TextView numDot,
      @NonNull ImageView numNull, @NonNull ConstraintLayout numPad) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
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
    this.numDot = numDot;
    this.numNull = numNull;
    this.numPad = numPad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left detached and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build the root's layout
    // params from parent; attaching is done separately below. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_number_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberBtnLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if num3 is absent, id still holds R.id.num3 at the break, so the message names num3
    // and not a later id. The views already found before it are dropped, because no binding is
    // built.
    missingId: {
      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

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

      id = R.id.num_dot;
      TextView numDot = ViewBindings.findChildViewById(rootView, id);
      if (numDot == null) {
        break missingId;
      }

      id = R.id.num_null;
      ImageView numNull = ViewBindings.findChildViewById(rootView, id);
      if (numNull == null) {
        break missingId;
      }

      id = R.id.num_pad;
      ConstraintLayout numPad = ViewBindings.findChildViewById(rootView, id);
      if (numPad == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when every child id was found.
      return new DialogNumberBtnLayoutBinding((ConstraintLayout) rootView, deleteImg, num0, num1,
          num2, num3, num4, num5, num6, num7, num8, num9, numDot, numNull, numPad);
    }
    // getResourceName turns the integer id into a package:type/entry string for the message.
    // Callers see a NullPointerException for any missing view, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
