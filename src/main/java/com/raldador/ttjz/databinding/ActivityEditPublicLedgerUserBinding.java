/*
 * Binds the layout for editing ledger users to typed fields. `inflate` creates the view tree and
 * delegates to `bind`. `bind` finds each required child by ID, wraps the included title bar in a
 * `LayoutTitleGreenBinding`, and throws naming the first ID it cannot find. Only complete lookups
 * reach the private constructor, so every field of a returned binding is non-null.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * Obtained only through `bind` or `inflate`; fields are fixed at construction.
 */
public final class ActivityEditPublicLedgerUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View popWindowBg;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView subTitle;

  private ActivityEditPublicLedgerUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmText, @NonNull LayoutTitleGreenBinding layoutTitle,
      @NonNull View popWindowBg, @NonNull RecyclerView recycler, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.layoutTitle = layoutTitle;
    this.popWindowBg = popWindowBg;
    this.recycler = recycler;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPublicLedgerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPublicLedgerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; `parent`, if given, only supplies layout
    // parameters here, and must be non-null when `attachToParent` is true because it is then used
    // for `addView`.
    View root = inflater.inflate(R.layout.activity_edit_public_ledger_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets `id` first, so if `recycler` were the first view not found, the `break` would
   * leave `id` equal to `R.id.recycler` and the message would name it.
   */
  @NonNull
  public static ActivityEditPublicLedgerUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding as soon as it is found, ahead of the
      // remaining lookups.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.pop_window_bg;
      View popWindowBg = ViewBindings.findChildViewById(rootView, id);
      if (popWindowBg == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root must be a `ConstraintLayout` for the
      // cast to pass.
      return new ActivityEditPublicLedgerUserBinding((ConstraintLayout) rootView, confirmText,
          binding_layoutTitle, popWindowBg, recycler, subTitle);
    }
    // `id` here is always the first missing ID, converted to a name so the exception identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
