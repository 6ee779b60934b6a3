/*
 * Holds the five views of layout_confirm4 as final fields for callers. The inflate overloads build
 * the view tree and pass it on to bind, which can also bind a tree inflated elsewhere. bind looks
 * each id up in order and throws on the first that is absent. When all five are present, it wraps
 * them with the root in an instance whose fields are final.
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

public final class LayoutConfirm4Binding implements ViewBinding {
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

  private LayoutConfirm4Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGreen,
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
  public static LayoutConfirm4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirm4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only gives the root layout params; addView below attaches it once
    // when asked. A null parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.layout_confirm4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirm4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id holds the id being searched at each step; if cl_main_block and tvContent are both absent,
    // the break leaves id on cl_main_block.
    missingId: {
      id = R.id.btn_green;
      TextView btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.cl_main_block;
      // The found view is cast to ConstraintLayout on assignment, so a view of another class with
      // this id throws ClassCastException rather than breaking out.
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

      // Reached only after all five views are found; the root cast here throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new LayoutConfirm4Binding((ConstraintLayout) rootView, btnGreen, clMainBlock, close,
          tvContent, tvTitle);
    }
    // The numeric id is converted to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
