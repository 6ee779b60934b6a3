/*
 * Shows and edits the total weekly or monthly budget of one ledger, and lists its category
 * budgets. initView reads the date, ledger and period type from the intent, decides whether the
 * user may edit, wires the clicks and subscribes to Bill events; setData then rebuilds the whole
 * screen from the application's budget list through the presenter. The keyboard, date picker,
 * ledger chooser and confirm dialogs are held through WeakReferences. The ledger chooser, date
 * picker and confirm dialog each refuse to open while one of the other two is showing. Changes are
 * written through presenter.saveBudget or updateCategoryBudget: the keyboard saves when it is
 * dismissed, and the confirm dialog saves when the user taps sure.
 */
package com.raldador.ttjz.ui.budget

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityBudgetBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.budget_category.BudgetCategoryActivity
import com.raldador.ttjz.ui.budget_detail.BudgetDetailActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.KeyboardDialog

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar

import rx.Subscription

class BudgetActivity : BasePresenterActivity<BudgetContract.MyPresenter, BudgetContract.MyView>(), BudgetContract.MyView {

    /**
     * Null only if the intent carried no ledger; start() rejects null ledgers, but initView still
     * falls back to ledgerId 1 for that case.
     */
    var ledger: Ledger? = null
    /**
     * Dialogs are held weakly, so get() can return null once a dialog is gone; the isShowing
     * checks then count it as not showing.
     */
    var keyboardDialog: WeakReference<KeyboardDialog>? = null
    var datePickerDialog: WeakReference<DatePickerDialog>? = null
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null
    var confirmDialog: WeakReference<ConfirmDialog>? = null

    private lateinit var adapter: CategoryBudgetAdapter
    var budget: Budget? = null
    lateinit var date: DateBean//日期
    /**
     * Only 1 selects the week branches in setData and resetDate; any other value is handled as a
     * month.
     */
    var detailType: Int = 2 // 1周  2月
    /**
     * Id of the current ledger, handed to ChooseLedgerDialog as the preselected entry; 1 when no
     * ledger was passed.
     */
    private var ledgerId = 1

    private var mBudgetSubscription: Subscription? = null
    /**
     * Total budget as loaded by setData, 0 when the budget or its amount string is empty;
     * setAmount and the keyboard start from this value.
     */
    private var amount = BigDecimal(0)
    private lateinit var binding: ActivityBudgetBinding
    /**
     * False only for a public ledger whose first listed user is not the stored user; see setLedger
     * for the same rule.
     */
    private var isCanEdit = true
    /**
     * Starts as the system currency symbol, then initView and setData replace it with the symbol
     * of the ledger's amountType.
     */
    private var symbol = RateUtil.getSystemCurrencySymbol()
    /**
     * Assigned only in the keyboard's setAmount callback, so it keeps its last value between
     * openings and starts at zero; onDismiss saves it.
     */
    private var tempAmount = BigDecimal(0)

