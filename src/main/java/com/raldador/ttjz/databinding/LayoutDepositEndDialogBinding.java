/*
 * Holds typed references to the five required children of the layout_deposit_end_dialog layout,
 * including a content TextView alongside the title and the cancel and confirm views. The inflate
 * overloads build the tree from the layout resource and pass its root to bind. bind looks up each
 * ID in a fixed order and either constructs the holder or throws with the first missing ID's name.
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

/**
 * Built only by bind through the private constructor; all fields are final.
 */
public final class LayoutDepositEndDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Expected to be a TextView; a different class under the content ID fails the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView title;

  private LayoutDepositEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull TextView content,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.content = content;
    this.contentLayout = contentLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null if attachToParent is true, as addView is called on it.
   */
  @NonNull
  public static LayoutDepositEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than parent, so bind searches the layout
    // just built.
    View root = inflater.inflate(R.layout.layout_deposit_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing all five IDs; the cast runs after
   * every lookup succeeds.
   */
  @NonNull
  public static LayoutDepositEndDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id always holds the last ID tried, so a break reports exactly that one; with several
    // missing, the earliest in this order is named.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutDepositEndDialogBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
          content, contentLayout, title);
    }
    // Maps the failing ID to its resource name, for example ending in id/content, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
