/*
 * Binds the dialog_select_savings_wish_text layout's content ConstraintLayout, fontTextView7 label
 * and RecyclerView to final fields under a ConstraintLayout root. Both inflate overloads pass the
 * inflated root to bind. bind looks up the three ids in turn and throws a NullPointerException
 * naming the first one missing, so a returned binding never holds a null field.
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

public final class DialogSelectSavingsWishTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView fontTextView7;

  /**
   * recyclerView is only located here. Its adapter and layout manager must be set by the caller,
   * because this class sets neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogSelectSavingsWishTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView fontTextView7,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fontTextView7 = fontTextView7;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSavingsWishTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSavingsWishTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflater. Attaching happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_savings_wish_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSavingsWishTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup. If contentLayout is missing, the break happens at once
    // with R.id.content_layout, and the two later ids are never searched.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fontTextView7;
      TextView fontTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView7 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root element of any type other than ConstraintLayout makes this cast throw
      // ClassCastException.
      return new DialogSelectSavingsWishTextBinding((ConstraintLayout) rootView, contentLayout,
          fontTextView7, recyclerView);
    }
    // Converting the id to its resource name makes the message identify which required view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
