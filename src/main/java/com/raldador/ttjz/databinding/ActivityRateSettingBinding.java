/*
 * Gives typed access to the views of the rate-setting screen layout, which holds a RecyclerView, a
 * base-currency row and a title bar. inflate builds the view tree and always ends in bind. bind
 * resolves eight required views by id in a set order and fails on the first one that is absent.
 * The private constructor only stores what bind found, so every public field of a returned binding
 * is non-null. The included title layout is wrapped in its own LayoutTitleGreenBinding.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityRateSettingBinding implements ViewBinding {
  /**
   * The layout root, already cast to ConstraintLayout by bind and handed out unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View currencyBg;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMoneyIcon;

  /**
   * A nested binding for the included title bar rather than a plain View; its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBaseCurrency;

  @NonNull
  public final TextView tvRate;

  private ActivityRateSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View currencyBg,
          @NonNull TextView currencyText, @NonNull ImageView ivArrow, @NonNull ImageView ivMoneyIcon,
          @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull RecyclerView recycler,
          @NonNull TextView tvBaseCurrency, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.currencyBg = currencyBg;
    this.currencyText = currencyText;
    this.ivArrow = ivArrow;
    this.ivMoneyIcon = ivMoneyIcon;
    this.layoutTitle = layoutTitle;
    this.recycler = recycler;
    this.tvBaseCurrency = tvBaseCurrency;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and without attaching, for when the caller sets
    // the root as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, while the parent still supplies layout
    // params for root; attaching is done below only when asked. A true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_rate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateSettingBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      // The lookup order is fixed, beginning with currencyBg. If both iv_arrow and recycler are
      // missing, the exception names iv_arrow because it is checked first.
      id = R.id.currencyBg;
      View currencyBg = ViewBindings.findChildViewById(rootView, id);
      if (currencyBg == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivMoneyIcon;
      ImageView ivMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title binding is created right after its view is found, before recycler and the two
      // text views are checked.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_base_currency;
      TextView tvBaseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseCurrency == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      // Arguments are positional and several share a type, so the order must match the
      // constructor's parameters.
      return new ActivityRateSettingBinding((ConstraintLayout) rootView, currencyBg, currencyText,
          ivArrow, ivMoneyIcon, binding_layoutTitle, recycler, tvBaseCurrency, tvRate);
    }
    // Converts the failing int id to its full resource name, so the message reads like
    // "...id/tv_rate" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
