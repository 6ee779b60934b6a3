/*
 * Holds direct references to the views of the bill filter dialog layout, so callers can reach them
 * without their own lookups. Either inflate overload builds R.layout.layout_bill_filter_dialog and
 * hands its root to bind. bind can also be called on a root that was inflated elsewhere. It
 * resolves every required id under the root in a fixed order, and only when each lookup succeeds
 * does it pass the views to the private constructor. The first absent id ends binding with a
 * NullPointerException that carries that id's resource name, so a half-filled instance is never
 * returned.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * Instances come only from bind, since the constructor is private. Every public field is final, so
 * a binding keeps pointing at the views it was built with and must be rebuilt if the layout is
 * inflated again.
 */
public final class LayoutBillFilterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clMaxMoney;

  @NonNull
  public final ConstraintLayout clMinMoney;

  @NonNull
  public final ConstraintLayout clScrollerContainer;

  @NonNull
  public final EditText etMaxMoney;

  @NonNull
  public final EditText etMinMoney;

  @NonNull
  public final EditText etRemark;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so toggling
   * it shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupExpend;

  @NonNull
  public final Group groupIncome;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * This is not looked up by id. bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView rvExpand;

  @NonNull
  public final RecyclerView rvIncome;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat swPicRemark;

  @NonNull
  public final View title;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExpandSelAll;

  @NonNull
  public final TextView tvExpandTip;

  @NonNull
  public final TextView tvIncomeSelAll;

  @NonNull
  public final TextView tvIncomeTip;

  @NonNull
  public final TextView tvMaxMoney;

  @NonNull
  public final TextView tvMinMoney;

  @NonNull
  public final TextView tvMoneyBetween;

  @NonNull
  public final TextView tvRemarkPicTip;

  @NonNull
  public final TextView tvRemarkTip;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewExpandTip;

  @NonNull
  public final View viewGrayLine;

  @NonNull
  public final View viewIncomeTip;

  private LayoutBillFilterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ConstraintLayout clMaxMoney, @NonNull ConstraintLayout clMinMoney,
      @NonNull ConstraintLayout clScrollerContainer, @NonNull EditText etMaxMoney,
      @NonNull EditText etMinMoney, @NonNull EditText etRemark, @NonNull Group groupExpend,
      @NonNull Group groupIncome, @NonNull ConstraintLayout layout, @NonNull ConstraintLayout parent,
      @NonNull RecyclerView rvExpand, @NonNull RecyclerView rvIncome,
      @NonNull NestedScrollView scrollView, @NonNull SwitchCompat swPicRemark, @NonNull View title,
      @NonNull TextView tvConfirm, @NonNull TextView tvExpandSelAll, @NonNull TextView tvExpandTip,
      @NonNull TextView tvIncomeSelAll, @NonNull TextView tvIncomeTip, @NonNull TextView tvMaxMoney,
      @NonNull TextView tvMinMoney, @NonNull TextView tvMoneyBetween,
      @NonNull TextView tvRemarkPicTip, @NonNull TextView tvRemarkTip, @NonNull TextView tvReset,
      @NonNull TextView tvTitle, @NonNull View view, @NonNull View viewExpandTip,
      @NonNull View viewGrayLine, @NonNull View viewIncomeTip) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.clMaxMoney = clMaxMoney;
    this.clMinMoney = clMinMoney;
    this.clScrollerContainer = clScrollerContainer;
    this.etMaxMoney = etMaxMoney;
    this.etMinMoney = etMinMoney;
    this.etRemark = etRemark;
    this.groupExpend = groupExpend;
    this.groupIncome = groupIncome;
    this.layout = layout;
    this.parent = parent;
    this.rvExpand = rvExpand;
    this.rvIncome = rvIncome;
    this.scrollView = scrollView;
    this.swPicRemark = swPicRemark;
    this.title = title;
    this.tvConfirm = tvConfirm;
    this.tvExpandSelAll = tvExpandSelAll;
    this.tvExpandTip = tvExpandTip;
    this.tvIncomeSelAll = tvIncomeSelAll;
    this.tvIncomeTip = tvIncomeTip;
    this.tvMaxMoney = tvMaxMoney;
    this.tvMinMoney = tvMinMoney;
    this.tvMoneyBetween = tvMoneyBetween;
    this.tvRemarkPicTip = tvRemarkPicTip;
    this.tvRemarkTip = tvRemarkTip;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewExpandTip = viewExpandTip;
    this.viewGrayLine = viewGrayLine;
    this.viewIncomeTip = viewIncomeTip;
  }

  /**
   * Returns the same view object that was passed to bind, for the caller to place into a dialog or
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which leaves the root detached and without layout params taken from a
   * container. The caller must attach getRoot itself.
   */
  @NonNull
  public static LayoutBillFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutBillFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than parent. A non-null parent still lets the inflater build layout params
    // for the root's layout_width and layout_height.
    View root = inflater.inflate(R.layout.layout_bill_filter_dialog, parent, false);
    // Attaching is done by hand after inflation, so that root, not the container, is what bind
    // receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. Lookups run in declaration order, so
   * when several ids are absent the error names the first in that order. For example, with both
   * tv_confirm and tv_reset missing, it reports tv_confirm.
   */
  @NonNull
  public static LayoutBillFilterDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // each id must sit below the root view.
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cl_max_money;
      ConstraintLayout clMaxMoney = ViewBindings.findChildViewById(rootView, id);
      if (clMaxMoney == null) {
        break missingId;
      }

      id = R.id.cl_min_money;
      ConstraintLayout clMinMoney = ViewBindings.findChildViewById(rootView, id);
      if (clMinMoney == null) {
        break missingId;
      }

      id = R.id.cl_scroller_container;
      ConstraintLayout clScrollerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clScrollerContainer == null) {
        break missingId;
      }

      id = R.id.et_max_money;
      EditText etMaxMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMaxMoney == null) {
        break missingId;
      }

      id = R.id.et_min_money;
      EditText etMinMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMinMoney == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.group_expend;
      Group groupExpend = ViewBindings.findChildViewById(rootView, id);
      if (groupExpend == null) {
        break missingId;
      }

      id = R.id.group_income;
      Group groupIncome = ViewBindings.findChildViewById(rootView, id);
      if (groupIncome == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Reuses the root instead of looking up an id. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, and this happens before rv_expand and the later
      // ids are checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.rv_expand;
      RecyclerView rvExpand = ViewBindings.findChildViewById(rootView, id);
      if (rvExpand == null) {
        break missingId;
      }

      id = R.id.rv_income;
      RecyclerView rvIncome = ViewBindings.findChildViewById(rootView, id);
      if (rvIncome == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sw_pic_remark;
      SwitchCompat swPicRemark = ViewBindings.findChildViewById(rootView, id);
      if (swPicRemark == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_expand_sel_all;
      TextView tvExpandSelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandSelAll == null) {
        break missingId;
      }

      id = R.id.tv_expand_tip;
      TextView tvExpandTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandTip == null) {
        break missingId;
      }

      id = R.id.tv_income_sel_all;
      TextView tvIncomeSelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeSelAll == null) {
        break missingId;
      }

      id = R.id.tv_income_tip;
      TextView tvIncomeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTip == null) {
        break missingId;
      }

      id = R.id.tv_max_money;
      TextView tvMaxMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMoney == null) {
        break missingId;
      }

      id = R.id.tv_min_money;
      TextView tvMinMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_between;
      TextView tvMoneyBetween = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyBetween == null) {
        break missingId;
      }

      id = R.id.tv_remark_pic_tip;
      TextView tvRemarkPicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkPicTip == null) {
        break missingId;
      }

      id = R.id.tv_remark_tip;
      TextView tvRemarkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTip == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_expand_tip;
      View viewExpandTip = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandTip == null) {
        break missingId;
      }

      id = R.id.view_gray_line;
      View viewGrayLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGrayLine == null) {
        break missingId;
      }

      id = R.id.view_income_tip;
      View viewIncomeTip = ViewBindings.findChildViewById(rootView, id);
      if (viewIncomeTip == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. The root is cast again for the
      // private rootView field.
      return new LayoutBillFilterDialogBinding((ConstraintLayout) rootView, bgView, clMaxMoney,
          clMinMoney, clScrollerContainer, etMaxMoney, etMinMoney, etRemark, groupExpend,
          groupIncome, layout, parent, rvExpand, rvIncome, scrollView, swPicRemark, title,
          tvConfirm, tvExpandSelAll, tvExpandTip, tvIncomeSelAll, tvIncomeTip, tvMaxMoney,
          tvMinMoney, tvMoneyBetween, tvRemarkPicTip, tvRemarkTip, tvReset, tvTitle, view,
          viewExpandTip, viewGrayLine, viewIncomeTip);
    }
    // Runs only after a break, when id still holds the id that failed, because each step assigns
    // id before its lookup. getResourceName turns it into its full package:type/entry name, such
    // as one ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever receiving a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
