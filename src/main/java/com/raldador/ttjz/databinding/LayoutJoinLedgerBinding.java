/*
 * Holds typed references to the views of the join_ledger layout: a ConstraintLayout background,
 * cancel and confirm texts, a number EditText and a title. Both inflate overloads create the view
 * tree and then call bind. bind can also be given a root that was inflated elsewhere. It looks up
 * each child by id and builds the instance only when every one is found.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutJoinLedgerBinding implements ViewBinding {
  /**
   * The root; bind casts whatever view it receives to ConstraintLayout, so a root of another type
   * fails with ClassCastException after all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final EditText numberEdit;

  @NonNull
  public final TextView title;

  private LayoutJoinLedgerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgView, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull EditText numberEdit, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.numberEdit = numberEdit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJoinLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJoinLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so the root's layout params are resolved against
    // it, while attaching is done by hand below. attachToParent set to true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_join_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJoinLedgerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the first missing view.
    // If numberEdit and title are both absent, the message names numberEdit because it is checked
    // first.
    missingId: {
      id = R.id.bgView;
      ConstraintLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.numberEdit;
      EditText numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutJoinLedgerBinding((ConstraintLayout) rootView, bgView, cancelText,
          confirmText, numberEdit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
