/*
 * Inserts a budget list, then moves on. If isSync is true, onComplete requests the user's bills
 * over the network; if false, it calls queryUserBill. The budget request listener passes false.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DatabaseListener

class SaveBudgetListListener constructor(
    private val list: List<Budget>,
    private val isSync: Boolean,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.budgetDao().insertBudgetList(list)
    }

    override fun onComplete(result: Unit) {
        if (isSync) {
            InitAndLoginPresenter.requestUserBill(appDatabase, listener)
        } else {
            InitAndLoginPresenter.queryUserBill(appDatabase, listener)
        }
    }
}
