/*
 * Shows a bottom-anchored dialog with a message and an icon chosen by a type argument, and offers
 * two choices: change all matching records or only the current one. init reads the "type" and
 * "text" arguments, sets up the window, and then fills the views. Each button calls clickOperate
 * and then forwards the choice to the optional NoticeListener, so the caller should set the
 * listener before the dialog can be tapped.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutInputNoticeBinding

/**
 * 输入提示弹窗
 */

class InputNoticeDialog: BaseDialogFragment<LayoutInputNoticeBinding>() {

    private var type: Int = 0
    private var text: String = ""

    override fun getInflate(): (LayoutInflater) -> LayoutInputNoticeBinding = LayoutInputNoticeBinding::inflate

    override fun init() {
        arguments?.let {
            // If there are no arguments or no "type" key, type stays 0, so the ledger icon is the
            // default.
            type = it.getInt("type")
            text = it.getString("text") ?: ""
        }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        setDialogCancelable(false)

        when (type) {
            // type == 0  -->>  账本
            // type == 1  -->>  分类
            // 其他       -->>  资产
            0 -> binding.titleImg.setImageResource(R.mipmap.icon_ledger_selected)
            1 -> binding.titleImg.setImageResource(R.mipmap.icon_category_selected)
            else -> binding.titleImg.setImageResource(R.mipmap.icon_assets_selected)
        }
        binding.content.text = text

        binding.changeAllText.setOnClickListener {
            clickOperate()
            // listener is nullable. With none set, a click still runs clickOperate but the choice
            // is not reported anywhere.
            listener?.onSelectAll()
        }

        binding.changeOneText.setOnClickListener {
            clickOperate()
            listener?.onSelectOne()
        }
    }

    override fun onClick(v: View?) {

    }

    override fun setListeners() {

    }

    var listener: NoticeListener? = null
    fun setListener(listener: NoticeListener?) = apply { this.listener = listener }

    interface NoticeListener {
        /**
         * 全部更换
         */
        fun onSelectAll()

        /**
         * 仅更换当前一条记录
         */
        fun onSelectOne()
    }
}
