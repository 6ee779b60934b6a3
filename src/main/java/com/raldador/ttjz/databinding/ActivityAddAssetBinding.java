/*
 * Binds the activity_add_asset layout into three typed fields: a list, a SpringLayout and a title
 * section. Both inflate methods end in bind, which looks up the children in order and throws
 * naming the first missing id. The title is wrapped in its own binding class rather than stored as
 * a raw view.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class ActivityAddAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView assetTypeRecycler;

  /**
   * Typed as SpringLayout, so the view with id layout must be that class or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SpringLayout layout;

  /**
   * A nested binding rather than a view; callers reach the title's own children through this
   * object.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  private ActivityAddAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView assetTypeRecycler, @NonNull SpringLayout layout,
      @NonNull LayoutTitleGreenBinding layoutTitle) {
    this.rootView = rootView;
    this.assetTypeRecycler = assetTypeRecycler;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_asset, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAssetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.assetTypeRecycler;
      RecyclerView assetTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeRecycler == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View first, so the null check can report layout_title before any
      // nested binding is attempted.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      return new ActivityAddAssetBinding((ConstraintLayout) rootView, assetTypeRecycler, layout,
          binding_layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
