/*
 * Holds typed references to the views of the layout_deposit_bill_edit_dialog layout, so callers
 * reach each child without repeated ID lookups. A caller either uses an inflate overload, which
 * builds the view tree from the layout resource and hands its root to bind, or calls bind directly
 * on a tree it already has. bind resolves all twenty required children by ID and constructs the
 * holder only when every one is present. Otherwise it throws with the resource name of the first
 * absent ID. getRoot returns the top-level ConstraintLayout the lookups started from.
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
 * Instances come only from bind, since the constructor is private; every field is final, so a
 * binding keeps pointing at the tree it was built from.
 */
public final class LayoutDepositBillEditDialogBinding implements ViewBinding {
  /**
   * The same object bind was given, cast to ConstraintLayout; kept private and exposed through
   * getRoot.
   */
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
   * Typed as plain View, so whatever widget class sits under dash_line passes the lookup.
   */
  @NonNull
  public final View dashLine;

  /**
   * Expected to be a ConstraintLayout here; any other class under firstAsset makes the assignment
   * in bind fail with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout firstAsset;

  @NonNull
  public final ImageView firstAssetBg;

  @NonNull
  public final ImageView firstAssetImg;

  @NonNull
  public final TextView firstAssetName;

  @NonNull
  public final TextView nameTxt;

  /**
   * The only editable field in this binding; every other text view is typed as TextView.
   */
  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ConstraintLayout secondAsset;

  @NonNull
  public final ImageView secondAssetBg;

  @NonNull
  public final ImageView secondAssetImg;

  @NonNull
  public final TextView secondAssetName;

  @NonNull
  public final ConstraintLayout transferArea;

  @NonNull
  public final TextView transferDescribe;

  @NonNull
  public final TextView transferTitle;

  /**
   * Receives views that bind has already checked for null, which is why nothing is validated here.
   */
  private LayoutDepositBillEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull LinearLayout amountArea, @NonNull ImageView changeImg,
      @NonNull ConstraintLayout contentLayout, @NonNull View dashLine,
      @NonNull ConstraintLayout firstAsset, @NonNull ImageView firstAssetBg,
      @NonNull ImageView firstAssetImg, @NonNull TextView firstAssetName,
      @NonNull TextView nameTxt, @NonNull EditText remark, @NonNull TextView remarkTitle,
      @NonNull TextView saveBtn, @NonNull ConstraintLayout secondAsset,
      @NonNull ImageView secondAssetBg, @NonNull ImageView secondAssetImg,
      @NonNull TextView secondAssetName, @NonNull ConstraintLayout transferArea,
      @NonNull TextView transferDescribe, @NonNull TextView transferTitle) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountArea = amountArea;
    this.changeImg = changeImg;
    this.contentLayout = contentLayout;
    this.dashLine = dashLine;
    this.firstAsset = firstAsset;
    this.firstAssetBg = firstAssetBg;
    this.firstAssetImg = firstAssetImg;
    this.firstAssetName = firstAssetName;
    this.nameTxt = nameTxt;
    this.remark = remark;
    this.remarkTitle = remarkTitle;
    this.saveBtn = saveBtn;
    this.secondAsset = secondAsset;
    this.secondAssetBg = secondAssetBg;
    this.secondAssetImg = secondAssetImg;
    this.secondAssetName = secondAssetName;
    this.transferArea = transferArea;
    this.transferDescribe = transferDescribe;
    this.transferTitle = transferTitle;
  }

  /**
   * Satisfies ViewBinding by returning the view passed to bind, not a child such as contentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to be turned into
   * layout parameters for, and nothing is attached.
   */
  @NonNull
  public static LayoutDepositBillEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static LayoutDepositBillEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new layout root; with true it would return parent,
    // and bind would then search and cast the wrong view. Giving parent still lets the root's
    // layout parameters be built for that container.
    View root = inflater.inflate(R.layout.layout_deposit_bill_edit_dialog, parent, false);
    // Attaching by hand after inflation gives the same result as attaching in the inflater while
    // keeping the inflated root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout with all twenty IDs below it; a root of
   * another class gets through every lookup and then throws ClassCastException at the cast.
   */
  @NonNull
  public static LayoutDepositBillEditDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Each break leaves id holding the ID that failed, so the code after the block knows which one
    // to name. Lookups run in a fixed order and only the first absent one is reported: if both
    // amount and remark are missing, the message names amount.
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

      id = R.id.dash_line;
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.firstAsset;
      ConstraintLayout firstAsset = ViewBindings.findChildViewById(rootView, id);
      if (firstAsset == null) {
        break missingId;
      }

      id = R.id.firstAssetBg;
      ImageView firstAssetBg = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetBg == null) {
        break missingId;
      }

      id = R.id.firstAssetImg;
      ImageView firstAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetImg == null) {
        break missingId;
      }

      id = R.id.firstAssetName;
      TextView firstAssetName = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetName == null) {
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
      ConstraintLayout secondAsset = ViewBindings.findChildViewById(rootView, id);
      if (secondAsset == null) {
        break missingId;
      }

      id = R.id.secondAssetBg;
      ImageView secondAssetBg = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetBg == null) {
        break missingId;
      }

      id = R.id.secondAssetImg;
      ImageView secondAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetImg == null) {
        break missingId;
      }

      id = R.id.secondAssetName;
      TextView secondAssetName = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetName == null) {
        break missingId;
      }

      id = R.id.transfer_area;
      ConstraintLayout transferArea = ViewBindings.findChildViewById(rootView, id);
      if (transferArea == null) {
        break missingId;
      }

      id = R.id.transfer_describe;
      TextView transferDescribe = ViewBindings.findChildViewById(rootView, id);
      if (transferDescribe == null) {
        break missingId;
      }

      id = R.id.transfer_title;
      TextView transferTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new LayoutDepositBillEditDialogBinding((ConstraintLayout) rootView, amount, amountArea,
          changeImg, contentLayout, dashLine, firstAsset, firstAssetBg, firstAssetImg,
          firstAssetName, nameTxt, remark, remarkTitle, saveBtn, secondAsset, secondAssetBg,
          secondAssetImg, secondAssetName, transferArea, transferDescribe, transferTitle);
    }
    // Turns the failing ID into its package:type/entry resource name so the message names the
    // view, for example ending in id/remark.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind for every binding it
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
