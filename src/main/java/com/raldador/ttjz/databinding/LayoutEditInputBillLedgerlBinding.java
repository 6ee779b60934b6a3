/*
 * Binds the views of a smaller ledger variant of the bill input layout to typed fields. Inflation
 * and binding follow one path: each inflate overload builds the tree, then bind finds every
 * required child under the root and hands them to the private constructor, or throws naming the
 * first missing id. Several ids match those of the full bill input binding, but some are bound to
 * different view classes here, so the two bindings are not interchangeable for the same layout.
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

public final class LayoutEditInputBillLedgerlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameText;

  /**
   * Bound as a ConstraintLayout here, so children can be added to it or constrained inside it.
   */
  @NonNull
  public final ConstraintLayout bgParent;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView editImg5;

  /**
   * Filled with the root itself, not found by id, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final View topView;

  /**
   * A TextView in this layout despite its name, and callers can set its text directly.
   */
  @NonNull
  public final TextView view1;

  @NonNull
  public final View view3;

  private LayoutEditInputBillLedgerlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNameText, @NonNull ConstraintLayout bgParent,
      @NonNull ConstraintLayout bgView, @NonNull ImageView closeImg, @NonNull ImageView editImg5,
      @NonNull ConstraintLayout layout, @NonNull View line2, @NonNull View line3,
      @NonNull TextView sureText, @NonNull View topView, @NonNull TextView view1,
      @NonNull View view3) {
    this.rootView = rootView;
    this.accountNameText = accountNameText;
    this.bgParent = bgParent;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.editImg5 = editImg5;
    this.layout = layout;
    this.line2 = line2;
    this.line3 = line3;
    this.sureText = sureText;
    this.topView = topView;
    this.view1 = view1;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditInputBillLedgerlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditInputBillLedgerlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the root LayoutParams suited to parent without attaching it;
    // attaching, if asked, is done by hand on the next line, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_input_bill_ledgerl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditInputBillLedgerlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.accountNameText;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.bgParent;
      // The expected type comes from the assignment; if the layout's bgParent is a plain View, the
      // implicit cast throws ClassCastException rather than the missing-id exception.
      ConstraintLayout bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.bgView;
      ConstraintLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.editImg5;
      ImageView editImg5 = ViewBindings.findChildViewById(rootView, id);
      if (editImg5 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the five
      // lookups above have succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new LayoutEditInputBillLedgerlBinding((ConstraintLayout) rootView, accountNameText,
          bgParent, bgView, closeImg, editImg5, layout, line2, line3, sureText, topView, view1,
          view3);
    }
    // id still holds the lookup that failed, so the message names that child; with bgView and
    // sureText both missing, bgView is reported, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
