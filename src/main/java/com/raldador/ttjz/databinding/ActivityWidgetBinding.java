/*
 * Binds the views of the activity_widget layout to typed final fields so callers reach each one
 * without repeated lookups. Control enters through either inflate overload, which builds the view
 * tree from R.layout.activity_widget and hands its root to bind; bind can also be called directly
 * on a tree that is already inflated. bind looks up every required id in a fixed order, stops at
 * the first one that is absent and throws with that id's resource name, and otherwise passes all
 * found views to the private constructor. Every field is assigned once in the constructor, and the
 * root is reached only through getRoot.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * Each public field maps one id in the layout to a view of the declared type, except layoutTitle,
 * which holds a nested binding built from the view at R.id.layout_title rather than the raw view.
 */
public final class ActivityWidgetBinding implements ViewBinding {
  /**
   * The root given to bind, cast there to ConstraintLayout; a root of any other class makes bind
   * throw ClassCastException at the constructor call, so no binding is ever created around it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountSize;

  @NonNull
  public final TextView averageAmount;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final ImageView categoryIcon1;

  @NonNull
  public final ImageView categoryIcon2;

  @NonNull
  public final ImageView categoryIcon3;

  @NonNull
  public final ImageView categoryIcon4;

  /**
   * The four categoryLayout fields are LinearLayouts while most containers here are FrameLayouts;
   * the view behind each id must really be of the declared class, because bind casts each lookup
   * result when it assigns it.
   */
  @NonNull
  public final LinearLayout categoryLayout1;

  @NonNull
  public final LinearLayout categoryLayout2;

  @NonNull
  public final LinearLayout categoryLayout3;

  @NonNull
  public final LinearLayout categoryLayout4;

  @NonNull
  public final TextView categoryName1;

  @NonNull
  public final TextView categoryName2;

  @NonNull
  public final TextView categoryName3;

  @NonNull
  public final TextView categoryName4;

  @NonNull
  public final ImageView categoryNull;

  @NonNull
  public final ImageView categoryNull1;

  @NonNull
  public final ImageView categoryNull2;

  @NonNull
  public final ImageView categoryNull3;

  @NonNull
  public final ImageView categoryNull4;

  @NonNull
  public final ImageView chart7;

  @NonNull
  public final ImageView chart8;

  @NonNull
  public final ImageView chart9;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView expensesText;

  @NonNull
  public final TextView expensesText10;

  @NonNull
  public final ImageView foreground;

  @NonNull
  public final TextView incomeText10;

  /**
   * layout1 through layout10 are FrameLayouts with one exception, layout8, which is a
   * RelativeLayout.
   */
  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final FrameLayout layout10;

  @NonNull
  public final FrameLayout layout2;

  @NonNull
  public final FrameLayout layout3;

  @NonNull
  public final FrameLayout layout4;

  @NonNull
  public final FrameLayout layout5;

  @NonNull
  public final FrameLayout layout6;

  @NonNull
  public final FrameLayout layout7;

  @NonNull
  public final RelativeLayout layout8;

  @NonNull
  public final FrameLayout layout9;

  /**
   * Stored as a LayoutTitleGreenBinding, not as a View, so the title's own children are reached
   * through this object instead of through further lookups.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final TextView maxAmount;

  /**
   * There is no petImg1, petImg6 or petImg8; the names follow the layout ids as they stand, so
   * code must not loop over a numeric range to reach these fields.
   */
  @NonNull
  public final ImageView petImg;

  @NonNull
  public final ImageView petImg10;

  @NonNull
  public final ImageView petImg2;

  @NonNull
  public final ImageView petImg3;

  @NonNull
  public final ImageView petImg4;

  @NonNull
  public final ImageView petImg5;

  @NonNull
  public final ImageView petImg7;

  @NonNull
  public final ImageView petImg9;

