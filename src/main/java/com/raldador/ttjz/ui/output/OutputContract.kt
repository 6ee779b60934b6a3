/*
 * Declares the two sides of the export screen. The view toggles ledgers and writes the filtered
 * bills, while the presenter loads ledgers and filters bills. The presenter's ledgerList holds the
 * ledgers offered for choice, and the view reads it when opening the chooser.
 */
package com.raldador.ttjz.ui.output

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import java.util.ArrayList
import java.util.Calendar

interface OutputContract {

    interface MyView : BaseView {
        fun showLedger(ledger: Ledger)
        fun setBillList(list: ArrayList<Bill>,startCalendar: Calendar,endCalendar: Calendar)
    }

    abstract class MyPresenter : BasePresenter<MyView>(){
        val ledgerList = arrayListOf<Ledger>()
        abstract fun dealLedger(ledgerId : Int,result: ArrayList<Ledger>)
        abstract fun output(database: AppDatabase,billList: ArrayList<Bill>,ledgerList: ArrayList<Ledger>,startDate : DateBean?,endDate : DateBean?)
    }
}
