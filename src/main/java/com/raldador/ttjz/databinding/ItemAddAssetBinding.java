/*
 * Binds the item_add_asset layout, an image and a text under a ConstraintLayout root, to final
 * fields. Both inflate overloads end in bind, the only caller of the private constructor.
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

public final class ItemAddAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetTypeImg;

  @NonNull
  public final TextView assetTypeText;

  private ItemAddAssetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetTypeImg,
      @NonNull TextView assetTypeText) {
    this.rootView = rootView;
    this.assetTypeImg = assetTypeImg;
    this.assetTypeText = assetTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked, so a true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_add_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAssetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // assetTypeImg is looked up first, so if both ids are absent the exception names assetTypeImg.
    // If only the text is absent, id has moved on to R.id.assetTypeText.
    missingId: {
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

      // Both views were found here; the root cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemAddAssetBinding((ConstraintLayout) rootView, assetTypeImg, assetTypeText);
    }
    // Resource name of the id left in id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
