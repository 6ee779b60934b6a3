/*
 * Binds the item_dlg_member_benefit layout: one ConstraintLayout root and three children, a
 * RoundImageView, an ImageView and a TextView. The inflate overloads build the tree and pass its
 * root to bind. bind looks the children up in order and hands them to the private constructor, or
 * throws naming the first id it could not find.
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
import com.raldador.ttjz.widget.RoundImageView;

public final class ItemDlgMemberBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's RoundImageView, so the view with this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivTabIcon;

  @NonNull
  public final ImageView ivTabIconBg;

  @NonNull
  public final TextView tvTabName;

  private ItemDlgMemberBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivTabIcon, @NonNull ImageView ivTabIconBg,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.ivTabIconBg = ivTabIconBg;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDlgMemberBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDlgMemberBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to the inflater, so the returned
    // root is the one that gets bound; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_dlg_member_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDlgMemberBenefitBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_tab_icon;
      RoundImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_bg;
      ImageView ivTabIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIconBg == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new ItemDlgMemberBenefitBinding((ConstraintLayout) rootView, ivTabIcon, ivTabIconBg,
          tvTabName);
    }
    // Reached only through a break. For example, if iv_tab_icon is found but iv_tab_icon_bg is
    // not, id holds R.id.iv_tab_icon_bg, and tv_tab_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
