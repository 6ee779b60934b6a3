/*
 * Relays the filter passed to onFilterStart onto the app-wide RxBus as a FlutterBizData event
 * whose simpleDateChange carries it; a null filter is posted unchanged.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.SimpleDataChange
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.widget.BillFilterDialog

class BillFilterDialogListener : BillFilterDialog.FilterListener {
    override fun onFilterStart(billFilter: BillFilterEntity?) {
        RxBus.getDefault().post(FlutterBizData().apply {
            simpleDateChange = SimpleDataChange(billFilter = billFilter)
        })
    }
}
