/*
 * Holds a process-wide, in-memory cache of bills and ledgers for the widget services.
 * queryBillList loads bills from the database, then chains to the ledger query; when that
 * finishes, setLedgerList clears isQuery and broadcasts an update with isRequest true. isQuery
 * blocks a second reload while one is running. It also changes what the getters return: during a
 * reload they hand out the current objects instead of building fresh copies or results.
 */
package com.raldador.ttjz.ui.widget.service

import android.content.Context
import android.content.Intent

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.Configs

import java.util.ArrayList

object WidgetService {
    private var thisBillList: ArrayList<Bill> = ArrayList()
    private var mLedgerList = ArrayList<Ledger>()
    private var thisLedger: Ledger? = null
    private var isQuery = false

    fun queryBillList(context: Context) {
        val isAgreePrivacy =
            Configs.getInstance().decodeBool("isAgreePrivacy", false)
        if (!isAgreePrivacy) {
            return
        }
        // A reload already in progress is not restarted, so a burst of onStartCommand calls runs
        // at most one query chain at a time.
        if (isQuery) {
            return
        }
        isQuery = true
        DatabaseHelper().doDatabaseTask(AppDatabase.database, object :
            DatabaseListener<List<Bill>> {
            override fun startTask(appDatabase: AppDatabase): List<Bill> {
                return appDatabase.billDao().getBillList()
            }

            override fun onComplete(result: List<Bill>) {
                setBillList(result)
                // Ledgers are queried only after bills are stored, so when the broadcast is sent,
                // both lists come from the same reload.
                queryLedgerList(context)
            }
        })
    }

    fun queryLedgerList(context: Context) {
        DatabaseHelper().doDatabaseTask(AppDatabase.database, object :
            DatabaseListener<List<Ledger>> {
            override fun startTask(appDatabase: AppDatabase): List<Ledger> {
                return appDatabase.ledgerDao().getLedgerList()
            }

            override fun onComplete(result: List<Ledger>) {
                setLedgerList(context, result)
            }
        })
    }

    fun setBillList(billList: List<Bill>?) {
        val billList1 = ArrayList<Bill>()
        val billList2 = ArrayList<Bill>()
        billList?.let {
            for (bill in it) {
                // Only bills with a non-null, nonzero categoryId reach thisBillList; for example,
                // categoryId 5 is kept, while 0 or null is left out.
                if (bill.categoryId != null && bill.categoryId == 0) {
                    billList2.add(bill)
                } else {
                    if (bill.categoryId != null) {
                        billList1.add(bill)
                        billList2.add(bill)
                    } else {
                        billList2.add(bill)
                    }
                }
            }
        }
        thisBillList = billList1
    }

    fun getBillList(): ArrayList<Bill> {
        // While a reload is running, this returns the stored list itself; otherwise it returns a
        // new copy.
        if (isQuery) {
            return thisBillList
        }
        val billList = ArrayList<Bill>()
        billList.addAll(thisBillList)

        return billList
    }

    fun setLedgerList(context : Context,list: List<Ledger>?) {
        // Cleared and refilled in place, so the list object stays the same one.
        mLedgerList.clear()
        if (list != null) {
            mLedgerList.addAll(list)
        }
        isQuery = false

        // isRequest true tells the receiving service not to start another query, which ends the
        // reload cycle.
        val intent = Intent("ttjz.appwidget.action.UPDATE")
        intent.setPackage(context.packageName)
        intent.putExtra("isRequest", true)
        context.sendBroadcast(intent)
    }

    fun getDefaultLedger(defaultId: Int): Ledger? {
        // While a reload runs, this returns the ledger from the last resolution, which is null
        // before the first one.
        if (isQuery) {
            return thisLedger
        }
        val ledgerList = ArrayList<Ledger>()
        ledgerList.addAll(mLedgerList)
        if (defaultId == 0) {
            thisLedger = Ledger(0, "所有账本", 0, 0, 1)
            return thisLedger
        }
        var defaultLedger: Ledger? = null
        var basicLedger: Ledger? = null
        for (ledger in ledgerList) {
            if (!ledger.isDelete) {
                if (defaultId == ledger.id) {
                    defaultLedger = ledger
                }
                // basicLedger is the non-deleted ledger with id 1, used when defaultId matches no
                // ledger. If there is none, null is returned and dealList uses its placeholder.
                if (ledger.id == 1) {
                    basicLedger = ledger
                }
            }
        }
        // For example, defaultId 3 with non-deleted ledgers 1 and 2 returns ledger 1. If no
        // non-deleted ledger has id 1 either, it returns null.
        if (defaultLedger == null || mLedgerList.isEmpty()) {
            thisLedger = basicLedger
            return basicLedger
        }
        thisLedger = defaultLedger
        return defaultLedger
    }
}
