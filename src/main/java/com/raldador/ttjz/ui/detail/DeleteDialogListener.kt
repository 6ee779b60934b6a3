/*
 * Handles the confirmation dialog for one bill. Confirming dismisses the dialog and deletes the
 * bill through the adapter. Editing dismisses it, switches the detail fragment to edit mode with
 * the given symbol and redraws every row.
 */
package com.raldador.ttjz.ui.detail

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.widget.ConfirmDialog

class DeleteDialogListener(
        private val confirmDialog: ConfirmDialog,
        private val adapter: DetailAdapterEdit,
        private val bill: Bill,
        private val symbol: String) : ConfirmDialog.ConfirmListener {

    override fun onSure() {
        confirmDialog.dialog?.dismiss()
        adapter.deleteBill(AppDatabase.getDatabase(), bill)
    }

    override fun onEdit() {
        super.onEdit()
        confirmDialog.dialog?.dismiss()
        adapter.detailFragment.isEdit = true
        adapter.detailFragment.showEditInfo(symbol)
        adapter.notifyDataSetChanged()
    }
}
