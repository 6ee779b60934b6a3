/*
 * Runs the screen for adding (intent type 0) or editing (type 1) a recurring bookkeeping entry,
 * seeded from an optional "timer" parcel in the intent. The form values (amount, currency, end
 * date, period, category, ledger and asset account) live in the activity's fields. Each field is
 * changed through its own dialog, and a set of weakly held dialog references lets only one dialog
 * open at a time. Ledger and asset values are resolved by the presenter and land in
 * setCurrentLedger and setCurrentAssets, and choosing a ledger reloads its categories. The confirm
 * and save buttons both send the current fields to the presenter's updateTimer, and delete sends
 * the timer to deleteTimer.
 */
package com.raldador.ttjz.ui.timer_edit

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Currency
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.TimingTasks
import com.raldador.ttjz.bean.TimingType
import com.raldador.ttjz.databinding.ActivityTimerEditBinding
import com.raldador.ttjz.ui.add_asset.AddAssetActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.manage_category.ManagerCategoryActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseAssetsDialog
import com.raldador.ttjz.widget.ChooseCategoryDialog
import com.raldador.ttjz.widget.ChooseCurrencyDialog
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.KeyboardDialog
import com.raldador.ttjz.widget.PeriodPickerDialog
import com.google.gson.Gson
import rx.Subscription
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar

/**
 * 修改定时
 */
