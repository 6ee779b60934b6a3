/*
 * Binds the item_chat_welcome layout to a ConstraintLayout root, one nested ConstraintLayout and
 * five TextViews. inflate builds the tree from the layout and hands its root to bind. bind looks
 * up the six children by id in a fixed order and builds the binding only after all are found.
 * Fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was built from.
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

public final class ItemChatWelcomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and held as ConstraintLayout because bind casts the root view to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBillBar;

  @NonNull
  public final TextView tvComb;

  @NonNull
  public final TextView tvEat;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRedPacket;

  @NonNull
  public final TextView tvSalary;

  private ItemChatWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBillBar, @NonNull TextView tvComb, @NonNull TextView tvEat,
      @NonNull TextView tvMsg, @NonNull TextView tvRedPacket, @NonNull TextView tvSalary) {
    this.rootView = rootView;
    this.clBillBar = clBillBar;
    this.tvComb = tvComb;
    this.tvEat = tvEat;
    this.tvMsg = tvMsg;
    this.tvRedPacket = tvRedPacket;
    this.tvSalary = tvSalary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so no parent layout params
    // apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true. With true, inflate would return parent
    // instead of the layout root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_chat_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Six lookups run in order from cl_bill_bar to tv_salary. Any null jumps past the return to
    // the throw, with id naming the first missing view.
    missingId: {
      id = R.id.cl_bill_bar;
      ConstraintLayout clBillBar = ViewBindings.findChildViewById(rootView, id);
      if (clBillBar == null) {
        break missingId;
      }

      id = R.id.tv_comb;
      TextView tvComb = ViewBindings.findChildViewById(rootView, id);
      if (tvComb == null) {
        break missingId;
      }

      id = R.id.tv_eat;
      TextView tvEat = ViewBindings.findChildViewById(rootView, id);
      if (tvEat == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_red_packet;
      TextView tvRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_salary;
      TextView tvSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary == null) {
        break missingId;
      }

      return new ItemChatWelcomeBinding((ConstraintLayout) rootView, clBillBar, tvComb, tvEat,
          tvMsg, tvRedPacket, tvSalary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
