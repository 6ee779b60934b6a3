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
import com.raldador.ttjz.widget.WheelPicker;

/**
 * View binding for layout_choose_time. Every field is non-null because instances are only built by
 * bind after each child view is found.
 */
public final class LayoutChooseTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final WheelPicker hourWheel;

  @NonNull
  public final WheelPicker minuteWheel;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final ImageView tuantuanImg;

  private LayoutChooseTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
      @NonNull WheelPicker hourWheel, @NonNull WheelPicker minuteWheel, @NonNull TextView sureText,
      @NonNull ImageView tuantuanImg) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.sureText = sureText;
    this.tuantuanImg = tuantuanImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterward only on request. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching. After a break, id names the first missing view.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.hourWheel;
      WheelPicker hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.minuteWheel;
      WheelPicker minuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheel == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tuantuanImg;
      ImageView tuantuanImg = ViewBindings.findChildViewById(rootView, id);
      if (tuantuanImg == null) {
        break missingId;
      }

      // The root of the layout is expected to be a ConstraintLayout. Any other root fails with a
      // ClassCastException.
      return new LayoutChooseTimeBinding((ConstraintLayout) rootView, cancelText, hourWheel,
          minuteWheel, sureText, tuantuanImg);
    }
    // getResourceName returns the "package:type/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
