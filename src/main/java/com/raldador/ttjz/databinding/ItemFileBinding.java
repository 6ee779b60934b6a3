/*
 * Binds the item_file layout: a ConstraintLayout root with one plain View and four TextViews, each
 * held in a final field. Inflating builds the tree and passes it to bind. bind checks the children
 * in the order bgParent, delete, fileDate, fileName, fileSize and stops at the first missing one.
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

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgParent;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView fileDate;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  /**
   * Four parameters share the type TextView, so their order must match the call in bind, or the
   * fields would point at the wrong views without any error.
   */
  private ItemFileBinding(@NonNull ConstraintLayout rootView, @NonNull View bgParent,
      @NonNull TextView delete, @NonNull TextView fileDate, @NonNull TextView fileName,
      @NonNull TextView fileSize) {
    this.rootView = rootView;
    this.bgParent = bgParent;
    this.delete = delete;
    this.fileDate = fileDate;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, is done afterwards by
    // addView, so the root rather than the parent is bound.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // bgParent is typed as plain View, so a view of any class with this id passes the lookup.
      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.fileDate;
      TextView fileDate = ViewBindings.findChildViewById(rootView, id);
      if (fileDate == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemFileBinding((ConstraintLayout) rootView, bgParent, delete, fileDate, fileName,
          fileSize);
    }
    // Example: if bgParent and delete are present but fileDate is absent, id holds R.id.fileDate,
    // the message names it, and fileName and fileSize are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
