/*
 * Holds direct references to the views of the widget_category_small layout: a FrameLayout root
 * with two icon images, an expenses text, a holder image, an inner FrameLayout and a pet image.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * resolves each child by id and rejects a tree lacking any of the six, naming the first one
 * absent. As a result, every returned binding has all its fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class WidgetCategorySmallBinding implements ViewBinding {
  /**
   * Top-level view of the tree; bind fills it by casting the view it receives, and getRoot hands
   * it back.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView categoryIcon1;

  @NonNull
  public final ImageView categoryNull1;

  @NonNull
  public final TextView expensesText;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView petImg;

  private WidgetCategorySmallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView categoryIcon1, @NonNull ImageView categoryNull1,
      @NonNull TextView expensesText, @NonNull ImageView holderImg, @NonNull FrameLayout layout,
      @NonNull ImageView petImg) {
    this.rootView = rootView;
    this.categoryIcon1 = categoryIcon1;
    this.categoryNull1 = categoryNull1;
    this.expensesText = expensesText;
    this.holderImg = holderImg;
    this.layout = layout;
    this.petImg = petImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCategorySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCategorySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it, while attaching is
    // left to the addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_category_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCategorySmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categoryIcon1;
      ImageView categoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon1 == null) {
        break missingId;
      }

      id = R.id.categoryNull1;
      ImageView categoryNull1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryNull1 == null) {
        break missingId;
      }

      id = R.id.expensesText;
      TextView expensesText = ViewBindings.findChildViewById(rootView, id);
      if (expensesText == null) {
        break missingId;
      }

      id = R.id.holderImg;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.petImg;
      ImageView petImg = ViewBindings.findChildViewById(rootView, id);
      if (petImg == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast requires rootView itself to be a
      // FrameLayout, or it fails with ClassCastException.
      return new WidgetCategorySmallBinding((FrameLayout) rootView, categoryIcon1, categoryNull1,
          expensesText, holderImg, layout, petImg);
    }
    // id still holds the value set before the failed lookup: if categoryIcon1 is found but
    // categoryNull1 is not, the message names categoryNull1 in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
