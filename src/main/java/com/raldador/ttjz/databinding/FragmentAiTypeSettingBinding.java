/*
 * Binds the fragment_ai_type_setting layout, whose root is a ConstraintLayout, and exposes 23
 * required child views as final public fields. Both inflate overloads end in bind, which finds
 * each child by resource id and passes them all to the private constructor. A binding therefore
 * exists only after every view has been found. Callers inflate or bind once and then read the
 * fields, which are never reassigned, while getRoot returns the same root object each time.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentAiTypeSettingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText customer;

  @NonNull
  public final View customerView;

  @NonNull
  public final TextView cutomerTitle;

  @NonNull
  public final ImageView diver;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView item4;

  @NonNull
  public final TextView item5;

  @NonNull
  public final TextView item6;

  @NonNull
  public final TextView item7;

  @NonNull
  public final FlexboxLayout itemsAll;

  @NonNull
  public final ImageView lockVip3;

  @NonNull
  public final ImageView lockVip4;

  @NonNull
  public final ImageView lockVip5;

  @NonNull
  public final ImageView lockVip6;

  @NonNull
  public final ImageView lockVip7;

  @NonNull
  public final ImageView lockVipCustomer;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final Space space6;

  @NonNull
  public final Space space7;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor just stores the references without further checks.
   */
  private FragmentAiTypeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText customer, @NonNull View customerView, @NonNull TextView cutomerTitle,
      @NonNull ImageView diver, @NonNull TextView item1, @NonNull TextView item2,
      @NonNull TextView item3, @NonNull TextView item4, @NonNull TextView item5,
      @NonNull TextView item6, @NonNull TextView item7, @NonNull FlexboxLayout itemsAll,
      @NonNull ImageView lockVip3, @NonNull ImageView lockVip4, @NonNull ImageView lockVip5,
      @NonNull ImageView lockVip6, @NonNull ImageView lockVip7, @NonNull ImageView lockVipCustomer,
      @NonNull Space space3, @NonNull Space space4, @NonNull Space space5, @NonNull Space space6,
      @NonNull Space space7) {
    this.rootView = rootView;
    this.customer = customer;
    this.customerView = customerView;
    this.cutomerTitle = cutomerTitle;
    this.diver = diver;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.itemsAll = itemsAll;
    this.lockVip3 = lockVip3;
    this.lockVip4 = lockVip4;
    this.lockVip5 = lockVip5;
    this.lockVip6 = lockVip6;
    this.lockVip7 = lockVip7;
    this.lockVipCustomer = lockVipCustomer;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.space6 = space6;
    this.space7 = space7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so LayoutInflater has no container to resolve the root's
   * layout_ attributes against; use the three-argument form when a parent is available.
   */
  @NonNull
  public static FragmentAiTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachment off, so layout params can be built from parent without
   * adding the view, then adds the root by hand only when asked; attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentAiTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_type_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and sets id before every lookup, so when a lookup returns
   * null the break leaves id naming exactly that view. Precondition: rootView must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentAiTypeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null check into a jump to the error path after it; the block's
    // last statement returns, so execution falls out of it only through a break.
    missingId: {
      id = R.id.customer;
      // ViewBindings.findChildViewById searches the views under rootView, so only descendants of
      // the root can satisfy these lookups.
      EditText customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.customer_view;
      View customerView = ViewBindings.findChildViewById(rootView, id);
      if (customerView == null) {
        break missingId;
      }

      id = R.id.cutomer_title;
      TextView cutomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (cutomerTitle == null) {
        break missingId;
      }

      id = R.id.diver;
      ImageView diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      TextView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      TextView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      TextView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      TextView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.items_all;
      FlexboxLayout itemsAll = ViewBindings.findChildViewById(rootView, id);
      if (itemsAll == null) {
        break missingId;
      }

      id = R.id.lock_vip3;
      ImageView lockVip3 = ViewBindings.findChildViewById(rootView, id);
      if (lockVip3 == null) {
        break missingId;
      }

      id = R.id.lock_vip4;
      ImageView lockVip4 = ViewBindings.findChildViewById(rootView, id);
      if (lockVip4 == null) {
        break missingId;
      }

      id = R.id.lock_vip5;
      ImageView lockVip5 = ViewBindings.findChildViewById(rootView, id);
      if (lockVip5 == null) {
        break missingId;
      }

      id = R.id.lock_vip6;
      ImageView lockVip6 = ViewBindings.findChildViewById(rootView, id);
      if (lockVip6 == null) {
        break missingId;
      }

      id = R.id.lock_vip7;
      ImageView lockVip7 = ViewBindings.findChildViewById(rootView, id);
      if (lockVip7 == null) {
        break missingId;
      }

      id = R.id.lock_vip_customer;
      ImageView lockVipCustomer = ViewBindings.findChildViewById(rootView, id);
      if (lockVipCustomer == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space5;
      Space space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.space6;
      Space space6 = ViewBindings.findChildViewById(rootView, id);
      if (space6 == null) {
        break missingId;
      }

      id = R.id.space7;
      Space space7 = ViewBindings.findChildViewById(rootView, id);
      if (space7 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new FragmentAiTypeSettingBinding((ConstraintLayout) rootView, customer, customerView,
          cutomerTitle, diver, item1, item2, item3, item4, item5, item6, item7, itemsAll, lockVip3,
          lockVip4, lockVip5, lockVip6, lockVip7, lockVipCustomer, space3, space4, space5, space6,
          space7);
    }
    // Example: if item3 is absent, the lookups through item2 succeed, id still holds R.id.item3 at
    // the break, and getResourceName gives a package-qualified name ending in id/item3, so the
    // message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
