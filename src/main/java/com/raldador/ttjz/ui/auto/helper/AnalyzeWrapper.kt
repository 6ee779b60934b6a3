/*
 * Pairs an optional target-page flag with an optional bill; both default to null.
 */
package com.raldador.ttjz.ui.auto.helper

import com.raldador.ttjz.bean.Bill

data class AnalyzeWrapper(
    val isTargetPage: Boolean? = null,
    val bill: Bill? = null,
)
