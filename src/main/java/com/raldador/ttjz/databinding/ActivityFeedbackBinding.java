/*
 * Binds the feedback screen's layout to typed fields. It exposes content and phone input fields,
 * their background views, a customer-service image and text, and a submit label. `inflate` creates
 * the tree and calls `bind`. `bind` finds each required child by ID in order and throws naming the
 * first ID it cannot find. Unlike the other screens here, the included title bar is wrapped in a
 * `LayoutTitleWhiteBinding`.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * Instances come only from `bind` or `inflate`; the fields are final references to the views found
 * at bind time.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final View contentBgView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView customerServiceImg;

  @NonNull
  public final TextView customerServiceText;

  /**
   * Uses the white title-bar binding, so the included `layout_title` must match the layout that
   * `LayoutTitleWhiteBinding` expects.
   */
  @NonNull
  public final LayoutTitleWhiteBinding layoutTitle;

  @NonNull
  public final View phoneBgView;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView submitText;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View bgView1, @NonNull View contentBgView, @NonNull EditText contentEdit,
      @NonNull ImageView customerServiceImg, @NonNull TextView customerServiceText,
      @NonNull LayoutTitleWhiteBinding layoutTitle, @NonNull View phoneBgView,
      @NonNull EditText phoneEdit, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.contentBgView = contentBgView;
    this.contentEdit = contentEdit;
    this.customerServiceImg = customerServiceImg;
    this.customerServiceText = customerServiceText;
    this.layoutTitle = layoutTitle;
    this.phoneBgView = phoneBgView;
    this.phoneEdit = phoneEdit;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root is neither given parent layout parameters nor
   * attached.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned; attaching afterward through
    // `parent.addView` needs a non-null `parent`.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow a fixed order with `id` set first, so only the earliest missing view is
   * reported. For example, if `contentEdit` is absent, the block breaks there and later IDs such
   * as `phoneEdit` are never checked.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgView1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.contentBgView;
      View contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.customerServiceImg;
      ImageView customerServiceImg = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceImg == null) {
        break missingId;
      }

      id = R.id.customerServiceText;
      TextView customerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title view is turned into its own binding before the remaining lookups run.
      LayoutTitleWhiteBinding binding_layoutTitle = LayoutTitleWhiteBinding.bind(layoutTitle);

      id = R.id.phoneBgView;
      View phoneBgView = ViewBindings.findChildViewById(rootView, id);
      if (phoneBgView == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root view must be a `ConstraintLayout`
      // for this cast.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, bgView, bgView1, contentBgView,
          contentEdit, customerServiceImg, customerServiceText, binding_layoutTitle, phoneBgView,
          phoneEdit, submitText);
    }
    // Reached only by a `break`, so `id` is the missing view's ID, resolved here to a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
