/*
 * Binds R.layout.activity_timer to thirteen typed public fields and a private root. One field,
 * layoutTitle, holds a nested LayoutTitleGreenBinding rather than a view. inflate builds the tree
 * and passes its root to bind. bind looks up each id in field order and binds the included title
 * layout as soon as it finds it. The binding is constructed only after every lookup succeeds.
 * Otherwise the first missing id is reported in a NullPointerException.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class ActivityTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as a TextView even though its id says button, so callers get TextView
   * methods on it.
   */
  @NonNull
  public final TextView defaultButton;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Changing
   * visibility on one of those views directly can therefore be overridden by the group.
   */
  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final View defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final RecyclerView endRecycler;

  @NonNull
  public final TextView endTimerTitle;

  @NonNull
  public final SpringLayout layout;

  /**
   * This field holds a nested binding for the included title layout rather than the view, so the
   * title's children are reached through it.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final TextView noMoreCount;

  @NonNull
  public final RecyclerView openRecycler;

  @NonNull
  public final TextView openTimerTitle;

  @NonNull
  public final View titleBg1;

  @NonNull
  public final View titleBg2;

  private ActivityTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultButton, @NonNull Group defaultGroup, @NonNull View defaultImg,
      @NonNull TextView defaultText, @NonNull RecyclerView endRecycler,
      @NonNull TextView endTimerTitle, @NonNull SpringLayout layout,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull TextView noMoreCount,
      @NonNull RecyclerView openRecycler, @NonNull TextView openTimerTitle, @NonNull View titleBg1,
      @NonNull View titleBg2) {
    this.rootView = rootView;
    this.defaultButton = defaultButton;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.endRecycler = endRecycler;
    this.endTimerTitle = endTimerTitle;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
    this.noMoreCount = noMoreCount;
    this.openRecycler = openRecycler;
    this.openTimerTitle = openTimerTitle;
    this.titleBg1 = titleBg1;
    this.titleBg2 = titleBg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. addView below does that when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      View defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.endRecycler;
      RecyclerView endRecycler = ViewBindings.findChildViewById(rootView, id);
      if (endRecycler == null) {
        break missingId;
      }

      id = R.id.endTimerTitle;
      TextView endTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimerTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The include's id is searched for like any other view. Only the found root view is passed
      // to the nested bind.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before noMoreCount and the later ids are checked. If it throws, this
      // method stops without reaching those lookups.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.noMoreCount;
      TextView noMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (noMoreCount == null) {
        break missingId;
      }

      id = R.id.openRecycler;
      RecyclerView openRecycler = ViewBindings.findChildViewById(rootView, id);
      if (openRecycler == null) {
        break missingId;
      }

      id = R.id.openTimerTitle;
      TextView openTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (openTimerTitle == null) {
        break missingId;
      }

      id = R.id.titleBg1;
      View titleBg1 = ViewBindings.findChildViewById(rootView, id);
      if (titleBg1 == null) {
        break missingId;
      }

      id = R.id.titleBg2;
      View titleBg2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBg2 == null) {
        break missingId;
      }

      // The nested binding, not the raw layout_title view, is what gets passed to the constructor.
      return new ActivityTimerBinding((ConstraintLayout) rootView, defaultButton, defaultGroup,
          defaultImg, defaultText, endRecycler, endTimerTitle, layout, binding_layoutTitle,
          noMoreCount, openRecycler, openTimerTitle, titleBg1, titleBg2);
    }
    // This code is reached only through a break, so id holds the first id in field order that
    // could not be found, for example R.id.noMoreCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
