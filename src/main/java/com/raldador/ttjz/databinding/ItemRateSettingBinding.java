/*
 * Gives typed access to the item_rate_setting layout: two text views for asset names, an asset
 * image, a background view, an arrow image and a rate text. bind finds them under the root and
 * builds the holder. The two inflate methods are shortcuts that inflate the layout, then call
 * bind, and add the root to parent only on request.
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

public final class ItemRateSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetENName;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final TextView assetName;

  /**
   * Held as plain View, so a view of any class in the layout satisfies this lookup.
   */
  @NonNull
  public final View bgParent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvRate;

  private ItemRateSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetENName, @NonNull ImageView assetImg, @NonNull TextView assetName,
      @NonNull View bgParent, @NonNull ImageView ivArrow, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.assetENName = assetENName;
    this.assetImg = assetImg;
    this.assetName = assetName;
    this.bgParent = bgParent;
    this.ivArrow = ivArrow;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root is unattached and the caller must add it; with
    // true, addView places it after parent's existing children.
    View root = inflater.inflate(R.layout.item_rate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateSettingBinding bind(@NonNull View rootView) {
    // Ids mix naming styles: assetENName, assetImg, assetName and bgParent are camel case,
    // iv_arrow and tv_rate use underscores, and each must match the layout exactly.
    int id;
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

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      return new ItemRateSettingBinding((ConstraintLayout) rootView, assetENName, assetImg,
          assetName, bgParent, ivArrow, tvRate);
    }
    // Example: a layout lacking tv_rate passes the first five lookups, leaves id at R.id.tv_rate,
    // and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
