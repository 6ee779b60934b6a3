/*
 * Binds the activity_custom_ad layout, a small screen with a FrameLayout container, a close
 * ImageView and a title area, to typed non-null fields. inflate builds the view tree and hands it
 * to bind, which looks up each id, stops at the first that is missing and otherwise calls the
 * private constructor. The layout's root must be a ConstraintLayout because bind casts it.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityCustomAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnClose;

  /**
   * Here the id title belongs to a ConstraintLayout, and the text sits under the separate id
   * titleText, not title_text.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView titleText;

  private ActivityCustomAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout title, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added below and then bound; asking to attach
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_custom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomAdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      // Each lookup first records its id, so a failed one can be named after the labelled block;
      // ad_container is checked first, so it is reported even if later ids are also missing.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise, even
      // after all four ids were found.
      return new ActivityCustomAdBinding((ConstraintLayout) rootView, adContainer, btnClose, title,
          titleText);
    }
    // For a layout lacking btn_close, the message ends in id/btn_close, the full resource name
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
