/*
 * Pages through the user's ledgers, merging each page's non-null entries into the carried list and
 * always requesting page + 1 until a page comes back empty or missing. The isAdd flag travels
 * unchanged through every request and save. When nothing was carried, isAdd picks the next step:
 * queryLedger when false, queryUserBudget when true. Otherwise the list is saved with a per-user
 * timestamp.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LedgerNetwork
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs

/**
 * ledgerList is the accumulation from earlier pages, or null when none was passed in.
 */
class RequestUserLedgerListener constructor(
    private val ledgerList: ArrayList<Ledger>?,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val page: Int,
    private val isAdd: Boolean,
    private val userId: Int
) : RequestListener<LedgerNetwork> {

    override fun onSuccess(t: LedgerNetwork?) {
        if (t?.list != null && !t.list.isNullOrEmpty()) {
            val list = ArrayList<Ledger>()
            for (ledger in t.list) {
                if (ledger != null) list.add(ledger)
            }
            val reloadList = ledgerList ?: ArrayList()
            reloadList.addAll(list)

            // There is no next-page check, so a single empty page is what stops the loop.
            InitAndLoginPresenter.requestUserLedger(
                appDatabase, listener, reloadList, page + 1, isAdd
            )
        } else {
            // Only a null ledgerList skips saving; an empty non-null list is passed to saveLedger.
            if (ledgerList == null) {
                if (!isAdd) {
                    InitAndLoginPresenter.queryLedger(appDatabase, listener)
                } else {
                    InitAndLoginPresenter.queryUserBudget(appDatabase, listener)
                }
            } else {
                t?.lastTime?.let {
                    Configs.instance.encode("leger_search_startTime_${userId}",
                        it
                    )
                }
                // isSync is false and isAdd is forwarded, so saveLedger decides what follows the
                // insert.
                InitAndLoginPresenter.saveLedger(
                    appDatabase, ledgerList, listener, false, isAdd
                )
            }
        }
    }

    override fun onError(e: RequestException?) {
        // Errors follow the same branching as an empty page, except that no timestamp is stored.
        if (ledgerList == null) {
            if (!isAdd) {
                InitAndLoginPresenter.queryLedger(appDatabase, listener)
            } else {
                InitAndLoginPresenter.queryUserBudget(appDatabase, listener)
            }
        } else {
            InitAndLoginPresenter.saveLedger(appDatabase, ledgerList, listener, false, isAdd)
        }
    }
}
