/*
 * Binds the seven views of layout_input_notice: three TextViews, an ImageView and three plain
 * Views. inflate produces the layout root and defers to bind. bind looks up each id in sequence
 * and either returns the filled binding or throws with the first missing id.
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

public final class LayoutInputNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeAllText;

  @NonNull
  public final TextView changeOneText;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private LayoutInputNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeAllText, @NonNull TextView changeOneText, @NonNull TextView content,
      @NonNull ImageView titleImg, @NonNull View view, @NonNull View view1, @NonNull View view2) {
    // Only bind invokes this constructor, after all seven lookups succeeded, so none of the
    // assigned fields is null.
    this.rootView = rootView;
    this.changeAllText = changeAllText;
    this.changeOneText = changeOneText;
    this.content = content;
    this.titleImg = titleImg;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflated view, not the parent, comes back; the
    // parent, when given, only supplies layout params. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_input_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order changeAllText, changeOneText, content, titleImg, view, view1, view2 determines
      // which id is reported when several are absent.
      id = R.id.changeAllText;
      TextView changeAllText = ViewBindings.findChildViewById(rootView, id);
      if (changeAllText == null) {
        break missingId;
      }

      id = R.id.changeOneText;
      TextView changeOneText = ViewBindings.findChildViewById(rootView, id);
      if (changeOneText == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.titleImg;
      // The result is cast to ImageView on assignment; a view of another class under titleImg
      // throws ClassCastException here.
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout for this cast to succeed.
      return new LayoutInputNoticeBinding((ConstraintLayout) rootView, changeAllText, changeOneText,
          content, titleImg, view, view1, view2);
    }
    // id still holds the lookup that broke out. For example, a missing view1 is reported by its
    // resolved package:id/view1 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
