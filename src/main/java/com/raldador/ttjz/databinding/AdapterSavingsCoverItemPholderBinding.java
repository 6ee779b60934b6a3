/*
 * Binds the single cover image of the savings cover placeholder item layout to a typed field,
 * mirroring the regular cover item but typed as a plain ImageView. inflate creates the root and
 * passes it to bind. bind looks up coverImg and throws a NullPointerException naming it if absent.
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

public final class AdapterSavingsCoverItemPholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImg;

  private AdapterSavingsCoverItemPholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImg) {
    this.rootView = rootView;
    this.coverImg = coverImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSavingsCoverItemPholderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSavingsCoverItemPholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates a different layout from the regular cover item, although both use the id coverImg.
    View root = inflater.inflate(R.layout.adapter_savings_cover_item_pholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSavingsCoverItemPholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coverImg;
      // Typed as ImageView, so any image view subclass with this id is accepted.
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the placeholder layout's root is not a
      // ConstraintLayout.
      return new AdapterSavingsCoverItemPholderBinding((ConstraintLayout) rootView, coverImg);
    }
    // Only coverImg can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
