/*
 * Edits one bill in a full-screen dialog that cannot be cancelled. The bill, ledger, asset and
 * category lists arrive as arguments, and init shows the bill's fields and wires one click handler
 * per row. Each row handler opens a child picker: category, amount keyboard, ledger, asset or
 * date. None of these opens while another of the five is showing. Each picker's callback writes
 * into myBill and refreshes the matching text view. The edited bill reaches the host only through
 * ConfirmListener.onSure; close passes no data.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.LayoutEditInputBillBinding
import com.raldador.ttjz.ui.add_asset.AddAssetActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.manage_category.ManagerCategoryActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar

/**
 * Holds the working bill in myBill. The weak references let callbacks dismiss their own picker and
 * let the guards ask whether a picker is still showing.
 */
class EditInputBillDialog : BaseDialogFragment<LayoutEditInputBillBinding>() {

    /**
     * If a reference is null or its dialog has been collected, the guard's isShowing check reads
     * as not showing, so a new picker may open.
     */
    private var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null
    private var chooseCategoryDialog: WeakReference<ChooseCategoryDialog>? = null
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null
    private var dateDialog: WeakReference<DatePickerDialog>? = null
    private var keyboardDialog: WeakReference<KeyboardDialog>? = null
    /**
     * Set by the host before showing. If it is null, the close and confirm buttons only run
     * clickOperate and report nothing.
     */
    var listener: ConfirmListener? = null

    private var ledgerList: ArrayList<Ledger> = arrayListOf()
    private var assetsList: ArrayList<Assets> = arrayListOf()
    private var expenditureList: ArrayList<Category> = arrayListOf()
    private var incomeList: ArrayList<Category> = arrayListOf()
    /**
     * Replaced in init by Bill(bill) built from the "bill" argument, or from an empty Bill when
     * that argument is absent. Every picker callback writes into this object.
     */
    private var myBill: Bill = Bill()
    /**
     * Starts as the system currency symbol. init replaces it with the bill's amountType symbol,
     * and setLedgerInfo replaces it with the chosen ledger's symbol.
     */
    private var symbol: String = RateUtil.getSystemCurrencySymbol()

