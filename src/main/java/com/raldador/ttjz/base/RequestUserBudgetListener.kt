/*
 * Collects the user's budgets page by page and then picks the next init/login step. Non-null
 * entries from each page are appended to the list inherited from earlier pages. That list goes
 * into the next page request while the response names a next page. At the end the list is saved
 * with a per-user budget timestamp, or the chain moves to queryUserBill when nothing came in.
 * Errors save what was gathered.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.BudgetNetwork
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs

class RequestUserBudgetListener constructor(
    private val lastList: ArrayList<Budget>?,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val page: Int,
    private val userId: Int
) : RequestListener<BudgetNetwork> {

    override fun onSuccess(t: BudgetNetwork?) {
        if (t?.list != null && !t.list.isNullOrEmpty()) {
            // Null entries are dropped before the page is merged into the shared list.
            val list = ArrayList<Budget>()
            for (budget in t.list) {
                if (budget != null) list.add(budget)
            }
            val reloadList = lastList ?: ArrayList()
            reloadList.addAll(list)

            if (t.next != null) {
                // If next carries no page number, page + 1 is used; for example, page 2 leads to
                // page 3.
                val nextPage = t.next?.page ?: page + 1
                InitAndLoginPresenter.requestUserBudget(appDatabase, listener, reloadList, nextPage)
            } else {
                // Empty when every entry was null and no earlier budgets exist.
                if (reloadList.isEmpty()) {
                    InitAndLoginPresenter.queryUserBill(appDatabase, listener)
                } else {
                    t.lastTime?.let { Configs.instance.encode("budget_startTime_${userId}", it) }
                    // With false, SaveBudgetListListener continues to queryUserBill after the
                    // insert.
                    InitAndLoginPresenter.saveBudgetList(
                        appDatabase,
                        reloadList,
                        false,
                        listener
                    )
                }
            }
        } else {
            // An empty page ends paging; unlike the branch above, no timestamp is stored when
            // lastList is saved here.
            if (lastList == null || lastList.isEmpty()) {
                InitAndLoginPresenter.queryUserBill(appDatabase, listener)
            } else {
                InitAndLoginPresenter.saveBudgetList(appDatabase, lastList, false, listener)
            }
        }
    }

    override fun onError(e: RequestException?) {
        // Only a null lastList skips the save, so an empty non-null list is still saved.
        if (lastList == null) {
            InitAndLoginPresenter.queryUserBill(appDatabase, listener)
        } else {
            InitAndLoginPresenter.saveBudgetList(appDatabase, lastList, false, listener)
        }
    }
}
