/*
 * Saves budgets locally and pushes unsynced ones to the server through a chain of callbacks.
 * doSave splits the input and first uploads brand-new public budgets via saveMultiBudget. Only
 * after that succeeds does it number the rest and write them through saveBudgetToDatabase. After
 * each local write, saveBudgetToDatabase reads back the rows from getSyncBudget(false) and may
 * hand them to syncBudget, which writes them again with isSync true so the chain stops.
 */
package com.raldador.ttjz.biz.repo

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.resp.RespSyncUserBudgetInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.google.gson.Gson

/**
 * 预算数据仓库类
 */
object BudgetRepo {
    /**
     * 处理预算数据的保存
     * @param list 预算数据列表
     * @param isPublic 为true时新增的预算先同步到服务器
     * @param finishCallback 执行成功回调
     * @param onError 执行失败回调
     */
    fun doSave(
        appDatabase: AppDatabase, list: ArrayList<Budget>, isPublic: Boolean,
        finishCallback: () -> Unit,
        onError: (RequestException?) -> Unit
    ) {
        val saveMultiList: ArrayList<Budget> = ArrayList()//需要保存多个的预算数据
        val saveList: ArrayList<Budget> = ArrayList()//需要保存一个的预算数据

        // A budget goes to the server-first list only when isPublic is true and its id is still 0;
        // every other budget, including ones with an existing id, is saved locally first.
        for (budget in list) {
            if (isPublic && budget.id == 0) {
                saveMultiList.add(budget)
            } else {
                saveList.add(budget)
            }
        }

        // The local batch runs inside the success callback, so if the server upload fails, onError
        // fires and nothing in saveList is written.
        saveMultiBudget(appDatabase, saveMultiList, {
            if (saveList.isEmpty()) {
                finishCallback()
            } else {
                DatabaseHelper<Int>().doDatabaseTask(appDatabase, object : DatabaseListener<Int> {
                    override fun startTask(appDatabase: AppDatabase): Int {
                        // An empty table yields null, which becomes 0, so the first assigned id is
                        // 1.
                        return appDatabase.budgetDao().getMaxBudgetId() ?: 0
                    }

                    override fun onComplete(result: Int) {
                        // Example: max id 7, and saveList holds two budgets with id 0 and one with
                        // id 3; they end with ids 8, 9 and 3.
                        var maxId = result + 1
                        for (bill in saveList) {
                            bill.sync = false
                            if (bill.id == 0) {
                                bill.id = maxId++
                            }
                        }
                        // Passing false lets the pending rows read back after the insert be pushed
                        // to the server.
                        saveBudgetToDatabase(appDatabase, saveList, false, finishCallback)
                    }
                })
            }
        }, onError)
    }

    /**
     * 保存多个预算数据
      */
    private fun saveMultiBudget(
        appDatabase: AppDatabase, budgetList: ArrayList<Budget>,
        finishCallback: () -> Unit,
        onError: (RequestException?) -> Unit
    ) {
        // With nothing to upload, the caller continues at once without a request.
        if (budgetList.isEmpty()) {
            finishCallback()
        } else {
            for (budget in budgetList) {
                // Set before serializing so the copies sent to the server already carry sync true.
                budget.sync = true
            }

            HttpMethods
                .getInstance(1)
                .syncUserBudget(Gson().toJson(budgetList), object : RequestListener<RespSyncUserBudgetInfo> {
                    override fun onSuccess(t: RespSyncUserBudgetInfo?) {
                        val list = t?.list
                        // A response with no list counts as a failure, and no local write happens.
                        if (list.isNullOrEmpty()) {
                            onError.invoke(RequestException(RequestException.NORMAL_NULL, "（服务器返回空值）出错了～"))
                        } else {
                            val saveList = ArrayList<Budget>()
                            for (budget in list) saveList.add(budget)
                            // The server's returned budgets are stored instead of the inputs; true
                            // skips a second push.
                            saveBudgetToDatabase(appDatabase, saveList, true, finishCallback)
                        }
                    }

                    override fun onError(e: RequestException?) {
                        onError.invoke(e)
                    }
                })
        }
    }


    /**
     * 将预算数据保存到本地数据库
     */
    internal fun saveBudgetToDatabase(appDatabase: AppDatabase, list: ArrayList<Budget>, isSync: Boolean, finishCallback: () -> Unit) {
        DatabaseHelper<List<Budget>?>().doDatabaseTask(appDatabase, object : DatabaseListener<List<Budget>?> {
            override fun startTask(appDatabase: AppDatabase): List<Budget>? {
                appDatabase.budgetDao().insertBudgetList(list)
                // Runs after the insert in the same task, so the rows just written are included in
                // the result.
                return appDatabase.budgetDao().getSyncBudget(false)
            }

            override fun onComplete(result: List<Budget>?) {
                // Requiring !isSync means a write that follows a successful sync never triggers
                // another sync.
                if (!result.isNullOrEmpty() && !isSync) {
                    syncBudget(appDatabase, ArrayList(result), finishCallback)
                } else finishCallback()
            }
        })
    }

    /**
     * 同步预算数据
     */
    internal fun syncBudget(appDatabase: AppDatabase, budgetList: ArrayList<Budget>, finishCallback: () -> Unit) {
        for (budget in budgetList) {
            budget.sync = true
        }
        HttpMethods
            .getInstance(1)
            .syncUserBudget(Gson().toJson(budgetList), object : RequestListener<RespSyncUserBudgetInfo> {
                override fun onSuccess(t: RespSyncUserBudgetInfo?) {
                    // Rewrites the same objects, now flagged sync true, with isSync true, which
                    // ends the chain.
                    saveBudgetToDatabase(appDatabase, budgetList, true, finishCallback)
                }

                override fun onError(e: RequestException?) {
                    // A failed push still completes the flow, so the caller cannot tell it apart
                    // from success.
                    finishCallback()
                }
            })
    }
}
