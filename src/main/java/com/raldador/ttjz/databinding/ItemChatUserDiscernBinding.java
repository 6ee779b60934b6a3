/*
 * Binds the item_chat_user_discern layout, which has a LinearLayout root, to a binding holding
 * that root and a ShapeableImageView found under id R.id.tv. inflate builds the tree and calls
 * bind, which either returns a complete binding or throws with the missing id in its message.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChatUserDiscernBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShapeableImageView, so the view under R.id.tv in this layout must be one. The generic
   * result of findChildViewById is cast to this type when assigned in bind, and a view of a
   * different type throws ClassCastException there.
   */
  @NonNull
  public final ShapeableImageView tv;

  private ItemChatUserDiscernBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserDiscernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserDiscernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets this layout's root rather than parent; when attaching
    // is asked for, the addView below does it.
    View root = inflater.inflate(R.layout.item_chat_user_discern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserDiscernBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.tv;
      ShapeableImageView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemChatUserDiscernBinding((LinearLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
