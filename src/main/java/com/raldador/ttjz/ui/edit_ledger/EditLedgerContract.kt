/*
 * Declares the view and presenter roles for creating or editing a ledger. saveLedger receives
 * every form value in one call, including the raw Editable text, the chosen Cover and the ledger
 * being edited, which may be null. The only view callback is showDeleteDialog, which receives a
 * list of bills.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.text.Editable
import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Cover
import com.raldador.ttjz.bean.Ledger

interface EditLedgerContract {
    interface MyView : BaseView {
        fun showDeleteDialog(billList: ArrayList<Bill>)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun saveLedger(
            ledgerType: Int,
            isPublic: Boolean,
            amountType: Int,
            text: Editable?,
            startDay: Int,
            selectedCover: Cover?,
            checked: Boolean,
            ledger: Ledger?,
            database: AppDatabase
        )

        /**
         * Unlike delete, this overload also takes a flag and the bill list that were shown in the
         * delete dialog.
         */
        abstract fun deleteLedger(
            ledger: Ledger?,
            deleteLedger: Boolean,
            database: AppDatabase,
            billList: ArrayList<Bill>
        )

        abstract fun delete(ledger: Ledger?, database: AppDatabase)
    }
}
