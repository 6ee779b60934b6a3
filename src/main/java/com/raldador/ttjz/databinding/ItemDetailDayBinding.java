/*
 * Gives typed access to the bgView, dayText, expenditureText, incomeText and todayText children of
 * the item_detail_day layout. The inflate overloads inflate that layout and pass its root to bind.
 * bind looks the five views up in that order, stops at the first missing one and throws with its
 * resource name. The binding is built only when all five exist, and it wraps the ConstraintLayout
 * root that getRoot returns.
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

public final class ItemDetailDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView expenditureText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView todayText;

  /**
   * Private so the only way to obtain an instance is through bind, which has already verified all
   * five views.
   */
  private ItemDetailDayBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView dayText, @NonNull TextView expenditureText, @NonNull TextView incomeText,
      @NonNull TextView todayText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.dayText = dayText;
    this.expenditureText = expenditureText;
    this.incomeText = incomeText;
    this.todayText = todayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it generate layout parameters while attachment is left to addView;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_detail_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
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

      id = R.id.todayText;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every lookup has passed.
      return new ItemDetailDayBinding((ConstraintLayout) rootView, bgView, dayText, expenditureText,
          incomeText, todayText);
    }
    // Example: if bgView and dayText are found but expenditureText is absent, the message names
    // expenditureText and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
