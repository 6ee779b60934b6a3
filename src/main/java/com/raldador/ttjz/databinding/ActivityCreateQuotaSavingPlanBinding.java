/*
 * Wraps one inflated activity_create_quota_saving_plan layout and hands out typed, non-null
 * references to its views, so callers never repeat id lookups. Callers enter through either
 * inflate overload or directly through bind. Both inflate overloads only build the view tree and
 * delegate to bind. bind is the one place that resolves every id, builds the nested title binding
 * and calls the private constructor. Every reference is final and set once, so a binding stays
 * tied to the single view tree it was built from. A layout lacking any listed id fails at bind
 * time with an exception rather than producing a partly filled binding.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCreateQuotaSavingPlanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming view to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class for this id, and callers see only
   * View methods unless they cast.
   */
  @NonNull
  public final View bgCoverImg;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShapeableImageView coverImg;

  @NonNull
  public final TextView createSavingsPlanBtn;

  @NonNull
  public final ImageView createSavingsPlanVipBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View diver;

  @NonNull
  public final TextView fontTextView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ConstraintLayout layoutContainer3;

  /**
   * Holds a nested binding rather than a view: bind builds it with LayoutTitleBinding.bind from
   * the view whose id is layout_title, and that part of the screen is reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final AppCompatEditText nameText;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Private, so bind is the only route to an instance and every argument has already passed its
   * null check; many parameters share a type, so a reordered argument at the call in bind would
   * still compile and silently bind the wrong view.
   */
  private ActivityCreateQuotaSavingPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgCoverImg, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout container,
      @NonNull ShapeableImageView coverImg, @NonNull TextView createSavingsPlanBtn,
      @NonNull ImageView createSavingsPlanVipBtn, @NonNull TextView desc, @NonNull View diver,
      @NonNull TextView fontTextView6, @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout layoutContainer3, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull AppCompatEditText nameText, @NonNull TextView nameTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull TabLayout tabLayout,
      @NonNull TextView titleText, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.bgCoverImg = bgCoverImg;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.container = container;
    this.coverImg = coverImg;
    this.createSavingsPlanBtn = createSavingsPlanBtn;
    this.createSavingsPlanVipBtn = createSavingsPlanVipBtn;
    this.desc = desc;
    this.diver = diver;
    this.fontTextView6 = fontTextView6;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.layoutContainer3 = layoutContainer3;
    this.layoutTitle = layoutTitle;
    this.nameText = nameText;
    this.nameTitle = nameTitle;
    this.nestedScrollView = nestedScrollView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns exactly the view given to bind, the one to pass to setContentView or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityCreateQuotaSavingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, which suits a root
    // that becomes an activity's whole content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateQuotaSavingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, only supplies layout
    // params, and attaching is done by hand below so the returned root can be bound.
    View root = inflater.inflate(R.layout.activity_create_quota_saving_plan, parent, false);
    if (attachToParent) {
      // When attachToParent is true but parent is null, this call throws NullPointerException, so
      // a parent is required whenever attaching is requested.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required id is missing the root is already in the
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateQuotaSavingPlanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported after the block.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still holding the failing id, which is why id is assigned before each lookup rather than
    // inlined.
    missingId: {
      id = R.id.bg_cover_img;
      // findChildViewById returns null when no view with this id is found under rootView; its
      // generic return type lets each result go into its declared class without a cast.
      View bgCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverImg == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ShapeableImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.createSavingsPlanBtn;
      TextView createSavingsPlanBtn = ViewBindings.findChildViewById(rootView, id);
      if (createSavingsPlanBtn == null) {
        break missingId;
      }

      id = R.id.createSavingsPlanVipBtn;
      ImageView createSavingsPlanVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (createSavingsPlanVipBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.fontTextView6;
      TextView fontTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView6 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.layoutContainer3;
      ConstraintLayout layoutContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer3 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // This view is not stored directly but wrapped on the next line; the nested bind runs before
      // the lookups after it, so an exception it throws surfaces before nameText through vp2 are
      // checked.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.nameText;
      AppCompatEditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // layout's root is not a ConstraintLayout, even though all child ids were found.
      return new ActivityCreateQuotaSavingPlanBinding((ConstraintLayout) rootView, bgCoverImg,
          constraintLayout, constraintLayout2, container, coverImg, createSavingsPlanBtn,
          createSavingsPlanVipBtn, desc, diver, fontTextView6, imageView8, imageView9,
          layoutContainer3, binding_layoutTitle, nameText, nameTitle, nestedScrollView, tabLayout,
          titleText, vp2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, a
    // layout without nameText but with every earlier id present yields a message ending in
    // id/nameText.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups follow field order, so only the first absent id is named even when several are
    // missing; fixing it and rerunning may reveal the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
