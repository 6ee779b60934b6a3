/*
 * Shows one budget of a ledger for a week or a month, either the period total or one category's,
 * and lists the bills counted against it. initView reads the date, ledger, period type and budget
 * from the intent, decides whether the user may edit, wires the click handlers and asks the
 * presenter to dealBudget. It asks again on every Bill event from RxBus until onDestroy
 * unsubscribes. The view-contract overrides render results: setData fills the amount, period
 * range, remainder, daily average and progress bar, and setBillList or showDefault fills the list.
 * Edits go through KeyboardDialog and deletions through ConfirmDialog, and both end in
 * presenter.saveBudget.
 */
package com.raldador.ttjz.ui.budget_detail

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ActivityBudgetDetailBinding
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.detail.DetailAdapter
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.KeyboardDialog
import rx.Subscription
import java.io.Serializable
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

class BudgetDetailActivity : BasePresenterActivity<BudgetDetailContract.MyPresenter, BudgetDetailContract.MyView>(), BudgetDetailContract.MyView {
    /**
     * Period selector from the "type" extra: 1 is treated as a week everywhere in this class and
     * any other value as a month.
     */
    var detailType = 2
    private var ledgerId = 1
    /**
     * Budget amount last parsed by setData; it seeds the keyboard and lets setAmount restore the
     * fields after a cancel.
     */
    private var amount = BigDecimal(0)
    @JvmField
    var symbol = RateUtil.getSystemCurrencySymbol()
    lateinit var date: DateBean
    @JvmField
    var ledger: Ledger? = null
    @JvmField
    var budget: Budget? = null
    /**
     * Held weakly and checked before showing, so a second tap while the dialog is open does not
     * stack another one.
     */
    var confirmDialog: WeakReference<ConfirmDialog>? = null
    var keyboardDialog: WeakReference<KeyboardDialog>? = null
    @JvmField
    var tempAmount = BigDecimal(0)
    /**
     * Cleared only for a public ledger whose first member's userId is null or differs from the
     * stored "userId"; an empty or missing member list leaves editing allowed.
     */
    private var isCanEdit = true
    private lateinit var binding: ActivityBudgetDetailBinding
    private lateinit var adapter: DetailAdapter
    private var mBudgetSubscription: Subscription? = null
    override fun getContentView(): View {
        binding = ActivityBudgetDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        val calendar = Calendar.getInstance()
        // Without a "date" extra the current day is used; Calendar.MONTH is zero-based, so that is
        // what DateBean receives.
        this.date = intent.getParcelableExtra<Parcelable>("date") as DateBean?
            ?: DateBean(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])
        this.ledger = intent.getParcelableExtra<Parcelable>("ledger") as Ledger?
        if (ledger?.isPublic == true) {
            val memberList = ledger?.userList
            // Missing stored id decodes as 0, which differs from any nonzero first-member id and
            // so blocks editing.
            val userId = Configs.getInstance().decodeInt("userId", 0)
            if (!memberList.isNullOrEmpty()) {
                val id = memberList[0].userId
                if (id == null || userId != id) {
                    isCanEdit = false
                }
            }
        }
        this.detailType = intent.getIntExtra("type", 2)
        this.budget = intent.getParcelableExtra<Parcelable>("budget") as Budget?
        symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
        ledgerId = ledger?.id ?: 1
        adapter = DetailAdapter(this, this, supportFragmentManager, 0)
        binding.recycler.adapter = adapter
        // Turns off the RecyclerView's own vertical scrolling.
        binding.recycler.layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        // Edits the period-total pair: hides the formatted label, shows the editable field with
        // the cursor at its end, then opens the keyboard bound to that same pair so onDismiss can
        // swap them back.
        binding.budgetView.setOnClickListener {
            clickOperate()
            if (!isCanEdit) {
                showSnackBar(0, "只有管理员才能新建、编辑预算", null)
                return@setOnClickListener
            }
            binding.budgetText.setVisibility(View.GONE)
            binding.budgetAmount.setVisibility(View.VISIBLE)
            binding.budgetAmount.requestFocus()
            binding.budgetAmount.setSelection(binding.budgetAmount.getText().length)
            showKeyboardDialog(binding.budgetAmount, binding.budgetText)
        }
        // Same flow as budgetView, but for the second pair, budgetAmount1 and budgetText1, which
        // setData shows for a category budget.
        binding.titleView.setOnClickListener {
            clickOperate()
            if (!isCanEdit) {
                showSnackBar(0, "只有管理员才能新建、编辑预算", null)
                return@setOnClickListener
            }
            binding.budgetText1.setVisibility(View.GONE)
            binding.budgetAmount1.setVisibility(View.VISIBLE)
            binding.budgetAmount1.requestFocus()
            binding.budgetAmount1.setSelection(binding.budgetAmount1.getText().length)
            showKeyboardDialog(binding.budgetAmount1, binding.budgetText1)
        }
        binding.deleteImg.setOnClickListener {
            clickOperate()
            if (!isCanEdit) {
                showSnackBar(0, "只有管理员才能删除预算", null)
                return@setOnClickListener
            }
            // A null or zero categoryId marks the period-total budget, so the dialog warns that
            // every category budget will be cleared too.
            showConfirmDialog(budget?.categoryId == null || budget?.categoryId == 0)
        }
        binding.gotoAccountText.setOnClickListener {
            clickOperate()
            startAccountActivity()
        }


