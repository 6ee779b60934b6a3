/*
 * Holds typed references to the children of an inflated layout rooted at a LinearLayout: two text
 * views and a plain View. Inflating and binding an existing root both end in bind, which resolves
 * the three children in order and throws on the first one that is absent.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * A view binding class for the layout file usually given by the path <code>layout/window_delete_chat_layout.xml</code>.
 */
public final class WindowDeleteChatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView delete;

  /**
   * Typed only as View, so a child of any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private WindowDeleteChatLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView copy,
      @NonNull TextView delete, @NonNull View view) {
    this.rootView = rootView;
    this.copy = copy;
    this.delete = delete;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowDeleteChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowDeleteChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.window_delete_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowDeleteChatLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing child can be named in the error below.
    int id;
    missingId: {
      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new WindowDeleteChatLayoutBinding((LinearLayout) rootView, copy, delete, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
