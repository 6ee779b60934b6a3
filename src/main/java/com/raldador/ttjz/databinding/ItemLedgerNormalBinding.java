/*
 * Binds the views of the item_ledger_normal layout into one object whose public final fields give
 * typed access to its child views. Both inflate methods end in bind, and a root inflated elsewhere
 * can be passed to bind directly. bind looks up each required child by id in a fixed order. It
 * either returns a filled binding or throws, naming the first id it could not find.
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
import com.raldador.ttjz.widget.RoundImageView;

/**
 * 普通记账本
 */
public final class ItemLedgerNormalBinding implements ViewBinding {
  /**
   * Root of the layout, reached from outside only through getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View bgParent;

  @NonNull
  public final RoundImageView bgView;

  @NonNull
  public final TextView billSize;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final TextView iconPublic;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final ImageView labelImg;

  @NonNull
  public final TextView ledgerTitle;

  @NonNull
  public final View textBg;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields can hold null.
   */
  private ItemLedgerNormalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull View bgParent, @NonNull RoundImageView bgView, @NonNull TextView billSize,
      @NonNull ImageView editImg, @NonNull TextView iconPublic, @NonNull TextView inviteText,
      @NonNull ImageView labelImg, @NonNull TextView ledgerTitle, @NonNull View textBg) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.bgParent = bgParent;
    this.bgView = bgView;
    this.billSize = billSize;
    this.editImg = editImg;
    this.iconPublic = iconPublic;
    this.inviteText = inviteText;
    this.labelImg = labelImg;
    this.ledgerTitle = ledgerTitle;
    this.textBg = textBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLedgerNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLedgerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params that suit
    // the parent, while the addView below does the attaching; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_ledger_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLedgerNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The id is stored before each lookup so that after a break it still names the view that
      // failed. findChildViewById searches the root's children and their descendants, not the root
      // itself.
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.bgView;
      RoundImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.billSize;
      TextView billSize = ViewBindings.findChildViewById(rootView, id);
      if (billSize == null) {
        break missingId;
      }

      id = R.id.editImg;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.icon_public;
      TextView iconPublic = ViewBindings.findChildViewById(rootView, id);
      if (iconPublic == null) {
        break missingId;
      }

      id = R.id.inviteText;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.labelImg;
      ImageView labelImg = ViewBindings.findChildViewById(rootView, id);
      if (labelImg == null) {
        break missingId;
      }

      id = R.id.ledgerTitle;
      TextView ledgerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ledgerTitle == null) {
        break missingId;
      }

      id = R.id.textBg;
      View textBg = ViewBindings.findChildViewById(rootView, id);
      if (textBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemLedgerNormalBinding((ConstraintLayout) rootView, amountText, bgParent, bgView,
          billSize, editImg, iconPublic, inviteText, labelImg, ledgerTitle, textBg);
    }
    // Only the first missing id in lookup order is reported: if both billSize and textBg are
    // absent, the message names billSize. getResourceName gives the full form, such as
    // com.raldador.ttjz:id/billSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
