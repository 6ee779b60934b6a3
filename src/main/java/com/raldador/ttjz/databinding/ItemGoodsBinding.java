/*
 * Binds the item_goods layout: a ConstraintLayout root holding three plain Views, a TextView, an
 * ImageView and a StrokeTextView. Each inflate overload builds the tree and passes the root to
 * bind. bind looks up the six children in field order and either builds the binding or throws with
 * the first missing id.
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
import com.raldador.ttjz.widget.StrokeTextView;

public final class ItemGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg and bgView are separate ids, R.id.bg and R.id.bgView, both typed as plain View, so the
   * constructor call must keep them in this order.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final ImageView img;

  /**
   * Typed as the app's StrokeTextView, so the view with id strokeText must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StrokeTextView strokeText;

  private ItemGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View bgView, @NonNull View bottomView, @NonNull TextView goodsName,
      @NonNull ImageView img, @NonNull StrokeTextView strokeText) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgView = bgView;
    this.bottomView = bottomView;
    this.goodsName = goodsName;
    this.img = img;
    this.strokeText = strokeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the inflated root is what
    // bind receives; asking to attach with a null parent throws there.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup, so when a break happens it names the view that was missing.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.goodsName;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.strokeText;
      StrokeTextView strokeText = ViewBindings.findChildViewById(rootView, id);
      if (strokeText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast here is the only check on the root's
      // own type.
      return new ItemGoodsBinding((ConstraintLayout) rootView, bg, bgView, bottomView, goodsName,
          img, strokeText);
    }
    // Example: if bg, bgView and bottomView are found but goodsName is not, id holds
    // R.id.goodsName, img and strokeText are never searched, and the message names only goodsName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
