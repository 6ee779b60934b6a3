/*
 * Handles the result of a bill upload request. On success it stores the returned bill count under
 * a per-user key, then saves the bills through saveBillList with true as the sync argument. On
 * error it calls requestUserBill instead.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs

class UpdateBillListener(
    private val appDatabase: AppDatabase,
    private val billList: ArrayList<Bill>,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : RequestListener<BillSyncResult> {

    override fun onSuccess(t: BillSyncResult?) {
        // userId defaults to 0, so user 12 writes to autoNum_12 and a missing id writes to
        // autoNum_0.
        val userId = Configs.instance.decodeInt("userId", 0)
        t?.let {
            Configs.instance.encode("autoNum_$userId", it.billCount)
        }
        // This save also runs when the result is null; only the count write is skipped.
        InitAndLoginPresenter.saveBillList(appDatabase, billList, true, listener)
    }

    override fun onError(e: RequestException?) {
        InitAndLoginPresenter.requestUserBill(appDatabase, listener)
    }
}
