/*
 * Serializes requestMultiLedgerWithLock behind InitAndLoginPresenter.isProcessing. The calling
 * thread retries a compare-and-set every CHECK_INTERVAL milliseconds until the flag goes from
 * false to true, then starts the request with the lists gathered so far. While waiting it sleeps,
 * blocking the calling thread.
 */
package com.raldador.ttjz.base

import android.util.Log

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger

/**
 * 分批请求所有账户预算、分类、账单
 */
internal fun requestMultiLedgerLoop(appDatabase: AppDatabase, listener: InitAndLoginPresenter.InitAndLoginListener, lastBudgetList: ArrayList<Budget>?, lastCategoryList: ArrayList<Category>?, lastBillList: ArrayList<Bill>?, lastLedgerList: ArrayList<Ledger>?) {
    // 添加超时机制，防止无限等待
    val startTime = System.currentTimeMillis()
    
    Log.d("test_lock", "isProcessing=${InitAndLoginPresenter.isProcessing.get()}")
    // 使用原子操作设置isProcessing状态，获取锁
    while (!InitAndLoginPresenter.isProcessing.compareAndSet(false, true)) {
        val elapsedTime = System.currentTimeMillis() - startTime
        // Past MAX_WAIT_TIME the flag is cleared and the loop exits, so the request starts even
        // though the flag was still held.
        if (elapsedTime > InitAndLoginPresenter.MAX_WAIT_TIME) {
            // 超时强制继续执行
            Log.w("test_lock", "等待超时${InitAndLoginPresenter.MAX_WAIT_TIME}ms，强制继续")
            InitAndLoginPresenter.isProcessing.set(false)
            break
        }
        // 等待100毫秒后再检查，带中断检查
        try {
            Log.d("test_lock", "等待100ms，已等待${elapsedTime}ms")
            Thread.sleep(InitAndLoginPresenter.CHECK_INTERVAL)
        } catch (e: InterruptedException) {
            // 恢复中断标志并退出
            Log.e("test_lock", "等待被中断: ${e.message}")
            // On interrupt the request is not started and the flag is left as it was.
            Thread.currentThread().interrupt()
            return
        }
    }
    // This is needed after a timeout break, where the flag was just cleared; after a successful
    // compare-and-set the flag is already true.
    InitAndLoginPresenter.isProcessing.set(true)
    Log.d("test_lock", "开始执行，设置isProcessing=true")
    InitAndLoginPresenter.requestMultiLedgerWithLock(appDatabase, listener, lastBudgetList, lastCategoryList, lastBillList, lastLedgerList)
}
