/*
 * Binds the seven views of a background-and-mask mode item layout to typed fields: two shaped
 * images, a frame container, a title text and three plain images. inflate creates the root from
 * the layout and delegates to bind. bind resolves every child by id in declaration order and
 * builds the binding only if all seven are present. Otherwise it throws a NullPointerException
 * naming the first missing id, and no partial binding is returned.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterBackgroundMaskModeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cjBackgroundImg;

  @NonNull
  public final ShapeableImageView cjBottomMask;

  /**
   * A FrameLayout holding further content of the mode item; the binding exposes only the
   * container, not whatever is placed inside it.
   */
  @NonNull
  public final FrameLayout cjModeContainer;

  @NonNull
  public final TextView cjModeTitle;

  @NonNull
  public final ImageView cjModelMaskImg;

  @NonNull
  public final ImageView cjModelSelectedImg;

  @NonNull
  public final ImageView vipLogo;

  private AdapterBackgroundMaskModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cjBackgroundImg, @NonNull ShapeableImageView cjBottomMask,
      @NonNull FrameLayout cjModeContainer, @NonNull TextView cjModeTitle,
      @NonNull ImageView cjModelMaskImg, @NonNull ImageView cjModelSelectedImg,
      @NonNull ImageView vipLogo) {
    this.rootView = rootView;
    this.cjBackgroundImg = cjBackgroundImg;
    this.cjBottomMask = cjBottomMask;
    this.cjModeContainer = cjModeContainer;
    this.cjModeTitle = cjModeTitle;
    this.cjModelMaskImg = cjModelMaskImg;
    this.cjModelSelectedImg = cjModelSelectedImg;
    this.vipLogo = vipLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBackgroundMaskModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBackgroundMaskModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so the addView call below is the single place where
    // attachment happens.
    View root = inflater.inflate(R.layout.adapter_background_mask_mode_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null for this call to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBackgroundMaskModeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The seven lookups run strictly in order, so the error names the earliest missing view even
    // if several are absent; for example, with both cjModeTitle and vipLogo missing, only
    // cjModeTitle is reported.
    missingId: {
      id = R.id.cjBackgroundImg;
      ShapeableImageView cjBackgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (cjBackgroundImg == null) {
        break missingId;
      }

      id = R.id.cjBottomMask;
      ShapeableImageView cjBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (cjBottomMask == null) {
        break missingId;
      }

      id = R.id.cjModeContainer;
      FrameLayout cjModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cjModeContainer == null) {
        break missingId;
      }

      id = R.id.cjModeTitle;
      TextView cjModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cjModeTitle == null) {
        break missingId;
      }

      id = R.id.cjModelMaskImg;
      ImageView cjModelMaskImg = ViewBindings.findChildViewById(rootView, id);
      if (cjModelMaskImg == null) {
        break missingId;
      }

      id = R.id.cjModelSelectedImg;
      ImageView cjModelSelectedImg = ViewBindings.findChildViewById(rootView, id);
      if (cjModelSelectedImg == null) {
        break missingId;
      }

      id = R.id.vipLogo;
      ImageView vipLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipLogo == null) {
        break missingId;
      }

      // Each argument matches a lookup above, and the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new AdapterBackgroundMaskModeItemBinding((ConstraintLayout) rootView,
          cjBackgroundImg, cjBottomMask, cjModeContainer, cjModeTitle, cjModelMaskImg,
          cjModelSelectedImg, vipLogo);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
