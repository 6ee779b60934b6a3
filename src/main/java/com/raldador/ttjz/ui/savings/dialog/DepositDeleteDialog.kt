/*
 * A centered confirmation dialog for deleting a savings plan. Only the confirm button runs the
 * caller's onConfirm callback; cancel just closes the dialog.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutDepositDeleteDialogBinding
import com.raldador.ttjz.widget.BaseDialogFragment

/**
 * 删除存钱计划
 */
class DepositDeleteDialog : BaseDialogFragment<LayoutDepositDeleteDialogBinding>() {

    /**
     * The caller sets this before showing the dialog. If it is null, confirm only closes the
     * dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun getInflate(): (LayoutInflater) -> LayoutDepositDeleteDialogBinding = LayoutDepositDeleteDialogBinding::inflate

    override fun init() {
        gravity = Gravity.CENTER
        windowAnimations = R.style.dialog_anim_center_scale

        binding.cancelBtn.setOnClickListener {
            clickOperate()
            dismiss()
        }

        // The callback runs before dismiss, so the caller's handler fires before the dialog
        // closes.
        binding.confirmBtn.setOnClickListener {
            clickOperate()
            // 执行回调
            onConfirm?.invoke()
            dismiss()
        }

    }

    /**
     * Left empty because init already sets both button listeners.
     */
    override fun setListeners() {
    }

    override fun onClick(p0: View?) {
    }
}
