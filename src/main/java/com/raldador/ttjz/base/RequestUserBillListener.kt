/*
 * Processes one page of the user's bill download in the init/login chain. It converts the page's
 * network bills into local Bill rows and appends them to the list handed down from earlier pages.
 * While the response names a next page, it requests that page with the same list, so each new
 * listener carries it forward. When pages run out it stores a per-user timestamp and saves the
 * list, or moves on to requestMultiLedger if nothing was gathered. On error it saves whatever was
 * collected.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils

/**
 * lastList holds bills gathered by earlier pages, or is null when none were passed in; page is the
 * number of the page this listener answers.
 */
class RequestUserBillListener constructor(
    private val lastList: ArrayList<Bill>?,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val page: Int,
    private val userId: Int
) : RequestListener<BillNetwork> {

    override fun onSuccess(t: BillNetwork?) {
        if (t != null){
            // Stores the server's billCount under a per-user key whenever a body arrives, even one
            // whose list is empty.
            Configs.instance.encode("autoNum_${userId}",t.billCount)
        }
        if (t?.list != null && !t.list.isNullOrEmpty()) {
            // Reuses the earlier pages' list, so bills keep page order; a fresh list is made only
            // when lastList is null.
            val list = lastList ?: ArrayList()
            for (billNetwork in t.list) {
                if (billNetwork != null) {
                    // A bill without a server uuid gets a newly generated one, and isSync is true
                    // only when the server supplied the uuid.
                    val bill = Bill(uuid = billNetwork.uuid ?: Utils.createUUID(),
                        id = billNetwork.id,
                        recordId = billNetwork.recordId,
                        categoryId = billNetwork.categoryId,
                        categoryName = billNetwork.categoryName,
                        categoryIcon = billNetwork.categoryIcon,
                        ledgerId = billNetwork.ledgerId,
                        ledgerName = billNetwork.ledgerName,
                        assetsId = billNetwork.assetsId,
                        assetsName = billNetwork.assetsName,
                        petId = billNetwork.petId,
                        search = billNetwork.search,
                        amountType = billNetwork.amountType,
                        isExpense = billNetwork.isExpense,
                        fDate = billNetwork.fDate,
                        date = billNetwork.date,
                        remark = billNetwork.remark,
                        remarkImages = billNetwork.remarkImages,
                        isDelete = billNetwork.isDelete,
                        isSync = billNetwork.uuid != null,
                        correlation = billNetwork.correlation,
                        isAuto = billNetwork.isAuto,
                        isAI = billNetwork.isAI,
                        chatUuid = billNetwork.chatUuid,
                        userId = billNetwork.userId)
                    list.add(bill)
                }
            }
            if (t.next != null) {
                // Prefers the page number the server gives; if next has no page and this was page
                // 3, page 4 is requested.
                val nextPage = t.next?.page ?: page + 1
                InitAndLoginPresenter.requestUserBill(appDatabase, listener, list, nextPage)
            } else {
                // The list can be empty here when every entry on the page was null and no earlier
                // bills were passed in.
                if (list.isEmpty()) {
                    InitAndLoginPresenter.requestMultiLedger(appDatabase, listener)
                } else {
                    // lastTime is stored under a per-user key only when there are bills to save; a
                    // null lastTime writes nothing.
                    t.lastTime?.let {
                        Configs.instance.encode("startTime_${userId}",
                            it
                        )
                    }
                    // Passing false makes SaveBillListListener go on to requestMultiLedger after
                    // inserting, instead of requesting bills again.
                    InitAndLoginPresenter.saveBillList(appDatabase, list, false, listener)
                }
            }
        } else {
            // An empty or missing page ends paging, and with nothing gathered the save step is
            // skipped.
            if (lastList == null || lastList.isEmpty()) {
                InitAndLoginPresenter.requestMultiLedger(appDatabase, listener)
            } else {
                t?.lastTime?.let {
                    Configs.instance.encode("startTime_${userId}",
                        it
                    )
                }
                InitAndLoginPresenter.saveBillList(appDatabase, lastList, false, listener)
            }
        }
    }

    override fun onError(e: RequestException?) {
        // Unlike onSuccess, an empty but non-null lastList is still passed to saveBillList here.
        if (lastList == null) {
            InitAndLoginPresenter.requestMultiLedger(appDatabase, listener)
        } else {
            InitAndLoginPresenter.saveBillList(appDatabase, lastList, false, listener)
        }
    }
}
