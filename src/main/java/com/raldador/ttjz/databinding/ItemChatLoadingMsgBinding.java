/*
 * Binds the item_chat_loading_msg layout. inflate builds the tree and passes its root to bind,
 * which finds one ConstraintLayout and two ProgressBar children by id and wraps them with the
 * root. bind throws instead of returning a partly filled binding, so the three public fields are
 * non-null on any instance.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ItemChatLoadingMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout after the lookups, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBillBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  private ItemChatLoadingMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBillBar, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.clBillBar = clBillBar;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLoadingMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLoadingMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. parent, if given, only supplies layout params, and the explicit
    // addView below does the attaching, so bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.item_chat_loading_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLoadingMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Checked in order cl_bill_bar, progress_bar, progress_bar1; if both bars are missing, only
    // progress_bar is named in the error.
    missingId: {
      id = R.id.cl_bill_bar;
      ConstraintLayout clBillBar = ViewBindings.findChildViewById(rootView, id);
      if (clBillBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      return new ItemChatLoadingMsgBinding((ConstraintLayout) rootView, clBillBar, progressBar,
          progressBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
