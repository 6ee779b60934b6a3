/*
 * Binds the activity_cancel_account_result layout, exposing six required children and the
 * ConstraintLayout root as final fields. inflate builds the tree and passes it to bind. bind looks
 * up each child in turn and builds the object only when all six are present. Otherwise it throws
 * NullPointerException carrying the resource name of the first one missing.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityCancelAccountResultBinding implements ViewBinding {
  /**
   * The top view of the bound tree, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView ivRoundWarn;

  @NonNull
  public final LinearLayout llInfoBlock;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvGrayText;

  @NonNull
  public final TextView tvWarnText;

  /**
   * Private, so every instance comes from bind with all six children already checked for null.
   */
  private ActivityCancelAccountResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btn, @NonNull ImageView ivRoundWarn, @NonNull LinearLayout llInfoBlock,
      @NonNull TextView tvAppName, @NonNull TextView tvGrayText, @NonNull TextView tvWarnText) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivRoundWarn = ivRoundWarn;
    this.llInfoBlock = llInfoBlock;
    this.tvAppName = tvAppName;
    this.tvGrayText = tvGrayText;
    this.tvWarnText = tvWarnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws. Inflation itself never
   * attaches, so the view passed to bind is always the layout's own top view.
   */
  @NonNull
  public static ActivityCancelAccountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_account_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so that, on an early exit, it names the missing view. For
   * example, if only tvGrayText is missing, id ends as R.id.tv_gray_text and tvWarnText is never
   * looked up.
   */
  @NonNull
  public static ActivityCancelAccountResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_round_warn;
      ImageView ivRoundWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundWarn == null) {
        break missingId;
      }

      id = R.id.ll_info_block;
      LinearLayout llInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (llInfoBlock == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_gray_text;
      TextView tvGrayText = ViewBindings.findChildViewById(rootView, id);
      if (tvGrayText == null) {
        break missingId;
      }

      id = R.id.tv_warn_text;
      TextView tvWarnText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnText == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top view to be a ConstraintLayout; any other
      // class throws ClassCastException here.
      return new ActivityCancelAccountResultBinding((ConstraintLayout) rootView, btn, ivRoundWarn,
          llInfoBlock, tvAppName, tvGrayText, tvWarnText);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