        // The Bill payload is ignored; any posted Bill reloads the budget list for the same date,
        // so the screen follows bills changed elsewhere.
        mBudgetSubscription = RxBus.getDefault().onSubscribe(
                RxBus.getDefault().toObservable(Bill::class.java)
        ) { bill: Bill? ->
            mPresenter!!.dealBudget(
                    (application as MyApplication).getBudgetList(
                            date
                    ), budget, ledger, detailType, date
            )
        }

        // Initial load; the subscription above only covers later changes.
        mPresenter!!.dealBudget(
            (application as MyApplication).getBudgetList(
                    date
            ), budget, ledger, detailType, date
        )
    }

    private fun startAccountActivity() {
        val intent = Intent(this, AccountActivity::class.java)
        intent.putExtra("date", date)
        intent.putExtra("ledgerId", ledger?.id as Serializable?)
        intent.putExtra("index", 0)
        val categoryId = budget?.categoryId
        // Only a category budget (nonzero id) preselects its category in AccountActivity; for the
        // total budget no category extra is sent.
        if (categoryId != null && categoryId != 0) {
            intent.putExtra("category", Category(categoryId, budget?.categoryName, budget?.categoryIcon, true))
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops Bill events from calling dealBudget on a destroyed activity.
        if (mBudgetSubscription != null && !mBudgetSubscription!!.isUnsubscribed) {
            mBudgetSubscription!!.unsubscribe()
        }
    }

    override fun showConfirmDialog(isAll: Boolean) {
        if (confirmDialog?.get() != null && confirmDialog?.get()!!.isShowing) {
            return
        }
        val fragment = ConfirmDialog()
        val bundle = Bundle()
        val content: String
        // For example, a category budget named Food yields a delete prompt naming Food; a total
        // budget for detailType 1 names the week, otherwise the month.
        content =
            if (isAll) "是否清除" + (if (detailType == 1) "周" else "月") + "预算，清除后将清除所有分类预算。"
            else "是否删除" + budget?.categoryName + "分类预算吗？"
        bundle.putString("content", content)
        fragment.setArguments(bundle)
        fragment.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onEdit() {
                super.onEdit()
            }

            // Deletion is requested as a save of zero with the last argument true; the keyboard
            // path passes false.
            override fun onSure() {
                confirmDialog?.get()?.dismiss()
                mPresenter!!.saveBudget(
                    AppDatabase.getDatabase(), BigDecimal(0),
                    budget, ledger, date, detailType, true
                )
            }

            // Cancelling rewrites the fields from amount, undoing anything typed into them.
            override fun onCancel() {
                super.onCancel()
                setAmount()
            }
        })
        confirmDialog = WeakReference(fragment)
        confirmDialog?.get()?.show(supportFragmentManager)
    }

    override fun showDefault() {
        binding.defaultGroup.setVisibility(View.VISIBLE)
        binding.recycler.setVisibility(View.GONE)
    }

    override fun setBillList(billList: ArrayList<Bill>) {
        binding.defaultGroup.setVisibility(View.GONE)
        binding.recycler.setVisibility(View.VISIBLE)
        adapter.ledger = ledger
        adapter.billInfoList = billList
        adapter.notifyDataSetChanged()
    }

    /**
     * Rewrites both editable fields and both labels from amount; a "-" is put before the symbol
     * only when amount is below zero.
     */
    override fun setAmount() {
        binding.budgetAmount.setText(amount.toString())
        binding.budgetAmount.setSelection(binding.budgetAmount.text.length)
        binding.budgetText.setText((if (amount.compareTo(BigDecimal(0)) >= 0) "" else "-")
                + symbol + Utils.formatNumber(amount))
        binding.budgetAmount1.setText(amount.toString())
        binding.budgetAmount1.setSelection(binding.budgetAmount1.text.length)
        binding.budgetText1.setText((if (amount.compareTo(BigDecimal(0)) >= 0) "" else "-")
                + symbol + Utils.formatNumber(amount))
    }

    private fun showKeyboardDialog(budgetAmount: EditText, budgetText: TextView) {
        if (keyboardDialog?.get() != null && keyboardDialog?.get()!!.isShowing) {
            return
        }
        val fragment = KeyboardDialog()
        val bundle = Bundle()
        bundle.putString("amount", amount.toString())
        // Negative input is turned off for budget amounts.
        bundle.putBoolean("isAllowMinus", false)
        fragment.setArguments(bundle)
        fragment.setListener(object : KeyboardDialog.ChooserListener {
            // Mirrors the raw expression typed on the keyboard into the edit field, keeping the
            // cursor at its end.
            override fun setEquation(equation: String) {
                budgetAmount.setText(equation)
                budgetAmount.setSelection(equation.length)
            }

            // Only the label and tempAmount change here; nothing is saved until the dialog is
            // dismissed.
            override fun setAmount(num: BigDecimal) {
                tempAmount = num
                budgetText.text = ((if (num.compareTo(BigDecimal(0)) >= 0) "" else "-")
                        + symbol + Utils.formatNumber(num))
            }

            // Finishing only dismisses; the save happens in onDismiss, so closing the dialog also
            // commits tempAmount.
            override fun complete() {
                keyboardDialog?.get()?.dismiss()
            }

            override fun onDismiss() {
                mPresenter!!.saveBudget(
                    AppDatabase.getDatabase(), tempAmount,
                    budget, ledger, date, detailType, false
                )
                // Restores the read-only label after saving, undoing the swap done by the click
                // handler.
                budgetText.visibility = View.VISIBLE
                budgetAmount.visibility = View.GONE
            }
        })
        keyboardDialog = WeakReference(fragment)
        keyboardDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * A budget with a nonzero categoryId gets the category layout (icon, name, budgetText1); null
     * or any other budget gets the total layout with budgetText. Both then ask the presenter for
     * the bill list.
     */
    override fun setData(budget: Budget?) {
        this.budget = budget
        if (budget != null && budget.categoryId != null && budget.categoryId != 0) {
            binding.allGroup.setVisibility(View.GONE)
            binding.budgetAmount.setVisibility(View.GONE)
            binding.budgetAmount1.setVisibility(View.GONE)
            binding.budgetText.setVisibility(View.GONE)
            binding.budgetText1.setVisibility(View.VISIBLE)
            binding.categoryGroup.setVisibility(View.VISIBLE)
            binding.budgetTitle1.setText(budget.categoryName)
            Utils.glideLoadImage(this, budget.categoryIcon, binding.categoryImg)
            mPresenter!!.dealList(budget, ledger?.amountType)
        } else {
            binding.allGroup.setVisibility(View.VISIBLE)
            binding.budgetAmount.setVisibility(View.GONE)
            binding.budgetAmount1.setVisibility(View.GONE)
            binding.budgetText.setVisibility(View.VISIBLE)
            binding.budgetText1.setVisibility(View.GONE)
            binding.categoryGroup.setVisibility(View.GONE)
            mPresenter!!.dealList(budget, ledger?.amountType)
        }
        symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
        // A null or empty amount counts as zero; a non-numeric string would make the BigDecimal
        // constructor throw NumberFormatException.
        amount = if (TextUtils.isEmpty(budget?.amount)) BigDecimal(0) else BigDecimal(
            budget?.amount
        )
        binding.budgetAmount.setText(amount.toString())
        binding.budgetAmount.setSelection(binding.budgetAmount.text.length)
        binding.budgetText.setText((if (amount.compareTo(BigDecimal(0)) >= 0) "" else "-")
                + symbol + Utils.formatNumber(amount))
        binding.budgetAmount1.setText(amount.toString())
        binding.budgetAmount1.setSelection(binding.budgetAmount1.text.length)
        binding.budgetText1.setText((if (amount.compareTo(BigDecimal(0)) >= 0) "" else "-")
                + symbol + Utils.formatNumber(amount))
        // fisrtCalendar is the start of the shown period (from date) and firstCalendar the start
        // of the period containing now; comparing them picks the mode below.
        val nowCalendar = Calendar.getInstance()
        val fisrtCalendar: Calendar
        val firstCalendar: Calendar
        var endCalendar = Calendar.getInstance()
        if (detailType == 1) {
            fisrtCalendar = Utils.getWeekFirstDay(date)
            firstCalendar = Utils.getWeekFirstDay1(nowCalendar.timeInMillis)
            // Week end is the start plus 604,800,000 ms minus 1, the last millisecond of the
            // seventh day.
            endCalendar.timeInMillis = fisrtCalendar.timeInMillis + 7 * 24 * 60 * 60 * 1000L - 1L
            val start = Utils.getDateFromTimeMillis1(fisrtCalendar.timeInMillis)
            val end = Utils.getDateFromTimeMillis1(endCalendar.timeInMillis)
            binding.startDate.text = start
            binding.endDate.text = end
            binding.budgetTitle.text = "本周总预算"
            binding.budgetSubtitle.text = "本周预算额度"
            binding.title1.text = "本周已支出"
        } else {
            // Month bounds follow the ledger's monthStartTime, defaulting to day 1 when there is
            // no ledger.
            fisrtCalendar = Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
            firstCalendar =
                Utils.getCustomFirstDayMonth1(nowCalendar.timeInMillis, ledger?.monthStartTime ?: 1)
            endCalendar = Utils.getCustomEndDayMonth(date, ledger?.monthStartTime ?: 1)
            val start = Utils.getDateFromTimeMillis1(fisrtCalendar.timeInMillis)
            val end = Utils.getDateFromTimeMillis1(endCalendar.timeInMillis)
            binding.startDate.text = start
            binding.endDate.text = end
            binding.budgetTitle.text = "本月总预算"
            binding.budgetSubtitle.text = "本月预算额度"
            binding.title1.text = "本月已支出"
        }
        // mode 0: shown period is the current one, 1: a past period, 2: a future period
        val days: Int
        val mode: Int
        if (fisrtCalendar.timeInMillis == firstCalendar.timeInMillis) {
            mode = 0
            // Integer division floors, then one is added for the partial day: at 10:00 with the
            // period ending at 23:59:59.999 today, about 14 hours give 0, so days is 1.
            days = ((endCalendar.timeInMillis - nowCalendar.timeInMillis) / (1000 * 60 * 60 * 24)).toInt() + 1
        } else if (fisrtCalendar.timeInMillis < firstCalendar.timeInMillis) {
            mode = 1
            // For a whole period the full span is counted: a week of 604,799,999 ms gives 6, so
            // days is 7.
            days = ((endCalendar.timeInMillis - fisrtCalendar.timeInMillis) / (1000 * 60 * 60 * 24)).toInt() + 1
        } else {
            mode = 2
            days = ((endCalendar.timeInMillis - fisrtCalendar.timeInMillis) / (1000 * 60 * 60 * 24)).toInt() + 1
        }
        // mPresenter.total is the spent sum shown as the expense and compared against the budget
        // below.
        val totalString = symbol + Utils.formatNumber(mPresenter!!.total)
        binding.expenseText.text = totalString
        val budgetTotalBig = CalUtil.textBig(budget?.amount)
        // Only a positive budget amount gets the remaining or overspent view; zero, negative or
        // missing amounts fall to the neutral else branch.
        if (budget != null && budget.amount != null && budgetTotalBig.compareTo(BigDecimal(0)) > 0) {
            // At or under budget: remainder is budget minus total, e.g. 1000 budget and 400 spent
            // leave 600.
            if (budgetTotalBig >= mPresenter!!.total) {
                binding.title2.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
                binding.remainText.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
                binding.title2.text = "剩余"
                val remain = Utils.subtractSameCurrency(budgetTotalBig.toString(), mPresenter!!.total.toString())
                val result = CalUtil.text(remain)
                val remainAmount = symbol + Utils.formatNumber(result)
                binding.remainText.text = remainAmount
                // The daily average spreads the remainder over the days counted above, e.g. 600
                // over 7 days in a future week; a past period has no days left, so it shows zero.
                if (mode == 0 || mode == 2) {
                    val avg = Utils.divideSameCurrency(result, days.toString())
                    val avgAmount = CalUtil.text(avg)
                    val avgAmountString = symbol + Utils.formatNumber(avgAmount)
                    binding.avgText.text = avgAmountString
                } else {
                    val avgAmountString = symbol + "0.00"
                    binding.avgText.text = avgAmountString
                }
                // Both values are truncated by toInt, e.g. a 99.9 budget with 50.6 spent gives max
                // 99 and progress 50.
                binding.progressBar.max = budgetTotalBig.toInt()
                binding.progressBar.progress = mPresenter!!.total.toInt()
                binding.progressBar.progressDrawable = ContextCompat.getDrawable(this, R.drawable.progressbar_load_horizontal_rainbow11)
                binding.layout.setBackgroundResource(R.drawable.shape_corner_stroke_blue6)
                binding.titleView.setBackgroundResource(R.drawable.shape_corner_only_top4_blue5)
                binding.budgetView.setBackgroundResource(R.drawable.shape_corner_only_top4_blue5)
            } else {
                binding.title2.setTextColor(ContextCompat.getColor(this, R.color.color_rainbow9))
                binding.remainText.setTextColor(ContextCompat.getColor(this, R.color.color_rainbow9))
                var remain = Utils.subtractSameCurrency(mPresenter!!.total.toString(), budgetTotalBig.toString())
                remain = CalUtil.text(remain)
                binding.title2.text = "超支"
                val remainAmount =  symbol + Utils.formatNumber(remain)
                binding.remainText.text = remainAmount
                val avgAmountString = symbol + "0.00"
                binding.avgText.text = avgAmountString
                binding.progressBar.max = 100
                binding.progressBar.progress = 100
                binding.progressBar.progressDrawable = ContextCompat.getDrawable(this, R.drawable.progressbar_load_horizontal_rainbow9)
                binding.layout.setBackgroundResource(R.drawable.shape_corner_stroke_red9)
                binding.titleView.setBackgroundResource(R.drawable.shape_corner_only_top4_red8)
                binding.budgetView.setBackgroundResource(R.drawable.shape_corner_only_top4_red8)
            }
        } else {
            // With no usable budget the card shows zero remaining, zero average and an empty bar
            // in the normal blue style.
            binding.title2.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
            binding.remainText.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
            binding.title2.text = "剩余"
            val remainAmount =  symbol + "0.00"
            binding.remainText.text = remainAmount
            val avgAmountString = symbol + "0.00"
            binding.avgText.text = avgAmountString
            binding.progressBar.max = 100
            binding.progressBar.progress = 0
            binding.progressBar.progressDrawable =
                    ContextCompat.getDrawable(this, R.drawable.progressbar_load_horizontal_rainbow11)
            binding.layout.setBackgroundResource(R.drawable.shape_corner_stroke_blue6)
            binding.titleView.setBackgroundResource(R.drawable.shape_corner_only_top4_blue5)
            binding.budgetView.setBackgroundResource(R.drawable.shape_corner_only_top4_blue5)
        }
    }

    override fun setPresenter(): BudgetDetailContract.MyPresenter {
        return BudgetDetailPresenter()
    }
}
