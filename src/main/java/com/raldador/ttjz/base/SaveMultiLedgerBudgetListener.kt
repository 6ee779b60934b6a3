/*
 * Inserts the budget list into the database, then passes the category, bill and ledger lists on to
 * saveMultiLedgerCategory.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger

class SaveMultiLedgerBudgetListener(
    private val budgetList: ArrayList<Budget>,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val categoryList: ArrayList<Category>?,
    private val billList: ArrayList<Bill>?,
    private val ledgerList: ArrayList<Ledger>?
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.budgetDao().insertBudgetList(budgetList)
    }

    /**
     * The three nullable lists are only carried through this class and never read here; a null
     * list is forwarded as null.
     */
    override fun onComplete(result: Unit) {
        InitAndLoginPresenter.saveMultiLedgerCategory(
            appDatabase, listener, categoryList,
            billList, ledgerList
        )
    }
}
