package com.raldador.ttjz.ui.auto.helper

import com.raldador.ttjz.bean.Bill
import java.math.BigDecimal

 /**
  * Holds the state of one pass over the nodes. A zero amount means none found yet, and a negative
  * amount means expense, as checkAmount gives it.
  */
 data class TempAnalyze(
    var bill: Bill?=null,
    var isTargetPage:Boolean? = null,
    var amount: BigDecimal = BigDecimal(0),
    var timeLong : Long? = null,
    var order : String? = null,
    var hasSuccess: kotlin.Boolean = false,
    var categoryName : String? = null,//分类名称
    var remark: String? = null,//备注
)
