/*
 * Binds the floating_ball_item layout's two ImageViews, icon and iconBig, under a ConstraintLayout
 * root. Both inflate overloads go through bind. bind requires both ids and throws a
 * NullPointerException naming the first one missing.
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

public final class FloatingBallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBig;

  /**
   * Private, so a binding exists only after bind has found both images.
   */
  private FloatingBallItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconBig) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconBig = iconBig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingBallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so the caller attaches it and supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is a separate addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_ball_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBallItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If icon is found but icon_big is not, id holds R.id.icon_big at the break, and that name
    // goes into the message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_big;
      ImageView iconBig = ViewBindings.findChildViewById(rootView, id);
      if (iconBig == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // for any other root type.
      return new FloatingBallItemBinding((ConstraintLayout) rootView, icon, iconBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
