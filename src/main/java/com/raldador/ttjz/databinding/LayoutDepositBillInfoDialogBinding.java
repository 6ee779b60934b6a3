/*
 * Holds typed references to the eleven required children of the layout_deposit_bill_info_dialog
 * layout. The inflate overloads build that tree from the layout resource and pass its root to
 * bind. bind resolves each child by ID in a fixed order and constructs the holder only when all
 * are present; otherwise it throws with the name of the first missing ID. getRoot hands back the
 * top-level ConstraintLayout.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * Created only through bind, as the constructor is private; the final fields never change after
 * construction.
 */
public final class LayoutDepositBillInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountArea;

  @NonNull
  public final ImageView changeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A TextView in this binding, while the edit dialog binding expects a ConstraintLayout under the
   * same ID; each binding casts to its own expected class.
   */
  @NonNull
  public final TextView firstAsset;

  @NonNull
  public final TextView nameTxt;

  /**
   * The only editable field here.
   */
  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView secondAsset;

  @NonNull
  public final ConstraintLayout transfer;

  private LayoutDepositBillInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull LinearLayout amountArea, @NonNull ImageView changeImg,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView firstAsset,
      @NonNull TextView nameTxt, @NonNull EditText remark, @NonNull TextView remarkTitle,
      @NonNull TextView saveBtn, @NonNull TextView secondAsset,
      @NonNull ConstraintLayout transfer) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountArea = amountArea;
    this.changeImg = changeImg;
    this.contentLayout = contentLayout;
    this.firstAsset = firstAsset;
    this.nameTxt = nameTxt;
    this.remark = remark;
    this.remarkTitle = remarkTitle;
    this.saveBtn = saveBtn;
    this.secondAsset = secondAsset;
    this.transfer = transfer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositBillInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it.
   */
  @NonNull
  public static LayoutDepositBillInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind, while the given parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.layout_deposit_bill_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout holding all eleven IDs; otherwise the cast
   * at the end throws ClassCastException after the lookups pass.
   */
  @NonNull
  public static LayoutDepositBillInfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // A break leaves id set to the failed lookup; if firstAsset and transfer are both absent, only
    // firstAsset is named, because it is checked first.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_area;
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = R.id.changeImg;
      ImageView changeImg = ViewBindings.findChildViewById(rootView, id);
      if (changeImg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstAsset;
      TextView firstAsset = ViewBindings.findChildViewById(rootView, id);
      if (firstAsset == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_title;
      TextView remarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.secondAsset;
      TextView secondAsset = ViewBindings.findChildViewById(rootView, id);
      if (secondAsset == null) {
        break missingId;
      }

      id = R.id.transfer;
      ConstraintLayout transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new LayoutDepositBillInfoDialogBinding((ConstraintLayout) rootView, amount,
          amountArea, changeImg, contentLayout, firstAsset, nameTxt, remark, remarkTitle, saveBtn,
          secondAsset, transfer);
    }
    // Converts the failing ID to its resource name so the message identifies the view, for example
    // ending in id/transfer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
