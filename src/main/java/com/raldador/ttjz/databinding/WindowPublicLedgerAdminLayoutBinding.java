/*
 * Holds typed references to four TextView children of an inflated layout rooted at a LinearLayout.
 * The inflate calls end in bind, which checks the children in a fixed order (delete-ledger,
 * delete-user, edit, transfer-admin) and throws on the first one absent. It creates the instance
 * only when all four are found.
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
 * A view binding class for the layout file usually given by the path <code>layout/window_public_ledger_admin_layout.xml</code>.
 */
public final class WindowPublicLedgerAdminLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btn_delete_ledger; each of the four field names is the camel-case form of its
   * snake-case ID.
   */
  @NonNull
  public final TextView btnDeleteLedger;

  @NonNull
  public final TextView btnDeleteUser;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnTransferAdmin;

  private WindowPublicLedgerAdminLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDeleteLedger, @NonNull TextView btnDeleteUser, @NonNull TextView btnEdit,
      @NonNull TextView btnTransferAdmin) {
    this.rootView = rootView;
    this.btnDeleteLedger = btnDeleteLedger;
    this.btnDeleteUser = btnDeleteUser;
    this.btnEdit = btnEdit;
    this.btnTransferAdmin = btnTransferAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowPublicLedgerAdminLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPublicLedgerAdminLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is false; with attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.window_public_ledger_admin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPublicLedgerAdminLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing child can be named in the error below.
    int id;
    // e.g. if btn_edit is absent, the block exits after two successful lookups with id set to
    // R.id.btn_edit, and btn_transfer_admin is never checked. The message then carries the full
    // resource name from getResourceName.
    missingId: {
      id = R.id.btn_delete_ledger;
      TextView btnDeleteLedger = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLedger == null) {
        break missingId;
      }

      id = R.id.btn_delete_user;
      TextView btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_transfer_admin;
      TextView btnTransferAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferAdmin == null) {
        break missingId;
      }

      return new WindowPublicLedgerAdminLayoutBinding((LinearLayout) rootView, btnDeleteLedger,
          btnDeleteUser, btnEdit, btnTransferAdmin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
