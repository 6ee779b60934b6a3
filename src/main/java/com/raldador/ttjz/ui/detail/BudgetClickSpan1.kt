package com.raldador.ttjz.ui.detail

import com.raldador.ttjz.widget.MyClickSpan

/**
 * 预算设置SpanString点击事件
 */

class BudgetClickSpan1(foreColor: Int) : MyClickSpan(foreColor, false)
