/*
 * Binds the item_select_img layout to three typed children: a plain View bg and the ImageViews
 * deleteImg and img. The inflate methods build the tree and pass it to bind. bind looks up the ids
 * in that order, and only a complete tree with a ConstraintLayout root produces a binding. A
 * missing child raises a NullPointerException naming its id.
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

public final class ItemSelectImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageView img;

  private ItemSelectImgBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView deleteImg, @NonNull ImageView img) {
    this.rootView = rootView;
    this.bg = bg;
    this.deleteImg = deleteImg;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout parameters from parent. The
    // separate addView then attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Example: if bg is found but deleteImg is not, id is left at R.id.deleteImg, img is never
      // looked up, and the message names deleteImg.
      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a wrong root type shows up as a
      // ClassCastException rather than the missing-view error.
      return new ItemSelectImgBinding((ConstraintLayout) rootView, bg, deleteImg, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
