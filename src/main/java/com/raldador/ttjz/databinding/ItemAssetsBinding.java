/*
 * Binds the item_assets layout: a ConstraintLayout root with an image, name, count and remark
 * text, and two plain views, bgParent and emptyHolder. inflate creates the views and passes the
 * root to bind. bind looks up each child in declaration order and builds the holder only once all
 * six are present, otherwise it throws naming the first absent id.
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

public final class ItemAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final View bgParent;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View emptyHolder;

  @NonNull
  public final TextView remarkText;

  private ItemAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetImg,
      @NonNull TextView assetName, @NonNull View bgParent, @NonNull TextView countText,
      @NonNull View emptyHolder, @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.assetImg = assetImg;
    this.assetName = assetName;
    this.bgParent = bgParent;
    this.countText = countText;
    this.emptyHolder = emptyHolder;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens in the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    // Each failed lookup jumps out of this block with id set to the missing view's id. If
    // countText and remarkText are both absent, countText is reported because it is checked first.
    missingId: {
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
      // bgParent and emptyHolder are typed as plain View, so any view class under these ids is
      // accepted.
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.emptyHolder;
      View emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, separate
      // from the missing-view path.
      return new ItemAssetsBinding((ConstraintLayout) rootView, assetImg, assetName, bgParent,
          countText, emptyHolder, remarkText);
    }
    // The numeric id becomes a package:type/entry name, for example one ending in :id/emptyHolder.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
