/*
 * Links the ledger manager view and presenter: the presenter sends a ledger list and the selected
 * id to the view, and joins shared ledgers.
 */
package com.raldador.ttjz.ui.ledger_manager

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.Ledger

interface LedgerManagerContract {

    interface MyView : BaseView {
        fun showLedgerList(list: ArrayList<Ledger>, id: Int)

    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun dealData(result: ArrayList<Ledger>)
        abstract fun joinLedger(content: String)
    }
}
