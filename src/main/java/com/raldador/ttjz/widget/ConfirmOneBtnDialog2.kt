/*
 * Centred single-button dialog built on LayoutConfirm4Binding. init reads "content", "btnGreen"
 * and "title" from the arguments and shows them. It then wires the green button and the close view
 * to callbacks that callers assign directly as properties before the dialog is shown.
 */
package com.raldador.ttjz.widget

import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutConfirm4Binding

class ConfirmOneBtnDialog2 : BaseDialogFragment<LayoutConfirm4Binding>() {

    var greenClick: (() -> Unit)? = null
    /**
     * A non-null renderer takes precedence over the "content" argument for tvContent, for example
     * a span-styled message; it is invoked once during init, so assigning it later leaves the
     * shown text unchanged.
     */
    var titleSpannedRenderL: (() -> Spanned)? = null
    var close: (() -> Unit)? = null
    private var content = ""
    private var btnGreen = "确认"
    private var title = ""

    override fun setListeners() {

    }

    override fun onClick(v: View?) {
    }

    override fun getInflate(): (LayoutInflater) -> LayoutConfirm4Binding {
        return LayoutConfirm4Binding::inflate
    }

    override fun init() {
        canceledOnTouchOutside = false
        arguments?.let {
            content = it.getString("content").orEmpty()
            btnGreen = it.getString("btnGreen") ?: "确认"
            title = it.getString("title") ?: ""
        }
        gravity = Gravity.CENTER
        windowAnimations = R.style.dialog_anim_center_scale
        binding.tvContent.text = titleSpannedRenderL?.invoke() ?: content
        binding.tvTitle.text = title
        binding.btnGreen.text = btnGreen
        binding.btnGreen.setOnClickListener {
            clickOperate()
            greenClick?.invoke()
        }
        // dismiss runs before the optional close callback.
        binding.close.setOnClickListener {
            dismiss()
            close?.invoke()
        }
    }




}
