/*
 * Binds the small item_manager_category_title layout: a title text and a line view under a
 * ConstraintLayout root. bind looks up both children and throws with the missing id's name if
 * either is absent.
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

public final class ItemManagerCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hideCategoryTitle;

  @NonNull
  public final View line;

  private ItemManagerCategoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hideCategoryTitle, @NonNull View line) {
    this.rootView = rootView;
    this.hideCategoryTitle = hideCategoryTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get matching layout params;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_manager_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerCategoryTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // hideCategoryTitle is checked before line, so if both are missing the message names
      // hideCategoryTitle.
      id = R.id.hideCategoryTitle;
      TextView hideCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideCategoryTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root.
      return new ItemManagerCategoryTitleBinding((ConstraintLayout) rootView, hideCategoryTitle,
          line);
    }
    // Builds a message such as one ending in id/line from the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
