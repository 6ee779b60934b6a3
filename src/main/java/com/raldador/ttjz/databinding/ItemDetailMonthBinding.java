/*
 * Gives typed access to the bgView, currentText, expenditureText, incomeText and monthText
 * children of the item_detail_month layout. Both inflate overloads end in bind, which looks the
 * five views up in that order and throws with the resource name of the first one missing. Only a
 * complete set produces a binding, which wraps the ConstraintLayout root that getRoot returns.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ItemDetailMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView expenditureText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView monthText;

  /**
   * Private so instances exist only after bind has found every view non-null.
   */
  private ItemDetailMonthBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView currentText, @NonNull TextView expenditureText,
      @NonNull TextView incomeText, @NonNull TextView monthText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.currentText = currentText;
    this.expenditureText = expenditureText;
    this.incomeText = incomeText;
    this.monthText = monthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, and attachment is done by addView;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_detail_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailMonthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.currentText;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.expenditureText;
      TextView expenditureText = ViewBindings.findChildViewById(rootView, id);
      if (expenditureText == null) {
        break missingId;
      }

      id = R.id.incomeText;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      // Casts the root only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemDetailMonthBinding((ConstraintLayout) rootView, bgView, currentText,
          expenditureText, incomeText, monthText);
    }
    // Example: if only monthText is absent, the four earlier lookups pass and the message names
    // monthText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
