/*
 * Shows a top-anchored dialog whose only content is a text taken from the "content" argument, with
 * a fixed fallback when that key is absent.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutPermissionBinding

class PermissionDialog : BaseDialogFragment<LayoutPermissionBinding>() {
    /**
     * This default is shown only when the dialog has no arguments at all; a bundle without
     * "content" gets the longer fallback in init instead.
     */
    private var content = "确认要删除吗？"

    override fun getInflate(): (LayoutInflater) -> LayoutPermissionBinding = LayoutPermissionBinding::inflate

    override fun init() {
        arguments?.apply {
            content = getString("content") ?: "读写外部存储及相机权限使用说明：\n" + "用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景"
        }
        gravity = Gravity.TOP
        windowAnimations = R.style.dialog_anim_top_down
        binding.apply {
            this.content.text = this@PermissionDialog.content
        }
    }

    override fun setListeners() {
    }

    override fun onClick(v: View) {
    }
}
