/*
 * View binding for the about-us screen layout that holds typed references to its child views, plus
 * a nested binding for the included title bar. The inflate methods inflate the layout without
 * attaching it, optionally add it to the parent, and then hand the root to bind. bind looks up
 * each required child by id and throws if one is absent, so every public field of a constructed
 * instance is non-null.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appChannel;

  @NonNull
  public final ImageView appIconImg;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LayoutTitleWhiteBinding layoutTitle;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView userText;

  /**
   * Private, so an instance exists only after bind has found every child view.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appChannel,
      @NonNull ImageView appIconImg, @NonNull TextView appName, @NonNull TextView appVersion,
      @NonNull View bgView, @NonNull View bgView1, @NonNull TextView infoText,
      @NonNull LayoutTitleWhiteBinding layoutTitle, @NonNull TextView privacyText,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.appChannel = appChannel;
    this.appIconImg = appIconImg;
    this.appName = appName;
    this.appVersion = appVersion;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.infoText = infoText;
    this.layoutTitle = layoutTitle;
    this.privacyText = privacyText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view passed to bind, cast there to ConstraintLayout, which throws
    // ClassCastException for any other root type.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so after a break id names the failing view; e.g. a
    // missing appName leaves id as R.id.appName and discards the views already found.
    missingId: {
      id = R.id.appChannel;
      TextView appChannel = ViewBindings.findChildViewById(rootView, id);
      if (appChannel == null) {
        break missingId;
      }

      id = R.id.appIconImg;
      ImageView appIconImg = ViewBindings.findChildViewById(rootView, id);
      if (appIconImg == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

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

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title layout is checked by its own binding, which can throw for its own
      // missing children before the remaining views here are looked up.
      LayoutTitleWhiteBinding binding_layoutTitle = LayoutTitleWhiteBinding.bind(layoutTitle);

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.userText;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appChannel, appIconImg,
          appName, appVersion, bgView, bgView1, infoText, binding_layoutTitle, privacyText,
          userText);
    }
    // getResourceName gives the full package:type/name form of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
