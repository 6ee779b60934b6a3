/*
 * Finds the assets linked to a transfer bill on a database task and shows them as "out > in" text
 * in a TextView. startTask reads ids from bill.correlation, loads each bill by id or UUID, then
 * loads that bill's asset. Missing bills and assets are skipped. onComplete then writes the text.
 */
package com.raldador.ttjz.ui.detail

import android.widget.TextView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseListener

class DealTransferListener(private val bill: Bill, private val textView: TextView) : DatabaseListener<ArrayList<Assets>> {
    override fun startTask(appDatabase: AppDatabase): ArrayList<Assets> {
        val correlation = bill.correlation
        val list = ArrayList<Bill>()
        try {
            // Takes the second ':'-separated segment and splits it on ','. For example, "x:12,ab"
            // loads bill 12 by id and "ab" by UUID. A correlation with no ':' throws here, and the
            // catch leaves the list empty.
            val ids = correlation?.split(":")?.get(1)?.split(",")
            if (ids != null && ids.isNotEmpty()) {
                for (id in ids) {
                    // 数字为账单id，否则按UUID查询
                    val id1 = try {
                        id.toInt()
                    } catch (e: Exception) {
                        null
                    }
                    val bill2 = if (id1 != null) appDatabase.billDao().queryBillById(id1) else appDatabase.billDao().queryBillByUUID(id)
                    if (bill2 != null) {
                        list.add(bill2)
                    }
                }
            }
        } catch (e: Exception) {
        }
        val list3 = ArrayList<Assets>()
        for (mBill in list) {
            val assets = appDatabase.assetsDao().queryAssetsById(mBill.assetsId)
            if (assets != null) {
                list3.add(assets)
            }
        }
        return list3
    }

    override fun onComplete(result: ArrayList<Assets>) {
        // The tag check skips the update when the view has since been bound to another bill.
        if (textView.tag !== bill) return
        val sb = StringBuilder()
        if (result.size > 1) {
            sb.append("转出").append(result[0].name)
                    .append(">").append("转入").append(result[1].name)
            textView.text = sb.toString()
        } else {
            textView.text = ""
        }
    }

}
