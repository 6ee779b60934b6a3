/*
 * Handles the server's reply to a budget-list sync. Success only runs the callback. On error, each
 * budget is flagged unsynced and the list is saved through saveDatabaseBudgetList, which receives
 * the callback.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.resp.RespSyncUserBudgetInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class SyncServerBudgetListListener(
        private val callback: () -> Unit,
        private val budgetList: List<Budget>,
        private val application: MyApplication
) : RequestListener<RespSyncUserBudgetInfo> {
    override fun onSuccess(t: RespSyncUserBudgetInfo?) {
        callback()
    }

    override fun onError(e: RequestException?) {
        for (budget in budgetList) budget.sync = false
        application.saveDatabaseBudgetList(budgetList, true, callback)
    }
}
