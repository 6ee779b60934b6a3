/*
 * Binds dialog_edit_dialog, exposing an EditText edit and a FrameLayout tranView under a
 * ConstraintLayout root; inflate funnels into bind, which requires both ids and constructs the
 * binding only when each is found.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class DialogEditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edit;

  /**
   * Typed as FrameLayout, so callers can use it as a container for further child views.
   */
  @NonNull
  public final FrameLayout tranView;

  private DialogEditDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edit,
      @NonNull FrameLayout tranView) {
    this.rootView = rootView;
    this.edit = edit;
    this.tranView = tranView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root for bind; when attachToParent is true,
    // addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tranView;
      // findChildViewById returns its result as the requested type, so a view with this id that is
      // not a FrameLayout fails here with ClassCastException instead of the missing-id message.
      FrameLayout tranView = ViewBindings.findChildViewById(rootView, id);
      if (tranView == null) {
        break missingId;
      }

      return new DialogEditDialogBinding((ConstraintLayout) rootView, edit, tranView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
