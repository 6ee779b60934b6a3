/*
 * Collects multi-ledger data page by page, with each response appending its budgets, bills and
 * categories to the lists carried from earlier pages. The response's index is recorded as
 * startIndex_<userId> in Configs. The next step is either another requestMultiLedgerWithLock call
 * or, once a page brings none of the three, saveMultiLedgerBudget with everything collected.
 * Errors and a null response also end in that save with what was gathered.
 */
package com.raldador.ttjz.base

import android.util.Log

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.resp.RespMultiLedgerInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs

class RequestMultiLedgerWithLockListener(private val lastBudgetList: ArrayList<Budget>?, private val lastBillList: ArrayList<Bill>?, private val lastCategoryList: ArrayList<Category>?, private val lastLedgerList: ArrayList<Ledger>?, private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener, private val userId: Int) : RequestListener<RespMultiLedgerInfo> {
    override fun onSuccess(result: RespMultiLedgerInfo?) {
        //如果返回了数据，需要判断预算、账单、分类数据，如果三种数据都为空，则需要保存数据，否则继续请求
        Log.d("test_lock", "requestMultiLedgerWithLock onSuccess")
        result?.apply {
            // When earlier lists exist they are extended in place, so the same list objects travel
            // through every page.
            val budgetList = lastBudgetList ?: ArrayList()
            userBudgetRecords?.let { budgetList.addAll(it) }
            val box = lastBillList ?: ArrayList()
            userBillRecords?.let { box.addAll(it) }
            val category = lastCategoryList ?: ArrayList()
            userCategoryRecords?.let { category.addAll(it) }
            // 账本数据以本次返回的为准，没有返回时沿用之前的
            val ledger = userLedgerRecords ?: lastLedgerList ?: ArrayList()

            val startIndex = index
            // A null index leaves the stored startIndex unchanged.
            if (startIndex != null) {
                Configs.getInstance().encode("startIndex_$userId", startIndex)
            }
            // Example: a page with two budgets and no bills or categories triggers another request
            // carrying those two; if the next page is empty in all three, the two budgets are
            // saved.
            if (userBudgetRecords.isNullOrEmpty()) {
                if (userBillRecords.isNullOrEmpty()) {
                    if (userCategoryRecords.isNullOrEmpty()) {
                        InitAndLoginPresenter.saveMultiLedgerBudget(appDatabase, listener, budgetList, category, box, ledger)
                    } else {
                        InitAndLoginPresenter.requestMultiLedgerWithLock(appDatabase, listener, budgetList, category, box, ledger)
                    }
                } else {
                    InitAndLoginPresenter.requestMultiLedgerWithLock(appDatabase, listener, budgetList, category, box, ledger)
                }
            } else {
                InitAndLoginPresenter.requestMultiLedgerWithLock(appDatabase, listener, budgetList, category, box, ledger)
            }
        } ?: InitAndLoginPresenter.saveMultiLedgerBudget(appDatabase, listener, lastBudgetList, lastCategoryList, lastBillList, lastLedgerList)
    }

    override fun onError(e: RequestException?) {
        //请求失败时保存已获取的数据
        Log.d("test_lock", "requestMultiLedgerWithLock onError")
        // If the first page fails, all four lists may still be null when passed on.
        InitAndLoginPresenter.saveMultiLedgerBudget(appDatabase, listener, lastBudgetList, lastCategoryList, lastBillList, lastLedgerList)
    }
}
