/*
 * When a date is chosen, closes the picker's dialog if present, then hands the date to
 * updateStartTvAndEndTv.
 */
package com.raldador.ttjz.ui.savings

import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.widget.DatePickerDialog

class SavingPlanDatePickerListener(private val picker: DatePickerDialog,
    private val activity: SavingPlanCreateActivity) : DatePickerDialog.DatePickerListener {
  override fun onSelectDate(date: DateBean) {
    picker.dialog?.dismiss()
    activity.updateStartTvAndEndTv(date)
  }
}
