/*
 * A centered confirmation dialog: delete dismisses it and then invokes deleteCallback, while
 * cancel only dismisses.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutDelCustomCategoryBinding

/**
 * 删除自定义分类弹窗
 */

class DelCustomCategoryDialog :
    BaseDialogFragment<LayoutDelCustomCategoryBinding>() {

    /**
     * The caller sets this before a tap; when it is null, delete just closes the dialog.
     */
    var deleteCallback: (() -> Unit)? = null

    override fun getInflate(): Inflate<LayoutDelCustomCategoryBinding> = LayoutDelCustomCategoryBinding::inflate

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        binding.tvDel.setOnClickListener {
            clickOperate()
            // dismiss is called before the callback, so the dialog is already closing when the
            // deletion code runs.
            dismiss()
            deleteCallback?.invoke()
        }
        binding.tvCancel.setOnClickListener {
            clickOperate()
            dismiss()
        }
    }


    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

}
