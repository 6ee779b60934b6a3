/*
 * Gives typed access to the views of the rate-adjust screen layout. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each required child by id and hands the results
 * to the private constructor, which stores them in final fields. A binding therefore exists only
 * when every listed view was found and the root is a ConstraintLayout. The title bar is kept as
 * its own LayoutTitleGreenBinding rather than as a bare View.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityRateAdjustBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to ConstraintLayout; it is reachable from outside only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAmount;

  /**
   * A nested binding for the included title layout, so its inner views are reached through this
   * object instead of by id on the root.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final SwitchCompat swManualSettings;

  @NonNull
  public final TextView tvAmount;

  private ActivityRateAdjustBinding(@NonNull ConstraintLayout rootView,
          @NonNull EditText etAmount, @NonNull LayoutTitleGreenBinding layoutTitle,
          @NonNull View line0, @NonNull View line1, @NonNull LinearLayout ll0,
          @NonNull LinearLayout llRate, @NonNull SwitchCompat swManualSettings,
          @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.layoutTitle = layoutTitle;
    this.line0 = line0;
    this.line1 = line1;
    this.ll0 = ll0;
    this.llRate = llRate;
    this.swManualSettings = swManualSettings;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet the parent is still passed so that its layout
    // params are applied to root; attaching happens by hand just below. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_rate_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateAdjustBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      // Views are checked in this fixed order, starting with et_amount, so when several are
      // missing the error names the earliest one in this sequence.
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root view is found, before any of the later
      // views are checked.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.line_0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_0;
      LinearLayout ll0 = ViewBindings.findChildViewById(rootView, id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.sw_manual_settings;
      SwitchCompat swManualSettings = ViewBindings.findChildViewById(rootView, id);
      if (swManualSettings == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new ActivityRateAdjustBinding((ConstraintLayout) rootView, etAmount,
          binding_layoutTitle, line0, line1, ll0, llRate, swManualSettings, tvAmount);
    }
    // getResourceName turns the int id back into its full resource name, so a missing tv_amount
    // gives a message ending in "id/tv_amount" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
