/*
 * Binds the three views of the layout_image_account_guide layout, two ImageViews and a ViewPager2,
 * to typed fields. inflate produces the root and hands it to bind. bind checks the ids in order
 * and either builds the binding or throws, naming the first missing id.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.raldador.ttjz.R;

public final class LayoutImageAccountGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutImageAccountGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFinish, @NonNull ImageView btnNext, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageAccountGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageAccountGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself; the parent, when
    // given, only supplies layout params. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_account_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageAccountGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order btn_finish, btn_next, view_pager decides which id is reported when more than one
      // is missing.
      id = R.id.btn_finish;
      ImageView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The unchecked generic cast means a view with this id that is not a ViewPager2 raises
      // ClassCastException instead of the missing-view error.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though all three children
      // were found.
      return new LayoutImageAccountGuideBinding((ConstraintLayout) rootView, btnFinish, btnNext,
          viewPager);
    }
    // Reached only through a break, with id naming the failed lookup. For example, if btn_next is
    // absent, the message ends in id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
