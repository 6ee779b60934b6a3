/*
 * Binds the dialog_select_ledger_type layout's content container, its fontTextView7 label and its
 * RecyclerView to typed final fields. Both inflate overloads route through bind. bind checks the
 * three ids in order and either returns a fully populated binding or throws, naming the first id
 * it could not find.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class DialogSelectLedgerTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView fontTextView7;

  /**
   * recyclerView is only located here. Nothing in this class sets its adapter or layout manager,
   * so callers must supply them before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogSelectLedgerTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView fontTextView7,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fontTextView7 = fontTextView7;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLedgerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller decides where the root goes and what layout
    // params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLedgerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params during inflation and is attached separately.
    // So attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_ledger_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLedgerTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before it is tested, so at the break id names the failure. For
    // example, a layout lacking recyclerView reports that id after the first two lookups succeed.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fontTextView7;
      TextView fontTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView7 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root element is itself a ConstraintLayout.
      return new DialogSelectLedgerTypeBinding((ConstraintLayout) rootView, contentLayout,
          fontTextView7, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
