/*
 * Binds the activity_edit_asset layout to thirty-eight public final fields: one nested binding for
 * the included title, and views including three EditText inputs, text and image views, two
 * ConstraintLayout Group helpers, a RecyclerView and an inner ConstraintLayout. Both inflate
 * overloads funnel into bind, the only path to the private constructor. bind looks up each id in
 * the same order as the constructor's parameters. It either returns an instance with every field
 * set or throws a NullPointerException naming the first id it could not resolve.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

/**
 * Every field is final and set once, so if the view tree is rebuilt, a fresh bind call is needed
 * to get references to the new views.
 */
public final class ActivityEditAssetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final View amountView;

  @NonNull
  public final EditText assetAmount;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final View assetNameView;

  @NonNull
  public final TextView assetText;

  @NonNull
  public final ImageView assetTypeImg;

  @NonNull
  public final TextView assetTypeText;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group bankGroup;

  @NonNull
  public final View bgView;

  @NonNull
  public final RecyclerView chooseBankRecycler;

  @NonNull
  public final TextView chooseRankTitle;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView currencyTitle;

  @NonNull
  public final View currencyView;

  @NonNull
  public final ImageView deleteAssetImg;

  @NonNull
  public final ImageView editImg1;

  @NonNull
  public final ImageView editImg2;

  @NonNull
  public final ImageView editImg3;

  @NonNull
  public final ImageView editImg4;

  @NonNull
  public final View imgBg;

  @NonNull
  public final SpringLayout layout;

  /**
   * Unlike the other fields this is a binding, built by LayoutTitleGreenBinding.bind from the view
   * found under R.id.layout_title, so the title's inner views are reached through it.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llAmountType;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final TextView nameTitle;

  /**
   * Second Group helper; like bankGroup it must exist in the layout even though it draws nothing.
   */
  @NonNull
  public final Group notice;

  @NonNull
  public final ImageView noticeImg;

  @NonNull
  public final View noticeView;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final TextView remarkTitle2;

  @NonNull
  public final View remarkView;

  @NonNull
  public final TextView saveText;

  /**
   * Found among the root's descendants, so it is a separate object from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  private ActivityEditAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTitle, @NonNull View amountView, @NonNull EditText assetAmount,
      @NonNull ImageView assetImg, @NonNull View assetNameView, @NonNull TextView assetText,
      @NonNull ImageView assetTypeImg, @NonNull TextView assetTypeText, @NonNull Group bankGroup,
      @NonNull View bgView, @NonNull RecyclerView chooseBankRecycler,
      @NonNull TextView chooseRankTitle, @NonNull TextView currencyText,
      @NonNull TextView currencyTitle, @NonNull View currencyView,
      @NonNull ImageView deleteAssetImg, @NonNull ImageView editImg1,
      @NonNull ImageView editImg2, @NonNull ImageView editImg3, @NonNull ImageView editImg4,
      @NonNull View imgBg, @NonNull SpringLayout layout,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull LinearLayout llAmountType, @NonNull EditText nameText,
      @NonNull TextView nameTitle, @NonNull Group notice, @NonNull ImageView noticeImg,
      @NonNull View noticeView, @NonNull EditText remarkText, @NonNull TextView remarkTitle,
      @NonNull TextView remarkTitle2, @NonNull View remarkView, @NonNull TextView saveText,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.amountView = amountView;
    this.assetAmount = assetAmount;
    this.assetImg = assetImg;
    this.assetNameView = assetNameView;
    this.assetText = assetText;
    this.assetTypeImg = assetTypeImg;
    this.assetTypeText = assetTypeText;
    this.bankGroup = bankGroup;
    this.bgView = bgView;
    this.chooseBankRecycler = chooseBankRecycler;
    this.chooseRankTitle = chooseRankTitle;
    this.currencyText = currencyText;
    this.currencyTitle = currencyTitle;
    this.currencyView = currencyView;
    this.deleteAssetImg = deleteAssetImg;
    this.editImg1 = editImg1;
    this.editImg2 = editImg2;
    this.editImg3 = editImg3;
    this.editImg4 = editImg4;
    this.imgBg = imgBg;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llAmountType = llAmountType;
    this.nameText = nameText;
    this.nameTitle = nameTitle;
    this.notice = notice;
    this.noticeImg = noticeImg;
    this.noticeView = noticeView;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.remarkTitle2 = remarkTitle2;
    this.remarkView = remarkView;
    this.saveText = saveText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent: the root gets no parent-derived layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater build layout params for
    // that parent yet still return the layout's own root; addView below does the attaching. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup below either continues or breaks here; a break skips the final return, so code
    // after this block runs only with id holding the one lookup that failed.
    missingId: {
      id = R.id.amountTitle;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id; its generic result is assigned straight to TextView, so a view of another type under
      // this id fails with ClassCastException.
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.amountView;
      View amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.assetAmount;
      EditText assetAmount = ViewBindings.findChildViewById(rootView, id);
      if (assetAmount == null) {
        break missingId;
      }

      id = R.id.assetImg;
      ImageView assetImg = ViewBindings.findChildViewById(rootView, id);
      if (assetImg == null) {
        break missingId;
      }

      id = R.id.assetNameView;
      View assetNameView = ViewBindings.findChildViewById(rootView, id);
      if (assetNameView == null) {
        break missingId;
      }

      id = R.id.assetText;
      TextView assetText = ViewBindings.findChildViewById(rootView, id);
      if (assetText == null) {
        break missingId;
      }

      id = R.id.assetTypeImg;
      ImageView assetTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeImg == null) {
        break missingId;
      }

      id = R.id.assetTypeText;
      TextView assetTypeText = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeText == null) {
        break missingId;
      }

      id = R.id.bankGroup;
      // A Group is looked up like any view, so a layout without it fails binding the same way as
      // one missing a visible widget.
      Group bankGroup = ViewBindings.findChildViewById(rootView, id);
      if (bankGroup == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.choose_bank_recycler;
      // Resource ids with underscores, such as choose_bank_recycler and ll_amount_type, map to
      // camel-case field names; the lookup itself uses the resource id.
      RecyclerView chooseBankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chooseBankRecycler == null) {
        break missingId;
      }

      id = R.id.chooseRankTitle;
      TextView chooseRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseRankTitle == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.currencyTitle;
      TextView currencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (currencyTitle == null) {
        break missingId;
      }

      id = R.id.currencyView;
      View currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.deleteAssetImg;
      ImageView deleteAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteAssetImg == null) {
        break missingId;
      }

      id = R.id.editImg1;
      ImageView editImg1 = ViewBindings.findChildViewById(rootView, id);
      if (editImg1 == null) {
        break missingId;
      }

      id = R.id.editImg2;
      ImageView editImg2 = ViewBindings.findChildViewById(rootView, id);
      if (editImg2 == null) {
        break missingId;
      }

      id = R.id.editImg3;
      ImageView editImg3 = ViewBindings.findChildViewById(rootView, id);
      if (editImg3 == null) {
        break missingId;
      }

      id = R.id.editImg4;
      ImageView editImg4 = ViewBindings.findChildViewById(rootView, id);
      if (editImg4 == null) {
        break missingId;
      }

      id = R.id.imgBg;
      View imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Held as a plain View only to hand to the nested binding; a missing include is reported
      // under layout_title like any other view.
      View layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so any exception thrown by
      // LayoutTitleGreenBinding.bind propagates before line1 through topLayout are checked.
      LayoutTitleGreenBinding layoutTitle = LayoutTitleGreenBinding.bind(layout_title);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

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

      id = R.id.ll_amount_type;
      LinearLayout llAmountType = ViewBindings.findChildViewById(rootView, id);
      if (llAmountType == null) {
        break missingId;
      }

      id = R.id.nameText;
      EditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.notice;
      Group notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.noticeImg;
      ImageView noticeImg = ViewBindings.findChildViewById(rootView, id);
      if (noticeImg == null) {
        break missingId;
      }

      id = R.id.noticeView;
      View noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.remarkText;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.remarkTitle;
      TextView remarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.remarkTitle2;
      TextView remarkTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle2 == null) {
        break missingId;
      }

      id = R.id.remarkView;
      View remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Last lookup; passing it means every field is resolved.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
      // ClassCastException here even though every child was found.
      return new ActivityEditAssetBinding((ConstraintLayout) rootView, amountTitle, amountView,
          assetAmount, assetImg, assetNameView, assetText, assetTypeImg, assetTypeText, bankGroup,
          bgView, chooseBankRecycler, chooseRankTitle, currencyText, currencyTitle, currencyView,
          deleteAssetImg, editImg1, editImg2, editImg3, editImg4, imgBg, layout, layoutTitle, line1,
          line2, line3, llAmountType, nameText, nameTitle, notice, noticeImg, noticeView,
          remarkText, remarkTitle, remarkTitle2, remarkView, saveText, topLayout);
    }
    // getResourceName gives the id's full name, ending for example in id/saveText when that view
    // is absent, so the message identifies the view; for an id unknown to the resources it would
    // itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant lacking any of these ids fails here at bind time, rather than later when
    // the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
