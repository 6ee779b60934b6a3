/*
 * Shows a bottom-sheet menu of six savings plan types. Tapping an option sends
 * BizEvent.sendChooseCunqianfa with that option's index, from 0 to 5 in the order of the handlers,
 * and then passes the option's fixed label to itemClick. Option taps do not dismiss the dialog;
 * only a tap on the root view does.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.DialogSelectSavingsTypeBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.widget.BaseDialogFragment

class SelectSavingsTypeDialog : BaseDialogFragment<DialogSelectSavingsTypeBinding>(){

    /**
     * Receives the label of the chosen plan; when null, a tap only sends the event.
     */
    var itemClick:((String)->Unit)? = null

    override fun getInflate(): (LayoutInflater) -> DialogSelectSavingsTypeBinding = DialogSelectSavingsTypeBinding::inflate

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        // Dismisses when the root view is tapped; the option handlers below never call dismiss(),
        // so the caller must close the dialog after a choice if needed.
        binding.root.setOnClickListener {
            dismiss()
        }

        // The index sent and the label passed must stay paired, because receivers get the label
        // text itself and changing it changes the value they see.
        binding.type365day.setOnClickListener {
            BizEvent.sendChooseCunqianfa(0)
            itemClick?.invoke("365天存钱计划")

        }
        binding.type52Week.setOnClickListener {
            BizEvent.sendChooseCunqianfa(1)
            itemClick?.invoke("52周存钱计划")

        }
        binding.type12Month.setOnClickListener {
            BizEvent.sendChooseCunqianfa(2)
            itemClick?.invoke("12月存钱计划")

        }
        binding.type30day.setOnClickListener {
            BizEvent.sendChooseCunqianfa(3)
            itemClick?.invoke("30天倒数存钱")

        }
        binding.typeFix.setOnClickListener {
            BizEvent.sendChooseCunqianfa(4)
            itemClick?.invoke("定额存钱")

        }
        binding.typeFree.setOnClickListener {
            BizEvent.sendChooseCunqianfa(5)
            itemClick?.invoke("自由存钱")

        }

    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {

    }
}
