/*
 * Pairs a TextView with an integer type; both fields are mutable.
 */
package com.raldador.ttjz.widget

import android.widget.TextView

class PeriodItem(var view: TextView, var type: Int)
