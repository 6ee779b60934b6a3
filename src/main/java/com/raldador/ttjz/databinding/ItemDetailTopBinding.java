/*
 * Binds the item_detail_top layout to typed, final fields so callers reach its views directly
 * instead of looking up ids again. Either inflate overload builds the view tree from
 * R.layout.item_detail_top and hands the root to bind. bind resolves thirty-seven child views by
 * id and passes them, with the root, to the private constructor. bind can also be called on its
 * own for a tree inflated elsewhere. Each field is set once, so a binding always reflects one
 * fixed tree, and if any required child is absent no binding is made and bind throws.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.ttjz.R;

/**
 * Instances exist only through bind, so holding one means every public field below was found in
 * the same root.
 */
public final class ItemDetailTopBinding implements ViewBinding {
  /**
   * The outer view of the tree, kept private so it is reached only through getRoot; bind casts the
   * root to ConstraintLayout, so a root of any other class never gets this far.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout btnBillFilter;

  /**
   * A ConstraintLayout Group draws nothing itself and applies its visibility to the views it
   * references, so hiding it hides that whole set at once; defaultGroup and turnoverGroup work the
   * same way.
   */
  @NonNull
  public final Group budgetGroup;

  @NonNull
  public final TextView budgetText;

  @NonNull
  public final TextView calendarSelectedView;

  @NonNull
  public final ImageView changeAccountImg;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView defaultButton;

  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final TextView detailSelectedView;

  @NonNull
  public final TextView expenditureText;

  @NonNull
  public final TextView expenditureTitle;

  @NonNull
  public final TextView gotoAccountText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView incomeTitle;

  @NonNull
  public final ImageView ivFilter;

