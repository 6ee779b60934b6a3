/*
 * Holds one line's text, amount and date, plus two selected-text strings.
 */
package com.raldador.ttjz.widget

import com.raldador.ttjz.bean.DateBean
import java.math.BigDecimal

data class LineItem(
    var text: String,
    var amount: BigDecimal,
    var dateBean: DateBean,
    var selectedText1: String,
    var selectedText2: String
)