    companion object {
        // The click event is sent before any checks, so it fires even when context is null or the
        // ledger is refused. A null detailType leaves initView to read "type" with its default of
        // 2 (month).
        fun start(context: Context?, ledger: Ledger?, date: DateBean? = null, detailType: Int? = null) {
            BizEvent.sendDetailBudgetClick()
            context ?: return
            if (ledger == null || ledger.isLedgerTypeAll) {
                ToastUtils.show("请选择单个账本")
                return
            }
            val intent = Intent(context, BudgetActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("ledger", ledger)
            intent.putExtra("type", detailType)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        binding = ActivityBudgetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        val calendar = Calendar.getInstance()
        // Without a date extra, today's date is built from Calendar fields, with the month in
        // Calendar's zero-based form.
        this.date = intent.getParcelableExtra("date") ?: DateBean(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]) // 初始化日期
        // 账本
        ledger = intent.getParcelableExtra("ledger")
        // Read-only when the ledger is public, its user list is non-empty and the first user's id
        // is null or differs from the stored userId (default 0). A null or empty list keeps
        // editing allowed.
        if (ledger != null && ledger!!.isPublic) {
            val usersEntityList = ledger!!.userList
            val userId = Configs.getInstance().decodeInt("userId", 0)
            if (usersEntityList != null && usersEntityList.isNotEmpty()) {
                if (usersEntityList[0].userId == null || userId != usersEntityList[0].userId) {
                    isCanEdit = false
                }
            }
        }
        detailType = intent.getIntExtra("type", 2)
        ledgerId = if (ledger != null) ledger!!.id else 1
        // ledger?.amountType is null without a ledger; setData computes the symbol the same way on
        // every refresh.
        symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
        adapter = CategoryBudgetAdapter(this)
        binding.recycler.adapter = adapter
        // The manager reports that it cannot scroll vertically, so the RecyclerView itself never
        // scrolls its rows.
        binding.recycler.layoutManager = object : LinearLayoutManager(this) {
            // 禁止RecyclerView滚动
            override fun canScrollVertically() = false
        }
        binding.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.accountText.setOnClickListener {
            clickOperate()
            clickChooseLedger()
        }
        binding.changeAccountImg.setOnClickListener {
            clickOperate()
            clickChooseLedger()
        }
        // Swaps the formatted label for the editable field, puts the cursor at the end and opens
        // the keyboard; read-only users get a message instead.
        binding.budgetView.setOnClickListener {
            clickOperate()
            if (!isCanEdit) {
                showSnackBar(0, "只有管理员才能新建、编辑预算", null)
                return@setOnClickListener
            }
            binding.budgetText.visibility = View.GONE
            binding.budgetAmount.visibility = View.VISIBLE
            binding.budgetAmount.requestFocus()
            binding.budgetAmount.setSelection(binding.budgetAmount.text.length)
            showKeyboardDialog()
        }
        binding.calendarImg.setOnClickListener {
            clickOperate()
            clickDatePicker()
        }
        binding.calendarText.setOnClickListener {
            clickOperate()
            clickDatePicker()
        }
        // The week and month tabs only change detailType and refresh; the date stays as it is.
        binding.weekTitle.setOnClickListener {
            clickOperate()
            detailType = 1
            setData()
        }
        binding.monthTitle.setOnClickListener {
            clickOperate()
            detailType = 2
            setData()
        }
        // Asks to clear the whole period budget; confirming saves a zero total with the clear flag
        // set.
        binding.deleteImg.setOnClickListener {
            clickOperate()
            if (!isCanEdit) {
                showSnackBar(0, "只有管理员才能删除预算", null)
                return@setOnClickListener
            }
            showConfirmDialog(true)
        }

        // Category budgets are open only to users who may edit; startBudgetCategoryActivity then
        // adds a VIP check.
        binding.addBg.setOnClickListener {
            clickOperate()
            if (!isCanEdit) {
                showSnackBar(0, "只有管理员才能新建、编辑预算", null)
                return@setOnClickListener
            }
            startBudgetCategoryActivity()
        }

        binding.clickView.setOnClickListener {
            clickOperate()
            startBudgetDetailActivity()
        }

        // Every Bill posted on the default RxBus triggers a full setData refresh; the Subscription
        // is kept so onDestroy can end it.
        mBudgetSubscription = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) { setData() }

        setData()
    }

    /**
     * Hands the current budget, period type, date and ledger on, so the detail screen shows the
     * same period as this one.
     */
    private fun startBudgetDetailActivity() {
        val intent = Intent(this, BudgetDetailActivity::class.java)
        intent.putExtra("budget", budget)
        intent.putExtra("type", detailType)
        intent.putExtra("date", date)
        intent.putExtra("ledger", ledger)
        startActivity(intent)
    }

