/*
 * Callback that receives the DateBean of a tapped day cell.
 */
package com.raldador.ttjz.ui.auto

import com.raldador.ttjz.bean.DateBean

interface DatePickerListener {
    fun onSelectDate(date: DateBean)
}
