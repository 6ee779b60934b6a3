/*
 * Binds the item_business_detail layout: a ConstraintLayout root with text views for account,
 * category, count and remark, category and camera images, a RoundImageView, a background view and
 * a Barrier. Both inflate overloads end in bind, which can also wrap an already inflated view.
 * bind resolves the nine children in declaration order and builds the holder only when each is
 * found. Otherwise it throws, naming the first id that failed.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.RoundImageView;

public final class ItemBusinessDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountText;

  /**
   * A ConstraintLayout Barrier is positioned from the views it references, so other views
   * constrained to it move as those views resize. It is still required in the hierarchy like any
   * other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgParent;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView countText;

  /**
   * The field is headImg but the layout id is head_img, unlike the camelCase ids used for the
   * other children.
   */
  @NonNull
  public final RoundImageView headImg;

  @NonNull
  public final TextView remarkText;

  private ItemBusinessDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountText, @NonNull Barrier barrier, @NonNull View bgParent,
      @NonNull ImageView cameraImg, @NonNull ImageView categoryImg, @NonNull TextView categoryText,
      @NonNull TextView countText, @NonNull RoundImageView headImg, @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.barrier = barrier;
    this.bgParent = bgParent;
    this.cameraImg = cameraImg;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.countText = countText;
    this.headImg = headImg;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only to build layout params; attaching happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_business_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    // Each failed check breaks here with id holding the failed id. The order decides what is
    // reported: if both barrier and remarkText are missing, the message names barrier.
    missingId: {
      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.barrier;
      // The declared type Barrier fixes the cast, so a different view class under this id throws
      // ClassCastException instead of reaching the missing-view path.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.cameraImg;
      ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraImg == null) {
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

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.head_img;
      // Cast to the project's RoundImageView, so the layout's head_img view must be of that class.
      RoundImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass, so a wrong root
      // type surfaces only when every child is present.
      return new ItemBusinessDetailBinding((ConstraintLayout) rootView, accountText, barrier,
          bgParent, cameraImg, categoryImg, categoryText, countText, headImg, remarkText);
    }
    // The local shares the label's name without conflict, since Java keeps labels in a separate
    // namespace. For a missing head_img, the resulting name ends in :id/head_img.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
