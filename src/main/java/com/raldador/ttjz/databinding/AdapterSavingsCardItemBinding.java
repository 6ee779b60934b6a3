/*
 * Binds the views of a savings card list item layout (amount and date texts, a top text, an image
 * and an inner container) to typed fields. inflate produces the root and delegates to bind. bind
 * resolves each child by id in order and throws a NullPointerException naming the first id not
 * found. The inner container is a separate ConstraintLayout child, distinct from the root.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class AdapterSavingsCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView topText;

  /**
   * A child ConstraintLayout found by id, not the root; the root is kept privately and returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout view;

  private AdapterSavingsCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTv, @NonNull TextView dateTv, @NonNull ImageView imageView11,
      @NonNull TextView topText, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.dateTv = dateTv;
    this.imageView11 = imageView11;
    this.topText = topText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSavingsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSavingsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so a true attachToParent adds the root exactly once below.
    View root = inflater.inflate(R.layout.adapter_savings_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSavingsCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amountTv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Looked up last, so a missing inner container is reported only after the four earlier views
      // were all found.
      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // has another type.
      return new AdapterSavingsCardItemBinding((ConstraintLayout) rootView, amountTv, dateTv,
          imageView11, topText, view);
    }
    // id names the failed lookup; with amountTv present and dateTv absent, the message reports
    // dateTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
