/*
 * Handles the result of a budget upload request. On success it saves the local budget list through
 * saveBudgetList with true as the sync argument and never reads the response body. On error it
 * skips the save and calls requestUserBudget.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.resp.RespSyncUserBudgetInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class UpdateBudgetListener(
    private val appDatabase: AppDatabase,
    private val list: ArrayList<Budget>,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : RequestListener<RespSyncUserBudgetInfo> {

    override fun onSuccess(t: RespSyncUserBudgetInfo?) {
        InitAndLoginPresenter.saveBudgetList(appDatabase, list, true, listener)
    }

    override fun onError(e: RequestException?) {
        InitAndLoginPresenter.requestUserBudget(appDatabase, listener)
    }
}
