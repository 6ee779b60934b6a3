/*
 * Binds the four image views of an avatar list item layout to typed fields for use by a list
 * adapter. inflate builds the item root and hands it to bind, which looks up avatar, selectImg,
 * whiteBgView and yellowBgView in that order. The first one not found is reported by resource name
 * in a NullPointerException.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterAvatarListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final ShapeableImageView whiteBgView;

  @NonNull
  public final ShapeableImageView yellowBgView;

  private AdapterAvatarListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ImageView selectImg,
      @NonNull ShapeableImageView whiteBgView, @NonNull ShapeableImageView yellowBgView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.selectImg = selectImg;
    this.whiteBgView = whiteBgView;
    this.yellowBgView = yellowBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAvatarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item root receives no layout parameters, so list items are normally
    // inflated through the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAvatarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose, so the parent only shapes layout parameters and the
    // explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.adapter_avatar_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAvatarListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.whiteBgView;
      ShapeableImageView whiteBgView = ViewBindings.findChildViewById(rootView, id);
      if (whiteBgView == null) {
        break missingId;
      }

      id = R.id.yellowBgView;
      ShapeableImageView yellowBgView = ViewBindings.findChildViewById(rootView, id);
      if (yellowBgView == null) {
        break missingId;
      }

      // All four lookups succeeded at this point; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new AdapterAvatarListItemBinding((ConstraintLayout) rootView, avatar, selectImg,
          whiteBgView, yellowBgView);
    }
    // id holds the id of the lookup that broke out; if only yellowBgView is absent, the three
    // earlier views are dropped and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
