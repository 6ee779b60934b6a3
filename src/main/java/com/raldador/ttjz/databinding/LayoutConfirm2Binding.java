/*
 * Holds the views of layout_confirm2 as final fields for direct use by callers. The inflate
 * overloads build the tree and call bind, which may also be called with a tree inflated elsewhere.
 * bind looks up six ids in a fixed order. It either returns an instance holding all of them or
 * throws, naming the first id it could not find.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutConfirm2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final TextView btnGreen;

  /**
   * Found by id in bind and stored apart from rootView, which is the view handed to bind itself;
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clMainBlock;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewBottomSpace;

  @NonNull
  public final View viewTopSpace;

  private LayoutConfirm2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBottom,
      @NonNull TextView btnGreen, @NonNull ConstraintLayout clMainBlock,
      @NonNull TextView tvContent, @NonNull View viewBottomSpace, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnGreen = btnGreen;
    this.clMainBlock = clMainBlock;
    this.tvContent = tvContent;
    this.viewBottomSpace = viewBottomSpace;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent only shapes the root's layout params; the root is attached,
    // if at all, by addView below. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_confirm2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirm2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because each id is stored before its search, a break leaves id on the first absent view; if
    // btn_green and tv_content are both absent, only btn_green is reported.
    missingId: {
      id = R.id.btn_bottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_green;
      TextView btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.cl_main_block;
      // The assignment casts to ConstraintLayout, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clMainBlock = ViewBindings.findChildViewById(rootView, id);
      if (clMainBlock == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_bottom_space;
      View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so an absent view is reported before
      // a root of the wrong class would fail.
      return new LayoutConfirm2Binding((ConstraintLayout) rootView, btnBottom, btnGreen,
          clMainBlock, tvContent, viewBottomSpace, viewTopSpace);
    }
    // getResourceName turns the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
