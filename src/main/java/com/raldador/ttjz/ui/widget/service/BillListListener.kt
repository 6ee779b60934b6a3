/*
 * Loads the bill list from the bill DAO in startTask, then in onComplete stores it in
 * AllWidgetUtils2 before asking it to query ledgers.
 */
package com.raldador.ttjz.ui.widget.service

import android.content.Context
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseListener

class BillListListener(private val context: Context) : DatabaseListener<List<Bill>?> {

    override fun startTask(appDatabase: AppDatabase): List<Bill> {
        return appDatabase.billDao().getBillList()
    }

    override fun onComplete(result:List<Bill>?) {
        // The bills are stored first so they are already set when the ledger query starts; a null
        // result is passed through unchanged.
        AllWidgetUtils2.setBillList(result)
        AllWidgetUtils2.queryLedgerList(context)
    }
}
