/*
 * Shows a centered dialog with a scaling animation that touching outside does not close. Tapping
 * its confirm text runs clickOperate from the base class and then dismisses the dialog.
 */
package com.raldador.ttjz.ui.member

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutVipDiscountBinding
import com.raldador.ttjz.widget.BaseDialogFragment

/**
* 引导开通优惠会员的弹窗
*/
class VipDiscountDialog: BaseDialogFragment<LayoutVipDiscountBinding>() {

    override fun init() {
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)

        binding.sureText.setOnClickListener {
            // The callback runs before dismiss, so it is invoked while the dialog is still
            // showing.
            clickOperate()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {

    }

    override fun setListeners() {

    }

    /**
     * Supplies the generated binding's inflate function as the factory for the binding property.
     */
    override fun getInflate(): (LayoutInflater) -> LayoutVipDiscountBinding {
        return LayoutVipDiscountBinding::inflate
    }
}
