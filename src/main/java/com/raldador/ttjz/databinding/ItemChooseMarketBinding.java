/*
 * Binds the item_choose_market layout. inflate builds the tree, and bind looks up two plain Views
 * and a TextView by id, then wraps them with the root cast to ConstraintLayout. bind throws
 * instead of returning when any lookup fails, so all three public fields are non-null on every
 * instance.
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

public final class ItemChooseMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgParent;

  @NonNull
  public final View line6;

  @NonNull
  public final TextView marketText;

  private ItemChooseMarketBinding(@NonNull ConstraintLayout rootView, @NonNull View bgParent,
      @NonNull View line6, @NonNull TextView marketText) {
    this.rootView = rootView;
    this.bgParent = bgParent;
    this.line6 = line6;
    this.marketText = marketText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is created detached and gets no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_market, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseMarketBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Checked in order bgParent, line6, marketText. When line6 is absent, id holds R.id.line6, and
    // the message ends with a name such as com.raldador.ttjz:id/line6.
    missingId: {
      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.marketText;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout throws
      // ClassCastException after all lookups pass.
      return new ItemChooseMarketBinding((ConstraintLayout) rootView, bgParent, line6, marketText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
