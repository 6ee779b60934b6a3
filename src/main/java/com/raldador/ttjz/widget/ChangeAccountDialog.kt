/*
 * Centered confirmation dialog whose close, cancel and change-account buttons each call
 * clickOperate and dismiss; only change-account then runs changeAccountCallback.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutChangeAccountBinding

class ChangeAccountDialog : BaseDialogFragment<LayoutChangeAccountBinding>() {

    /**
     * A null callback makes the change-account button simply close the dialog.
     */
    var changeAccountCallback: (() -> Unit)? = null
    override fun getInflate(): (LayoutInflater) -> LayoutChangeAccountBinding {
        return LayoutChangeAccountBinding::inflate
    }

    override fun onClick(v: View) {
    }

    override fun setListeners() {
    }

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        binding.closeImg.setOnClickListener {
            clickOperate()
            dismiss()
        }
        binding.tvChangeAccount.setOnClickListener {
            clickOperate()
            dismiss()
            // Invoked after dismiss(), so it runs while the dialog is already closing.
            changeAccountCallback?.let { it() }
        }
        binding.tvCancel.setOnClickListener {
            clickOperate()
            dismiss()
        }
    }

}
