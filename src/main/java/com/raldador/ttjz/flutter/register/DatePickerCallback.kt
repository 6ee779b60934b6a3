/*
 * Forwards date picker events to RxBus as a FlutterBizData carrying a SimpleDataChange. A browsed
 * or chosen date becomes tempDate, and a calendar type switch becomes calendarType.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.SimpleDataChange
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.widget.DatePickerDialog

class DatePickerCallback internal constructor(private val picker: DatePickerDialog) :
    DatePickerDialog.DatePickerListener {

    override fun onTempDate(date: DateBean) {
        RxBus.getDefault().post(
            FlutterBizData().apply {
                simpleDateChange = SimpleDataChange(tempDate = date)
            }
        )
    }

    /**
     * Unlike onTempDate, a final pick closes the dialog first. It then posts the same tempDate
     * change, so subscribers cannot tell a browsed date from a chosen one.
     */
    override fun onSelectDate(date: DateBean) {
        picker.dialog?.dismiss()
        RxBus.getDefault().post(
            FlutterBizData().apply {
                simpleDateChange = SimpleDataChange(tempDate = date)
            }
        )
    }

    override fun changeType(dateType: Int) {
        RxBus.getDefault().post(
            FlutterBizData().apply {
                simpleDateChange = SimpleDataChange(calendarType = dateType)
            }
        )
    }
}
