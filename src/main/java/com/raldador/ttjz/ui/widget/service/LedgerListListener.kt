/*
 * Loads the ledger list from the ledger DAO in startTask, then in onComplete hands the result,
 * which may be null, together with the context to AllWidgetUtils2.setLedgerList.
 */
package com.raldador.ttjz.ui.widget.service

import android.content.Context
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger

class LedgerListListener (private val context: Context):DatabaseListener<List<Ledger>?> {

    override fun startTask(appDatabase: AppDatabase): List<Ledger> {
        return appDatabase.ledgerDao().getLedgerList()
    }

    override fun onComplete(result:List<Ledger>?) {
        AllWidgetUtils2.setLedgerList(context,result)
    }
}
