package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.resp.RespMultiLedgerInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs

/**
 * Pages through multi-ledger data like RequestMultiLedgerWithLockListener, without the lock: each
 * page is added to the lists and the next is requested through requestMultiLedger, until a page
 * brings no budgets, bills or categories; then everything gathered is saved.
 */
class RequestMultiLedgerCallback(
    private val budgetList: ArrayList<Budget>,
    private val billList: ArrayList<Bill>,
    private val categoryList: ArrayList<Category>,
    private val ledgerList: ArrayList<Ledger>,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val userId: Int
) : RequestListener<RespMultiLedgerInfo> {

    override fun onSuccess(t: RespMultiLedgerInfo?) {
        if (t == null) {
            onError(null)
            return
        }
        t.userBudgetRecords?.let { budgetList.addAll(it) }
        t.userBillRecords?.let { billList.addAll(it) }
        t.userCategoryRecords?.let { categoryList.addAll(it) }
        // 账本数据以本次返回的为准，没有返回时沿用之前的
        val ledgers = t.userLedgerRecords ?: ledgerList
        t.index?.let { Configs.getInstance().encode("startIndex_$userId", it) }
        if (t.userBudgetRecords.isNullOrEmpty() && t.userBillRecords.isNullOrEmpty() && t.userCategoryRecords.isNullOrEmpty()) {
            InitAndLoginPresenter.saveMultiLedgerBudget(appDatabase, listener, budgetList, categoryList, billList, ledgers)
        } else {
            InitAndLoginPresenter.requestMultiLedger(appDatabase, listener, budgetList, categoryList, billList, ledgers)
        }
    }

    /**
     * 请求失败时保存已获取的数据
     */
    override fun onError(e: RequestException?) {
        InitAndLoginPresenter.saveMultiLedgerBudget(appDatabase, listener, budgetList, categoryList, billList, ledgerList)
    }
}
