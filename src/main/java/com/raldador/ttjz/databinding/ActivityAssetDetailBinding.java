/*
 * Binds the asset detail layout's twelve child views to typed fields: title texts, a RecyclerView,
 * a custom SpringLayout and several plain views. Either inflate method builds the tree and passes
 * its root to bind. bind resolves the children by id in declaration order and hands them to the
 * private constructor. If any child is absent, bind throws, naming the first one it could not
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class ActivityAssetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * Held only as a View, as are line1, line2 and titleBg, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View dateBg;

  @NonNull
  public final RecyclerView detailRecycler;

  @NonNull
  public final TextView editText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ConstraintLayout normalTitleBar;

  /**
   * Looked up with its concrete SpringLayout type, so the view under this id must be that class,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SpringLayout springLayout;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final TextView yearTitle;

  /**
   * Private, so every instance comes from bind with all twelve views already checked as non-null.
   */
  private ActivityAssetDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull View dateBg, @NonNull RecyclerView detailRecycler, @NonNull TextView editText,
      @NonNull View line1, @NonNull View line2, @NonNull TextView monthTitle,
      @NonNull ConstraintLayout normalTitleBar, @NonNull SpringLayout springLayout,
      @NonNull View titleBg, @NonNull TextView weekTitle, @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.dateBg = dateBg;
    this.detailRecycler = detailRecycler;
    this.editText = editText;
    this.line1 = line1;
    this.line2 = line2;
    this.monthTitle = monthTitle;
    this.normalTitleBar = normalTitleBar;
    this.springLayout = springLayout;
    this.titleBg = titleBg;
    this.weekTitle = weekTitle;
    this.yearTitle = yearTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params from a container; the caller must add getRoot to
    // a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root, which bind needs. The parent
    // still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block and report its id.
    int id;
    missingId: {
      // Lookups run in the order below, and id keeps the last one tried. If only yearTitle is
      // missing, the eleven lookups before it succeed, id ends as R.id.yearTitle, and that is the
      // name reported.
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.dateBg;
      View dateBg = ViewBindings.findChildViewById(rootView, id);
      if (dateBg == null) {
        break missingId;
      }

      id = R.id.detailRecycler;
      RecyclerView detailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycler == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.monthTitle;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.normalTitleBar;
      ConstraintLayout normalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleBar == null) {
        break missingId;
      }

      id = R.id.springLayout;
      SpringLayout springLayout = ViewBindings.findChildViewById(rootView, id);
      if (springLayout == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      id = R.id.yearTitle;
      TextView yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here.
      return new ActivityAssetDetailBinding((ConstraintLayout) rootView, backImg, dateBg,
          detailRecycler, editText, line1, line2, monthTitle, normalTitleBar, springLayout, titleBg,
          weekTitle, yearTitle);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message shows for
    // example id/yearTitle rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