    private fun startBudgetCategoryActivity() {
        val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        val user = loginInfo?.user
        // Both VIP flags must be checked for true, so a missing loginInfo or user counts as
        // non-VIP and opens the benefit page.
        if (user?.normalVipBoolean != true && user?.visitVipBoolean != true) {
            MemberBenefitActivity.start(this, EnumMember.VIP, 6, false, "分类预算")
        } else {
            val intent = Intent(this, BudgetCategoryActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("ledger", ledger)
            intent.putExtra("budget", budget)
            intent.putExtra("type", detailType)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes while the subscription is still active; when it is null the safe call does
        // nothing.
        if (mBudgetSubscription == null || !mBudgetSubscription!!.isUnsubscribed) {
            mBudgetSubscription?.unsubscribe()
        }
    }

    /**
     * 显示删除弹窗
     */
    override fun showConfirmDialog(isAll: Boolean, deleteBudget: Budget?) {
        // Does not open while the confirm, ledger chooser or date picker dialog is already
        // showing; the keyboard dialog is not checked here.
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        // isAll asks to clear the period total, which also clears every category budget; otherwise
        // it names the single category in deleteBudget.
        val content = if (isAll) "是否清除" + (if (detailType == 1) "周" else "月") + "预算，清除后将清除所有分类预算。" else "是否删除" + deleteBudget?.categoryName + "分类预算吗？"
        bundle.putString("content", content)
        dialog.arguments = bundle
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onEdit() {
                super.onEdit()
            }
            override fun onSure() {
                dialog.dialog?.dismiss()
                if (isAll) {
                    // Clearing is saving a zero total with the last argument true; a single
                    // category goes through updateCategoryBudget instead.
                    mPresenter.saveBudget(AppDatabase.getDatabase(), BigDecimal(0), budget, ledger, date, detailType, true)
                } else {
                    mPresenter.updateCategoryBudget(AppDatabase.getDatabase(), budget, deleteBudget, ledger, date, detailType)
                }
            }
            override fun onCancel() {
                super.onCancel()
                // Cancelling rewrites both amount views from the loaded amount.
                setAmount()
            }
        })
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(supportFragmentManager)
    }

    override fun showDefault() {
        binding.defaultGroup.visibility = View.VISIBLE
        binding.recycler.visibility = View.GONE
    }

    /**
     * The adapter receives the current symbol, date, period type and ledger before its list, then
     * redraws every row.
     */
    override fun setCategoryList(categoryBudgetList: ArrayList<Budget>) {
        binding.defaultGroup.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        adapter.symbol = symbol
        adapter.date = date
        adapter.detailType = detailType
        adapter.ledger = ledger
        adapter.categoryBudgetList = categoryBudgetList
        adapter.notifyDataSetChanged()
    }

    override fun setAmount() {
        binding.budgetAmount.setText(amount.toString())
        binding.budgetAmount.setSelection(binding.budgetAmount.text.length)
        // The label is a "-" for negative amounts, then the currency symbol, then the formatted
        // number; setData and the keyboard build it the same way.
        binding.budgetText.text = "${if (amount >= BigDecimal(0)) "" else "-"}$symbol${Utils.formatNumber(amount)}"
    }

    /**
     * 显示日历弹窗
     */
    private fun clickDatePicker() {
        // Opens only while neither this picker, the ledger chooser nor the confirm dialog is
        // showing.
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", detailType)
        // The ledger's monthStartTime sets the day a custom month begins; 1 is used when it is
        // missing.
        bundle.putInt("startMonthDay", ledger?.monthStartTime ?: 1)
        bundle.putParcelable("date", date)
        bundle.putBoolean("isShowYear", false)
        dialog.arguments = bundle
        dialog.setListener(object : DatePickerDialog.DatePickerListener {
            // Both the temporary and the final date go through resetDate and changeDate, so the
            // screen follows the picker live; only onSelectDate dismisses it.
            override fun onTempDate(date: DateBean) {
                changeDate(resetDate(date, detailType))
            }

            override fun onSelectDate(date: DateBean) {
                dialog.dialog?.dismiss()
                changeDate(resetDate(date, detailType))
            }

            // A type switch inside the picker keeps the date and refreshes through changeDateType.
            override fun changeType(type: Int) {
                changeDateType(type)
            }
        })

        datePickerDialog = WeakReference(dialog)
        datePickerDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * 如果为当前日期或者当月，则自动更新为当前月or当天
     */
    private fun resetDate(dateBean: DateBean, detailType: Int): DateBean {
        // Compares the first day of the picked period with the first day of today's period and
        // returns today when they match. Example, with months starting on day 1: picking March 3
        // while today is March 20 gives March 1 for both, so March 20 is returned.
        val now = Calendar.getInstance()
        val nowBean = DateBean(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DATE])
        if (detailType == 2) {
            val nowCalendar = Utils.getCustomFirstDayMonth(nowBean, ledger?.monthStartTime ?: 1)
            val tempCalendar = Utils.getCustomFirstDayMonth(dateBean, ledger?.monthStartTime ?: 1)
            if (nowCalendar[Calendar.YEAR] == tempCalendar[Calendar.YEAR]
                && nowCalendar[Calendar.MONTH] == tempCalendar[Calendar.MONTH]
                && nowCalendar[Calendar.DAY_OF_MONTH] == tempCalendar[Calendar.DAY_OF_MONTH]
            ) {
                return nowBean
            }
        } else {
            val nowCalendar = Utils.getWeekFirstDay(nowBean)
            val tempCalendar = Utils.getWeekFirstDay(dateBean)
            if (nowCalendar[Calendar.YEAR] == tempCalendar[Calendar.YEAR]
                && nowCalendar[Calendar.MONTH] == tempCalendar[Calendar.MONTH]
                && nowCalendar[Calendar.DAY_OF_MONTH] == tempCalendar[Calendar.DAY_OF_MONTH]
            ) {
                return nowBean
            }
        }
        // A date in any other period is returned unchanged.
        return dateBean
    }

