/*
 * Wraps an inflated login layout and holds direct references to its 23 named child views, so
 * callers read fields instead of searching by id. A caller gets an instance through inflate, which
 * builds the view tree from the layout resource and then delegates to bind, or through bind alone
 * for a tree that already exists. bind looks up every required id in a fixed order and either
 * returns a fully populated binding or throws, so no instance ever has a null field. getRoot
 * returns the top-level ConstraintLayout that contains all of these views.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The class is final and its constructor private, so bind is the only way to create an instance.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once by the constructor, and bind passes only
   * non-null lookups, so each reference stays set for the life of the binding.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final ShapeableImageView loginImg1;

  @NonNull
  public final ShapeableImageView loginImg2;

  @NonNull
  public final ShapeableImageView loginImg3;

  @NonNull
  public final View loginVirView;

  @NonNull
  public final TextView notLoginText;

  @NonNull
  public final TextView oneKeyLoginView;

  /**
   * phone, qq and wechat each have the same four-part group of a ConstraintLayout container, an
   * image, a text and a plain View, and every part is looked up separately by its own id.
   */
  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final ConstraintLayout phoneLoginViewContainer;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final View phoneView;

  @NonNull
  public final ImageView privacySelectImg;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView qqImg;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final View qqView;

  @NonNull
  public final ConstraintLayout qqViewContainer;

  @NonNull
  public final ImageView wechatImg;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final View wechatView;

  @NonNull
  public final ConstraintLayout wechatViewContainer;

  /**
   * Takes views already resolved by bind and performs no checks of its own, relying on bind to
   * have rejected any missing view.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView45, @NonNull LinearLayout linearLayout13,
      @NonNull ShapeableImageView loginImg1, @NonNull ShapeableImageView loginImg2,
      @NonNull ShapeableImageView loginImg3, @NonNull View loginVirView,
      @NonNull TextView notLoginText, @NonNull TextView oneKeyLoginView, @NonNull ImageView phoneImg,
      @NonNull ConstraintLayout phoneLoginViewContainer, @NonNull TextView phoneText,
      @NonNull View phoneView, @NonNull ImageView privacySelectImg, @NonNull TextView privacyText,
      @NonNull ImageView qqImg, @NonNull TextView qqText, @NonNull View qqView,
      @NonNull ConstraintLayout qqViewContainer, @NonNull ImageView wechatImg,
      @NonNull TextView wechatText, @NonNull View wechatView,
      @NonNull ConstraintLayout wechatViewContainer) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView45 = imageView45;
    this.linearLayout13 = linearLayout13;
    this.loginImg1 = loginImg1;
    this.loginImg2 = loginImg2;
    this.loginImg3 = loginImg3;
    this.loginVirView = loginVirView;
    this.notLoginText = notLoginText;
    this.oneKeyLoginView = oneKeyLoginView;
    this.phoneImg = phoneImg;
    this.phoneLoginViewContainer = phoneLoginViewContainer;
    this.phoneText = phoneText;
    this.phoneView = phoneView;
    this.privacySelectImg = privacySelectImg;
    this.privacyText = privacyText;
    this.qqImg = qqImg;
    this.qqText = qqText;
    this.qqView = qqView;
    this.qqViewContainer = qqViewContainer;
    this.wechatImg = wechatImg;
    this.wechatText = wechatText;
    this.wechatView = wechatView;
    this.wechatViewContainer = wechatViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is inflated without parent layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent is
    // passed only so the root's layout params are resolved against it, and attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break,
    // skipping the remaining lookups and the constructor; e.g. if imageView45 is absent, id equals
    // R.id.imageView45 at the break and the already found imageView2 is discarded.
    missingId: {
      id = R.id.imageView2;
      // The generic result is cast to the declared widget type by the assignment, so a view with
      // this id but a different class fails with ClassCastException rather than reaching the null
      // check.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView45;
      ImageView imageView45 = ViewBindings.findChildViewById(rootView, id);
      if (imageView45 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.loginImg1;
      ShapeableImageView loginImg1 = ViewBindings.findChildViewById(rootView, id);
      if (loginImg1 == null) {
        break missingId;
      }

      id = R.id.loginImg2;
      ShapeableImageView loginImg2 = ViewBindings.findChildViewById(rootView, id);
      if (loginImg2 == null) {
        break missingId;
      }

      id = R.id.loginImg3;
      ShapeableImageView loginImg3 = ViewBindings.findChildViewById(rootView, id);
      if (loginImg3 == null) {
        break missingId;
      }

      id = R.id.loginVirView;
      View loginVirView = ViewBindings.findChildViewById(rootView, id);
      if (loginVirView == null) {
        break missingId;
      }

      id = R.id.notLoginText;
      TextView notLoginText = ViewBindings.findChildViewById(rootView, id);
      if (notLoginText == null) {
        break missingId;
      }

      id = R.id.oneKeyLoginView;
      TextView oneKeyLoginView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginView == null) {
        break missingId;
      }

      id = R.id.phoneImg;
      ImageView phoneImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneImg == null) {
        break missingId;
      }

      id = R.id.phoneLoginViewContainer;
      ConstraintLayout phoneLoginViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginViewContainer == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phoneView;
      View phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.privacySelectImg;
      ImageView privacySelectImg = ViewBindings.findChildViewById(rootView, id);
      if (privacySelectImg == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.qqImg;
      ImageView qqImg = ViewBindings.findChildViewById(rootView, id);
      if (qqImg == null) {
        break missingId;
      }

      id = R.id.qqText;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.qqView;
      View qqView = ViewBindings.findChildViewById(rootView, id);
      if (qqView == null) {
        break missingId;
      }

      id = R.id.qqViewContainer;
      ConstraintLayout qqViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (qqViewContainer == null) {
        break missingId;
      }

      id = R.id.wechatImg;
      ImageView wechatImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatImg == null) {
        break missingId;
      }

      id = R.id.wechatText;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      id = R.id.wechatView;
      View wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      id = R.id.wechatViewContainer;
      ConstraintLayout wechatViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (wechatViewContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind also requires the given root view to be
      // of that class.
      return new ActivityLoginBinding((ConstraintLayout) rootView, imageView2, imageView45,
          linearLayout13, loginImg1, loginImg2, loginImg3, loginVirView, notLoginText,
          oneKeyLoginView, phoneImg, phoneLoginViewContainer, phoneText, phoneView,
          privacySelectImg, privacyText, qqImg, qqText, qqView, qqViewContainer, wechatImg,
          wechatText, wechatView, wechatViewContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup failure is reported as a NullPointerException whose message ends with that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
