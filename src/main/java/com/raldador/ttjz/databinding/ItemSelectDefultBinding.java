/*
 * Binds the item_select_defult layout, giving typed access to a plain View bg and an ImageView
 * img. Both inflate methods funnel into bind. bind resolves R.id.bg and then R.id.img, and throws
 * naming the first of the two that is missing.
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

public final class ItemSelectDefultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView img;

  private ItemSelectDefultBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.bg = bg;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDefultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDefultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so addView below is the only attachment. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_select_defult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDefultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // This lookup runs only once bg is found, so when both views are absent the message names
      // bg.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws a
      // ClassCastException even with both children present.
      return new ItemSelectDefultBinding((ConstraintLayout) rootView, bg, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
