/*
 * Centred logout confirmation dialog: the cancel text dismisses it, while the logout text hands
 * control to a caller-supplied ConfirmListener.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutLogoutDialogBinding

class ConfirmLogoutDialog : BaseDialogFragment<LayoutLogoutDialogBinding>() {

    var listener: ConfirmListener? = null
    fun setListener(listener: ConfirmListener?) = apply { this.listener = listener }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun getInflate(): (LayoutInflater) -> LayoutLogoutDialogBinding {
        return LayoutLogoutDialogBinding::inflate
    }

    override fun init() {
        gravity = Gravity.CENTER
        windowAnimations = R.style.dialog_anim_center_scale
        binding.cancelText.setOnClickListener {
            clickOperate()
            dismiss()
        }
        // Unlike cancel, this handler does not call dismiss itself; with no listener set, only
        // clickOperate runs.
        binding.logoutText.setOnClickListener {
            clickOperate()
            listener?.onSure()
        }
    }

    /**
     * Single callback, invoked when the logout text is tapped.
     */
    interface ConfirmListener {
        fun onSure()
    }

}
