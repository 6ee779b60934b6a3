/*
 * Binds the item_choose_bank layout. inflate builds the view tree, then bind finds an ImageView, a
 * TextView and a plain View by id under the root. It passes them, with the root cast to
 * ConstraintLayout, to the private constructor. No instance exists with a missing view, since bind
 * throws before construction.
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

public final class ItemChooseBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bankImg;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final View underLine;

  /**
   * Private, so bind is the only path to an instance, and its null checks cover every argument.
   */
  private ItemChooseBankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bankImg,
      @NonNull TextView bankText, @NonNull View underLine) {
    this.rootView = rootView;
    this.bankImg = bankImg;
    this.bankText = bankText;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_bank, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // If all three views are absent, only bankImg appears in the error, since the block exits at
    // its first failed lookup.
    missingId: {
      id = R.id.bankImg;
      ImageView bankImg = ViewBindings.findChildViewById(rootView, id);
      if (bankImg == null) {
        break missingId;
      }

      id = R.id.bankText;
      TextView bankText = ViewBindings.findChildViewById(rootView, id);
      if (bankText == null) {
        break missingId;
      }

      id = R.id.underLine;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      return new ItemChooseBankBinding((ConstraintLayout) rootView, bankImg, bankText, underLine);
    }
    // For a missing underLine this yields a name such as com.raldador.ttjz:id/underLine, appended
    // to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
