/*
 * Declares an empty view and presenter pair for the bill-import guide screen.
 */
package com.raldador.ttjz.ui.input_bill_course

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface InputBillCourseContract {
    interface MyView : BaseView

    abstract class MyPresenter : BasePresenter<MyView>()
}