class TimerEditActivity : BasePresenterActivity<TimerEditContract.MyPresenter, TimerEditContract.MyView>(),
    TimerEditContract.MyView {

    private lateinit var binding: ActivityTimerEditBinding

    /**
     * Only 0 (add) or any other value (edit) is distinguished below; it decides which of the
     * confirm, save and delete buttons are visible.
     */
    private var type = 0 //0添加 1编辑
    /**
     * The end date, with a 0-based month as java.util.Calendar uses. Any year above 2029, such as
     * the 3000-0-1 set for the long-term choice, is shown and treated as long-term by setEndTime
     * and showDatePickerDialog.
     */
    var dateBean: DateBean? = null //结束日期

    private var category: Category? = null //类型
    private var ledger: Ledger? = null //账本
    private var assets: Assets? = null//资产账户

    /**
     * Can be negative, since the keyboard dialog is opened with minus allowed; setAmountText puts
     * the "-" before the currency symbol.
     */
    private var amount = BigDecimal(0)//支出金额
    /**
     * Defaults to 1, both here and in setTimerInfo when the timer has no jobType; setPeriod maps
     * it to the label shown.
     */
    private var jobType = 1//记账周期
    private var symbol = RateUtil.getSystemCurrencySymbol()//货币符号
    /**
     * The currency id sent to updateTimer. initView replaces this system default with the timer's
     * amountType when editing, and clickCurrency replaces it on each pick.
     */
    private var amountType = RateUtil.getSystemCurrencyAmountId()

    private var currency: Currency? = null//货币
    private var timer: TimingTasks? = null//定时

    override fun getContentView(): View {
        binding = ActivityTimerEditBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A missing "type" extra means add mode; in add mode timer may be null, and every read of
        // it below falls back through null-safe calls.
        type = intent.getIntExtra("type", 0)
        timer = intent.getParcelableExtra("timer")

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "定时记账"

        // Add mode shows only the confirm button; edit mode shows save and delete instead. Confirm
        // and save both call updateTimer with the same arguments.
        binding.sureText.visibility = if (type == 0) View.VISIBLE else View.GONE
        binding.saveText.visibility = if (type == 0) View.GONE else View.VISIBLE
        binding.deleteText.visibility = if (type == 0) View.GONE else View.VISIBLE

        amountType = timer?.amountType ?: RateUtil.getSystemCurrencyAmountId()//货币
        // currency may be null if the id is unknown, in which case the system currency name is
        // shown.
        currency = LocalCurrencyList.getCurrency(amountType)
        binding.currencyText.text = currency?.name ?: RateUtil.getSystemCurrencyName()//货币

        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        //支出金额
        binding.amountView.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
            binding.amountText.visibility = View.GONE
            binding.amountAmount.visibility = View.VISIBLE
            binding.amountAmount.requestFocus()
            binding.amountAmount.setSelection(binding.amountAmount.text.length)
            showKeyboardDialog()
        }
        //结束时间（长期）
        binding.longSelectImg.setOnClickListener {
            clickOperate()
            // Year 3000 is above the 2029 threshold in setEndTime, so the long-term option becomes
            // selected and the date text switches to the fixed label.
            dateBean = DateBean(3000, 0, 1)
            setEndTime()
        }
        //结束时间（长期）
        binding.longText.setOnClickListener {
            clickOperate()
            dateBean = DateBean(3000, 0, 1)
            setEndTime()
        }
        //选择日期
        binding.dateSelectImg.setOnClickListener {
            clickOperate()
            showDatePickerDialog()
        }
        //选择日期
        binding.dateText.setOnClickListener {
            clickOperate()
            showDatePickerDialog()
        }

        binding.assetsView.setOnClickListener {
            clickOperate()
            clickChooseAssets()
        }

        binding.ledgerView.setOnClickListener {
            clickOperate()
            clickChooseLedger()
        }

        binding.typeView.setOnClickListener {
            clickOperate()
            clickChooseCategory()
        }

        binding.periodView.setOnClickListener {
            clickOperate()
            clickChoosePeriod()
        }

        binding.sureText.setOnClickListener {
            clickOperate()
            mPresenter.updateTimer(timer, dateBean, jobType, category, ledger, assets, amount, binding.remarkText.text, amountType)
        }

        binding.saveText.setOnClickListener {
            clickOperate()
            mPresenter.updateTimer(timer, dateBean, jobType, category, ledger, assets, amount, binding.remarkText.text, amountType)
        }

        binding.deleteText.setOnClickListener {
            clickOperate()
            mPresenter.deleteTimer(timer)
        }

        binding.currencyView.setOnClickListener {
            clickOperate()
            clickCurrency()
        }

        // Must run before the Bill subscription below, as it loads the stored timer values into
        // the fields that the subscription handler reads.
        setTimerInfo()

        // On each Bill event from RxBus, re-resolves the asset and ledger lists held by
        // MyApplication. The ledger and asset picked on this screen are preferred over the timer's
        // stored ids, so a refresh keeps the user's choice.
        mSubscription = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) { event ->
            val defaultId = ledger?.id ?: //是否切换过账本
            timer?.ledgerId ?: //定时默认账本
            Configs.getInstance().decodeInt("defaultId_${Configs.getInstance().decodeInt("userId", 0)}", 1)

            mPresenter.dealAssets(assets?.id ?: timer?.assetsId, (application as MyApplication).assetsList)
            mPresenter.dealLedger(defaultId, (application as MyApplication).ledgerList)
        }
    }

    /**
     * Held weakly so the activity does not keep a dismissed dialog alive; a cleared reference
     * reads as not showing in the guards below.
     */
    private var chooseCategoryDialog: WeakReference<ChooseCategoryDialog>? = null

    private fun clickChooseCategory() {
        // Each of the seven guards returns early if another picker is already open, so two dialogs
        // never stack from quick taps.
        if (datePickerDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        if (periodPickerDialog?.get()?.isShowing == true) return
        if (chooseCurrencyDialog?.get()?.isShowing == true) return

        val dialog = ChooseCategoryDialog()
        val arguments = Bundle()
        // Tab 0 opens when no category is picked yet or the current one is an expense; an income
        // category opens tab 1.
        arguments.putInt("index", if (category == null || category?.isExpense == true) 0 else 1)
        arguments.putParcelableArrayList("expenditureList", mPresenter.expenseCategoryList)
        arguments.putParcelableArrayList("incomeList", mPresenter.incomeCategoryList)
        arguments.putParcelable("category", category)
        dialog.arguments = arguments
        dialog.setListener(object : ChooseCategoryDialog.ChooserListener {
            override fun onSelected(type: Int, category: Category?) {
                chooseCategoryDialog?.get()?.dismiss()
                this@TimerEditActivity.category = category
                updateCategory()
            }

            // Starts the category manager for the tab the user was on, then closes the picker.
            override fun onClickAdd(type: Int) {
                startManagerCategoryActivity(type)
                chooseCategoryDialog?.get()?.dismiss()
            }
        })

        chooseCategoryDialog = WeakReference(dialog)
        chooseCategoryDialog?.get()?.show(supportFragmentManager)
    }


    /**
     * 管理类型
     */
    private fun startManagerCategoryActivity(type: Int) {
        // type 0 sends the expense list, any other value sends the income list.
        val intent = Intent(this, ManagerCategoryActivity::class.java)
        //把列表数据传递过去避免重新获取
        val json = Gson().toJson(if (type == 0) mPresenter.expenseCategoryList else mPresenter.incomeCategoryList)
        intent.putExtra("categoryJson", json)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null

    /**
     * 选择账本
     */
    private fun clickChooseLedger() {
        if (datePickerDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        if (periodPickerDialog?.get()?.isShowing == true) return
        if (chooseCurrencyDialog?.get()?.isShowing == true) return

        val dialog = ChooseLedgerDialog()
        val arguments = Bundle()
        // With no ledger picked yet the dialog is told ledger id 1 is current.
        arguments.putInt("ledgerId", ledger?.id ?: 1)
        arguments.putInt("type", 0)
        arguments.putParcelableArrayList("ledgerList", mPresenter.ledgerList)
        dialog.arguments = arguments

        dialog.setListener(object : ChooseLedgerDialog.ChooserListener {
            // setCurrentLedger also reloads the category list for the new ledger and re-resolves
            // the category against it.
            override fun onSelected(ledger: Ledger) {
                chooseLedgerDialog?.get()?.dismiss()
                setCurrentLedger(ledger)
            }

            // Closes the picker and opens the ledger manager, launched through the dialog
            // fragment.
            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
                Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)?.user
                //添加账本
                dialog.startActivity(Intent(this@TimerEditActivity, LedgerManagerActivity::class.java))
            }

            override fun lookAll() {

            }
        })
        chooseLedgerDialog = WeakReference(dialog)
        chooseLedgerDialog?.get()?.show(supportFragmentManager)
    }


    private var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null

    /**
     * 选择资产账户
     */
    private fun clickChooseAssets() {
        if (datePickerDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        if (periodPickerDialog?.get()?.isShowing == true) return
        if (chooseCurrencyDialog?.get()?.isShowing == true) return

        val dialog = ChooseAssetsDialog()
        val arguments = Bundle()
        // 0 is passed when no asset account is chosen.
        arguments.putInt("assetsId", assets?.id ?: 0)
        arguments.putParcelableArrayList("list", mPresenter.list)
        dialog.arguments = arguments

        dialog.setListener(object : ChooseAssetsDialog.ChooserListener {
            override fun onSelected(assets: Assets) {
                chooseAssetsDialog?.get()?.dismiss()
                setCurrentAssets(assets)
            }

            override fun onClickAdd() {
                chooseAssetsDialog?.get()?.dismiss()
                // With four or more accounts in the presenter's list and neither VIP flag true,
                // the member benefit page opens instead of the add-asset page; with three accounts
                // the add page opens for anyone.
                val user = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)?.user
                //添加资产
                if (mPresenter.list.size >= 4 && (user?.normalVipBoolean != true && user?.visitVipBoolean != true)) {
                    //非会员
                    MemberBenefitActivity.start(this@TimerEditActivity, EnumMember.VIP, 4, false, "资产账户", null, null)

                } else {
                    dialog.startActivity(Intent(this@TimerEditActivity, AddAssetActivity::class.java))
                }

            }
        })
        chooseAssetsDialog = WeakReference(dialog)
        chooseAssetsDialog?.get()?.show(supportFragmentManager)
    }

    var datePickerDialog: WeakReference<DatePickerDialog>? = null

    /**
     * 选择结束时间
     */
    private fun showDatePickerDialog() {
        // Long-term or unset end dates open the picker on today; otherwise a new DateBean is built
        // from the current end date, so the picker never gets the field's own object.
        val calendar = Calendar.getInstance()
        //年份超过2029视为长期，默认显示今天
        val bean = if (dateBean == null || dateBean!!.year > 2029) {
            DateBean(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        } else {
            DateBean(dateBean!!.year, dateBean!!.month, dateBean!!.day)
        }

        // These guards run after the date is prepared, so the early return only skips showing the
        // dialog.
        if (datePickerDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        if (periodPickerDialog?.get()?.isShowing == true) return
        if (chooseCurrencyDialog?.get()?.isShowing == true) return

        val dialog = DatePickerDialog()
        val arguments = Bundle()
        arguments.putInt("dateType", 0)
        arguments.putParcelable("date", bean)
        dialog.arguments = arguments
        // The pick replaces dateBean and re-renders the end-date row; the dialog is closed through
        // the fragment's own dialog rather than the weak reference.
        dialog.setListener(object : DatePickerDialog.DatePickerListener {
            override fun onSelectDate(date: DateBean) {
                dialog.dialog?.dismiss()
                this@TimerEditActivity.dateBean = date
                setEndTime()
            }
        })

        datePickerDialog = WeakReference(dialog)
        datePickerDialog?.get()?.show(supportFragmentManager)
    }


    /**
     * Held weakly, like the other dialog references.
     */
    var keyboardDialog: WeakReference<KeyboardDialog>? = null

    /**
     * 显示键盘弹框
     */
    private fun showKeyboardDialog() {
        // The same one-dialog-at-a-time guards as the other pickers, without the category picker
        // check.
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        if (datePickerDialog?.get()?.isShowing == true) return
        if (periodPickerDialog?.get()?.isShowing == true) return
        if (chooseCurrencyDialog?.get()?.isShowing == true) return

        val dialog = KeyboardDialog()
        val arguments = Bundle()
        // Seeds the keypad with the current amount as a plain decimal string.
        arguments.putString("amount", amount.toString())
        arguments.putBoolean("isAllowMinus", true)
        dialog.arguments = arguments
        dialog.setListener(object : KeyboardDialog.ChooserListener {
            // Mirrors the typed expression in the editable field, cursor kept at the end.
            override fun setEquation(equation: String) {
                binding.amountAmount.setText(equation)
                binding.amountAmount.setSelection(equation.length)
            }

            // Stores the evaluated value and formats the display text the same way as
            // setAmountText.
            override fun setAmount(num: BigDecimal) {
                amount = num
                binding.amountText.setText("${if (num >= BigDecimal(0)) "" else "-"}${symbol}${Utils.formatNumber(num)}")
            }

            override fun complete() {
                keyboardDialog?.get()?.dismiss()
            }

            // Any dismissal, including complete(), swaps the formatted text back in place of the
            // equation field.
            override fun onDismiss() {
                hideKeyboard()
            }

        })
        keyboardDialog = WeakReference(dialog)
        keyboardDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // Besides the system keyboard, restores the display text and hides the editable amount
        // field, undoing the swap made when the amount row was tapped.
        hideSoftKeyboard()
        binding.amountText.visibility = View.VISIBLE
        binding.amountAmount.visibility = View.GONE
    }

    /**
     * 隐藏键盘
     */
    private fun hideSoftKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the remark field's window token; any view in the window would serve to hide the
        // keyboard.
        imm.hideSoftInputFromWindow(binding.remarkText.windowToken, 0)
    }

    private fun setAmountText() {
        // Non-negative amounts get no prefix, negative ones get "-" before the symbol, followed by
        // Utils.formatNumber's output.
        binding.amountText.text = "${if (amount >= BigDecimal(0)) "" else "-"}${symbol}${Utils.formatNumber(amount)}"
    }

    /**
     * 设置定时信息
     */
    private fun setTimerInfo() {
        // In add mode timer is null, so the symbol comes from LocalCurrencyList for a null id.
        symbol = LocalCurrencyList.getSymbol(timer?.amountType)
        //金额
        amount = BigDecimal(timer?.amount ?: "0")
        binding.amountAmount.setText(amount.toString())
        binding.amountAmount.setSelection(binding.amountAmount.text.length)
        setAmountText()
        //备注
        binding.remarkText.setText(timer?.remark)
        //重复
        jobType = timer?.jobType ?: 1
        setPeriod()
        //结束时间
        val calendar = Calendar.getInstance()
        // A stored end timestamp is split into year, 0-based month and day; no timestamp means a
        // long-term timer, shown as 3000-0-1.
        if (timer?.endTimeStamp != null) {
            calendar.timeInMillis = timer?.endTimeStamp!!
            dateBean = DateBean(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        } else {
            calendar.set(Calendar.YEAR, 3000)
            calendar.set(Calendar.MONTH, 0)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            dateBean = DateBean(3000, 0, 1)
        }
        setEndTime()
        //账本、类型、资产账户
        val defaultId = ledger?.id ?:
        timer?.ledgerId ?:
        Configs.getInstance().decodeInt("defaultId_${Configs.getInstance().decodeInt("userId", 0)}", 1)

        mPresenter.dealAssets(assets?.id ?: timer?.assetsId, (application as MyApplication).assetsList)
        mPresenter.dealLedger(defaultId, (application as MyApplication).ledgerList)
    }

    /**
     * 设置当前的账本
     */
    override fun setCurrentLedger(ledger: Ledger?) {
        // A null ledger shows the default-ledger text and skips the category reload, leaving
        // category as it was.
        this.ledger = ledger
        binding.ledgerText.text = ledger?.name ?: "默认账本"
        //类型列表根据账本来查询
        ledger?.let {
            (application as MyApplication).getCategoryList(it) { list ->
                mPresenter.dealCategoryList(AppDatabase.getDatabase(), list)
                // The category is looked up again every time a ledger is set, from the category
                // picked here, else from the timer's stored categoryId. Switching to a ledger whose
                // list lacks that id leaves category null, and the type row turns red.
                category = getCurrentCategory(list, category?.id ?: timer?.categoryId)
                updateCategory()
            }
        }
    }

    /**
     * 设置当前的资产账户
     */
    override fun setCurrentAssets(assets: Assets?) {
        // A null account shows the text for not counting toward any asset account; updateTimer
        // then gets null assets.
        this.assets = assets
        binding.assetsText.text = assets?.accountName ?: "不计入资产账户"
    }

    /**
     * Switches the two radio-like images between long-term and a fixed date, and writes the date
     * as yyyy-MM-dd. The stored month is 0-based: month 0 day 5 prints "01" and "05", month 10 day
     * 23 prints "11" and "23".
     */
    fun setEndTime() {
        if ((dateBean?.year ?: 0) > 2029) {
            binding.longSelectImg.isSelected = true
            binding.dateSelectImg.isSelected = false
            binding.dateText.text = "定期结束"
        } else {
            binding.dateSelectImg.isSelected = true
            binding.longSelectImg.isSelected = false
            val year = dateBean?.year.toString()
            // Months above 8 (9 to 11) already give two digits after adding 1; smaller ones get a
            // leading zero.
            val month = if ((dateBean?.month ?: 0) > 8) (dateBean?.month!! + 1).toString() else "0${(dateBean?.month ?: 0) + 1}"
            val day = if ((dateBean?.day ?: 0) > 9) dateBean?.day.toString() else "0${dateBean?.day ?: 0}"

            binding.dateText.text = "$year-$month-$day"
        }
    }

    /**
     * 设置记账周期文字
     */
    private fun setPeriod() {
        // The nine fixed TimingType values map to daily, weekday and per-weekday labels. Any other
        // jobType is shown as a monthly day equal to jobType minus 9, so 10 reads day 1 and 40
        // reads day 31.
        binding.periodText.text = when {
            jobType == TimingType.daily.type -> "每日"
            jobType == TimingType.weekday.type -> "工作日"
            jobType == TimingType.monday.type -> "每周星期一"
            jobType == TimingType.tuesday.type -> "每周星期二"
            jobType == TimingType.wednesday.type -> "每周星期三"
            jobType == TimingType.thursday.type -> "每周星期四"
            jobType == TimingType.friday.type -> "每周星期五"
            jobType == TimingType.saturday.type -> "每周星期六"
            jobType == TimingType.sunday.type -> "每周星期日"
            else -> "每月${jobType - 9}日"
        }
    }

    /**
     * Set in initView by the RxBus registration for Bill events.
     */
    private var mSubscription: Subscription? = null

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes only a live subscription; a null one makes the safe call do nothing.
        if (mSubscription == null || !mSubscription!!.isUnsubscribed) {
            mSubscription?.unsubscribe()
        }
    }

    /**
     * 选择周期
     */
    private var periodPickerDialog: WeakReference<PeriodPickerDialog>? = null

    /**
     * Same seven guards as the other pickers; the picker opens on the current jobType.
     */
    private fun clickChoosePeriod() {
        if (datePickerDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        if (periodPickerDialog?.get()?.isShowing == true) return
        if (chooseCurrencyDialog?.get()?.isShowing == true) return

        val dialog = PeriodPickerDialog()
        val arguments = Bundle()
        arguments.putInt("type", jobType)
        dialog.arguments = arguments
        dialog.setListener(object : PeriodPickerDialog.PeriodPickerListener {
            // The picked type replaces jobType and the period label is re-rendered.
            override fun chooseType(type: Int) {
                periodPickerDialog?.get()?.dismiss()
                jobType = type
                setPeriod()
            }
        })

        periodPickerDialog = WeakReference(dialog)
        periodPickerDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * 处理类型
     */
    private fun updateCategory() {
        // An empty or null name, including no category at all, draws the type row with a red
        // border and red text prompting a choice. Otherwise it gets a green border and the expense
        // or income prefix chosen by isExpense.
        if (TextUtils.isEmpty(category?.name)) {
            binding.typeView.background = ContextCompat.getDrawable(this, R.drawable.shape_corner10_stroke1_red6)
            binding.typeText.text = "请选择类型>"
            binding.typeText.setTextColor(ContextCompat.getColor(this, R.color.color_red6))
            binding.typeTitle.setTextColor(ContextCompat.getColor(this, R.color.color_red6))
        } else {
            binding.typeView.background = ContextCompat.getDrawable(this, R.drawable.shape_corner10_stroke1_green3)
            binding.typeText.text = "${if (category?.isExpense == true) "支出-" else "收入-"}${category?.name}>"
            binding.typeText.setTextColor(ContextCompat.getColor(this, R.color.color_black1))
            binding.typeTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
        }
    }

    /**
     * 修改货币弹框
     */
    private var chooseCurrencyDialog: WeakReference<ChooseCurrencyDialog>? = null

    /**
     * Same seven guards; the dialog opens on the current amountType.
     */
    private fun clickCurrency() {
        if (datePickerDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        if (periodPickerDialog?.get()?.isShowing == true) return
        if (chooseCurrencyDialog?.get()?.isShowing == true) return
        val dialog = ChooseCurrencyDialog()
        val arguments = Bundle()
        arguments.putInt("amountType", amountType)
        dialog.arguments = arguments
        dialog.setListener(object : ChooseCurrencyDialog.ChooserListener {
            override fun onSelected(data: Currency) {
                chooseCurrencyDialog?.get()?.dismiss()
                // A currency pick updates the id sent to updateTimer, the cached Currency, the
                // label and the symbol, then redraws the amount text with the new symbol. The
                // numeric amount is not converted.
                amountType = data.id
                currency = data
                binding.currencyText.text = data.name ?: "人民币"
                symbol = LocalCurrencyList.getSymbol(amountType)
                setAmountText()
            }
        })
        chooseCurrencyDialog = WeakReference(dialog)
        chooseCurrencyDialog?.get()?.show(supportFragmentManager)
    }


    /**
     * 获取当前类型
     */
    private fun getCurrentCategory(mCategoryList: java.util.ArrayList<Category>, categoryId: Int?): Category? {
        // Linear scan in which a later match overrides an earlier one. A null id or an empty list
        // returns null, which updateCategory shows as the red prompt.
        var category: Category? = null
        for (categoryBean in mCategoryList) {
            if (categoryId != null && categoryBean.id == categoryId) {
                category = categoryBean
            }
        }
        return category
    }

    override fun setPresenter(): TimerEditContract.MyPresenter {
        // Builds a new TimerEditPresenter on each call.
        return TimerEditPresenter()
    }

}