  /**
   * A nested ConstraintLayout found by id beneath the root; it is a different view from rootView,
   * which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final View normalView;

  @NonNull
  public final ImageView previousImg;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final RelativeLayout rlNextImg;

  @NonNull
  public final RelativeLayout rlPreviousImg;

  @NonNull
  public final View sortView;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final View totalView;

  @NonNull
  public final Group turnoverGroup;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView weekRecycler;

  @NonNull
  public final RecyclerView yearRecycler;

  /**
   * The parameter order must match the argument order in bind's return exactly, since many
   * parameters share a type: swapping two TextView arguments would still compile and silently bind
   * the wrong views.
   */
  private ItemDetailTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountText,
      @NonNull View bgView, @NonNull LinearLayout btnBillFilter, @NonNull Group budgetGroup,
      @NonNull TextView budgetText, @NonNull TextView calendarSelectedView,
      @NonNull ImageView changeAccountImg, @NonNull TextView dateText,
      @NonNull TextView defaultButton, @NonNull Group defaultGroup, @NonNull ImageView defaultImg,
      @NonNull TextView defaultText, @NonNull TextView detailSelectedView,
      @NonNull TextView expenditureText, @NonNull TextView expenditureTitle,
      @NonNull TextView gotoAccountText, @NonNull TextView incomeText,
      @NonNull TextView incomeTitle, @NonNull ImageView ivFilter, @NonNull ConstraintLayout layout,
      @NonNull View line3, @NonNull View line4, @NonNull ImageView nextImg,
      @NonNull View normalView, @NonNull ImageView previousImg, @NonNull TextView recordTitle,
      @NonNull RelativeLayout rlNextImg, @NonNull RelativeLayout rlPreviousImg,
      @NonNull View sortView, @NonNull TextView totalText, @NonNull TextView totalTitle,
      @NonNull View totalView, @NonNull Group turnoverGroup, @NonNull TextView tvFilter,
      @NonNull ViewPager viewPager, @NonNull RecyclerView weekRecycler,
      @NonNull RecyclerView yearRecycler) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.bgView = bgView;
    this.btnBillFilter = btnBillFilter;
    this.budgetGroup = budgetGroup;
    this.budgetText = budgetText;
    this.calendarSelectedView = calendarSelectedView;
    this.changeAccountImg = changeAccountImg;
    this.dateText = dateText;
    this.defaultButton = defaultButton;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.detailSelectedView = detailSelectedView;
    this.expenditureText = expenditureText;
    this.expenditureTitle = expenditureTitle;
    this.gotoAccountText = gotoAccountText;
    this.incomeText = incomeText;
    this.incomeTitle = incomeTitle;
    this.ivFilter = ivFilter;
    this.layout = layout;
    this.line3 = line3;
    this.line4 = line4;
    this.nextImg = nextImg;
    this.normalView = normalView;
    this.previousImg = previousImg;
    this.recordTitle = recordTitle;
    this.rlNextImg = rlNextImg;
    this.rlPreviousImg = rlPreviousImg;
    this.sortView = sortView;
    this.totalText = totalText;
    this.totalTitle = totalTitle;
    this.totalView = totalView;
    this.turnoverGroup = turnoverGroup;
    this.tvFilter = tvFilter;
    this.viewPager = viewPager;
    this.weekRecycler = weekRecycler;
    this.yearRecycler = yearRecycler;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to ConstraintLayout, so callers can
   * use root-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and attachToParent false, so the root gets no layout params from a parent and
   * the caller must attach it.
   */
  @NonNull
  public static ItemDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static ItemDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach: the parent
    // is used only to build the root's layout params, and attaching happens below so that the
    // inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_detail_top, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; a null parent at this point throws.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all thirty-seven ids. The
   * children are all found before the root is cast, so a root of another type throws
   * ClassCastException only after every lookup has succeeded.
   */
  @NonNull
  public static ItemDetailTopBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out with its id.
    int id;
    // The labeled block has two exits: the return when every lookup succeeds, or a break that
    // falls through to the throw below with id naming the failed lookup.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id of the view that was
      // not found.
      id = R.id.accountText;
      // The result is cast to the variable's declared type on assignment, so a view with this id
      // but an unrelated class throws ClassCastException rather than reaching the null check.
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_bill_filter;
      LinearLayout btnBillFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnBillFilter == null) {
        break missingId;
      }

      id = R.id.budgetGroup;
      Group budgetGroup = ViewBindings.findChildViewById(rootView, id);
      if (budgetGroup == null) {
        break missingId;
      }

      id = R.id.budgetText;
      TextView budgetText = ViewBindings.findChildViewById(rootView, id);
      if (budgetText == null) {
        break missingId;
      }

      id = R.id.calendarSelectedView;
      TextView calendarSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (calendarSelectedView == null) {
        break missingId;
      }

      id = R.id.changeAccountImg;
      ImageView changeAccountImg = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountImg == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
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

      id = R.id.detailSelectedView;
      TextView detailSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (detailSelectedView == null) {
        break missingId;
      }

      id = R.id.expenditureText;
      TextView expenditureText = ViewBindings.findChildViewById(rootView, id);
      if (expenditureText == null) {
        break missingId;
      }

      id = R.id.expenditureTitle;
      TextView expenditureTitle = ViewBindings.findChildViewById(rootView, id);
      if (expenditureTitle == null) {
        break missingId;
      }

      id = R.id.gotoAccountText;
      TextView gotoAccountText = ViewBindings.findChildViewById(rootView, id);
      if (gotoAccountText == null) {
        break missingId;
      }

      id = R.id.incomeText;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.incomeTitle;
      TextView incomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitle == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      // Unlike the plain View lookups such as bgView or line3, this one requires the view with id
      // layout to be a ConstraintLayout.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.normalView;
      View normalView = ViewBindings.findChildViewById(rootView, id);
      if (normalView == null) {
        break missingId;
      }

      id = R.id.previousImg;
      ImageView previousImg = ViewBindings.findChildViewById(rootView, id);
      if (previousImg == null) {
        break missingId;
      }

      id = R.id.recordTitle;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.rlNextImg;
      RelativeLayout rlNextImg = ViewBindings.findChildViewById(rootView, id);
      if (rlNextImg == null) {
        break missingId;
      }

      id = R.id.rlPreviousImg;
      RelativeLayout rlPreviousImg = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviousImg == null) {
        break missingId;
      }

      id = R.id.sortView;
      View sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.totalTitle;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.totalView;
      View totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.turnoverGroup;
      Group turnoverGroup = ViewBindings.findChildViewById(rootView, id);
      if (turnoverGroup == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weekRecycler;
      RecyclerView weekRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weekRecycler == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all thirty-seven children were found.
      id = R.id.yearRecycler;
      RecyclerView yearRecycler = ViewBindings.findChildViewById(rootView, id);
      if (yearRecycler == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly.
      return new ItemDetailTopBinding((ConstraintLayout) rootView, accountText, bgView,
          btnBillFilter, budgetGroup, budgetText, calendarSelectedView, changeAccountImg, dateText,
          defaultButton, defaultGroup, defaultImg, defaultText, detailSelectedView, expenditureText,
          expenditureTitle, gotoAccountText, incomeText, incomeTitle, ivFilter, layout, line3,
          line4, nextImg, normalView, previousImg, recordTitle, rlNextImg, rlPreviousImg, sortView,
          totalText, totalTitle, totalView, turnoverGroup, tvFilter, viewPager, weekRecycler,
          yearRecycler);
    }
    // Example: if accountText is found but bgView is not, id still holds R.id.bgView, the break
    // skips the remaining lookups, and getResourceName turns the id into a string of the form
    // package:id/bgView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if later ids are also absent, so
    // a layout missing several views needs several runs to list them all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
