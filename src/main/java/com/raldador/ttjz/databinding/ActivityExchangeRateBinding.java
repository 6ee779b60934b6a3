/*
 * Binds the exchange-rate screen's layout to typed fields. It exposes an add-currency image
 * button, the included title bar and a list. `inflate` builds the views and hands them to `bind`.
 * `bind` finds each by ID in order, wraps the title in a `LayoutTitleGreenBinding`, and throws
 * naming the first ID that is missing.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * Built only through `bind` or `inflate`; every field is final and non-null once constructed.
 */
public final class ActivityExchangeRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddCurrency;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final RecyclerView recycler;

  private ActivityExchangeRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddCurrency, @NonNull LayoutTitleGreenBinding layoutTitle,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnAddCurrency = btnAddCurrency;
    this.layoutTitle = layoutTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent only supplies layout parameters during inflation; attaching happens afterward
   * and requires `parent` to be non-null.
   */
  @NonNull
  public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exchange_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * `id` is set before each of the three lookups, so a failure at, say, `recycler` leaves `id`
   * equal to `R.id.recycler` for the error below.
   */
  @NonNull
  public static ActivityExchangeRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_currency;
      ImageView btnAddCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCurrency == null) {
        break missingId;
      }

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

      // Reached only after all three views were found; the root must be a `ConstraintLayout` or
      // the cast throws.
      return new ActivityExchangeRateBinding((ConstraintLayout) rootView, btnAddCurrency,
          binding_layoutTitle, recycler);
    }
    // Converts the first missing ID into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
