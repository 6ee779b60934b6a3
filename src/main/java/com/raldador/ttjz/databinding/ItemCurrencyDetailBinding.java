/*
 * Gives typed access to the views of the item_currency_detail layout. Both inflate overloads end
 * in bind, which looks up each required child by ID in a fixed order. It builds the binding only
 * when every child is found, and otherwise throws with the resource name of the first missing ID.
 * The root must be a ConstraintLayout and also serves as llContainer, so getRoot() and llContainer
 * return the same object.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ItemCurrencyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCurrency;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final ImageView ivCurrencyEdit;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrencyName;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private ItemCurrencyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCurrency, @NonNull ImageView ivCurrency, @NonNull ImageView ivCurrencyEdit,
      @NonNull ConstraintLayout llContainer, @NonNull TextView tvCountry,
      @NonNull TextView tvCurrency, @NonNull TextView tvCurrencyName) {
    this.rootView = rootView;
    this.etCurrency = etCurrency;
    this.ivCurrency = ivCurrency;
    this.ivCurrencyEdit = ivCurrencyEdit;
    this.llContainer = llContainer;
    this.tvCountry = tvCountry;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyName = tvCurrencyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation cannot turn the root's layout attributes into layout parameters,
    // so they are dropped; pass a parent when the root's sizing matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build matching layout parameters; attaching is done
    // separately below, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_currency_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.et_currency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etCurrency == null) {
        break missingId;
      }

      id = R.id.iv_currency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.iv_currency_edit;
      ImageView ivCurrencyEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyEdit == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be the missing view; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_name;
      TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      return new ItemCurrencyDetailBinding((ConstraintLayout) rootView, etCurrency, ivCurrency,
          ivCurrencyEdit, llContainer, tvCountry, tvCurrency, tvCurrencyName);
    }
    // id holds the ID set just before the failed lookup; if tv_country is absent after the first
    // three lookups succeed, the message names tv_country.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
