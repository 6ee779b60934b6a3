package com.raldador.ttjz.ui.statistics

/**
 * Argument key for the expense-or-income flag.
 */
private const val TYPE_PARAM7 = "isExpenditure"
