/*
 * Centred single-button dialog with a title, a message and a close control. Its text comes from
 * the "content", "btnGreen" and "title" arguments. Callers attach callbacks through properties or
 * the chainable setGreenClick. init turns off cancelling on outside touches, binds the text and
 * wires the two clickable views.
 */
package com.raldador.ttjz.widget

import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutConfirm3Binding

class ConfirmOneBtnDialog : BaseDialogFragment<LayoutConfirm3Binding>() {

    var greenClick: (() -> Unit)? = null
    fun setGreenClick(click: () -> Unit) = apply { greenClick = click }
    /**
     * When set, its Spanned result replaces the plain "content" argument in tvContent; it is read
     * only once in init, so it must be assigned before the views are set up.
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

    override fun getInflate(): (LayoutInflater) -> LayoutConfirm3Binding {
        return LayoutConfirm3Binding::inflate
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
        // The dialog is dismissed first and then the optional close callback runs, whether or not
        // one was assigned.
        binding.close.setOnClickListener {
            dismiss()
            close?.invoke()
        }
    }




}
