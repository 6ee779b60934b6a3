/*
 * Binds the item_choose_assets layout to its ConstraintLayout root plus an ImageView, two
 * TextViews and a plain View, all found by id. inflate builds the tree and delegates to bind. bind
 * either returns a complete binding or throws, so every public field of an instance is non-null.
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

public final class ItemChooseAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final TextView assetName;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgParent;

  @NonNull
  public final TextView countText;

  private ItemChooseAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetImg,
      @NonNull TextView assetName, @NonNull View bgParent, @NonNull TextView countText) {
    this.rootView = rootView;
    this.assetImg = assetImg;
    this.assetName = assetName;
    this.bgParent = bgParent;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind gets the layout root. parent, if non-null, only lends
    // layout params, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.item_choose_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseAssetsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Lookups run assetImg, assetName, bgParent, countText; if bgParent and countText are both
    // absent, the error names only bgParent.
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
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only with all four views found; the root cast requires a ConstraintLayout.
      return new ItemChooseAssetsBinding((ConstraintLayout) rootView, assetImg, assetName, bgParent,
          countText);
    }
    // getResourceName renders the id as package:type/entry, for example
    // com.raldador.ttjz:id/countText when countText is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
