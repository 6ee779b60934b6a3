/*
 * Holds the item_receipt_bill layout's root and four text views, billNum, categoryName, maxAmount
 * and totalAmount, all found once by bind. Both inflate overloads end in bind, so the lookup and
 * its failure behavior are the same however the tree was created.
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

public final class ItemReceiptBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billNum;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView maxAmount;

  @NonNull
  public final TextView totalAmount;

  private ItemReceiptBillBinding(@NonNull ConstraintLayout rootView, @NonNull TextView billNum,
      @NonNull TextView categoryName, @NonNull TextView maxAmount,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.billNum = billNum;
    this.categoryName = categoryName;
    this.maxAmount = maxAmount;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the root's layout
    // attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receipt_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptBillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.billNum;
      TextView billNum = ViewBindings.findChildViewById(rootView, id);
      if (billNum == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.maxAmount;
      TextView maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootView itself must be the layout's
      // ConstraintLayout, not a parent that contains it.
      return new ItemReceiptBillBinding((ConstraintLayout) rootView, billNum, categoryName,
          maxAmount, totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so code that wants to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
