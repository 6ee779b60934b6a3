/*
 * Binds the layout_deposit_success_share_dialog layout. inflate builds the tree, and bind looks up
 * four required views under the ConstraintLayout root in this order: desc, icon, main, shareBtn.
 * It returns a binding only when all four are present, and otherwise throws NullPointerException
 * naming the first absent id.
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
import com.raldador.ttjz.widget.RoundImageView;

public final class LayoutDepositSuccessShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView shareBtn;

  private LayoutDepositSuccessShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull RoundImageView icon, @NonNull ConstraintLayout main,
      @NonNull TextView shareBtn) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.main = main;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositSuccessShareDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, this fails at addView, because parent is
   * dereferenced only in that branch.
   */
  @NonNull
  public static LayoutDepositSuccessShareDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent,
    // while the inflater returns the root itself for bind.
    View root = inflater.inflate(R.layout.layout_deposit_success_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepositSuccessShareDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // If desc and shareBtn were both missing, the first check breaks with id left as R.id.desc, so
    // only desc is named.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.share_btn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout passes every lookup and then
      // fails with ClassCastException.
      return new LayoutDepositSuccessShareDialogBinding((ConstraintLayout) rootView, desc, icon,
          main, shareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
