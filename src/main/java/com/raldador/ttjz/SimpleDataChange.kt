package com.raldador.ttjz

import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.ui.detail.BillFilterEntity

/**
 * Every field defaults to null; isPre and isNext are fixed once constructed.
 */
class SimpleDataChange(
    val isPre: Boolean? = null,
    val isNext: Boolean? = null,
    var ledgerId: Int? = null,
    var date: DateBean? = null,
    var detailType: Int? = null,
    var filter: BillFilterEntity? = null,
)
