/*
 * Gives typed access to the two required parts of the activity_deposit_guide layout: the btnNext
 * text view and the included title layout's own binding. inflate builds the tree and passes its
 * root to bind; bind finds btnNext, then the title view, and either returns both or throws naming
 * the first id that was missing.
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

public final class ActivityDepositGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  private ActivityDepositGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull LayoutTitleBinding layoutTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root, then attaches it
    // by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deposit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // The title is exposed as a LayoutTitleBinding rather than a bare View, so callers reach its
      // inner views through layoutTitle.
      LayoutTitleBinding layoutTitle = LayoutTitleBinding.bind(layout_title);

      // The cast requires the layout's root element to be a ConstraintLayout; any other root fails
      // here with ClassCastException.
      return new ActivityDepositGuideBinding((ConstraintLayout) rootView, btnNext, layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
