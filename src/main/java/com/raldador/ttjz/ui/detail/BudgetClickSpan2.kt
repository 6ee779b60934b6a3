/*
 * Budget-setting click span that passes its color to MyClickSpan, with the flag false.
 */
package com.raldador.ttjz.ui.detail

import com.raldador.ttjz.widget.MyClickSpan

class BudgetClickSpan2(foreColor: Int) : MyClickSpan(foreColor, false)
