/*
 * Runs a bill save as a database task: the bill is inserted, read back by its uuid, and on
 * completion the presenter either reports success or receives the stored row for syncing. The
 * constructor values are only carried through, unchanged, to whichever presenter call runs.
 */
package com.raldador.ttjz.ui.account

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger

/**
 * 保存账单
 */
class AccountPresenterSaveBillListener( private val bill: Bill,
                                       private val isSyncError: Boolean, private val presenter: AccountPresenter,
                                       private val isUpdate: Boolean, private val appDatabase: AppDatabase, private val budgetList: ArrayList<Budget>, private val ledger: Ledger?, private val category: Category?, private val time: Long) : DatabaseListener<Bill?> {
    /**
     * 数据库操作
     */
    override fun startTask(appDatabase: AppDatabase): Bill? {
        appDatabase.billDao().insertBill(bill)
        // Reading back by uuid gives onComplete the row as stored; a null result sends onComplete
        // down the save-success path.
        return appDatabase.billDao().queryBillByUUID(bill.uuid)
    }

    /**
     * 完成后同步账单或提示保存成功
     */
    override fun onComplete(result: Bill?) {
        // A sync error flag or a missing row skips syncing and reports success using the in-memory
        // bill, not the queried one.
        if (isSyncError || result == null) {
            presenter.savSuccess(
                isUpdate,
                bill,
                bill.search,
                bill.isExpense,
                budgetList,
                ledger,
                category,
                time
            )
        } else {
            // Only this path hands the queried row and the database handle on to the presenter.
            presenter.syncUserBill(
                result,
                isUpdate,
                appDatabase,
                budgetList,
                ledger,
                category,
                time
            )
        }
    }
}
