/*
 * Holds a typed reference to the single TextView child of an inflated layout whose root is a
 * ConstraintLayout. The inflate overloads end in bind, which finds that one child by ID and either
 * builds the instance or throws naming the missing ID.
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
 * A view binding class for the layout file usually given by the path <code>layout/window_public_ledger_layout.xml</code>.
 */
public final class WindowPublicLedgerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnQuit;

  private WindowPublicLedgerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnQuit) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowPublicLedgerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPublicLedgerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, since addView is called on it; the
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.window_public_ledger_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPublicLedgerLayoutBinding bind(@NonNull View rootView) {
    // The ID is stored first, so a missing child can be named in the error below.
    int id;
    // With one child, the block exits only when btn_quit is absent, so the message always names
    // that ID.
    missingId: {
      id = R.id.btn_quit;
      TextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new WindowPublicLedgerLayoutBinding((ConstraintLayout) rootView, btnQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
