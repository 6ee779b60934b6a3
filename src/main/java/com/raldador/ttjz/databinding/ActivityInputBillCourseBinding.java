/*
 * Exposes the three required children of the activity_input_bill_course layout, a text view, an
 * image and the green title include, through final fields set once by the private constructor.
 * Callers use inflate, which inflates the layout and forwards its root to bind, or call bind
 * directly on an existing tree. bind fails fast with a NullPointerException naming the first view
 * it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityInputBillCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  private ActivityInputBillCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseText, @NonNull ImageView img,
      @NonNull LayoutTitleGreenBinding layoutTitle) {
    this.rootView = rootView;
    this.courseText = courseText;
    this.img = img;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBillCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBillCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; the returned view is the layout root,
    // and attachment is handled separately below.
    View root = inflater.inflate(R.layout.activity_input_bill_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBillCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go courseText, img, then layout_title; if several are missing, only the first in
    // this order is reported.
    missingId: {
      id = R.id.courseText;
      TextView courseText = ViewBindings.findChildViewById(rootView, id);
      if (courseText == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // layoutTitle is exposed as this nested binding rather than the raw include view.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      // A root that is not a ConstraintLayout causes a ClassCastException on this cast.
      return new ActivityInputBillCourseBinding((ConstraintLayout) rootView, courseText, img,
          binding_layoutTitle);
    }
    // Converts the failing numeric id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
