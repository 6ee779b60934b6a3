package com.raldador.ttjz

import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.ui.detail.BillFilterEntity

/**
 * A change of the simple-mode page, as the date picker, the bill filter, the ledger chooser and
 * the Flutter paging calls post it: needBackGroundSound asks for the previous period,
 * needCountDown for the next, tempDate, calendarType and billFilter set the date, detail type and
 * filter. Every field defaults to null; isPre and isNext are fixed once constructed.
 */
class SimpleDataChange(
    needBackGroundSound: Boolean? = null,
    needCountDown: Boolean? = null,
    var ledgerId: Int? = null,
    tempDate: DateBean? = null,
    calendarType: Int? = null,
    billFilter: BillFilterEntity? = null,
) {
    val isPre: Boolean? = needBackGroundSound
    val isNext: Boolean? = needCountDown
    var date: DateBean? = tempDate
    var detailType: Int? = calendarType
    var filter: BillFilterEntity? = billFilter
}
