/*
 * Callbacks for date and period navigation, ledger switching, bill filtering, edit info, and
 * scroll or layout changes on the business screen.
 */
package com.raldador.ttjz.ui.business

import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.ui.detail.BillFilterEntity

interface BusinessListener {
    fun clickPrevious()
    fun showEditInfo(symbol:String)
    fun startBillFilter(filter: BillFilterEntity?)
    fun clickNext()
    fun changeDateNotRequest(dateBean: DateBean)
    fun changeDate(dateBean: DateBean)
    fun changeDateType(type:Int)
    fun changeLedgerId(ledgerId:Int)
    fun scrollY(scrollY:Int)
    fun layoutBounds(bounds:Float)
}
