/*
 * Shows a centered dialog with cancel and sure actions. Each tap first runs the base class's
 * clickOperate and then calls the matching ConfirmListener method. With a null listener, a tap
 * only runs clickOperate.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutAutoLimitDialogBinding

class AutoLimitDialog : BaseDialogFragment<LayoutAutoLimitDialogBinding>() {

    var listener: ConfirmListener? = null


    override fun getInflate(): (LayoutInflater) -> LayoutAutoLimitDialogBinding = LayoutAutoLimitDialogBinding::inflate


    override fun init() {

        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)

        binding.cancelText.setOnClickListener {
            clickOperate()
            listener?.onCancel()
        }
        binding.sureText.setOnClickListener {
            clickOperate()
            listener?.onSure()
        }
    }

    override fun setListeners() {

    }

    override fun onClick(v: View?) {

    }

    interface ConfirmListener {
        fun onCancel()
        fun onSure()
    }
}