    /**
     * 获取更新预算
     */
    private fun showKeyboardDialog() {
        // Only checks itself; the other dialogs are not consulted before the keyboard opens.
        if (keyboardDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = KeyboardDialog()
        val bundle = Bundle()
        // The keyboard starts from the loaded amount and does not accept negative input.
        bundle.putString("amount", amount.toString())
        bundle.putBoolean("isAllowMinus", false)
        dialog.arguments = bundle
        dialog.setListener(object : KeyboardDialog.ChooserListener {
            // The raw expression goes into the editable field, and the evaluated number goes to
            // the label and into tempAmount.
            override fun setEquation(text: String) {
                binding.budgetAmount.setText(text)
                binding.budgetAmount.setSelection(text.length)
            }

            override fun setAmount(num: BigDecimal) {
                tempAmount = num
                binding.budgetText.text = "${if (num >= BigDecimal(0)) "" else "-"}$symbol${Utils.formatNumber(num)}"
            }

            override fun complete() {
                // Dismissing here leads to onDismiss, which performs the save.
                keyboardDialog?.get()?.dismiss()
            }

            override fun onDismiss() {
                // Saving runs on every dismissal, not only after complete(). It stores whatever
                // tempAmount last held; each opening first sets it to the loaded amount.
                mPresenter.saveBudget(AppDatabase.getDatabase(), tempAmount, budget, ledger, date, detailType, false)
                // Reverses the budgetView click: the label is shown again and the editor hidden.
                binding.budgetText.visibility = View.VISIBLE
                binding.budgetAmount.visibility = View.GONE
            }

        })
        keyboardDialog = WeakReference(dialog)
        keyboardDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * 显示切换账本弹窗
     */
    private fun clickChooseLedger() {
        // Opens only while neither this chooser, the date picker nor the confirm dialog is
        // showing.
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = ChooseLedgerDialog()
        val bundle = Bundle()
        bundle.putInt("ledgerId", ledgerId)
        bundle.putInt("type", 0)
        // The list comes from the application object, with ledgerId marking the current entry.
        bundle.putParcelableArrayList("ledgerList", (application as MyApplication).getLedgerList())
        dialog.arguments = bundle
        dialog.setListener(object : ChooseLedgerDialog.ChooserListener {
            override fun onSelected(ledger: Ledger) {
                chooseLedgerDialog?.get()?.dismiss()
                // The pick is applied through setLedger, which recomputes the edit right and
                // refreshes.
                setLedger(ledger)
            }

            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
                val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
                loginInfo?.user
                // The ledger manager is started through the dialog, which was dismissed just
                // before.
                dialog.startActivity(Intent(this@BudgetActivity, LedgerManagerActivity::class.java))
            }
            override fun lookAll() {

            }
        })
        chooseLedgerDialog = WeakReference(dialog)
        chooseLedgerDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * 设置账本
     */
    @JvmName("showLedger")
    private fun setLedger(ledger: Ledger) {
        this.ledger = ledger
        // Reset to true first, so moving from a read-only ledger to one the user may edit turns
        // editing back on; the rule is then the same as in initView.
        isCanEdit = true
        if (ledger.isPublic) {
            val usersEntityList = ledger.userList
            val userId = Configs.getInstance().decodeInt("userId", 0)
            if (usersEntityList != null && usersEntityList.isNotEmpty()) {
                if (usersEntityList[0].userId == null || userId != usersEntityList[0].userId) {
                    isCanEdit = false
                }
            }
        }
        // Keeps the chooser's preselection in step with the new ledger before the refresh.
        ledgerId = ledger.id
        setData()
    }

    /**
     * 修改时间类型
     */
    private fun  changeDateType(type: Int) {
        detailType = type
        setData()
    }

    /**
     * 修改日期
     */
    private fun  changeDate(date: DateBean) {
        this.date = date
        setData()
    }

    /**
     * 展示数据
     */
    private fun setData() {
        // Picks this ledger's budget for the period from the application's list for the date;
        // amount then falls back to 0 when the budget or its amount string is empty.
        budget = mPresenter.dealBudget((application as MyApplication).getBudgetList(date), ledger, detailType, date)
        symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
        amount = if (TextUtils.isEmpty(budget?.amount)) BigDecimal(0) else BigDecimal(budget!!.amount)
        binding.budgetAmount.setText(amount.toString())
        binding.budgetAmount.setSelection(binding.budgetAmount.text.length)
        binding.budgetText.text = "${if (amount >= BigDecimal(0)) "" else "-"}$symbol${Utils.formatNumber(amount)}"
        binding.accountText.text = ledger?.name

        val calendar = Calendar.getInstance()
        // 所选周期的第一天
        val startCalendar: Calendar
        val endCalendar:Calendar
        // 当前周期的第一天
        val firstDayCalendar: Calendar
        // firstDayCalendar is the start of the period holding now; startCalendar is the start of
        // the selected period.
        if (detailType == 1) {
            firstDayCalendar = Utils.getWeekFirstDay1(calendar.timeInMillis)
            startCalendar = Utils.getWeekFirstDay(date)
            endCalendar = Calendar.getInstance()
            // The week ends one millisecond before seven days after its start; a start at midnight
            // gives the last millisecond of the sixth day after.
            endCalendar.timeInMillis = startCalendar.timeInMillis + 7 * 24 * 60 * 60 * 1000 - 1
            val startDate = Utils.getDateFromTimeMillis1(startCalendar.timeInMillis)
            val endDate = Utils.getDateFromTimeMillis1(endCalendar.timeInMillis)
            binding.calendarText.text = "$startDate-$endDate" + "预算"
            binding.startDate.text = startDate
            binding.endDate.text = endDate
            binding.weekTitle.typeface = Typeface.DEFAULT_BOLD
            binding.monthTitle.typeface = Typeface.DEFAULT
            binding.line1.visibility = View.VISIBLE
            binding.line2.visibility = View.GONE
            binding.budgetTitle.text = "本周总预算"
            binding.title1.text = "本周已支出"
        } else {
            firstDayCalendar = Utils.getCustomFirstDayMonth1(calendar.timeInMillis, ledger?.monthStartTime ?: 1)
            startCalendar = Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
            // The month range honours the ledger's custom start day, with 1 as the default.
            endCalendar = Utils.getCustomEndDayMonth(date, ledger?.monthStartTime ?: 1)
            val startDate = Utils.getDateFromTimeMillis1(startCalendar.timeInMillis)
            val endDate = Utils.getDateFromTimeMillis1(endCalendar.timeInMillis)
            binding.calendarText.text = Utils.getDateFromTimeMillis5(startCalendar.timeInMillis) + "预算"
            binding.startDate.text = startDate
            binding.endDate.text = endDate
            binding.weekTitle.typeface = Typeface.DEFAULT
            binding.monthTitle.typeface = Typeface.DEFAULT_BOLD
            binding.line1.visibility = View.GONE
            binding.line2.visibility = View.VISIBLE
            binding.budgetTitle.text = "本月总预算"
            binding.title1.text = "本月已支出"
        }
        val status: Int // 0 当前周期 1 当前周期之前 2 当前周期之后
        val days: Int
        // status is 0 for the current period, 1 for a past one and 2 for a future one. Days count
        // from now for the current period, or the whole period otherwise. Example: ending at
        // 23:59:59.999 on the 31st, noon on the 29th gives 2.5 days, truncated to 2, plus 1 = 3. A
        // full week gives 6 plus 1 = 7.
        if (startCalendar.timeInMillis == firstDayCalendar.timeInMillis) {
            status = 0
            days = ((endCalendar.timeInMillis - calendar.timeInMillis) / (24 * 60 * 60 * 1000)).toInt() + 1
        } else {
            status = if (startCalendar.timeInMillis < firstDayCalendar.timeInMillis) 1 else 2
            days = ((endCalendar.timeInMillis - startCalendar.timeInMillis) / (24 * 60 * 60 * 1000)).toInt() + 1
        }
        // 获取已花费
        mPresenter.dealList(budget, ledger?.amountType)
        binding.expenseText.text = symbol + Utils.formatNumber(mPresenter.total)
        // 剩余
        val big = CalUtil.textBig(budget?.amount)
        // No budget, or a total of zero or less, shows zero remaining, a zero average and an empty
        // bar.
        if (budget == null || budget?.amount == null || big <= BigDecimal(0)) { // 未设置预算
            binding.title2.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
            binding.remainText.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
            binding.title2.text = "剩余"
            binding.remainText.text = symbol + "0.00"
            binding.avgText.text = symbol + "0.00"
            binding.progressBar.max = 100
            binding.progressBar.progress = 0
            binding.progressBar.progressDrawable = ContextCompat.getDrawable(this, R.drawable.progressbar_load_horizontal_rainbow11)
        } else if (big >= mPresenter.total) {
            // 剩余
            binding.title2.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
            binding.remainText.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
            binding.title2.text = "剩余"
            val subtract = Utils.subtractSameCurrency(big.toString(), mPresenter.total.toString())
            val subtractBig = CalUtil.text(subtract)
            binding.remainText.text = symbol + Utils.formatNumber(subtractBig)
            // 平均
            when (status) {
                1 -> {
                    // A past period has no days left to spend, so its average is shown as zero.
                    binding.avgText.text = symbol + "0.00"
                }
                else -> {
                    val avg = Utils.divideSameCurrency(subtractBig, days.toString())
                    val avgBig = CalUtil.text(avg)
                    binding.avgText.text = symbol + Utils.formatNumber(avgBig)
                }
            }
            // Both values are cut to whole units by toInt(): a 300.50 budget with 120.75 spent
            // gives max 300 and progress 120.
            binding.progressBar.max = big.toInt()
            binding.progressBar.progress = mPresenter.total.toInt()
            binding.progressBar.progressDrawable = ContextCompat.getDrawable(this, R.drawable.progressbar_load_horizontal_rainbow11)
        } else {
            binding.title2.setTextColor(ContextCompat.getColor(this, R.color.color_rainbow9))
            binding.remainText.setTextColor(ContextCompat.getColor(this, R.color.color_rainbow9))
            // 剩余
            val subtract = Utils.subtractSameCurrency(mPresenter.total.toString(), big.toString())
            val subtractBig = CalUtil.text(subtract)
            binding.title2.text = "超支"
            binding.remainText.text = symbol + Utils.formatNumber(subtractBig)
            // 无可分配
            binding.avgText.text = symbol + "0.00"
            binding.progressBar.max = 100
            binding.progressBar.progress = 100
            binding.progressBar.progressDrawable = ContextCompat.getDrawable(this, R.drawable.progressbar_load_horizontal_rainbow9)
        }
    }

    /**
     * Each activity gets a fresh BudgetPresenter; mPresenter and its total belong to this screen.
     */
    override fun setPresenter(): BudgetContract.MyPresenter = BudgetPresenter()

}
