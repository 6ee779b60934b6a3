package com.raldador.ttjz.widget

import java.math.BigDecimal

/**
 * 分类占比
 */
data class Item(var startAngle: Float, var sweepAngle: Float, val categoryName: String, val categoryPercent: BigDecimal)
