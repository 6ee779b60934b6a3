/*
 * Shows a centered confirm dialog whose text and close icon are set by arguments. Its three
 * buttons map to ConfirmListener callbacks. The isClose flag decides two things: whether the close
 * icon shows, and whether the cancel button reports onCancel() or onEdit(). The confirm button
 * does not close the dialog.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutConfirmBinding

class ConfirmDialog : BaseDialogFragment<LayoutConfirmBinding>() {

    var listener: ConfirmListener? = null
    fun setListener(listener: ConfirmListener?) = apply { this.listener = listener }

    private var content: String = "确认要删除吗？"
    private var sureText: String = "确认"
    private var cancelText: String = "取消"
    /**
     * True shows the close icon and turns cancel into an edit action.
     */
    private var isClose = false

    override fun getInflate(): (LayoutInflater) -> LayoutConfirmBinding {
        return LayoutConfirmBinding::inflate
    }

    override fun init() {
        arguments?.let {
            // A key that is missing or null falls back to the same defaults as the field
            // initialisers.
            content = it.getString("content") ?: "确认要删除吗？"
            sureText = it.getString("sureText") ?: "确认"
            cancelText = it.getString("cancelText") ?: "取消"
            isClose = it.getBoolean("isClose", isClose)
        }

        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)

        binding.tuantuanImg.setImageResource(R.mipmap.happy1_1)

        binding.content.text = content
        binding.sureText.text = sureText
        binding.cancelText.text = cancelText

        binding.closeImg.visibility = if (isClose) View.VISIBLE else View.GONE

        // With isClose true, cancel calls onEdit() and the icon calls onCancel(). With isClose
        // false, the icon is hidden and cancel calls onCancel().
        binding.cancelText.setOnClickListener {
            clickOperate()
            dismiss()
            if (isClose) {
                listener?.onEdit()
            } else {
                listener?.onCancel()
            }
        }

        // Unlike cancel and close, this handler leaves the dialog open.
        binding.sureText.setOnClickListener {
            clickOperate()
            listener?.onSure()
        }

        binding.closeImg.setOnClickListener {
            clickOperate()
            dismiss()
            listener?.onCancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun setListeners() {

    }

    override fun onClick(v: View?) {

    }

    /**
     * onCancel() and onEdit() have empty default bodies, so an implementer only has to supply
     * onSure().
     */
    interface ConfirmListener {
        fun onSure()
        fun onCancel() {

        }

        fun onEdit() {}
    }


}
