/*
 * Resolves the six child views of the item_public_ledger_user_manager layout, three of them
 * ConstraintLayout containers, and keeps them with the root in final fields. Callers get an
 * instance only through inflate or bind. inflate builds the tree from the layout resource and
 * hands it to bind, which looks up each id in a fixed order and throws on the first one that is
 * absent. getRoot returns the same root instance on every call, so it can be added to a parent
 * once and read many times.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPublicLedgerUserManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTime;

  /**
   * contentLayout, iconMine and selected are typed as ConstraintLayout, so a view of an unrelated
   * class under the same id fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView headImg;

  @NonNull
  public final ConstraintLayout iconMine;

  @NonNull
  public final ConstraintLayout selected;

  @NonNull
  public final TextView userName;

  private ItemPublicLedgerUserManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTime, @NonNull ConstraintLayout contentLayout,
      @NonNull ShapeableImageView headImg, @NonNull ConstraintLayout iconMine,
      @NonNull ConstraintLayout selected, @NonNull TextView userName) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.contentLayout = contentLayout;
    this.headImg = headImg;
    this.iconMine = iconMine;
    this.selected = selected;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicLedgerUserManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicLedgerUserManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching: parent only contributes layout parameters, and addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.item_public_ledger_user_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicLedgerUserManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order add_time, content_layout, head_img, icon_mine, selected, user_name,
    // and the id reported on failure is the first of these not found.
    missingId: {
      id = R.id.add_time;
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head_img;
      ShapeableImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.icon_mine;
      ConstraintLayout iconMine = ViewBindings.findChildViewById(rootView, id);
      if (iconMine == null) {
        break missingId;
      }

      id = R.id.selected;
      ConstraintLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All six references are non-null at this point, so every public field of the new instance
      // can be used without a null check.
      return new ItemPublicLedgerUserManagerBinding((ConstraintLayout) rootView, addTime,
          contentLayout, headImg, iconMine, selected, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
