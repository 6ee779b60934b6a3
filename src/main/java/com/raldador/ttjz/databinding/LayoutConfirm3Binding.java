/*
 * Holds the five views of layout_confirm3 as final fields so callers skip their own lookups.
 * Either inflate overload creates the tree and hands it to bind; bind also accepts a tree from
 * elsewhere. bind searches the ids in a fixed order and throws, naming the first one it cannot
 * find. Otherwise it builds an instance whose fields stay fixed.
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

public final class LayoutConfirm3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGreen;

  @NonNull
  public final ConstraintLayout clMainBlock;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutConfirm3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGreen,
      @NonNull ConstraintLayout clMainBlock, @NonNull ImageView close, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGreen = btnGreen;
    this.clMainBlock = clMainBlock;
    this.close = close;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirm3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirm3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here; attaching happens once through
    // addView below. That call throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_confirm3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirm3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The search order decides which id is reported: with close and tvTitle both absent, the loop
    // stops at close and tvTitle is never searched.
    missingId: {
      id = R.id.btn_green;
      TextView btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.cl_main_block;
      ConstraintLayout clMainBlock = ViewBindings.findChildViewById(rootView, id);
      if (clMainBlock == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a missing view is reported before a
      // root of the wrong class would throw ClassCastException.
      return new LayoutConfirm3Binding((ConstraintLayout) rootView, btnGreen, clMainBlock, close,
          tvContent, tvTitle);
    }
    // The id left by the break becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
