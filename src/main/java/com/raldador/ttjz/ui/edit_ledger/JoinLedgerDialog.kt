/*
 * Centered dialog with a scale animation that asks for a join number. Confirm passes the text of
 * numberEdit to inputJoinNumber and then dismisses; cancel dismisses without calling it. Both
 * buttons call clickOperate first.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutJoinLedgerBinding
import com.raldador.ttjz.widget.BaseDialogFragment

class JoinLedgerDialog: BaseDialogFragment<LayoutJoinLedgerBinding>() {

    var inputJoinNumber : ((String) -> Unit)? = null
    override fun getInflate(): (LayoutInflater) -> LayoutJoinLedgerBinding {
        return LayoutJoinLedgerBinding::inflate
    }

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        binding.cancelText.setOnClickListener {
            clickOperate()
            this@JoinLedgerDialog.dismiss()
        }
        binding.confirmText.setOnClickListener {
            clickOperate()
            // The text is passed as typed, with no trimming or check, so an empty string can reach
            // the callback.
            inputJoinNumber?.invoke(binding.numberEdit.text.toString())
            this@JoinLedgerDialog.dismiss()
        }
    }

    override fun onClick(view: View) {

    }

    override fun setListeners() {

    }
}
