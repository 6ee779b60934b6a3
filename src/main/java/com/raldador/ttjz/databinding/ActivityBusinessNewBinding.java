/*
 * Binds the views of the activity_business_new layout to typed final fields, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required child by id under that root, in a fixed sequence. Only when every
 * lookup succeeds does it call the private constructor, which stores the references. Otherwise it
 * throws an exception that names the first id it could not find. The resulting object holds no
 * other state, and each of its fields is assigned once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one reference per required view, plus the layout root. Every field is final and non-null
 * once an instance exists, because bind is the only code path that builds one and it checks each
 * view before construction.
 */
public final class ActivityBusinessNewBinding implements ViewBinding {
  /**
   * The root view that bind was given, cast to ConstraintLayout. getRoot returns it, and every
   * lookup in bind searches beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout btnBillFilter;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout clBtnBar;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editExpensesText;

  @NonNull
  public final TextView editExpensesTitle;

  @NonNull
  public final TextView editIncomeText;

  @NonNull
  public final TextView editIncomeTitle;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView gotoAccountText;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivLedgerArrow;

  @NonNull
  public final ImageView ivLedgerClose;

  @NonNull
  public final ImageView ivLoginClose;

  @NonNull
  public final ImageView ivTimeLeft;

  @NonNull
  public final ImageView ivTimeRight;

  @NonNull
  public final LinearLayout llAsset;

  @NonNull
  public final LinearLayout llBudget;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llSavings;

  @NonNull
  public final LinearLayout llStatistics;

  @NonNull
  public final LinearLayout llTotalInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The footer and header below are library widgets from the SmartRefreshLayout package. bind
   * requires all three, like any other child, so a layout that drops one of them fails binding.
   */
  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLedgerTip;

  @NonNull
  public final RelativeLayout rlLoginTip;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvExpend;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvLedgerName;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so bind accepts any widget class under this id, and callers get only the
   * View API on it.
   */
  @NonNull
  public final View viewTimeLeftClick;

