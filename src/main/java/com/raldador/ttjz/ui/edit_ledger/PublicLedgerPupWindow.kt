/*
 * Shows the given binding's root in a popup that closes on an outside touch or on the quit button.
 * Quit runs onQuit and then dismisses, and every dismissal runs onDismiss, so onDismiss also
 * follows onQuit.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.widget.PopupWindow

import com.raldador.ttjz.databinding.WindowPublicLedgerLayoutBinding

class PublicLedgerPupWindow(
    binding:WindowPublicLedgerLayoutBinding, width: Int, height: Int, onQuit: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null ) :
    PopupWindow(binding.root, width, height) {

    init {
        isOutsideTouchable = true
        binding.btnQuit.setOnClickListener {
            onQuit?.invoke()
            dismiss()
        }

        setOnDismissListener {
            onDismiss?.invoke()
        }
    }

}
