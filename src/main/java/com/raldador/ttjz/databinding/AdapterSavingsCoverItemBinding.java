/*
 * Binds the single shaped cover image of a savings cover list item layout to a typed field.
 * inflate creates the item root and passes it to bind. bind looks up coverImg and either builds
 * the binding or throws a NullPointerException naming the missing id.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterSavingsCoverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImg;

  private AdapterSavingsCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImg) {
    this.rootView = rootView;
    this.coverImg = coverImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSavingsCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSavingsCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below is the only attachment and happens at most
    // once.
    View root = inflater.inflate(R.layout.adapter_savings_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSavingsCoverItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coverImg;
      // The result is a ShapeableImageView; if the view with this id is of another type, the
      // assignment fails with ClassCastException.
      ShapeableImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      return new AdapterSavingsCoverItemBinding((ConstraintLayout) rootView, coverImg);
    }
    // Reached only when coverImg is not found, so id always holds coverImg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
