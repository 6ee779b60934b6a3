/*
 * Pairs the search view and presenter: the presenter takes a database and keyword, and the view
 * gets either the default state or the keyword with its bills.
 */
package com.raldador.ttjz.ui.search

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import java.util.ArrayList

interface SearchContract {

    interface MyView : BaseView {
        //默认背景图
        fun setDefault()

        fun setResult(search: String, billList: ArrayList<Bill>)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {

        abstract fun search(appDatabase: AppDatabase, search: String)
    }
}
