/*
 * Binds the three required children of the layout_auto_account_course_dialog layout, a
 * FrameLayout, a TextView and a VideoView, under a ConstraintLayout root. The inflate methods
 * inflate the layout and call bind, which looks up each id in order and throws
 * NullPointerException naming the first one absent.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutAutoAccountCourseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView sure;

  @NonNull
  public final VideoView videoView;

  private LayoutAutoAccountCourseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TextView sure, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.sure = sure;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoAccountCourseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoAccountCourseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned to bind; with the
    // one-argument inflate there is no parent, so the root's size attributes are dropped.
    View root = inflater.inflate(R.layout.layout_auto_account_course_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoAccountCourseDialogBinding bind(@NonNull View rootView) {
    // Kept outside the label so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new LayoutAutoAccountCourseDialogBinding((ConstraintLayout) rootView, flContainer,
          sure, videoView);
    }
    // Gives the full resource name, for example com.raldador.ttjz:id/videoView when the video view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
