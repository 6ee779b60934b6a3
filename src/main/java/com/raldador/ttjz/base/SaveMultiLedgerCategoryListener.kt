/*
 * Inserts the category list into the database. From onComplete, after the insert, it forwards the
 * nullable bill and ledger lists to saveMultiLedgerBill.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger

class SaveMultiLedgerCategoryListener(
    private val categoryList: ArrayList<Category>,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val billList: ArrayList<Bill>?,
    private val ledgerList: ArrayList<Ledger>?
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.categoryDao().insertCategoryList(categoryList)
    }

    override fun onComplete(result: Unit) {
        // The bills and ledgers given here reach the database only through the presenter call;
        // this class stores only categories.
        InitAndLoginPresenter.saveMultiLedgerBill(appDatabase, listener, billList, ledgerList)
    }
}