  @NonNull
  public final TextView setText;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * Many adjacent parameters share a type, so swapping two of them here or in the call at the end
   * of bind would still compile and silently bind views to the wrong fields.
   */
  private ActivityWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountSize,
      @NonNull TextView averageAmount, @NonNull ImageView calendar,
      @NonNull ImageView categoryIcon, @NonNull ImageView categoryIcon1,
      @NonNull ImageView categoryIcon2, @NonNull ImageView categoryIcon3,
      @NonNull ImageView categoryIcon4, @NonNull LinearLayout categoryLayout1,
      @NonNull LinearLayout categoryLayout2, @NonNull LinearLayout categoryLayout3,
      @NonNull LinearLayout categoryLayout4, @NonNull TextView categoryName1,
      @NonNull TextView categoryName2, @NonNull TextView categoryName3,
      @NonNull TextView categoryName4, @NonNull ImageView categoryNull,
      @NonNull ImageView categoryNull1, @NonNull ImageView categoryNull2,
      @NonNull ImageView categoryNull3, @NonNull ImageView categoryNull4, @NonNull ImageView chart7,
      @NonNull ImageView chart8, @NonNull ImageView chart9, @NonNull TextView deleteText,
      @NonNull TextView expensesText, @NonNull TextView expensesText10,
      @NonNull ImageView foreground, @NonNull TextView incomeText10, @NonNull FrameLayout layout1,
      @NonNull FrameLayout layout10, @NonNull FrameLayout layout2, @NonNull FrameLayout layout3,
      @NonNull FrameLayout layout4, @NonNull FrameLayout layout5, @NonNull FrameLayout layout6,
      @NonNull FrameLayout layout7, @NonNull RelativeLayout layout8, @NonNull FrameLayout layout9,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull TextView maxAmount,
      @NonNull ImageView petImg, @NonNull ImageView petImg10, @NonNull ImageView petImg2,
      @NonNull ImageView petImg3, @NonNull ImageView petImg4, @NonNull ImageView petImg5,
      @NonNull ImageView petImg7, @NonNull ImageView petImg9, @NonNull TextView setText,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4) {
    this.rootView = rootView;
    this.amountSize = amountSize;
    this.averageAmount = averageAmount;
    this.calendar = calendar;
    this.categoryIcon = categoryIcon;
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
    this.categoryNull = categoryNull;
    this.categoryNull1 = categoryNull1;
    this.categoryNull2 = categoryNull2;
    this.categoryNull3 = categoryNull3;
    this.categoryNull4 = categoryNull4;
    this.chart7 = chart7;
    this.chart8 = chart8;
    this.chart9 = chart9;
    this.deleteText = deleteText;
    this.expensesText = expensesText;
    this.expensesText10 = expensesText10;
    this.foreground = foreground;
    this.incomeText10 = incomeText10;
    this.layout1 = layout1;
    this.layout10 = layout10;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layoutTitle = layoutTitle;
    this.maxAmount = maxAmount;
    this.petImg = petImg;
    this.petImg10 = petImg10;
    this.petImg2 = petImg2;
    this.petImg3 = petImg3;
    this.petImg4 = petImg4;
    this.petImg5 = petImg5;
    this.petImg7 = petImg7;
    this.petImg9 = petImg9;
    this.setText = setText;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  /**
   * Returns exactly the view bind received, which is the top of the tree that every field lies
   * under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no LayoutParams from a container and
   * the root is left unattached.
   */
  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create the root's LayoutParams from it, but
    // attachToRoot stays false: with true, inflate would return the parent rather than the new
    // root, and bind would then search the wrong tree and try to cast the parent to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_widget, parent, false);
    // Attaching here, after inflation, keeps the returned binding wrapped around the inflated root
    // whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from the inflated layout surfaces here as the exception thrown by bind, so
    // inflate never returns a partial binding.
    return bind(root);
  }

  /**
   * Works on any tree that contains the required ids, not only one inflated by this class. The
   * lookups run top to bottom, and the first missing id decides the error: if both calendar and
   * title4 are absent, only calendar is reported, because the block is left at the calendar check
   * and title4 is never looked up.
   */
  @NonNull
  public static ActivityWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each id assignment must stay directly before its own lookup; if the pairs were split or
      // reordered, a break would leave id holding a different view's id and the error would name
      // the wrong view.
      id = R.id.amountSize;
      // findChildViewById returns a generic type, so the cast to TextView happens at this
      // assignment; a view of another class at this id throws ClassCastException here instead of
      // producing null and the missing-view error.
      TextView amountSize = ViewBindings.findChildViewById(rootView, id);
      if (amountSize == null) {
        break missingId;
      }

      id = R.id.averageAmount;
      TextView averageAmount = ViewBindings.findChildViewById(rootView, id);
      if (averageAmount == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryIcon1;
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

      id = R.id.categoryNull;
      ImageView categoryNull = ViewBindings.findChildViewById(rootView, id);
      if (categoryNull == null) {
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

      id = R.id.chart7;
      ImageView chart7 = ViewBindings.findChildViewById(rootView, id);
      if (chart7 == null) {
        break missingId;
      }

      id = R.id.chart8;
      ImageView chart8 = ViewBindings.findChildViewById(rootView, id);
      if (chart8 == null) {
        break missingId;
      }

      id = R.id.chart9;
      ImageView chart9 = ViewBindings.findChildViewById(rootView, id);
      if (chart9 == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.expensesText;
      TextView expensesText = ViewBindings.findChildViewById(rootView, id);
      if (expensesText == null) {
        break missingId;
      }

      id = R.id.expensesText10;
      TextView expensesText10 = ViewBindings.findChildViewById(rootView, id);
      if (expensesText10 == null) {
        break missingId;
      }

      id = R.id.foreground;
      ImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.incomeText10;
      TextView incomeText10 = ViewBindings.findChildViewById(rootView, id);
      if (incomeText10 == null) {
        break missingId;
      }

      id = R.id.layout1;
      FrameLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout10;
      FrameLayout layout10 = ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }

      id = R.id.layout2;
      FrameLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      FrameLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      FrameLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      FrameLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout6;
      FrameLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout7;
      FrameLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      // The only RelativeLayout lookup; if layout8 changes type in the layout, this local, the
      // field and the constructor parameter have to change together.
      id = R.id.layout8;
      RelativeLayout layout8 = ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.layout9;
      FrameLayout layout9 = ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      // Fetched as a plain View because only the nested binding is kept, yet the null check still
      // applies, so an absent title ends binding like any other missing view.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // This runs before the maxAmount and later lookups, so if LayoutTitleGreenBinding.bind
      // throws, that exception propagates in place of any missing-id error for views further down.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.maxAmount;
      TextView maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.petImg;
      ImageView petImg = ViewBindings.findChildViewById(rootView, id);
      if (petImg == null) {
        break missingId;
      }

      id = R.id.petImg10;
      ImageView petImg10 = ViewBindings.findChildViewById(rootView, id);
      if (petImg10 == null) {
        break missingId;
      }

      id = R.id.petImg2;
      ImageView petImg2 = ViewBindings.findChildViewById(rootView, id);
      if (petImg2 == null) {
        break missingId;
      }

      id = R.id.petImg3;
      ImageView petImg3 = ViewBindings.findChildViewById(rootView, id);
      if (petImg3 == null) {
        break missingId;
      }

      id = R.id.petImg4;
      ImageView petImg4 = ViewBindings.findChildViewById(rootView, id);
      if (petImg4 == null) {
        break missingId;
      }

      id = R.id.petImg5;
      ImageView petImg5 = ViewBindings.findChildViewById(rootView, id);
      if (petImg5 == null) {
        break missingId;
      }

      id = R.id.petImg7;
      ImageView petImg7 = ViewBindings.findChildViewById(rootView, id);
      if (petImg7 == null) {
        break missingId;
      }

      id = R.id.petImg9;
      ImageView petImg9 = ViewBindings.findChildViewById(rootView, id);
      if (petImg9 == null) {
        break missingId;
      }

      id = R.id.setText;
      TextView setText = ViewBindings.findChildViewById(rootView, id);
      if (setText == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // title4 is the last required view; once it is found, every check in the block has passed.
      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      // The only exit from the block without a break. The cast assumes the layout's root is a
      // ConstraintLayout, and the arguments must follow the constructor's parameter order exactly.
      return new ActivityWidgetBinding((ConstraintLayout) rootView, amountSize, averageAmount,
          calendar, categoryIcon, categoryIcon1, categoryIcon2, categoryIcon3, categoryIcon4,
          categoryLayout1, categoryLayout2, categoryLayout3, categoryLayout4, categoryName1,
          categoryName2, categoryName3, categoryName4, categoryNull, categoryNull1, categoryNull2,
          categoryNull3, categoryNull4, chart7, chart8, chart9, deleteText, expensesText,
          expensesText10, foreground, incomeText10, layout1, layout10, layout2, layout3, layout4,
          layout5, layout6, layout7, layout8, layout9, binding_layoutTitle, maxAmount, petImg,
          petImg10, petImg2, petImg3, petImg4, petImg5, petImg7, petImg9, setText, title1, title2,
          title3, title4);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // package:type/entry name, so the message ends in something like ":id/title4" rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload receive this same NullPointerException, since both end in
    // a call to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
