/*
 * Turns the chosen ledgers and days into a sorted list of bills for export, and keeps the list of
 * ledgers offered to the user. output checks the day range, filters the bills in memory and passes
 * the result to the view. dealLedger rebuilds ledgerList from the application's ledgers.
 */
package com.raldador.ttjz.ui.output

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.Utils
import java.util.ArrayList
import java.util.Calendar

class OutputPresenter : OutputContract.MyPresenter(){

    override fun output(database: AppDatabase, billList: ArrayList<Bill>,ledgerList: ArrayList<Ledger>,startDate : DateBean?,endDate : DateBean?) {
        val c = Calendar.getInstance()
        // A missing day means today; start and end are then widened to the bounds of their days by
        // getDayFirstTime and getDayEndTime.
        val start = startDate?:DateBean(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH))
        val startCalendar = Utils.getDayFirstTime(start)
        val end = endDate?:DateBean(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH))
        val endCalendar = Utils.getDayEndTime(end)
        if (endCalendar.timeInMillis < startCalendar.timeInMillis){
            mView?.showSnackBar(0,"哎呀，结束日期不能小于开始日期哦~")
            return
        }
        // Whole days come from truncating division of the millisecond gap, so a gap of 365 days
        // and some hours still passes, while 366 days is refused.
        if ((endCalendar.timeInMillis-startCalendar.timeInMillis)/1000/60/60/24 > 365){
            mView?.showSnackBar(0,"哎呀，账单导出周期不可超过一年")
            return
        }
        val ledgerIdList = arrayListOf<Int>()
        ledgerList.forEach { led->
            ledgerIdList.add(led.id)
        }
        val finalList= arrayListOf<Bill>()
        billList.forEach {
            // A bill is kept only if its ledger is selected, it is not deleted and its time falls
            // in [start, end); with no ledgers selected nothing matches.
            if (ledgerIdList.contains(it.ledgerId) && !it.isDelete && it.fDate >= startCalendar.timeInMillis && it.fDate < endCalendar.timeInMillis){
                finalList.add(it)
            }
        }
        // The order comes from Bill's own comparison.
        finalList.sort()

        mView?.setBillList(finalList,startCalendar,endCalendar)
    }

    override fun dealLedger(ledgerId : Int,result: ArrayList<Ledger>) {
        // Cleared first so that repeated calls do not duplicate entries; deleted ledgers are
        // skipped, and the default one is selected in the view when found.
        ledgerList.clear()
        if (result.isNotEmpty()){
            for (l in result ){
                if (!l.isDelete){
                    ledgerList.add(l)
                    if (ledgerId == l.id){
                        mView?.showLedger(l)
                    }
                }
            }
        }
    }

}
