/*
 * Declares empty view and presenter contracts for the rate settings screen.
 */
package com.raldador.ttjz.ui.rate.set

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface RateSettingContract {
    interface MyView : BaseView {

    }

    abstract class MyPresenter : BasePresenter<MyView>() {

    }
}
