/*
 * Popup menu of ledger admin actions built on a given binding and size. Each of the four buttons
 * runs its optional callback and then dismisses the popup, so the action runs before onDismiss.
 * Any null callback just closes the popup.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.widget.PopupWindow
import com.raldador.ttjz.databinding.WindowPublicLedgerAdminLayoutBinding

class PublicLedgerAdminPupWindow(
    binding: WindowPublicLedgerAdminLayoutBinding,
    width: Int,
    height: Int,
    onEdit: (() -> Unit)? = null,
    onDeleteLedger: (() -> Unit)? = null,
    onTransferAdmin: (() -> Unit)? = null,
    onDeleteUser: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) : PopupWindow(binding.root, width, height) {

    init {
        isOutsideTouchable = true
        binding.btnEdit.setOnClickListener {
            onEdit?.invoke()
            dismiss()
        }
        binding.btnDeleteLedger.setOnClickListener {
            onDeleteLedger?.invoke()
            dismiss()
        }
        binding.btnTransferAdmin.setOnClickListener {
            onTransferAdmin?.invoke()
            dismiss()
        }
        binding.btnDeleteUser.setOnClickListener {
            onDeleteUser?.invoke()
            dismiss()
        }
        // Fires on every close, whether after a button action or a touch outside, so it cannot
        // tell whether an action was chosen.
        setOnDismissListener {
            onDismiss?.invoke()
        }
    }

}
