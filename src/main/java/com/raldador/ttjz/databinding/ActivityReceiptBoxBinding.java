/*
 * Wraps the inflated receipt-box layout in an object whose final fields hold thirteen named child
 * views plus a nested title binding, so callers reach views without repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind resolves every id in a fixed
 * order and calls the private constructor only after all of them are found, so no instance exists
 * if any lookup fails. The instance holds no other state, and getRoot returns the same view that
 * bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.raldador.ttjz.R;

public final class ActivityReceiptBoxBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; it is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final TextView defaultButton;

  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  /**
   * A binding of the included title layout rather than a bare view; bind finds the include by its
   * id and wraps it before it goes on to the remaining ids.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View ledgerBg;

  @NonNull
  public final TextView ledgerName;

  @NonNull
  public final LottieAnimationView onceLottie;

  /**
   * A ConstraintLayout found by the id parent inside the tree; it is unrelated to the ViewGroup
   * parameter of inflate that shares its name.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final LottieAnimationView repeatLottie;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityReceiptBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgView, @NonNull TextView defaultButton,
      @NonNull Group defaultGroup, @NonNull ImageView defaultImg, @NonNull TextView defaultText,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull View ledgerBg,
      @NonNull TextView ledgerName, @NonNull LottieAnimationView onceLottie,
      @NonNull ConstraintLayout parent, @NonNull LottieAnimationView repeatLottie,
      @NonNull TextView shareText, @NonNull TextView timeText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.defaultButton = defaultButton;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.layoutTitle = layoutTitle;
    this.ledgerBg = ledgerBg;
    this.ledgerName = ledgerName;
    this.onceLottie = onceLottie;
    this.parent = parent;
    this.repeatLottie = repeatLottie;
    this.shareText = shareText;
    this.timeText = timeText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no parent-derived layout params and is left
   * detached.
   */
  @NonNull
  public static ActivityReceiptBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, while
    // attaching happens separately below; attachToParent true needs a non-null parent or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_receipt_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptBoxBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the block leaves it holding the first view
    // id that was missing.
    int id;
    missingId: {
      // Lookups run in declaration order; if both defaultButton and shareText were absent, only
      // defaultButton is reported, because the first break ends the block.
      id = R.id.bgView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast at this assignment, so a view with this id but another class throws
      // ClassCastException here.
      ConstraintLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.defaultButton;
      TextView defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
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
      // The include's view is wrapped in its own binding here, before the next id is tried.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.ledgerBg;
      View ledgerBg = ViewBindings.findChildViewById(rootView, id);
      if (ledgerBg == null) {
        break missingId;
      }

      id = R.id.ledgerName;
      TextView ledgerName = ViewBindings.findChildViewById(rootView, id);
      if (ledgerName == null) {
        break missingId;
      }

      id = R.id.onceLottie;
      LottieAnimationView onceLottie = ViewBindings.findChildViewById(rootView, id);
      if (onceLottie == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.repeatLottie;
      LottieAnimationView repeatLottie = ViewBindings.findChildViewById(rootView, id);
      if (repeatLottie == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException at this point.
      return new ActivityReceiptBoxBinding((ConstraintLayout) rootView, bgView, defaultButton,
          defaultGroup, defaultImg, defaultText, binding_layoutTitle, ledgerBg, ledgerName,
          onceLottie, parent, repeatLottie, shareText, timeText, viewPager);
    }
    // Reached only through a break; getResourceName turns the stored int into the resource's full
    // name, in the package:id/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
