/*
 * Binds the edit-notice layout to typed fields. `inflate` builds the view tree from the layout
 * resource and passes it to `bind`. `bind` looks up each required child by ID in a fixed order and
 * stops at the first one that is absent, throwing with that ID's resource name. The included title
 * bar is wrapped in a `LayoutTitleGreenBinding` instead of being stored as a plain view. Only a
 * fully successful lookup reaches the private constructor, so every instance holds a non-null
 * reference in each field.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.RoundImageView;

/**
 * Instances come only from `bind`, directly or through `inflate`, since the constructor is
 * private; all fields are final, so a binding keeps referring to the views found when it was made.
 */
public final class ActivityEditNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView appBg;

  @NonNull
  public final RoundImageView appFg;

  @NonNull
  public final RoundImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final View bgParent;

  @NonNull
  public final SwitchCompat defaultSwitch;

  @NonNull
  public final TextView description;

  /**
   * Nested binding for the included title bar, built from the view with ID `layout_title` rather
   * than stored as the raw view.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final EditText noticeDescription;

  @NonNull
  public final EditText noticeTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final View view;

  /**
   * Receives views that `bind` has already checked for null; it performs no lookups of its own.
   */
  private ActivityEditNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView appBg,
      @NonNull RoundImageView appFg, @NonNull RoundImageView appIcon, @NonNull TextView appName,
      @NonNull View bgParent, @NonNull SwitchCompat defaultSwitch, @NonNull TextView description,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull View line1,
      @NonNull EditText noticeDescription, @NonNull EditText noticeTitle, @NonNull TextView time,
      @NonNull TextView timeText, @NonNull TextView title, @NonNull TextView title2,
      @NonNull View view) {
    this.rootView = rootView;
    this.appBg = appBg;
    this.appFg = appFg;
    this.appIcon = appIcon;
    this.appName = appName;
    this.bgParent = bgParent;
    this.defaultSwitch = defaultSwitch;
    this.description = description;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.noticeDescription = noticeDescription;
    this.noticeTitle = noticeTitle;
    this.time = time;
    this.timeText = timeText;
    this.title = title;
    this.title2 = title2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityEditNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, because attaching is done with
   * `parent.addView`.
   */
  @NonNull
  public static ActivityEditNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout's own root instead
    // of `parent`; passing `parent` still lets its layout parameters be applied, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_edit_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * `id` is assigned before each lookup, so when a view is missing the `break` leaves `id` naming
   * that view. For example, if `appBg` and `appFg` are found but `appIcon` is not, the block exits
   * at the `appIcon` check and the exception names `appIcon`; IDs after it are never checked.
   */
  @NonNull
  public static ActivityEditNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBg;
      RoundImageView appBg = ViewBindings.findChildViewById(rootView, id);
      if (appBg == null) {
        break missingId;
      }

      id = R.id.appFg;
      RoundImageView appFg = ViewBindings.findChildViewById(rootView, id);
      if (appFg == null) {
        break missingId;
      }

      id = R.id.appIcon;
      RoundImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.defaultSwitch;
      SwitchCompat defaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The found view is wrapped by `LayoutTitleGreenBinding.bind` immediately, before the
      // remaining IDs are looked up.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.noticeDescription;
      EditText noticeDescription = ViewBindings.findChildViewById(rootView, id);
      if (noticeDescription == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      EditText noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // `ConstraintLayout` and throws `ClassCastException` otherwise.
      return new ActivityEditNoticeBinding((ConstraintLayout) rootView, appBg, appFg, appIcon,
          appName, bgParent, defaultSwitch, description, binding_layoutTitle, line1, noticeDescription,
          noticeTitle, time, timeText, title, title2, view);
    }
    // Reached only through a `break`, with `id` still holding the first ID not found;
    // `getResourceName` turns that integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
