/*
 * Shows the exchange rate between two currency ids and lets the user override it by hand. start
 * packs the launch values into intent extras, and initData reads them back into the fields before
 * the layout is inflated. The switch shows or hides the manual rate row. A KeyboardDialog sends
 * typed values back through setRateText, which keeps both text views and the rate field in step.
 * On every finish, setManualAmount passes the shown rate, or null if the row is hidden, to
 * Utils.setManualRateBaseOn, and the caller gets RESULT_OK with the adapter position it supplied.
 */
package com.raldador.ttjz.ui.rate.adjust

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.databinding.ActivityRateAdjustBinding
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.KeyboardDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal

class RateAdjustActivity : BasePresenterActivity<RateAdjustContract.MyPresenter, RateAdjustContract.MyView>(),
    RateAdjustContract.MyView {
    private lateinit var binding: ActivityRateAdjustBinding
    /**
     * Held weakly; used only to tell whether a dialog is already showing and to dismiss it on
     * complete.
     */
    private var keyboardDialog: WeakReference<KeyboardDialog>? = null
    /**
     * Caller's adapter position, echoed back unchanged in the result; it is -1 when the extra is
     * absent.
     */
    private var prePageAdapterPos: Int = 0
    private var anchorAmountType = RateUtil.getSystemCurrencyAmountId()
    private var targetAmountType = RateUtil.getSystemCurrencyAmountId()
    /**
     * originRate keeps the rate as passed in, so switching manual mode off can restore it, while
     * rate follows every edit.
     */
    private var originRate: String = "1"
    private var rate: String = "1"

    companion object {
        fun start(
            context: Context?,
            intentLauncher: ActivityResultLauncher<Intent>,
            anchorAmount: Int,
            targetAmountType: Int,
            rate: String,
            adapterPos: Int
        ) {
            // A null context means nothing is launched and the caller gets no result.
            if (context == null) return
            val intent = Intent(context, RateAdjustActivity::class.java)
            // The extra keys must match the ones initData reads; the anchorAmount argument is
            // stored under "anchorAmountType".
            intent.putExtra("anchorAmountType", anchorAmount)
            intent.putExtra("targetAmountType", targetAmountType)
            intent.putExtra("rate", rate)
            intent.putExtra("adapterPos", adapterPos)
            intentLauncher.launch(intent)
        }
    }

    private fun initData() {
        prePageAdapterPos = intent.getIntExtra("adapterPos", -1)
        anchorAmountType = intent.getIntExtra("anchorAmountType", RateUtil.getSystemCurrencyAmountId())
        targetAmountType = intent.getIntExtra("targetAmountType", RateUtil.getSystemCurrencyAmountId())
        // A missing rate extra falls back to "1", and originRate copies it before any edit.
        rate = intent.getStringExtra("rate") ?: "1"
        originRate = rate
    }

    override fun getContentView(): View {
        // Fields are filled from the extras before the binding exists.
        initData()
        binding = ActivityRateAdjustBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.layoutTitle.apply {
            titleText.visibility = View.VISIBLE
            titleText.text = "汇率调整"
            backImg.setOnClickListener {
                clickOperate()
                finish()
            }
        }
        setRateText(rate)
        binding.etAmount.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                hideKeyBoard()
            }
        }
        // Manual mode starts on only when a cached manual value exists for the target currency,
        // and then the keyboard opens at once.
        val isShow = !TextUtils.isEmpty(RateCacheHelper.getManualR1Cache(targetAmountType))
        setRateEditVisible(isShow)
        binding.swManualSettings.isChecked = isShow
        if (isShow) {
            showKeyboardDialog(rate)
        }

        // Turning the switch on shows the current rate; turning it off restores originRate and
        // hides the row, so finish then passes null.
        binding.swManualSettings.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.llRate.visibility = View.VISIBLE
                binding.tvAmount.setText(rate)
                binding.etAmount.setText(rate)
            } else {
                binding.tvAmount.setText(originRate)
                binding.etAmount.setText(originRate)
                binding.llRate.visibility = View.GONE
            }
        }
        binding.llRate.visibility = if (!isShow) View.GONE else View.VISIBLE
        binding.llRate.setOnClickListener {
            // Tapping the row opens the keyboard only while manual mode is on.
            if (binding.swManualSettings.isChecked) {
                showKeyboardDialog(rate)
            }
        }
    }

    /**
     * Every exit path, including the back button, runs through here, so the manual rate is saved
     * before the result is set.
     */
    override fun finish() {
        setManualAmount()
        val resultIntent = Intent()
        resultIntent.putExtra("adapterPos", prePageAdapterPos)
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    private fun setManualAmount() {
        // Row visibility, not the switch, decides what is saved; for example, a visible row
        // showing 7.2 saves "7.2", and a hidden row saves null.
        val amount = if (binding.llRate.visibility == View.VISIBLE) binding.tvAmount.text.toString() else null
        Utils.setManualRateBaseOn(anchorAmountType, targetAmountType, amount)
    }

    private fun setRateText(amount: String) {
        binding.tvAmount.text = amount
        binding.etAmount.setText(amount)
        binding.etAmount.setSelection(amount.length)
        rate = amount
    }

    private fun setRateEditVisible(isShow: Boolean) {
        if (isShow) {
            binding.etAmount.visibility = View.VISIBLE
            // Focusing the field means that losing focus later hides the soft keyboard through the
            // focus listener.
            binding.etAmount.requestFocus()
            binding.tvAmount.visibility = View.GONE
        } else {
            binding.etAmount.visibility = View.GONE
            binding.tvAmount.visibility = View.VISIBLE
        }
    }

    private fun showKeyboardDialog(amount: String?) {
        // Prevents a second dialog from stacking on one that is still showing.
        if (keyboardDialog != null && keyboardDialog?.get()?.isShowing == true) {
            return
        }
        setRateEditVisible(true)
        val keyboardDialog = KeyboardDialog()
        val bundle = Bundle()
        // The dialog is prefilled with the amount and gets the isAllowMinus flag set to false and
        // a scale of 4.
        bundle.putString("amount", amount)
        bundle.putBoolean("isAllowMinus", false)
        bundle.putInt("scale", 4)
        keyboardDialog.arguments = bundle
        keyboardDialog.setListener(object : KeyboardDialog.ChooserListener {
            // Typed equations are shown as raw text, so rate can hold an expression string until
            // setAmount supplies a BigDecimal.
            override fun setEquation(equation: String) {
                setRateText(equation)
                binding.etAmount.setSelection(equation.length)
            }

            override fun setAmount(num: BigDecimal) {
                setRateText(num.toString())
            }

            override fun complete() {
                setRateEditVisible(false)
                this@RateAdjustActivity.keyboardDialog?.get()?.dismiss()
            }

            // Dismissing the dialog in any way restores the read-only view and hides the soft
            // keyboard.
            override fun onDismiss() {
                setRateEditVisible(false)
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etAmount.windowToken, 0)
            }
        })
        this.keyboardDialog = WeakReference(keyboardDialog)
        this.keyboardDialog?.get()?.show(this@RateAdjustActivity.supportFragmentManager)
    }

    private fun hideKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etAmount.windowToken, 0)
    }

    override fun setPresenter(): RateAdjustContract.MyPresenter {
        return RateAdjustPresenter()
    }
}
