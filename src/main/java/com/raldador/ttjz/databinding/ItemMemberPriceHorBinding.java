/*
 * Binds the item_member_price_hor layout. Its set of typed fields matches ItemMemberPriceBinding's
 * except that ivSel is absent and viewTopSpace is added. inflate builds the view tree and calls
 * bind. bind looks up eleven ids in a fixed order, returns a binding only when all are found, and
 * otherwise throws naming the first one missing.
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

public final class ItemMemberPriceHorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCountDown;

  @NonNull
  public final ImageView ivOriginPriceLine;

  @NonNull
  public final ConstraintLayout rlOriginPriceContainer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Plain View rather than a narrower type, since only its presence and layout are accessed
   * through this binding.
   */
  @NonNull
  public final View viewTopSpace;

  private ItemMemberPriceHorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCountDown,
      @NonNull ImageView ivOriginPriceLine, @NonNull ConstraintLayout rlOriginPriceContainer,
      @NonNull TextView tvCountDown, @NonNull TextView tvDesc, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvRmb, @NonNull TextView tvTypeName,
      @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCountDown = ivCountDown;
    this.ivOriginPriceLine = ivOriginPriceLine;
    this.rlOriginPriceContainer = rlOriginPriceContainer;
    this.tvCountDown = tvCountDown;
    this.tvDesc = tvDesc;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvRmb = tvRmb;
    this.tvTypeName = tvTypeName;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPriceHorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPriceHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params matching that
    // parent, while addView attaches it; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_member_price_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPriceHorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // cl_container is searched for under the root, so it must be a descendant, not the root view
      // itself.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_count_down;
      ImageView ivCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.iv_origin_price_line;
      ImageView ivOriginPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginPriceLine == null) {
        break missingId;
      }

      id = R.id.rl_origin_price_container;
      ConstraintLayout rlOriginPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginPriceContainer == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Checked last, so it is named in the message only when every earlier view was found.
      id = R.id.view_top_space;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; every other argument has already been checked
      // for null.
      return new ItemMemberPriceHorBinding((ConstraintLayout) rootView, clContainer, ivCountDown,
          ivOriginPriceLine, rlOriginPriceContainer, tvCountDown, tvDesc, tvOriginPrice, tvPrice,
          tvRmb, tvTypeName, viewTopSpace);
    }
    // Gives the full resource name, for example com.raldador.ttjz:id/view_top_space, so the
    // message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
