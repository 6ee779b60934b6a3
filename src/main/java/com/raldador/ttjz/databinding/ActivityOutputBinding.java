/*
 * Gives the output screen typed, final references to twelve child views of
 * R.layout.activity_output, including the nested title binding. The inflate methods only produce a
 * view tree and pass it to bind. bind checks every id in a fixed order and creates the binding
 * only when all of them resolve, so each field is non-null once construction finishes. A layout
 * that lacks any listed id makes bind throw. Callers must therefore keep this class and the
 * layout's ids in step.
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
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class ActivityOutputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView endTitle;

  /**
   * Typed as plain View, like ledgerView and startView, so callers get only the base View API from
   * these three.
   */
  @NonNull
  public final View endView;

  @NonNull
  public final SpringLayout layout;

  /**
   * Holds the binding built from the include with id layout_title; its inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final TextView ledgerText;

  @NonNull
  public final TextView ledgerTitle;

  @NonNull
  public final View ledgerView;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final View startView;

  @NonNull
  public final TextView sureText;

  /**
   * All twelve child arguments come straight from bind's lookups; the constructor is private, so
   * bind is the only way to build an instance.
   */
  private ActivityOutputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endText,
      @NonNull TextView endTitle, @NonNull View endView, @NonNull SpringLayout layout,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull TextView ledgerText,
      @NonNull TextView ledgerTitle, @NonNull View ledgerView, @NonNull TextView startText,
      @NonNull TextView startTitle, @NonNull View startView, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.endText = endText;
    this.endTitle = endTitle;
    this.endView = endView;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
    this.ledgerText = ledgerText;
    this.ledgerTitle = ledgerTitle;
    this.ledgerView = ledgerView;
    this.startText = startText;
    this.startTitle = startTitle;
    this.startView = startView;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the parent's layout
    // params either way. It also means bind always receives the inflated layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_output, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with a
      // NullPointerException, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutputBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both endView
      // and sureText were absent, only endView would be reported.
      id = R.id.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.endTitle;
      TextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.endView;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // The title binding is built right after its include is found, while the remaining lookups
      // are still pending.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layout_title);

      id = R.id.ledgerText;
      TextView ledgerText = ViewBindings.findChildViewById(rootView, id);
      if (ledgerText == null) {
        break missingId;
      }

      id = R.id.ledgerTitle;
      TextView ledgerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ledgerTitle == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      View ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.startTitle;
      TextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.startView;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a ConstraintLayout. Any other root type
      // throws ClassCastException even when every child was found.
      return new ActivityOutputBinding((ConstraintLayout) rootView, endText, endTitle, endView,
          layout, binding_layoutTitle, ledgerText, ledgerTitle, ledgerView, startText, startTitle,
          startView, sureText);
    }
    // The id holds the lookup that failed, and getResourceName maps it to a readable name such as
    // one ending in id/sureText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
