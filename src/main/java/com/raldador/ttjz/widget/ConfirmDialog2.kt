/*
 * Shows a centred two-button confirmation dialog. Its message and button labels come from the
 * fragment arguments, and callers attach callbacks through the chainable setters before showing
 * it. init reads the arguments, fills the bound views, and wires each button to clickOperate
 * followed by its optional callback.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutConfirm2Binding

class ConfirmDialog2 : BaseDialogFragment<LayoutConfirm2Binding>() {

    /**
     * Optional; when null, tapping the green button still runs clickOperate and nothing else.
     */
    var greenClick: (() -> Unit)? = null
    fun setGreenClick(click: () -> Unit) = apply { greenClick = click }
    var bottomClick: (() -> Unit)? = null
    fun setBottomClick(click: () -> Unit) = apply { bottomClick = click }
    private var content = ""
    private var btnGreen = "确认"
    private var btnBottom = "取消"

    override fun setListeners() {

    }

    override fun onClick(v: View?) {
    }

    override fun getInflate(): (LayoutInflater) -> LayoutConfirm2Binding {
        return LayoutConfirm2Binding::inflate
    }

    override fun init() {
        canceledOnTouchOutside = false
        arguments?.let {
            // Null arguments or a missing "content" key leave the message empty, and missing label
            // keys keep the defaults.
            content = it.getString("content").orEmpty()
            btnGreen = it.getString("btnGreen") ?: "确认"
            btnBottom = it.getString("btnBottom") ?: "取消"
        }
        gravity = Gravity.CENTER
        windowAnimations = R.style.dialog_anim_center_scale
        binding.tvContent.text = content
        binding.btnGreen.text = btnGreen
        binding.btnBottom.text = btnBottom
        binding.btnGreen.setOnClickListener {
            clickOperate()
            greenClick?.invoke()
        }
        binding.btnBottom.setOnClickListener {
            clickOperate()
            bottomClick?.invoke()
        }
    }




}
