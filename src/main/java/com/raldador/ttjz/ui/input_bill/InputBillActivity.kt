/*
 * Drives the bill-import screen: it takes the pending import held on MyApplication, lets the user
 * tick which parsed bills to import, and shows running expense and income totals for the ticked
 * ones. The presenter holds the bill, category, ledger and asset lists, and the activity copies
 * them into InputDetailAdapter, whose selectedPosition set of bill uuids is the shared selection
 * state. Importing goes through a chain: presenter.sureInput, then a ledger-choice dialog, then a
 * category-notice dialog, and finally either saveBill or createCategory on the presenter. Each
 * dialog is held by a WeakReference whose isShowing check drops repeated taps.
 */
package com.raldador.ttjz.ui.input_bill

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.InputBillInfo
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ActivityInputBillBinding
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.EditInputBillLedgerDialog
import com.raldador.ttjz.widget.InputNoticeDialog2
import com.raldador.ttjz.widget.MyClickSpan
import com.raldador.ttjz.widget.MyImageSpan
import java.lang.ref.WeakReference
import rx.Subscription

class InputBillActivity : BasePresenterActivity<InputBillContract.MyPresenter, InputBillContract.MyView>(),
    InputBillContract.MyView {
    private lateinit var binding: ActivityInputBillBinding
    /**
     * Copied from MyApplication.inputBillInfo in initView; its fileInfo is passed to every
     * presenter save call.
     */
    private var inputBillInfo: InputBillInfo? = null
    private var mSubscription: Subscription? = null
    /**
     * Weak so the activity does not keep a dismissed dialog alive; it also lets the listener
     * dismiss the same instance that was shown.
     */
    private var ledgerDialog: WeakReference<EditInputBillLedgerDialog>? = null
    var dialog2: WeakReference<InputNoticeDialog2>? = null

    override fun getContentView(): View {
        binding = ActivityInputBillBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // With no file info or an empty bill list the method returns before the adapter is built
        // or any listener is attached.
        inputBillInfo = MyApplication.inputBillInfo
        if (inputBillInfo?.fileInfo == null || inputBillInfo?.list.isNullOrEmpty()) {
            return
        }
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "导入账单"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        adapter = InputDetailAdapter(this)
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this)
        // A selected image means every bill is ticked, so a tap clears the selection; otherwise it
        // ticks every row in allPosition. selectedChange then recomputes the image state and the
        // totals.
        binding.selectImg.setOnClickListener {
            clickOperate()
            if (binding.selectImg.isSelected) {
                adapter.selectedPosition.clear()
            } else {
                adapter.selectedPosition.clear()
                adapter.selectedPosition.addAll(adapter.allPosition)
            }
            adapter.notifyDataSetChanged()
            selectedChange()
        }
        mPresenter.setBaseInfo(inputBillInfo)
        // Any Bill posted on RxBus reloads the lists without resetting ledgers; the subscription
        // is released in onDestroy.
        mSubscription = RxBus.getDefault()
            .onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) { updateInfo(false) }

        binding.inputText.setOnClickListener {
            clickOperate()
            mPresenter.sureInput(
                inputBillInfo?.fileInfo,
                getSelectedList(),
                AppDatabase.getDatabase()
            )
        }
        updateInfo(false)
    }

    override fun updateInfo(resetBillLedger: Boolean) {
        // The category, ledger and asset lists are passed to the presenter before dealList so the
        // list step works from current app-wide data.
        val myApplication = (application as MyApplication)
        mPresenter.dealCategoryData(myApplication.allCategoryList)
        mPresenter.dealLedgerData(myApplication.ledgerList)
        mPresenter.dealAssetsData(myApplication.assetsList)
        mPresenter.dealList(resetBillLedger)
    }

    /**
     * Keeps the order of presenter.billList and takes only bills whose uuid is in the selection.
     * Each chosen bill is marked unsynced in place, so the presenter's own objects change too.
     */
    private fun getSelectedList(): ArrayList<Bill> {
        val list = ArrayList<Bill>()
        mPresenter.billList.forEach {
            if (adapter.selectedPosition.contains(it.uuid)) {
                it.sync = false
                list.add(it)
            }
        }
        return list
    }

    override fun onDestroy() {
        super.onDestroy()
        if ((mSubscription != null) && !mSubscription!!.isUnsubscribed) {
            mSubscription?.unsubscribe()
        }
    }

    override fun setList() {
        // The adapter gets the same billList reference twice, as list and as billList. After a
        // reload every row is selected again.
        adapter.expenditureList = mPresenter.expenseCategoryList
        adapter.incomeList = mPresenter.incomeCategoryList
        adapter.ledgerList = mPresenter.ledgerList
        adapter.assetsList = mPresenter.list
        adapter.list = mPresenter.billList
        adapter.billList = mPresenter.billList
        adapter.selectedPosition.clear()
        adapter.selectedPosition.addAll(adapter.allPosition)
        adapter.notifyDataSetChanged()
        selectedChange()
    }

    override fun showLedgerConfirmDialog(selectedList: ArrayList<Bill>) {
        // A second tap while the ledger dialog is open only shows a toast.
        if (ledgerDialog?.get()?.isShowing == true) {
            showSnackBar(0, "你点太快啦！")
            return
        }
        // The dialog opens preset to the ledger with id 1; if the app has no such ledger, nothing
        // is shown.
        val defaultLedger = MyApplication.app?.ledgerList?.find {
            it.id == 1
        }
        if (defaultLedger != null) {
            val dialog = EditInputBillLedgerDialog()
            val bundle = Bundle()
            bundle.putParcelable("ledger", defaultLedger)
            dialog.arguments = bundle
            dialog.setListener(object : EditInputBillLedgerDialog.ConfirmListener {
                override fun onSure(ledger: Ledger?) {
                    ledgerDialog?.get()?.dismiss()
                    // Before category handling continues, the chosen ledger's id and name are
                    // written onto every selected bill; a null ledger only dismisses.
                    ledger?.run {
                        selectedList.forEach {
                            it.ledgerId = ledger.id
                            it.ledgerName = ledger.name
                        }
                        mPresenter.showSelectCategory(
                            inputBillInfo?.fileInfo,
                            ledger,
                            selectedList,
                            AppDatabase.getDatabase()
                        )
                    }
                }

                override fun close() {
                    ledgerDialog?.get()?.dismiss()
                }
            })
            ledgerDialog = WeakReference(dialog)
            ledgerDialog?.get()?.show(supportFragmentManager)
        }
    }

    override fun showNoticeDialog(
        selectedList: ArrayList<Bill>,
        ledger: Ledger,
        hashMap: HashMap<String, ArrayList<Bill>>,
        type: Int
    ) {
        // Without file info nothing can be saved, so the method shows a snackbar and stops.
        val fileInfo = inputBillInfo?.fileInfo ?: return showSnackBar(0, "保存失败，请稍后重试！")
        if (dialog2?.get()?.isShowing == true) {
            showSnackBar(0, "你点太快啦！")
            return
        }
        MyApplication.app?.run {
            // Splits the ledger's categories by isExpense so the dialog can offer separate expense
            // and income lists.
            getCategoryList(ledger) { categoryBeans ->
                val expenseList = ArrayList<Category>()
                val incomeList = ArrayList<Category>()
                categoryBeans.forEach {
                    if (it.isExpense) {
                        expenseList.add(it)
                    } else {
                        incomeList.add(it)
                    }
                }
                val dialog = InputNoticeDialog2().also {
                    val bundle = Bundle()
                    bundle.putSerializable("hashMap", hashMap)
                    bundle.putParcelableArrayList("expenditureList", expenseList)
                    bundle.putParcelableArrayList("incomeList", incomeList)
                    bundle.putInt("type", type)
                    it.arguments = bundle
                }
                //对话框点击监听
                dialog.setListener(object : InputNoticeDialog2.NoticeListener {
                    // The second choice always asks the presenter to create categories in mode 0,
                    // whatever type is.
                    override fun selectSecond(hashMap: HashMap<String, ArrayList<Bill>>) {
                        dialog2?.get()?.dismiss()
                        mPresenter.createCategory(
                            fileInfo,
                            ledger,
                            selectedList,
                            hashMap,
                            AppDatabase.getDatabase(), 0
                        )
                    }

                    override fun selectFirst(hashMap: HashMap<String, ArrayList<Bill>>) {
                        dialog2?.get()?.dismiss()
                        // When type is 0, the first choice files every selected bill under the
                        // category named 其它 for its direction and saves directly. A missing match
                        // leaves categoryId and categoryIcon null. For any other type it creates
                        // categories in mode 1.
                        if (type == 0) {
                            selectedList.forEach { bill ->
                                bill.categoryName = "其它"
                                val categoryBean = findCategory(bill.categoryName, bill.isExpense, categoryBeans)
                                bill.categoryId = categoryBean?.id
                                bill.categoryIcon = categoryBean?.icon
                            }
                            mPresenter.saveBill(fileInfo, selectedList, AppDatabase.getDatabase())
                        } else {
                            mPresenter.createCategory(
                                fileInfo,
                                ledger,
                                selectedList,
                                hashMap,
                                AppDatabase.getDatabase(), 1
                            )
                        }
                    }
                })
                dialog2 = WeakReference(dialog)
                // Rows are redrawn on dismiss because the choices above may have changed the
                // bills' categories.
                dialog2?.get()?.setOnDismiss {
                    adapter.notifyDataSetChanged()
                }
                dialog2?.get()?.show(supportFragmentManager)
            }
        }
    }

    /**
     * 显示底部的支出/收入分类总金额
     */
    @SuppressLint("SetTextI18n")
    fun selectedChange() {
        // Stays true only if no bill is left unselected, so an empty bill list still shows the
        // select-all image as selected.
        var isAllSelect = true
        var expenseAmount = "0"
        var incomePrice = "0"
        var expenseSize = 0
        var incomeSize = 0
        mPresenter.billList.forEach {
            if (adapter.selectedPosition.contains(it.uuid)) {
                // Each amount is converted with the bill's amountType and then added as a string,
                // starting from "0", into the expense or income total.
                val search = Utils.toRMBString(it.search, it.amountType)
                if (it.isExpense) {
                    expenseSize++
                    expenseAmount = Utils.addSameCurrency(expenseAmount, search)
                } else {
                    incomeSize++
                    incomePrice = Utils.addSameCurrency(incomePrice, search)
                }
            } else {
                isAllSelect = false
            }
        }
        val expenditure = Utils.toCurrencyString(expenseAmount, RateUtil.systemCurrencyAmountId)
        val income = Utils.toCurrencyString(incomePrice, RateUtil.systemCurrencyAmountId)
        binding.selectImg.isSelected = isAllSelect
        setText(
            RateUtil.systemCurrencySymbol,
            expenseSize.toString(), CalUtil.text(expenditure),
            incomeSize.toString(), CalUtil.text(income)
        )
    }

    private fun setText(
        symbol: String?,
        expenditureSize: String,
        expenditure: String,
        incomeSize: String,
        income: String
    ) {
        // A null or empty symbol becomes "", so its length adds nothing to the span offsets below.
        val currencySymbol = if (TextUtils.isEmpty(symbol)) "" else "$symbol"
        val length = currencySymbol.length //系统货币符号的长度
        val str = String.format(
            getString(R.string.input_bill_notice),
            expenditureSize,
            "$currencySymbol$expenditure",
            incomeSize,
            "$currencySymbol$income"
        )
        val fastInfo = SpannableString(str)
        val noticeDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_notice)
        noticeDrawable?.setBounds(0, 0, Utils.dp2px(20f), Utils.dp2px(20f))
        fastInfo.setSpan(MyImageSpan(noticeDrawable), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The span offsets assume the formatted text has an icon in chars 0–2, the expense count
        // at char 8, and four fixed chars between each value. Example: expense count "3", symbol
        // length 1, expense "12.00": the count spans 8–9, and the expense amount spans 13–19.
        val start = 8 + expenditureSize.length
        fastInfo.setSpan(object :
            MyClickSpan(ContextCompat.getColor(this, R.color.color_red10), false) {}, 8,
            start,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Continuing the example, with income count "2": the count spans 23–24, and the income
        // amount starts at 28 and runs for the symbol length plus the income length.
        val startIncomeSize = start + 4 + length + expenditure.length
        fastInfo.setSpan(object :
            MyClickSpan(ContextCompat.getColor(this, R.color.color_red10), false) {}, start + 4,
            startIncomeSize,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val startAllIncome = startIncomeSize + 4 + incomeSize.length
        fastInfo.setSpan(object :
            MyClickSpan(ContextCompat.getColor(this, R.color.color_red10), false) {},
            startIncomeSize + 4,
            startAllIncome,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        fastInfo.setSpan(object :
            MyClickSpan(ContextCompat.getColor(this, R.color.color_red10), false) {},
            startAllIncome + 4,
            startAllIncome + 4 + length + income.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the click spans receive touches; the hint color is made
        // transparent.
        binding.allText.movementMethod = LinkMovementMethod.getInstance()
        binding.allText.setHintTextColor(Color.TRANSPARENT)
        binding.allText.text = fastInfo
    }

    override fun close() {
        // Reports RESULT_OK with an empty Intent to the caller before finishing.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun setPresenter(): InputBillContract.MyPresenter {
        return InputBillPresenter()
    }

    /**
     * Built in initView; code that runs after initView returns early would find this still
     * uninitialised.
     */
    lateinit var adapter: InputDetailAdapter
}
