/*
 * Empty view and presenter contracts that tie the rate-adjust screen to its base classes.
 */
package com.raldador.ttjz.ui.rate.adjust

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface RateAdjustContract {
    interface MyView : BaseView {

    }

    abstract class MyPresenter : BasePresenter<MyView>() {

    }
}
