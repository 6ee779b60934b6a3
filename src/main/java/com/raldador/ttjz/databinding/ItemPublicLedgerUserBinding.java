/*
 * Wraps the item_public_ledger_user layout and exposes a text for addTime, a ShapeableImageView
 * for headImg and a text for userName, all resolved once by bind. The one-argument inflate yields
 * a root without parent layout parameters. The three-argument overload lets parent supply those
 * parameters and adds the root only when attachToParent is true.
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

public final class ItemPublicLedgerUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final ShapeableImageView headImg;

  @NonNull
  public final TextView userName;

  private ItemPublicLedgerUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTime, @NonNull ShapeableImageView headImg, @NonNull TextView userName) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.headImg = headImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicLedgerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicLedgerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_public_ledger_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicLedgerUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here use underscores (add_time, head_img, user_name) while the fields use
      // camel case; renaming an id in the layout means changing the matching R.id reference here
      // too.
      id = R.id.add_time;
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.head_img;
      ShapeableImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view exception.
      return new ItemPublicLedgerUserBinding((ConstraintLayout) rootView, addTime, headImg,
          userName);
    }
    // getResourceName turns the numeric id into a readable name for the message; for example, a
    // layout that has add_time but not head_img fails here with the head_img name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
