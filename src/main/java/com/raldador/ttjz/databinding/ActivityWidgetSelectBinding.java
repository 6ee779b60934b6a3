/*
 * Binds the views of the widget-selection activity layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads produce the root view and pass it to bind. bind
 * finds each required child by id in a fixed order and stops at the first one absent. The title
 * area is held as a nested binding built from the included view rather than as a plain view.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityWidgetSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dayRecycler;

  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  /**
   * Holds the included title layout as its own binding, so its children are reached through this
   * object and not directly from the root.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  private ActivityWidgetSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dayRecycler, @NonNull Group defaultGroup,
      @NonNull ImageView defaultImg, @NonNull TextView defaultText,
      @NonNull LayoutTitleGreenBinding layoutTitle) {
    this.rootView = rootView;
    this.dayRecycler = dayRecycler;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters,
    // while the attach step below adds the root at most once.
    View root = inflater.inflate(R.layout.activity_widget_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dayRecycler;
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }

      id = R.id.defaultGroup;
      Group defaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.defaultImg;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested binding is built only after the included view is found, so a missing title goes
      // through the shared error path below.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ActivityWidgetSelectBinding((ConstraintLayout) rootView, dayRecycler,
          defaultGroup, defaultImg, defaultText, binding_layoutTitle);
    }
    // Reached only through break, so id still holds the first id whose lookup returned null; for
    // example, if dayRecycler is found but defaultGroup is not, the message names defaultGroup and
    // the found recycler is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
