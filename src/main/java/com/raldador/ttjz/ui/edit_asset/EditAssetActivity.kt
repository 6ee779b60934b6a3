/*
 * Creates or edits one asset account. initView reads the isAdd flag and either a DefaultAsset or
 * an existing Assets record from the launching Intent, fills the form and wires every click
 * handler. The balance lives in the BigDecimal field amount and changes only through
 * KeyboardDialog; ChooseCurrencyDialog updates amountType and currency, and refreshCurrency
 * redraws the currency row and the balance label. Save and delete hand the form values and the
 * database to the presenter, which answers through showDeleteDialog and finishResult. Neither the
 * keyboard dialog nor the currency dialog opens while either of them is showing.
 */
package com.raldador.ttjz.ui.edit_asset

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Currency
import com.raldador.ttjz.bean.DefaultAsset
import com.raldador.ttjz.bean.LocalAssetList
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ActivityEditAssetBinding
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseCurrencyDialog
import com.raldador.ttjz.widget.DeleteAssetsDialog
import com.raldador.ttjz.widget.KeyboardDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale

class EditAssetActivity : BasePresenterActivity<EditAssetContract.MyPresenter, EditAssetContract.MyView>(),
    EditAssetContract.MyView {

    /**
     * Defaults to true when the extra is missing; it decides whether the delete icon is visible
     * and which title is shown.
     */
    private var isAdd = true
    /**
     * The record being edited, read from the "assets" extra; null when a new account is being
     * created.
     */
    private var assets: Assets? = null
    /**
     * The chosen asset type; when only an Assets record arrives, it is rebuilt from that record's
     * type, name and icon.
     */
    private var defaultAsset: DefaultAsset? = null

    private lateinit var binding: ActivityEditAssetBinding
    private lateinit var adapter: BankAdapter

    /**
     * Held weakly, so get() can return null once a dialog is collected; every guard below tests
     * both the reference and get() before checking isShowing.
     */
    var keyboardDialog: WeakReference<KeyboardDialog>? = null
    private var chooseCurrencyDialog: WeakReference<ChooseCurrencyDialog>? = null
    var deleteAssetsDialog: WeakReference<DeleteAssetsDialog>? = null

    /**
     * Null means the system currency; getSymbol and refreshCurrency then fall back to the RateUtil
     * system values.
     */
    private var currency: Currency? = null
    private var amountType: Int = RateUtil.systemCurrencyAmountId
    /**
     * Signed balance; it can go below zero because the keyboard dialog is opened with isAllowMinus
     * set to true.
     */
    private var amount = BigDecimal(0)

    private fun getSymbol(): String {
        return currency?.symbol ?: RateUtil.systemCurrencySymbol
    }

    override fun getContentView(): View {
        binding = ActivityEditAssetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): EditAssetContract.MyPresenter {
        return EditAssetPresenter()
    }

    override fun initView() {
        isAdd = intent.getBooleanExtra("isAdd", true)
        defaultAsset = intent.getParcelableExtra("asset")
        assets = intent.getParcelableExtra("assets")

        // A DefaultAsset is derived only when an existing record arrives without an explicit type.
        // The presenter also receives the record through setLastAssets, and the name and remark
        // fields are prefilled. The !! on type throws if the record has no type.
        if (assets != null && defaultAsset == null) {
            defaultAsset = DefaultAsset(assets!!.type!!, assets!!.name, assets!!.icon, false)
            mPresenter.setLastAssets(assets!!)
            binding.remarkText.setText(assets!!.remark)
            binding.nameText.setText(assets!!.accountName)
        }
        // The currency id comes from the record, or the system id for a new account;
        // refreshCurrency copes with currency being null.
        amountType = assets?.amountType ?: RateUtil.systemCurrencyAmountId
        currency = LocalCurrencyList.getCurrency(amountType)

        binding.deleteAssetImg.visibility = if (isAdd) View.GONE else View.VISIBLE

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = if (isAdd) "创建资产账户" else "编辑资产账户"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        adapter = BankAdapter(this)
        // Returning false stops the RecyclerView from scrolling vertically on its own.
        binding.chooseBankRecycler.layoutManager = (object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        binding.chooseBankRecycler.adapter = adapter
        setAssetInfo(defaultAsset)
        // Type ids 2 and 11 both open the list from LocalAssetList.getBankList; every other id, or
        // no type, hides that group.
        if (defaultAsset != null && defaultAsset!!.id == 2) {
            showBankList()
        } else if (defaultAsset != null && defaultAsset!!.id == 11) {
            showBankList()
        } else {
            showEmpty()
        }

        // Saves the amount as its plain BigDecimal string together with the current defaultAsset,
        // which setSelectedAsset may have changed, the raw text of both fields and amountType.
        binding.saveText.setOnClickListener {
            clickOperate()
            mPresenter.saveAssetsData(amount.toString(), defaultAsset, binding.remarkText.text.toString(),
                binding.nameText.text.toString(), amountType, AppDatabase.getDatabase())
        }
        // This is the first step of deletion; the confirmation dialog later calls the
        // three-argument deleteAssets with the user's choice and the bill list.
        binding.deleteAssetImg.setOnClickListener {
            clickOperate()
            mPresenter.deleteAssets(AppDatabase.getDatabase())
        }

        // 资产金额点击
        binding.amountView.setOnClickListener {
            // Hides the system keyboard, swaps the balance label for the edit field with the
            // cursor at the end, then opens the custom keyboard; hideKeyboard reverses the swap
            // when that dialog closes.
            clickOperate()
            hideSoftKeyboard()

            binding.assetText.visibility = View.GONE
            binding.assetAmount.visibility = View.VISIBLE
            binding.assetAmount.requestFocus()
            binding.assetAmount.setSelection(binding.assetAmount.text.length)

            showKeyboardDialog()
        }
        // 名称点击
        binding.assetNameView.setOnClickListener {
            clickOperate()
            showSoftInput(binding.nameText)
        }
        binding.remarkView.setOnClickListener {
            clickOperate()
            showSoftInput(binding.remarkText)
        }

        // A null or empty stored amount becomes zero, and "12.50" parses exactly; a non-numeric
        // string would make the BigDecimal constructor throw NumberFormatException.
        amount = if (TextUtils.isEmpty(assets?.amount)) BigDecimal(0) else BigDecimal(assets?.amount)
        // This runs after amount is assigned because refreshCurrency also draws the balance label.
        refreshCurrency()
        binding.assetAmount.setText(amount.toString())
        binding.assetAmount.setSelection(binding.assetAmount.text.length)
        binding.nameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Caps the name at 30 characters: pasting 35 deletes characters 30 to 35. That
                // edit fires afterTextChanged again with length 30, which passes the check.
                val editEnd = binding.nameText.text.toString().length

                // 最大长度的截取
                if (editEnd > 30) {
                    showSnackBar(0, "字太多记不住啦~")
                    s?.delete(30, editEnd)
                }
            }
        })

        binding.remarkText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The same cap applied to the remark at 100 characters; text longer than 100 is
                // cut back to the first 100.
                val editEnd = binding.remarkText.text.toString().length

                // 最大长度的截取
                if (editEnd > 100) {
                    showSnackBar(0, "字太多记不住啦~")
                    s?.delete(100, editEnd)
                }
            }
        })

        // When either field gains focus, the cursor moves to the end of its text.
        binding.nameText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 获取焦点，移动光标
                binding.nameText.setSelection(binding.nameText.text.length)
            }
        }
        binding.remarkText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 获取焦点，移动光标
                binding.remarkText.setSelection(binding.remarkText.text.length)
            }
        }

        // 提示
        if (Configs.getInstance().decodeBool("isShowAssetsNotice", false)) {
            binding.notice.visibility = View.GONE
        } else {
            binding.notice.visibility = View.VISIBLE
        }
        // Tapping either the close image or the notice stores the flag, and the check above reads
        // it with a default of false, so the notice stays hidden on every later visit.
        binding.noticeImg.setOnClickListener {
            clickOperate()
            Configs.getInstance().encode("isShowAssetsNotice", true)
            binding.notice.visibility = View.GONE
        }
        binding.noticeView.setOnClickListener {
            clickOperate()
            Configs.getInstance().encode("isShowAssetsNotice", true)
            binding.notice.visibility = View.GONE
        }

        // 币种
        binding.currencyView.setOnClickListener {
            clickOperate()

            clickCurrency()
        }
    }

    /**
     * Shows the currency name and English name, or the system currency when none is set. The icon
     * is looked up as a lowercased mipmap name in the app package; if there is none, getIdentifier
     * gives 0, the load fails and Glide's error request fetches the image by name from the
     * network.
     */
    private fun refreshCurrency() {
        binding.currencyText.text = if (currency == null) {
            "${RateUtil.systemCurrencyName} ${RateUtil.systemCurrencyENName}"
        } else {
            "${currency?.name} ${currency?.enName}"
        }
        if (currency != null) {
            Glide.with(binding.assetImg.context)
                .load(binding.assetImg.context.resources.getIdentifier(currency?.image?.lowercase(Locale.getDefault()), "mipmap", binding.assetImg.context.packageName))
                .error("https://static.example/" + currency?.image)
                .into(binding.assetImg)
        } else {
            binding.assetImg.setImageResource(RateUtil.systemCurrencyIcon)
        }
        // 账户余额加负号
        binding.assetText.text = if (amount >= BigDecimal(0)) {
            getSymbol() + Utils.formatNumber(amount)
        } else {
            "-" + getSymbol() + Utils.formatNumber(amount)
        }
    }

    /**
     * Stops if the keyboard or currency dialog is already showing. A pick dismisses the chooser,
     * stores the new id and Currency and redraws the screen; the amount itself is not converted.
     */
    private fun clickCurrency() {
        if (keyboardDialog != null && keyboardDialog!!.get() != null && keyboardDialog!!.get()!!.isShowing) {
            return
        }
        if (chooseCurrencyDialog != null && chooseCurrencyDialog!!.get() != null && chooseCurrencyDialog!!.get()!!.isShowing) {
            return
        }

        val dialog = ChooseCurrencyDialog()
        val bundle = Bundle()
        // The current currency id goes to the chooser through its arguments.
        bundle.putInt("amountType", amountType)
        dialog.arguments = bundle
        dialog.setListener(object : ChooseCurrencyDialog.ChooserListener {
            override fun onSelected(mCurrency: Currency) {
                chooseCurrencyDialog?.get()?.dismiss()

                amountType = mCurrency.id
                currency = mCurrency
                refreshCurrency()
            }
        })
        chooseCurrencyDialog = WeakReference(dialog)
        chooseCurrencyDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Opens the keyboard with the current amount as its starting text. setEquation copies the
     * typed expression into the edit field, setAmount updates the amount and its label, complete
     * closes the dialog, and onDismiss restores the label through hideKeyboard.
     */
    private fun showKeyboardDialog() {
        if (keyboardDialog != null && keyboardDialog!!.get() != null && keyboardDialog!!.get()!!.isShowing) {
            return
        }
        if (chooseCurrencyDialog != null && chooseCurrencyDialog!!.get() != null && chooseCurrencyDialog!!.get()!!.isShowing) {
            return
        }

        val keyboardDialog = KeyboardDialog()
        val bundle = Bundle()
        bundle.putString("amount", amount.toString())
        bundle.putBoolean("isAllowMinus", true)
        keyboardDialog.arguments = bundle
        keyboardDialog.setListener(object : KeyboardDialog.ChooserListener {
            override fun setEquation(equation: String) {
                binding.assetAmount.setText(equation)
                binding.assetAmount.setSelection(equation.length)
            }

            override fun setAmount(num: BigDecimal) {
                amount = num
                binding.assetText.text = if (amount >= BigDecimal(0)) {
                    getSymbol() + Utils.formatNumber(amount)
                } else {
                    "-" + getSymbol() + Utils.formatNumber(amount)
                }
            }

            override fun complete() {
                this@EditAssetActivity.keyboardDialog?.get()?.dismiss()
            }

            override fun onDismiss() {
                hideKeyboard()
            }
        })

        // The local value shadows the field, so this. is needed to store the reference.
        this.keyboardDialog = WeakReference(keyboardDialog)
        this.keyboardDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Presenter callback carrying the bills linked to the account. Type 0 and the account name are
     * passed to the dialog, and onSure forwards the user's choice and the same bill list to the
     * presenter.
     */
    override fun showDeleteDialog(billList: ArrayList<Bill?>) {
        if (deleteAssetsDialog != null && deleteAssetsDialog!!.get() != null && deleteAssetsDialog!!.get()!!.isShowing) {
            return
        }

        val name = assets?.accountName
        val dialog = DeleteAssetsDialog()
        val bundle = Bundle()
        bundle.putInt("type", 0)
        bundle.putString("name", name)
        dialog.arguments = bundle
        dialog.setListener(object : DeleteAssetsDialog.DeleteListener {
            override fun onSure(isDelete: Boolean) {
                dialog.dialog?.dismiss()
                mPresenter.deleteAssets(isDelete, AppDatabase.getDatabase(), billList)
            }
        })
        deleteAssetsDialog = WeakReference(dialog)
        deleteAssetsDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Undoes the amount-edit layout and moves focus to imgBg so the amount field no longer holds
     * it.
     */
    private fun hideKeyboard() {
        hideSoftKeyboard()

        binding.assetText.visibility = View.VISIBLE
        binding.assetAmount.visibility = View.GONE
        binding.imgBg.requestFocus()
    }

    private fun showSoftInput(editText: EditText) {
        editText.requestFocus()
        val inputMethodManager =
            this@EditAssetActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, 0)
    }

    private fun hideSoftKeyboard() {
        val inputMethodManager = this@EditAssetActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view's window token identifies the window, so the remark field's token closes the
        // keyboard for the whole screen.
        inputMethodManager.hideSoftInputFromWindow(binding.remarkText.windowToken, 0)
    }

    private fun setAssetInfo(asset: DefaultAsset?) {
        // The default account icon is passed both as a resource and as a name, as the fallback for
        // a missing image.
        Utils.glideLoadImageLocal(this, asset?.image, binding.assetTypeImg, R.mipmap.icon_account_default, "icon_account_default")
        binding.assetTypeText.text = asset?.name
    }

    private fun showEmpty() {
        binding.bankGroup.visibility = View.GONE
    }

    /**
     * Inserts a copy of the current type at index 0, so the list begins with the type itself ahead
     * of the entries from getBankList.
     */
    private fun showBankList() {
        binding.bankGroup.visibility = View.VISIBLE
        val bankList = LocalAssetList.getBankList()
        if (defaultAsset != null) {
            val item = DefaultAsset(defaultAsset!!.id, defaultAsset!!.name, defaultAsset!!.image, defaultAsset!!.isTitle)
            bankList.add(0, item)
        }
        adapter.assetTypeList = bankList
        adapter.notifyDataSetChanged()
    }

    /**
     * Changes only name and image; the id stays, so saving keeps the original type id while
     * showing the picked entry. If no type exists yet, an empty DefaultAsset is filled in.
     */
    fun setSelectedAsset(asset: DefaultAsset) {
        if (defaultAsset == null) {
            defaultAsset = DefaultAsset()
        }
        defaultAsset?.name = asset.name
        defaultAsset?.image = asset.image
        setAssetInfo(defaultAsset)
    }

    /**
     * Returns the given type in a RESULT_OK intent and closes the screen.
     */
    override fun finishResult(type: Int) {
        val intent = Intent()
        intent.putExtra("type", type)
        setResult(RESULT_OK, intent)
        finish()
    }
}
