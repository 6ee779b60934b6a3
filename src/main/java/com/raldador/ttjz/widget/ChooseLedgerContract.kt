/*
 * Declares an empty view contract and an abstract presenter for the ledger chooser.
 */
package com.raldador.ttjz.widget

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface ChooseLedgerContract {
    interface MyView : BaseView {

    }

    abstract class MyPresenter : BasePresenter<MyView>() {
    }
}
