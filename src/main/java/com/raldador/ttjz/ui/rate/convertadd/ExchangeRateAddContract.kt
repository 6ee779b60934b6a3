/*
 * Pairs empty view and presenter contracts for the currency picker screen.
 */
package com.raldador.ttjz.ui.rate.convertadd

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface ExchangeRateAddContract {
    interface MyView : BaseView {

    }

    abstract class MyPresenter : BasePresenter<MyView>() {

    }
}
