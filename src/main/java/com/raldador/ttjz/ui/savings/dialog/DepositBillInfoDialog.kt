/*
 * Shows one deposit bill's details and lets the user edit its remark, then saves it through
 * mSubmitListener. The details are the deposit name, the amount and an optional pair of transfer
 * assets. A global layout listener compares the visible window height with a baseline to track
 * whether the soft keyboard is up, and stores the result in isInput. The save button acts only
 * while the keyboard is hidden, and hiding the keyboard clears the remark's focus. The bill is
 * changed in place before the callback receives it.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import com.drake.softinput.setWindowSoftInput
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill
import com.raldador.ttjz.databinding.LayoutDepositBillInfoDialogBinding
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.widget.BaseDialogFragment

/**
 * mDepositBill is mutated on save, since its remarks are overwritten, and then passed to
 * mSubmitListener, so the caller's own reference sees the change.
 */
class DepositBillInfoDialog(
    private val mDepositBill: DepositBill,
    private val mDeposit: Deposit,
    private val mSubmitListener: (bill: DepositBill) -> Unit
) : BaseDialogFragment<LayoutDepositBillInfoDialogBinding>() {

    // Only the framework calls this, to rebuild the shown dialog, which then closes at once.
    constructor() : this(DepositBill(superUuid = null, transfer = null, amount = null), Deposit(), {})
    override val closesWhenRebuilt = true

    /**
     * True while the keyboard counts as visible; only the layout listener sets it, and the save
     * button reads it.
     */
    private var isInput = false

    override fun getInflate(): (LayoutInflater) -> LayoutDepositBillInfoDialogBinding {
        return LayoutDepositBillInfoDialogBinding::inflate
    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {
    }

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        // A tap on the root area closes the dialog and drops any remark edits.
        binding.root.setOnClickListener { dismiss() }
        binding.nameTxt.text = mDeposit.name
        binding.amount.text = "￥ ${mDepositBill.amount}"

        if(mDepositBill.transfer.isNullOrEmpty()){
            binding.transfer.visibility = View.GONE
        } else {
            binding.transfer.visibility = View.VISIBLE
            // transfer holds asset names split on ">": "A>B" shows A and B. Without ">" the whole
            // string goes in the first slot and the second is blanked. With more than one ">",
            // only the first two parts show.
            val assets = mDepositBill.transfer!!.split(">")
            binding.firstAsset.text = assets[0]
            if (assets.size > 1) {
                binding.secondAsset.text = assets[1]
            } else {
                binding.secondAsset.text = ""
            }
        }

        // An empty remark leaves the field as the layout defines it.
        if (mDepositBill.remarks.isNotEmpty()) {
            binding.remark.setText(mDepositBill.remarks)
        }

        binding.remark.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // If the remark goes past 15 characters, the extra characters are cut off and a toast
            // is shown.
            override fun afterTextChanged(s: Editable?) {
                val inputLength = binding.remark.text.toString().length
                if (inputLength > 15) {
                    ToastUtils.show("字太多记不住啦~")
                    s?.delete(15, inputLength)
                }
            }

        })

        setWindowSoftInput(binding.remark)
        // 监听键盘弹起和收起状态
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Visible frame height from the first non-zero layout pass, used as the
            // keyboard-hidden baseline.
            var originalHeight = 0

            override fun onGlobalLayout() {
                val rect = Rect().also {
                    binding.root.getWindowVisibleDisplayFrame(it)
                }
                val currentHeight = rect.height()

                // Zero heights are skipped so a layout pass before the window has a size cannot
                // become the baseline.
                if (currentHeight > 0) {
                    if (originalHeight == 0) {
                        originalHeight = currentHeight
                    }

                    // The keyboard counts as shown when the frame has lost over 15% of the
                    // baseline; with a baseline of 2000 px and a current height of 1400 px, 600 >
                    // 300.
                    if ((originalHeight - currentHeight) > originalHeight * 0.15) {
                        // 键盘弹起
                        if (!isInput) {
                            isInput = true
                            Log.d("Keyboard", "Keyboard is visible")
                        }
                    } else {
                        // 键盘收起
                        if (isInput) {
                            isInput = false
                            Log.d("Keyboard", "Keyboard is hidden")
                            binding.remark.clearFocus()
                        }
                    }
                }
            }
        })

        binding.saveBtn.setOnClickListener {
            // Taps are ignored while the keyboard is up; otherwise the typed remark is written
            // onto the bill, the listener runs, and the dialog closes.
            if (!isInput) {
                clickOperate()
                mDepositBill.remarks = binding.remark.text.toString()
                mSubmitListener.invoke(mDepositBill)
                dismiss()
            }
        }
    }
}
