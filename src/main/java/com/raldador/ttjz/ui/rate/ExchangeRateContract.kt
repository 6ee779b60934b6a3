/*
 * Pairs the exchange-rate screen's view and presenter types; neither adds members.
 */
package com.raldador.ttjz.ui.rate

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface ExchangeRateContract {
    interface MyView : BaseView

    abstract class MyPresenter : BasePresenter<MyView>()

}