  @NonNull
  public final View viewTimeRightClick;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Many parameters
   * share a type (TextView, ImageView, LinearLayout), so a swapped argument still compiles but
   * binds the wrong widget. Parameter order must stay in step with the argument list in bind.
   */
  private ActivityBusinessNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull LinearLayout btnBillFilter, @NonNull TextView cancelText,
      @NonNull LinearLayout clBtnBar, @NonNull ConstraintLayout clTitleBar,
      @NonNull TextView deleteText, @NonNull TextView editExpensesText,
      @NonNull TextView editExpensesTitle, @NonNull TextView editIncomeText,
      @NonNull TextView editIncomeTitle, @NonNull ConstraintLayout editLayout,
      @NonNull TextView editText, @NonNull TextView gotoAccountText, @NonNull ImageView ivFilter,
      @NonNull ImageView ivLedgerArrow, @NonNull ImageView ivLedgerClose,
      @NonNull ImageView ivLoginClose, @NonNull ImageView ivTimeLeft,
      @NonNull ImageView ivTimeRight, @NonNull LinearLayout llAsset, @NonNull LinearLayout llBudget,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llSavings,
      @NonNull LinearLayout llStatistics, @NonNull LinearLayout llTotalInfo,
      @NonNull RecyclerView recyclerView, @NonNull ClassicsFooter refreshFooter,
      @NonNull ClassicsHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlLedgerTip, @NonNull RelativeLayout rlLoginTip,
      @NonNull ImageView searchImg, @NonNull TextView sizeText,
      @NonNull ConstraintLayout tipLayout, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView tvBalance, @NonNull TextView tvExpend, @NonNull TextView tvFilter,
      @NonNull TextView tvIncome, @NonNull TextView tvLedgerName, @NonNull TextView tvRecordTitle,
      @NonNull TextView tvTime, @NonNull View viewTimeLeftClick,
      @NonNull View viewTimeRightClick) {
    // Each argument is stored as given, with no copying or checking, and the order of these
    // assignments has no effect.
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnBillFilter = btnBillFilter;
    this.cancelText = cancelText;
    this.clBtnBar = clBtnBar;
    this.clTitleBar = clTitleBar;
    this.deleteText = deleteText;
    this.editExpensesText = editExpensesText;
    this.editExpensesTitle = editExpensesTitle;
    this.editIncomeText = editIncomeText;
    this.editIncomeTitle = editIncomeTitle;
    this.editLayout = editLayout;
    this.editText = editText;
    this.gotoAccountText = gotoAccountText;
    this.ivFilter = ivFilter;
    this.ivLedgerArrow = ivLedgerArrow;
    this.ivLedgerClose = ivLedgerClose;
    this.ivLoginClose = ivLoginClose;
    this.ivTimeLeft = ivTimeLeft;
    this.ivTimeRight = ivTimeRight;
    this.llAsset = llAsset;
    this.llBudget = llBudget;
    this.llCalendar = llCalendar;
    this.llSavings = llSavings;
    this.llStatistics = llStatistics;
    this.llTotalInfo = llTotalInfo;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rlLedgerTip = rlLedgerTip;
    this.rlLoginTip = rlLoginTip;
    this.searchImg = searchImg;
    this.sizeText = sizeText;
    this.tipLayout = tipLayout;
    this.title1 = title1;
    this.title2 = title2;
    this.tvBalance = tvBalance;
    this.tvExpend = tvExpend;
    this.tvFilter = tvFilter;
    this.tvIncome = tvIncome;
    this.tvLedgerName = tvLedgerName;
    this.tvRecordTitle = tvRecordTitle;
    this.tvTime = tvTime;
    this.viewTimeLeftClick = viewTimeLeftClick;
    this.viewTimeRightClick = viewTimeRightClick;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. For an activity, this is the view to hand
   * to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated unattached. With no parent, the
   * inflater has nothing to build layout parameters from for the root's layout attributes, so
   * whoever attaches the view supplies them.
   */
  @NonNull
  public static ActivityBusinessNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. With true,
    // LayoutInflater would return the parent rather than the layout's own root, and bind needs the
    // root. The parent is still passed so the root's layout parameters are built from its XML
    // attributes.
    View root = inflater.inflate(R.layout.activity_business_new, parent, false);
    // When attachToParent is true, parent must be non-null. The addView call below dereferences it
    // without a check.
    if (attachToParent) {
      // The root is added only after inflation, so bind still receives the layout's own root, and
      // the parent gains exactly one child.
      parent.addView(root);
    }
    // Any missing view is reported by bind as an exception. With attachToParent true, the root has
    // already been added to the parent before that check runs.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of activity_business_new. A root of another type
   * passes every lookup that finds its ids, but fails with ClassCastException at the constructor
   * call.
   */
  @NonNull
  public static ActivityBusinessNewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The block ends in a return, so code after it runs only through a break. At that point, id
    // still holds the id whose lookup just returned null.
    missingId: {
      id = R.id.backImg;
      // Returns null when no view under rootView has this id. The result is assigned to the
      // declared type through a generic return, so a view of another class under this id fails
      // with ClassCastException rather than returning null.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      // Example: if backImg is found but btn_bill_filter is not, id holds R.id.btn_bill_filter
      // when the break happens. The later lookups are skipped, and the message names
      // btn_bill_filter.
      id = R.id.btn_bill_filter;
      LinearLayout btnBillFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnBillFilter == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.cl_btn_bar;
      LinearLayout clBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (clBtnBar == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.editExpensesText;
      TextView editExpensesText = ViewBindings.findChildViewById(rootView, id);
      if (editExpensesText == null) {
        break missingId;
      }

      id = R.id.editExpensesTitle;
      TextView editExpensesTitle = ViewBindings.findChildViewById(rootView, id);
      if (editExpensesTitle == null) {
        break missingId;
      }

      id = R.id.editIncomeText;
      TextView editIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (editIncomeText == null) {
        break missingId;
      }

      id = R.id.editIncomeTitle;
      TextView editIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (editIncomeTitle == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gotoAccountText;
      TextView gotoAccountText = ViewBindings.findChildViewById(rootView, id);
      if (gotoAccountText == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_ledger_arrow;
      ImageView ivLedgerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLedgerArrow == null) {
        break missingId;
      }

      id = R.id.iv_ledger_close;
      ImageView ivLedgerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLedgerClose == null) {
        break missingId;
      }

      id = R.id.iv_login_close;
      ImageView ivLoginClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginClose == null) {
        break missingId;
      }

      id = R.id.iv_time_left;
      ImageView ivTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLeft == null) {
        break missingId;
      }

      id = R.id.iv_time_right;
      ImageView ivTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeRight == null) {
        break missingId;
      }

      id = R.id.ll_asset;
      LinearLayout llAsset = ViewBindings.findChildViewById(rootView, id);
      if (llAsset == null) {
        break missingId;
      }

      id = R.id.ll_budget;
      LinearLayout llBudget = ViewBindings.findChildViewById(rootView, id);
      if (llBudget == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_savings;
      LinearLayout llSavings = ViewBindings.findChildViewById(rootView, id);
      if (llSavings == null) {
        break missingId;
      }

      id = R.id.ll_statistics;
      LinearLayout llStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.ll_total_info;
      LinearLayout llTotalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTotalInfo == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case, as in the layout itself. Each field name here is the
      // camelCase form of its id, so a renamed id changes both this lookup and the field name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // Found by id like any other view. Its header and footer were looked up just above as
      // separate required children.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_ledger_tip;
      RelativeLayout rlLedgerTip = ViewBindings.findChildViewById(rootView, id);
      if (rlLedgerTip == null) {
        break missingId;
      }

      id = R.id.rl_login_tip;
      RelativeLayout rlLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginTip == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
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

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_expend;
      TextView tvExpend = ViewBindings.findChildViewById(rootView, id);
      if (tvExpend == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_ledger_name;
      TextView tvLedgerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLedgerName == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This lookup and the next come last, so a layout missing both of them reports
      // view_time_left_click only.
      id = R.id.view_time_left_click;
      View viewTimeLeftClick = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeLeftClick == null) {
        break missingId;
      }

      id = R.id.view_time_right_click;
      View viewTimeRightClick = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeRightClick == null) {
        break missingId;
      }

      // Only reached when all lookups are non-null. Arguments are passed positionally in
      // constructor order. Adding a required view therefore takes four matching edits: a lookup, a
      // field, a constructor parameter and an argument in the same position.
      return new ActivityBusinessNewBinding((ConstraintLayout) rootView, backImg, btnBillFilter,
          cancelText, clBtnBar, clTitleBar, deleteText, editExpensesText, editExpensesTitle,
          editIncomeText, editIncomeTitle, editLayout, editText, gotoAccountText, ivFilter,
          ivLedgerArrow, ivLedgerClose, ivLoginClose, ivTimeLeft, ivTimeRight, llAsset, llBudget,
          llCalendar, llSavings, llStatistics, llTotalInfo, recyclerView, refreshFooter,
          refreshHeader, refreshLayout, rlLedgerTip, rlLoginTip, searchImg, sizeText, tipLayout,
          title1, title2, tvBalance, tvExpend, tvFilter, tvIncome, tvLedgerName, tvRecordTitle,
          tvTime, viewTimeLeftClick, viewTimeRightClick);
    }
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/tv_time when that lookup failed. It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly bound object.
    // Any view missing from the layout surfaces at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
