/*
 * Binds the add-currency layout, consisting of a title bar and a list, to typed fields. `inflate`
 * creates the views and calls `bind`. `bind` wraps the included title in a
 * `LayoutTitleGreenBinding`, finds the `RecyclerView`, and throws naming the first of the two IDs
 * not found.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityExchangeRateAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final RecyclerView recycler;

  private ActivityExchangeRateAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout parameters apply and the root is not
   * attached.
   */
  @NonNull
  public static ActivityExchangeRateAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the layout root comes back; attaching, done through
    // `parent.addView`, requires `parent` to be non-null.
    View root = inflater.inflate(R.layout.activity_exchange_rate_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups in order: if `layout_title` is missing, the `recycler` check is skipped and the
   * error names `layout_title`.
   */
  @NonNull
  public static ActivityExchangeRateAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires the layout's root to be a
      // `ConstraintLayout`.
      return new ActivityExchangeRateAddBinding((ConstraintLayout) rootView, binding_layoutTitle,
          recycler);
    }
    // `id` still holds whichever lookup failed, resolved to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
