package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * View binding for item_category_rank. Every field is non-null because instances are only built by
 * bind after each child view is found.
 */
public final class ItemCategoryRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sizeText;

  private ItemCategoryRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull ImageView categoryImg, @NonNull TextView categoryText,
      @NonNull ProgressBar progressBar, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.progressBar = progressBar;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterward only on request. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_category_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching. After a break, id names the first missing view.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.categoryImg;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The root of the layout is expected to be a ConstraintLayout. Any other root fails with a
      // ClassCastException.
      return new ItemCategoryRankBinding((ConstraintLayout) rootView, amountText, categoryImg,
          categoryText, progressBar, sizeText);
    }
    // getResourceName returns the "package:type/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
