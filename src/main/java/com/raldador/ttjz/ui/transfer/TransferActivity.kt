/*
 * Runs the screen for recording a transfer between two asset accounts, with an optional
 * commission, date and remark, and passes the final values to the presenter. Tapping an amount
 * label swaps it for an edit field and opens a KeyboardDialog. The dialog's callbacks store the
 * amount and record which side was edited last in mEditFlag, and refreshNoEditAsset then converts
 * that side into the other account's currency. Accounts are chosen through ChooseAssetsDialog and
 * the date through DatePickerDialog, and each opener returns early while a conflicting dialog is
 * showing. The left account lives in the companion object and is shared by every instance, while
 * the right account and all amounts belong to each instance.
 */
package com.raldador.ttjz.ui.transfer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityTransferBinding
import com.raldador.ttjz.ui.add_asset.AddAssetActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseAssetsDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.KeyboardDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

class TransferActivity :
    BasePresenterActivity<TransferContract.MyPresenter, TransferContract.MyView>(),
    TransferContract.MyView {
    private lateinit var binding: ActivityTransferBinding
    /**
     * Dialogs are held weakly. Their isShowing state guards against opening a second dialog over
     * an open one, and a cleared reference counts as not showing.
     */
    var keyboardDialog: WeakReference<KeyboardDialog>? = null
    var datePickerDialog: WeakReference<DatePickerDialog>? = null
    private var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null

    private var secondAssets: Assets? = null  //右边资产账户

    /**
     * Once set through the keyboard these have scale 2. Whichever side was edited last drives the
     * other through currency conversion.
     */
    private var firstAmount = BigDecimal(0)
    private var secondAmount = BigDecimal(0)
    /**
     * Commission is stored as entered, without rescaling or conversion, and is always labelled in
     * the left account's currency.
     */
    private var commissionAmount = BigDecimal(0)

    /**
     * The month is zero-based, as in Calendar; setDateUi relies on this.
     */
    lateinit var dateBean: DateBean

    // 上一次被编辑的区别
    private var mEditFlag = -1

    /**
     * Falls back to the system currency symbol while no left account is chosen, so the labels
     * always get a prefix.
     */
    private val firstSymbol: String
        get() {
            return if (firstAssets == null) {
                RateUtil.getSystemCurrencySymbol()
            } else {
                val amountId = firstAmountType
                RateCacheHelper.getSymbolById(amountId)
            }
        }

    private val secondSymbol: String
        get() {
            return if (secondAssets == null) {
                RateUtil.getSystemCurrencySymbol()
            } else {
                val amountId = secondAmountType
                RateCacheHelper.getSymbolById(amountId)
            }
        }

    /**
     * Currency id used for conversion. It uses the same system-currency fallback as the symbols.
     */
    private val firstAmountType: Int
        get() = firstAssets?.amountType ?: RateUtil.getSystemCurrencyAmountId()

    private val secondAmountType: Int
        get() = secondAssets?.amountType ?: RateUtil.getSystemCurrencyAmountId()

    override fun getContentView(): View {
        binding = ActivityTransferBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Recorded so that onDestroy can tell whether this is the newest instance.
        currentInstance = WeakReference(this)
        val bill: Bill? = intent.getParcelableExtra("bill")
        bill?.let { mPresenter.dealTransfer(AppDatabase.getDatabase(), it) }

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "转账"

        // Defaults the date to today. Calendar.MONTH is zero-based, so the third month is stored
        // as 2.
        val calendar = Calendar.getInstance()
        dateBean = DateBean(
            calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )

        // Paints the accounts and amounts before any listener fires. It uses defaults, or a left
        // account that is already set in the companion.
        setAssetsUi()

        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        // 交换
        binding.changeImg.setOnClickListener {
            clickOperate()
            // Swaps the accounts and the amounts together, so each amount stays with its currency.
            // mEditFlag and the commission are left unchanged, and setAssetsUi repaints the
            // commission in the new left currency.
            val tempAssets = firstAssets
            firstAssets = secondAssets
            secondAssets = tempAssets
            val tempAmount = firstAmount
            firstAmount = secondAmount
            secondAmount = tempAmount

            setAssetsUi()
        }

        binding.firstAssetView.setOnClickListener {
            clickOperate()
            clickChooseAssets(0)
        }

        binding.secondAssetView.setOnClickListener {
            clickOperate()
            clickChooseAssets(1)
        }

        binding.firstTransferText.setOnClickListener {
            clickOperate()
            // 隐藏输入法
            hideSoftKeyboard()

            // The label and the edit field share one slot. The label hides while the keyboard
            // edits, and hideKeyboard restores it when the dialog dismisses. The cursor moves to
            // the end so that new digits follow the existing text.
            binding.firstTransferText.visibility = View.GONE
            binding.firstTransferAmount.visibility = View.VISIBLE
            binding.firstTransferAmount.requestFocus()
            binding.firstTransferAmount.setSelection(binding.firstTransferAmount.text.length)

            showKeyboardDialog(0)
        }

        binding.secondTransferText.setOnClickListener {
            clickOperate()
            // 隐藏输入法
            hideSoftKeyboard()

            binding.secondTransferText.visibility = View.GONE
            binding.secondTransferAmount.visibility = View.VISIBLE
            binding.secondTransferAmount.requestFocus()
            binding.secondTransferAmount.setSelection(binding.secondTransferAmount.text.length)

            showKeyboardDialog(1)
        }

        binding.commissionView.setOnClickListener {
            clickOperate()
            // 隐藏输入法
            hideSoftKeyboard()

            binding.commissionText.visibility = View.GONE
            binding.commissionAmount.visibility = View.VISIBLE
            binding.commissionAmount.requestFocus()
            binding.commissionAmount.setSelection(binding.commissionAmount.text.length)

            showKeyboardDialog(2)
        }

        binding.dateText.setOnClickListener {
            clickOperate()
            showDatePickerDialog()
        }

        binding.remarkText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trims the text to 100 characters. The delete fires this callback again, but the
                // length is then 100, so it stops.
                val length = binding.remarkText.text.toString().length
                if (length > 100) {
                    showSnackBar(0, "字太多记不住啦~")
                    s?.delete(100, length)
                }
            }
        })

        binding.remarkText.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                binding.remarkText.setSelection(binding.remarkText.text.length)
            }
        }

        // Passes the current accounts, amounts, remark and date straight to the presenter; the
        // activity runs no checks of its own before this call.
        binding.transferText.setOnClickListener {
            mPresenter.transfer(AppDatabase.getDatabase(), firstAssets, secondAssets, firstAmount, secondAmount, commissionAmount, binding.remarkText.text, dateBean)
        }
    }

    // 点击选择资产
    private fun clickChooseAssets(type: Int) {
        // Returns early if any of the three dialogs is open, so taps on the account rows cannot
        // stack dialogs.
        val keyboardDialogShow = keyboardDialog?.get()?.isShowing
        if (keyboardDialogShow == true) {
            return
        }
        val chooseDialogShow = chooseAssetsDialog?.get()?.isShowing
        if (chooseDialogShow == true) {
            return
        }
        val dateShow = datePickerDialog?.get()?.isShowing
        if (dateShow == true) {
            return
        }

        val chooseAssetsDialog = ChooseAssetsDialog()
        val bundle = Bundle()

        val myApp = application as MyApplication
        // The offered list comes from the presenter, which builds it from the application's asset
        // list and both current choices.
        val assetsArrayList = mPresenter.getAssets(myApp.assetsList, firstAssets, secondAssets)

        bundle.putParcelableArrayList("list", assetsArrayList)
        bundle.putBoolean("isRemarkFirst", true)
        chooseAssetsDialog.arguments = bundle
        chooseAssetsDialog.setListener(object : ChooseAssetsDialog.ChooserListener {
            override fun onSelected(assets: Assets) {
                this@TransferActivity.chooseAssetsDialog?.get()?.dismiss()
                // A type of 0 replaces the left account, and any other value replaces the right
                // one.
                if (type == 0) {
                    firstAssets = assets
                } else {
                    secondAssets = assets
                }

                // 按汇率刷新另一侧金额
                refreshNoEditAsset()

                // Repaints both sides after the conversion, so the new account's symbol and the
                // recomputed amount appear together.
                setAssetsUi()
            }

            override fun onClickAdd() {
                this@TransferActivity.chooseAssetsDialog?.get()?.dismiss()

                //vip判断
                val info =
                    Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
                val user = if (info == null) null else info.user
                // With four or more accounts, a user who is not logged in, or has neither VIP flag
                // set to true, is sent to the member benefit page instead. With three accounts,
                // for example, the add screen always opens.
                if ((application as MyApplication).assetsList.size >= 4
                    && (user == null || user.normalVipBoolean != true)
                    && (user == null || user.visitVipBoolean != true)
                ) {
                    MemberBenefitActivity.start(
                        this@TransferActivity,
                        EnumMember.VIP,
                        4,
                        false,
                        "资产账户"
                    )
                    return
                }
                // Starts the add screen through the dialog fragment created in this method, which
                // the listener captured.
                chooseAssetsDialog.startActivity(
                    Intent(
                        this@TransferActivity,
                        AddAssetActivity::class.java
                    )
                )
            }
        })
        // The weak reference is stored before show, so the guards in the other openers see this
        // dialog at once.
        this.chooseAssetsDialog = WeakReference(chooseAssetsDialog)
        this.chooseAssetsDialog!!.get()?.show(supportFragmentManager)
    }

    // 显示日期选择
    private fun showDatePickerDialog() {
        // Only the keyboard and another date picker block this; the account dialog is not checked
        // here.
        val keyboardDialogShow = keyboardDialog?.get()?.isShowing
        if (keyboardDialogShow == true) {
            return
        }
        val showing = datePickerDialog?.get()?.isShowing
        if (showing == true) {
            return
        }

        val dialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", 0)
        bundle.putParcelable("date", dateBean)
        dialog.arguments = bundle
        dialog.setListener(object : DatePickerDialog.DatePickerListener {
            override fun onSelectDate(date: DateBean) {
                // Closes the picker, stores the picked date and refreshes the date label.
                dialog.dialog?.dismiss()
                this@TransferActivity.dateBean = date
                setDateUi()
            }
        })
        datePickerDialog = WeakReference(dialog)
        datePickerDialog!!.get()?.show(supportFragmentManager)
    }

    // 隐藏输入法
    private fun hideSoftKeyboard() {
        val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view's window token works here, since all the views share the activity window.
        im.hideSoftInputFromWindow(binding.remarkText.windowToken, 0)
    }

    /**
     * 显示键盘
     * @param type 0:转出 1:转入 2:手续费
     */
    private fun showKeyboardDialog(type: Int) {
        // Refuses to open while a keyboard or a date picker is already showing.
        val dialogShow = keyboardDialog?.get()?.isShowing
        if (dialogShow == true) {
            return
        }
        val datePickerShow = datePickerDialog?.get()?.isShowing
        if (datePickerShow == true) {
            return
        }

        val dialog = KeyboardDialog()
        val bundle = Bundle()
        // Pre-fills the keyboard. Transfer amounts drop trailing zeros, so 12.50 becomes "12.5"
        // and 100.00 becomes "100". The commission uses toString, so 5.00 stays "5.00".
        val amountStr = when (type) {
            0 -> firstAmount.stripTrailingZeros().toPlainString()
            1 -> secondAmount.stripTrailingZeros().toPlainString()
            else -> commissionAmount.toString()
        }

        bundle.putString("amount", amountStr)
        bundle.putBoolean("isAllowMinus", false)
        dialog.arguments = bundle
        dialog.setListener(object : KeyboardDialog.ChooserListener {
            // Receives the expression text as typed. It marks the side as edited and mirrors the
            // text into the edit field, and for the two transfer sides also into the symbol label.
            // The stored amounts change only in setAmount.
            override fun setEquation(equation: String) {
                refreshEditFlag(type)
                when (type) {
                    0 -> {
                        binding.firstTransferAmount.setText(equation)
                        // 将光标移至末尾
                        binding.firstTransferAmount.setSelection(equation.length)

                        val pre: String? = firstSymbol
                        val formatNumber = Utils.formatNumber(equation)
                        binding.firstTransferText.text = "$pre$formatNumber"
                    }

                    1 -> {
                        binding.secondTransferAmount.setText(equation)
                        binding.secondTransferAmount.setSelection(equation.length)

                        binding.secondTransferText.text = "${secondSymbol}${Utils.formatNumber(equation)}"
                    }

                    else -> {
                        binding.commissionAmount.setText(equation)
                        // 将光标移至末尾
                        binding.commissionAmount.setSelection(equation.length)
                    }
                }
            }

            // Receives the evaluated number. For a transfer side it stores the number at scale 2,
            // converts the other side, and then repaints both labels. The minus prefix on both
            // labels follows the sign of num.
            override fun setAmount(num: BigDecimal) {
                when (type) {
                    0, 1 -> {
                        refreshEditFlag(type)
                        refreshAmount(num)

                        refreshNoEditAsset()

                        binding.firstTransferText.text =
                            if (num >= BigDecimal(0)) firstSymbol + Utils.formatNumber(firstAmount)
                            else "-${firstSymbol}${Utils.formatNumber(firstAmount)}"

                        binding.secondTransferText.text =
                            if (num >= BigDecimal(0)) secondSymbol + Utils.formatNumber(
                                secondAmount
                            )
                            else "-${secondSymbol}${Utils.formatNumber(secondAmount)}"
                    }

                    else -> {
                        // The commission is neither converted nor rescaled, and it leaves
                        // mEditFlag untouched.
                        commissionAmount = num

                        binding.commissionText.text =
                            if (num >= BigDecimal(0)) firstSymbol + Utils.formatNumber(num)
                            else "-${firstSymbol}${Utils.formatNumber(num)}"
                    }
                }
            }

            override fun complete() {
                keyboardDialog?.get()?.dismiss()
            }

            // Restores the label for whichever field this dialog was opened for.
            override fun onDismiss() {
                hideKeyboard(type)
            }
        })
        keyboardDialog = WeakReference(dialog)
        keyboardDialog!!.get()?.show(supportFragmentManager)
    }

    // 其它类型不改变编辑标记
    private fun refreshEditFlag(type: Int) {
        if (type == 0) {
            mEditFlag = EDIT_FLAG_FIRST
        } else if (type == 1) {
            mEditFlag = EDIT_FLAG_SECOND
        }
    }

    /**
     * Recomputes the side that was not edited last from the side that was, using the two currency
     * ids, then rounds to 2 places with HALF_UP; a result of 14.285 becomes 14.29. With the flag
     * at -1 neither side changes.
     */
    private fun refreshNoEditAsset() {
        if (mEditFlag == EDIT_FLAG_FIRST) {
            // 用最新的编辑去刷下另一个
            secondAmount = Utils.convertCurrencyBetween(
                firstAmount.toString(),
                firstAmountType,
                secondAmountType
            ).setScale(2, RoundingMode.HALF_UP)
        } else if (mEditFlag == EDIT_FLAG_SECOND) {
            // 用最新的编辑去刷下另一个
            firstAmount = Utils.convertCurrencyBetween(
                secondAmount.toString(),
                secondAmountType,
                firstAmountType
            ).setScale(2, RoundingMode.HALF_UP)
        }
    }


    /**
     * Any flag other than EDIT_FLAG_FIRST writes the right amount. setAmount sets the flag just
     * before this call, so it is 0 or 1 here. Rounding turns 3.456 into 3.46.
     */
    private fun refreshAmount(amount: BigDecimal) {
        if (mEditFlag == EDIT_FLAG_FIRST) {
            firstAmount = amount.setScale(2, RoundingMode.HALF_UP)
        } else {
            // 编辑的是secondAmount
            secondAmount = amount.setScale(2, RoundingMode.HALF_UP)
        }
    }

    private fun hideKeyboard(type: Int) {
        hideSoftKeyboard()
        if (type == 0) {
            binding.firstTransferText.visibility = View.VISIBLE
            binding.firstTransferAmount.visibility = View.GONE
        } else if (type == 1) {
            binding.secondTransferText.visibility = View.VISIBLE
            binding.secondTransferAmount.visibility = View.GONE
        } else {
            binding.commissionText.visibility = View.VISIBLE
            binding.commissionAmount.visibility = View.GONE
        }
    }

    /**
     * Repaints both account rows and all three amount labels. A missing or empty icon loads the
     * bundled default, and a name stays blank while its account is null.
     */
    private fun setAssetsUi() {
        binding.firstAssetName.text = firstAssets?.remarkOrName()
        if (firstAssets?.icon.isNullOrEmpty()) {
            Glide.with(this).load(R.mipmap.icon_account_default).into(binding.firstAssetImg)
        } else {
            Utils.glideLoadImageLocal(
                this,
                firstAssets?.icon,
                binding.firstAssetImg,
                R.mipmap.icon_account_default,
                "icon_account_default"
            )
        }
        // The edit field gets toString, so a scale-2 amount appears as, for example, "12.50".
        binding.firstTransferAmount.setText(firstAmount.toString())
        binding.firstTransferText.text = firstSymbol + Utils.formatNumber(firstAmount)

        binding.secondAssetName.text = secondAssets?.remarkOrName()
        if (secondAssets?.icon.isNullOrEmpty()) {
            Glide.with(this).load(R.mipmap.icon_account_default).into(binding.secondAssetImg)
        } else {
            Utils.glideLoadImageLocal(
                this,
                secondAssets?.icon,
                binding.secondAssetImg,
                R.mipmap.icon_account_default,
                "icon_account_default"
            )
        }
        binding.secondTransferAmount.setText(secondAmount.toString())
        binding.secondTransferText.text = secondSymbol + Utils.formatNumber(secondAmount)

        binding.commissionText.text =
            if (commissionAmount >= BigDecimal(0)) firstSymbol + Utils.formatNumber(
                commissionAmount
            )
            else "-${firstSymbol}${Utils.formatNumber(commissionAmount)}"
    }

    /**
     * Shows "今天" when dateBean matches today. Otherwise it shows year.MM.dd, with the zero-based
     * month shifted up by one and both parts padded; month 2 and day 5 give ".03.05" after the
     * year.
     */
    fun setDateUi() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        if (year == dateBean!!.year && month == dateBean!!.month && day == dateBean!!.day) {
            binding.dateText.text = "今天"
            return
        }
        val monthFinal =
            if (dateBean!!.month + 1 < 10) "0" + (dateBean!!.month + 1) else (dateBean!!.month + 1).toString() + ""
        val dayFinal = if (dateBean!!.day < 10) "0" + dateBean!!.day else dateBean!!.day.toString() + ""
        binding.dateText.text = "${dateBean.year}.${monthFinal}.${dayFinal}"
    }

    override fun setPresenter(): TransferContract.MyPresenter {
        return TransferPresenter()
    }

    override fun setInfo(
        firstAssets: Assets?,
        secondAssets: Assets?,
        commissionAssets: Assets?,
        dateBean: DateBean,
        remark: String?
    ) {
        // Writes the shared companion field, not an instance field.
        TransferActivity.firstAssets = firstAssets
        this.secondAssets = secondAssets
        // Later account changes convert from the left amount until the user edits the right one.
        mEditFlag = EDIT_FLAG_FIRST

        // Amounts come from the search field of the presenter's first three bills, in the order
        // left, right, commission. A null field reads as "0" and a missing bill as 0. A
        // non-numeric value makes the BigDecimal constructor throw.
        firstAmount = if (mPresenter.mBillList.size > 0) BigDecimal((mPresenter.mBillList[0] as Bill).search ?: "0") else BigDecimal(0)
        secondAmount = if (mPresenter.mBillList.size > 1) BigDecimal((mPresenter.mBillList[1] as Bill).search ?: "0") else BigDecimal(0)
        commissionAmount = if (mPresenter.mBillList.size > 2) BigDecimal((mPresenter.mBillList[2] as Bill).search ?: "0") else BigDecimal(0)

        binding.firstTransferText.text =
            if (firstAmount >= BigDecimal(0)) firstSymbol + Utils.formatNumber(firstAmount)
            else "-${firstSymbol}${Utils.formatNumber(firstAmount)}"
        binding.secondTransferText.text =
            if (secondAmount >= BigDecimal(0)) secondSymbol + Utils.formatNumber(secondAmount)
            else "-${secondSymbol}${Utils.formatNumber(secondAmount)}"
        binding.commissionText.text =
            if (commissionAmount >= BigDecimal(0)) firstSymbol + Utils.formatNumber(commissionAmount)
            else "-${firstSymbol}${Utils.formatNumber(commissionAmount)}"
        this.dateBean = dateBean
        binding.remarkText.setText(remark)

        // Sets the date label first, then repaints the accounts and amounts with the loaded
        // values.
        setDateUi()
        setAssetsUi()
    }

    override fun onDestroy() {
        // This clears the shared left account so the next TransferActivity opened does not start
        // with this one's choice. A newer TransferActivity that already started keeps its value.
        if (currentInstance?.get() === this) {
            firstAssets = null
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Shared by all instances and kept after the activity ends unless onDestroy clears it. The
         * symbol and currency getters, the swap and setInfo all read or write this one field.
         */
        var firstAssets: Assets? = null  //左边资产账户
        /**
         * Holds the most recent instance, which onDestroy compares by identity.
         */
        private var currentInstance: WeakReference<TransferActivity>? = null
        /**
         * Values for mEditFlag. NONE matches its initial value of -1.
         */
        const val EDIT_FLAG_NONE = -1
        const val EDIT_FLAG_FIRST = 0
        const val EDIT_FLAG_SECOND = 1
    }
}
