/*
 * One step of the login sync chain. It loads local ledgers, marks each non-null one sync = true
 * and checks whether one has id 1. Without such a ledger, a default one is added and the list goes
 * to updateLedger. Otherwise the chain moves straight on to queryUserBudget.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.Utils

/**
 * 监听查询用户账本
 *
 * @property appDatabase                数据库类
 * @property listener                   登录回调
 */
class QueryLedgerListener(private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener): DatabaseListener<List<Ledger>?> {

    override fun startTask(appDatabase: AppDatabase): List<Ledger>? {
        return appDatabase.ledgerDao().getLedgerList()
    }

    override fun onComplete(result: List<Ledger>?) {
        val list = ArrayList<Ledger>()
        var ledger: Ledger? = null
        if (!result.isNullOrEmpty()) {
            result.forEach { entity ->
                entity?.let {
                    if (it.id == 1) {
                        ledger = it
                    }
                    // The marked list is passed on only in the default-ledger branch; otherwise
                    // these flags stay on the loaded objects.
                    it.sync = true
                    list.add(it)
                }
            }
        }
        // Example: ledgers with ids 2 and 5 give a list of 2, 5 and the new ledger 1, sent to
        // updateLedger with true.
        if (ledger == null) {
            // 没有 id 为 1 的账本时补一个默认账本
            val nowTime = System.currentTimeMillis()
            // The same nowTime is passed both raw and through Utils.getDateFromTimeMillis2, so
            // both values describe one moment.
            val defLedger = Ledger(1, "默认账本", 1, 0, 1, Utils.getDateFromTimeMillis2(nowTime), nowTime, false, false, "0")
            list.add(defLedger)
            InitAndLoginPresenter.updateLedger(appDatabase, list, true, listener)
        } else {
            InitAndLoginPresenter.queryUserBudget(appDatabase, listener)
        }
    }
}