    override fun init() {

        // With no arguments at all, the defaults above stay: an empty Bill and empty lists.
        arguments?.run {
            val bill = getParcelable<Bill>("bill") ?: Bill()
            myBill = Bill(bill)
            ledgerList = getParcelableArrayList<Ledger>("ledgerList") ?: arrayListOf()
            assetsList = getParcelableArrayList<Assets>("assetsList") ?: arrayListOf()
            expenditureList =
                getParcelableArrayList<Category>("expenditureList") ?: arrayListOf()
            incomeList = getParcelableArrayList<Category>("incomeList") ?: arrayListOf()
        }
        symbol = LocalCurrencyList.getSymbol(myBill.amountType)

        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        // Not cancellable, so the close and confirm buttons are the only exits. The window has no
        // dim and fills the full height.
        setDialogCancelable(false)
        setDimAmount(0f)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        // The sign comes from isExpense, not from the amount. For an expense whose search is
        // "12.5", the text is "-", then the symbol, then the formatted 12.5. search must hold a
        // numeric string here, because the BigDecimal constructor throws on empty or non-numeric
        // text.
        if (myBill.isExpense) {
            binding.typeText.text = "[支出]-${myBill.categoryName}"
            binding.amountText.text =
                "-${symbol}${Utils.formatNumber(BigDecimal(myBill.search))}"
        } else {
            binding.typeText.text = "[收入]-${myBill.categoryName}"
            binding.amountText.text =
                "+${symbol}${Utils.formatNumber(BigDecimal(myBill.search))}"
        }
        binding.timeText.text = Utils.getDateFromTimeMillis3(myBill.fDate)
        // A null assetsName shows the fallback label for a bill that is not tied to an account.
        binding.assetText.text = myBill.assetsName ?: "不计入账户"
        binding.accountNameText.text = myBill.ledgerName
        binding.remarkText.setText(myBill.remark)

        binding.closeImg.setOnClickListener {
            clickOperate()
            listener?.close()
        }
        // The remark is copied from the text field only at this point, so anything typed reaches
        // myBill only on confirm.
        binding.sureText.setOnClickListener {
            clickOperate()
            myBill.remark = binding.remarkText.text.toString()
            listener?.onSure(myBill)
        }
        binding.view1.setOnClickListener {
            clickOperate()
            clickChooseCategory()
        }
        // Swaps the read-only amount text for the edit field and hides the system keyboard, so the
        // custom keyboard dialog is the only input. The cursor is placed at the end.
        binding.view2.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
            binding.amountText.visibility = View.GONE
            binding.amountEdit.visibility = View.VISIBLE
            binding.amountEdit.requestFocus()
            binding.amountEdit.setSelection(binding.amountEdit.text.length)
            showKeyboardDialog()
        }
        binding.view3.setOnClickListener {
            clickOperate()
            clickChooseLedger()
        }
        binding.view4.setOnClickListener {
            clickOperate()
            clickChooseAssets()
        }
        binding.view5.setOnClickListener {
            clickOperate()
            showDatePickerDialog()
        }
        // Not guarded like the picker rows: it only focuses the remark field and asks for the soft
        // keyboard.
        binding.view6.setOnClickListener {
            clickOperate()
            showSoftInput(binding.remarkText)
        }
    }

    private fun hideSoftKeyboard() {
        val imm =
            requireActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.amountEdit.windowToken, 0)
    }

    /**
     * Runs when the keyboard dialog is dismissed. It undoes the swap made by the amount row and
     * shows the formatted amount text again.
     */
    private fun hideKeyboard() {
        hideSoftKeyboard()
        binding.amountText.visibility = View.VISIBLE
        binding.amountEdit.visibility = View.GONE
    }

    /**
     * Returns early if any of the five child dialogs is showing, including a keyboard already
     * open, so repeated taps never stack dialogs.
     */
    private fun showKeyboardDialog() {
        if (dateDialog?.get()?.isShowing == true || chooseCategoryDialog?.get()?.isShowing == true || chooseAssetsDialog?.get()?.isShowing == true || chooseLedgerDialog?.get()?.isShowing == true || keyboardDialog?.get()?.isShowing == true)
            return
        keyboardDialog = WeakReference(KeyboardDialog().apply {
            arguments = Bundle().apply {
                // An empty search is sent as "0", so the keyboard starts from a number.
                putString("amount", if (TextUtils.isEmpty(myBill.search)) "0" else myBill.search)
                putBoolean("isAllowMinus", true)
            }
            setListener(object : KeyboardDialog.ChooserListener {
                // Stores the keyboard's value as a string in search and redraws the amount. The
                // sign still follows isExpense, and the symbol is the current one.
                override fun setAmount(num: BigDecimal) {
                    myBill.search = num.toString()
                    if (myBill.isExpense) {
                        this@EditInputBillDialog.binding.amountText.text =
                            "-" + symbol + Utils.formatNumber(BigDecimal(myBill.search))
                    } else {
                        this@EditInputBillDialog.binding.amountText.text =
                            "+" + symbol + Utils.formatNumber(BigDecimal(myBill.search))
                    }
                }

                override fun complete() {
                    keyboardDialog?.get()?.dismiss()
                }

                // Shows the expression being typed in the edit field, with the cursor kept at its
                // end.
                override fun setEquation(equation: String) {
                    this@EditInputBillDialog.binding.amountEdit.setText(equation)
                    this@EditInputBillDialog.binding.amountEdit.setSelection(equation.length)
                }

                override fun onDismiss() {
                    hideKeyboard()
                }
            })
        })
        keyboardDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    private fun clickChooseCategory() {
        if (dateDialog?.get()?.isShowing == true || chooseCategoryDialog?.get()?.isShowing == true || chooseAssetsDialog?.get()?.isShowing == true || chooseLedgerDialog?.get()?.isShowing == true || keyboardDialog?.get()?.isShowing == true)
            return

        // A null categoryId is passed as -1 so the Category can be built.
        val mCategory =
            Category(myBill.categoryId ?: -1, myBill.categoryName, myBill.categoryIcon, myBill.isExpense)
        chooseCategoryDialog = WeakReference(ChooseCategoryDialog().apply {
            arguments = Bundle().apply {
                // Tab index 0 means expense and 1 means income, matching setCategory, where type 0
                // sets isExpense.
                putInt("index", if (myBill.isExpense) 0 else 1)

                putParcelableArrayList("expenditureList", expenditureList)
                putParcelableArrayList("incomeList", incomeList)
                putParcelable("category", mCategory)
            }
            setListener(object : ChooseCategoryDialog.ChooserListener {
                override fun onSelected(
                    type: Int,
                    category: Category?
                ) {
                    chooseCategoryDialog?.get()?.dismiss()
                    setCategory(type, category)
                }

                // Opens the category manager before dismissing this picker; the type tells the
                // manager which list it is editing.
                override fun onClickAdd(type: Int) {
                    startManagerCategoryActivity(type)
                    chooseCategoryDialog?.get()?.dismiss()
                }
            })
        })
        chooseCategoryDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    /**
     * Type 0 serialises expenditureList and any other value serialises incomeList; for example,
     * type 1 sends the income list as JSON.
     */
    private fun startManagerCategoryActivity(type: Int) {
        val intent = Intent(requireActivity, ManagerCategoryActivity::class.java)
        val mCategoryJson =
            Gson().toJson(if (type == 0) expenditureList else incomeList)
        intent.putExtra("categoryJson", mCategoryJson)
        intent.putExtra("type", type)
        requireActivity.startActivity(intent)
    }

    /**
     * The type alone decides isExpense. A null category keeps the old id, name and icon, but the
     * prefix and sign still switch. For example, picking the income tab with no category turns "-"
     * into "+" on the same amount.
     */
    private fun setCategory(type: Int, category: Category?) {
        myBill.isExpense = type == 0
        category?.let {
            myBill.categoryId = it.id
            myBill.categoryName = it.name
            myBill.categoryIcon = it.icon
        }
        if (myBill.isExpense) {
            binding.typeText.text = "[支出]-${myBill.categoryName}"
            binding.amountText.text =
                "-${symbol}${Utils.formatNumber(BigDecimal(myBill.search))}"
        } else {
            binding.typeText.text = "[收入]-${myBill.categoryName}"
            binding.amountText.text =
                "+${symbol}${Utils.formatNumber(BigDecimal(myBill.search))}"
        }
    }

    private fun clickChooseAssets() {
        if (dateDialog?.get()?.isShowing == true || chooseCategoryDialog?.get()?.isShowing == true || chooseAssetsDialog?.get()?.isShowing == true || chooseLedgerDialog?.get()?.isShowing == true || keyboardDialog?.get()?.isShowing == true)
            return
        val asDialog = ChooseAssetsDialog().apply {
            arguments = Bundle().apply {
                // The current asset id is passed so the picker can mark the present selection.
                putInt("assetsId", myBill.assetsId)
                putParcelableArrayList("list", assetsList)
            }
            setListener(object : ChooseAssetsDialog.ChooserListener {
                override fun onSelected(assets: Assets) {
                    chooseAssetsDialog?.get()?.dismiss()
                    setAsset(assets)
                }

                override fun onClickAdd() {
                    chooseAssetsDialog?.get()?.dismiss()
                    val loginInfo =
                        Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)

                    val user =  loginInfo?.user

                    // Missing login info leaves user null, so both VIP checks fail. For example,
                    // with 3 assets the add screen opens; with 4 or more assets, a user who is
                    // neither a normal nor a visit VIP is sent to the member benefit page instead.
                    if (assetsList.size >= 4 && user?.normalVipBoolean != true && user?.visitVipBoolean != true) {
                        MemberBenefitActivity.start(
                            requireContext,
                            EnumMember.VIP,
                            4,
                            false,
                            "资产账户",
                            null,
                            null
                        )
                    } else {
                        Intent(requireActivity, AddAssetActivity::class.java).apply {
                            startActivity(this)
                        }
                    }
                }
            })
        }

        chooseAssetsDialog = WeakReference(asDialog)
        chooseAssetsDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    /**
     * Sets both id and name, replacing the fallback label. No path here sets the asset back to
     * none.
     */
    private fun setAsset(assets: Assets) {
        myBill.assetsId = assets.id
        myBill.assetsName = assets.accountName
        binding.assetText.text = myBill.assetsName
    }

    private fun clickChooseLedger() {
        if (dateDialog?.get()?.isShowing == true || chooseCategoryDialog?.get()?.isShowing == true || chooseAssetsDialog?.get()?.isShowing == true || chooseLedgerDialog?.get()?.isShowing == true || keyboardDialog?.get()?.isShowing == true)
            return
        val chDialog = ChooseLedgerDialog().apply {
            arguments = Bundle().apply {
                putInt("ledgerId", myBill.ledgerId)
                // Passes type 0 along with the current ledgerId so the picker can mark the
                // selection.
                putInt("type", 0)
                putParcelableArrayList("ledgerList", ledgerList)
            }
            setListener(object : ChooseLedgerDialog.ChooserListener {
                override fun lookAll() {
                }

                override fun onSelected(ledger: Ledger) {
                    chooseLedgerDialog?.get()?.dismiss()
                    setLedgerInfo(ledger)
                }

                // Dismisses the picker first, then opens the ledger manager screen. No membership
                // limit is checked here.
                override fun onClickAdd() {
                    chooseLedgerDialog?.get()?.dismiss()
                    val loginInfo =
                        Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)

                    loginInfo?.user
                    Intent(requireActivity, LedgerManagerActivity::class.java).apply {
                        startActivity(this)
                    }
                }
            })
        }
        chooseLedgerDialog = WeakReference(chDialog)
        chooseLedgerDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    /**
     * Changes symbol, but the amount text is not redrawn here. The new currency appears on the
     * next keyboard or category update, and myBill.amountType is not changed.
     */
    private fun setLedgerInfo(ledger: Ledger) {
        symbol = LocalCurrencyList.getSymbol(ledger.amountType)
        myBill.ledgerId = ledger.id
        myBill.ledgerName = ledger.name
        binding.accountNameText.text = myBill.ledgerName
    }

    private fun showDatePickerDialog() {
        // The calendar is built before the guard so that onSelectDate can reuse it. Calendar.MONTH
        // is zero-based, and the same value goes into and comes back from DateBean.
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = myBill.fDate
        val date = DateBean(
            year = calendar[Calendar.YEAR],
            month = calendar[Calendar.MONTH],
            day = calendar[Calendar.DAY_OF_MONTH]
        )
        if (dateDialog?.get()?.isShowing == true || chooseCategoryDialog?.get()?.isShowing == true || chooseAssetsDialog?.get()?.isShowing == true || chooseLedgerDialog?.get()?.isShowing == true || keyboardDialog?.get()?.isShowing == true)
            return
        dateDialog = WeakReference(DatePickerDialog().apply {
            arguments = Bundle().apply {
                // Passes dateType 0 together with the bill's current date.
                putInt("dateType", 0)
                putParcelable("date", date)
            }
            setListener(object : DatePickerDialog.DatePickerListener {
                override fun onSelectDate(date: DateBean) {
                    dateDialog?.get()?.dismiss()
                    // Only year, month and day change on the calendar built from fDate, so the
                    // time of day is kept. For example, a bill at 14:30 moved to another day stays
                    // at 14:30.
                    calendar[Calendar.YEAR] = date.year
                    calendar[Calendar.MONTH] = date.month
                    calendar[Calendar.DAY_OF_MONTH] = date.day
                    myBill.fDate = calendar.timeInMillis
                    this@EditInputBillDialog.binding.timeText.text = Utils.getDateFromTimeMillis3(myBill.fDate)
                }
            })
        })
        dateDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    /**
     * Focuses the field first so the soft keyboard is shown for this EditText.
     */
    private fun showSoftInput(view: EditText) {
        view.requestFocus()
        val imm =
            requireActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    override fun getInflate(): Inflate<LayoutEditInputBillBinding> =
        LayoutEditInputBillBinding::inflate

    override fun setListeners() {
    }

    /**
     * close carries no data. onSure receives the working myBill, including the remark copied when
     * confirm was tapped.
     */
    interface ConfirmListener {
        fun close()
        fun onSure(myBill: Bill)
    }

    override fun onClick(v: View?) {
    }
}
