/*
 * Binds the item_choose_currency layout to a ConstraintLayout root and five children: two
 * ImageViews, two TextViews and one plain View. inflate builds the tree from the layout and passes
 * the root to bind. bind finds each child by id in field order and either returns a complete
 * binding or throws a NullPointerException naming the first missing id.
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

public final class ItemChooseCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetENName;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final View bgParent;

  /**
   * Found under R.id.iv_sel, the only id among this layout's lookups written with an underscore.
   */
  @NonNull
  public final ImageView ivSel;

  /**
   * Private, and called only by bind after all five lookups succeed, so no argument is null.
   */
  private ItemChooseCurrencyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView assetENName,
      @NonNull ImageView assetImg, @NonNull TextView assetName, @NonNull View bgParent,
      @NonNull ImageView ivSel) {
    this.rootView = rootView;
    this.assetENName = assetENName;
    this.assetImg = assetImg;
    this.assetName = assetName;
    this.bgParent = bgParent;
    this.ivSel = ivSel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, which bind needs; with attach
    // true, inflate would return parent. The addView below does the attaching instead.
    View root = inflater.inflate(R.layout.item_choose_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCurrencyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // If assetImg and iv_sel are both missing, the error names assetImg, since lookups run
    // assetENName, assetImg, assetName, bgParent, iv_sel and stop at the first null.
    missingId: {
      id = R.id.assetENName;
      TextView assetENName = ViewBindings.findChildViewById(rootView, id);
      if (assetENName == null) {
        break missingId;
      }

      id = R.id.assetImg;
      ImageView assetImg = ViewBindings.findChildViewById(rootView, id);
      if (assetImg == null) {
        break missingId;
      }

      id = R.id.assetName;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      return new ItemChooseCurrencyBinding((ConstraintLayout) rootView, assetENName, assetImg,
          assetName, bgParent, ivSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
