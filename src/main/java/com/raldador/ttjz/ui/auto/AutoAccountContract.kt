/*
 * Declares empty view and presenter types for auto accounting, adding nothing to their base types.
 */
package com.raldador.ttjz.ui.auto

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface AutoAccountContract {
    interface MyView : BaseView {

    }

    abstract class MyPresenter : BasePresenter<MyView>() {

    }
}
