/*
 * Binds the widget_category_middle layout: a FrameLayout root that holds four numbered category
 * slots plus holderImg, layout and petImg. Each slot index from 1 to 4 has a LinearLayout, an icon
 * ImageView, a name TextView and a second ImageView called categoryNull, so code that fills slot n
 * uses the four fields ending in n. bind collects all nineteen descendants or throws, naming the
 * first id it could not find, and both inflate overloads route through it.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class WidgetCategoryMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Icon images for slots 1 to 4. The digit matches the categoryLayout, categoryName and
   * categoryNull fields of the same slot.
   */
  @NonNull
  public final ImageView categoryIcon1;

  @NonNull
  public final ImageView categoryIcon2;

  @NonNull
  public final ImageView categoryIcon3;

  @NonNull
  public final ImageView categoryIcon4;

  /**
   * One LinearLayout container per slot, indexed like the other slot fields.
   */
  @NonNull
  public final LinearLayout categoryLayout1;

  @NonNull
  public final LinearLayout categoryLayout2;

  @NonNull
  public final LinearLayout categoryLayout3;

  @NonNull
  public final LinearLayout categoryLayout4;

  /**
   * Name text views for slots 1 to 4, paired by digit with the icon and layout of the same slot.
   */
  @NonNull
  public final TextView categoryName1;

  @NonNull
  public final TextView categoryName2;

  @NonNull
  public final TextView categoryName3;

  @NonNull
  public final TextView categoryName4;

  /**
   * A second image per slot, held as a separate reference from the icon with the same index.
   */
  @NonNull
  public final ImageView categoryNull1;

  @NonNull
  public final ImageView categoryNull2;

  @NonNull
  public final ImageView categoryNull3;

  @NonNull
  public final ImageView categoryNull4;

  @NonNull
  public final ImageView holderImg;

  /**
   * An inner FrameLayout found below the root, a different object from rootView.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView petImg;

  /**
   * Private, so instances come only from bind. The parameters come in repeating groups of the same
   * types, so the argument order in bind must match this list exactly.
   */
  private WidgetCategoryMiddleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView categoryIcon1, @NonNull ImageView categoryIcon2,
      @NonNull ImageView categoryIcon3, @NonNull ImageView categoryIcon4,
      @NonNull LinearLayout categoryLayout1, @NonNull LinearLayout categoryLayout2,
      @NonNull LinearLayout categoryLayout3, @NonNull LinearLayout categoryLayout4,
      @NonNull TextView categoryName1, @NonNull TextView categoryName2,
      @NonNull TextView categoryName3, @NonNull TextView categoryName4,
      @NonNull ImageView categoryNull1, @NonNull ImageView categoryNull2,
      @NonNull ImageView categoryNull3, @NonNull ImageView categoryNull4,
      @NonNull ImageView holderImg, @NonNull FrameLayout layout, @NonNull ImageView petImg) {
    this.rootView = rootView;
    this.categoryIcon1 = categoryIcon1;
    this.categoryIcon2 = categoryIcon2;
    this.categoryIcon3 = categoryIcon3;
    this.categoryIcon4 = categoryIcon4;
    this.categoryLayout1 = categoryLayout1;
    this.categoryLayout2 = categoryLayout2;
    this.categoryLayout3 = categoryLayout3;
    this.categoryLayout4 = categoryLayout4;
    this.categoryName1 = categoryName1;
    this.categoryName2 = categoryName2;
    this.categoryName3 = categoryName3;
    this.categoryName4 = categoryName4;
    this.categoryNull1 = categoryNull1;
    this.categoryNull2 = categoryNull2;
    this.categoryNull3 = categoryNull3;
    this.categoryNull4 = categoryNull4;
    this.holderImg = holderImg;
    this.layout = layout;
    this.petImg = petImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCategoryMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCategoryMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params. The view is added by the addView below, and
    // only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.widget_category_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check applies to freshly inflated trees
    // too.
    return bind(root);
  }

  @NonNull
  public static WidgetCategoryMiddleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups are grouped by kind, not by slot: all icons first, then layouts, names and
    // categoryNull images. So if categoryName3 and categoryIcon4 are both absent, categoryIcon4 is
    // reported because it is checked first.
    missingId: {
      id = R.id.categoryIcon1;
      // The generic lookup casts to ImageView on assignment. A view of another class under this id
      // throws ClassCastException instead of being treated as missing.
      ImageView categoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon1 == null) {
        break missingId;
      }

      id = R.id.categoryIcon2;
      ImageView categoryIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon2 == null) {
        break missingId;
      }

      id = R.id.categoryIcon3;
      ImageView categoryIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon3 == null) {
        break missingId;
      }

      id = R.id.categoryIcon4;
      ImageView categoryIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon4 == null) {
        break missingId;
      }

      id = R.id.categoryLayout1;
      LinearLayout categoryLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout1 == null) {
        break missingId;
      }

      id = R.id.categoryLayout2;
      LinearLayout categoryLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout2 == null) {
        break missingId;
      }

      id = R.id.categoryLayout3;
      LinearLayout categoryLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout3 == null) {
        break missingId;
      }

      id = R.id.categoryLayout4;
      LinearLayout categoryLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout4 == null) {
        break missingId;
      }

      id = R.id.categoryName1;
      TextView categoryName1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryName1 == null) {
        break missingId;
      }

      id = R.id.categoryName2;
      TextView categoryName2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryName2 == null) {
        break missingId;
      }

      id = R.id.categoryName3;
      TextView categoryName3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryName3 == null) {
        break missingId;
      }

      id = R.id.categoryName4;
      TextView categoryName4 = ViewBindings.findChildViewById(rootView, id);
      if (categoryName4 == null) {
        break missingId;
      }

      id = R.id.categoryNull1;
      ImageView categoryNull1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryNull1 == null) {
        break missingId;
      }

      id = R.id.categoryNull2;
      ImageView categoryNull2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryNull2 == null) {
        break missingId;
      }

      id = R.id.categoryNull3;
      ImageView categoryNull3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryNull3 == null) {
        break missingId;
      }

      id = R.id.categoryNull4;
      ImageView categoryNull4 = ViewBindings.findChildViewById(rootView, id);
      if (categoryNull4 == null) {
        break missingId;
      }

      id = R.id.holderImg;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.petImg;
      ImageView petImg = ViewBindings.findChildViewById(rootView, id);
      if (petImg == null) {
        break missingId;
      }

      // Sixteen of these arguments are ImageView, LinearLayout or TextView in repeating groups, so
      // a swapped pair would still compile and put the wrong view in a field. The root cast
      // requires a FrameLayout.
      return new WidgetCategoryMiddleBinding((FrameLayout) rootView, categoryIcon1, categoryIcon2,
          categoryIcon3, categoryIcon4, categoryLayout1, categoryLayout2, categoryLayout3,
          categoryLayout4, categoryName1, categoryName2, categoryName3, categoryName4,
          categoryNull1, categoryNull2, categoryNull3, categoryNull4, holderImg, layout, petImg);
    }
    // id is left at the failed lookup, and getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with an unset slot
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
