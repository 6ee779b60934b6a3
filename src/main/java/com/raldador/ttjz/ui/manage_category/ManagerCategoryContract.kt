/*
 * MVP contract for category management: the presenter saves the edited category list and loads a
 * ledger's categories, and passes the loaded list to the view through updateList.
 */
package com.raldador.ttjz.ui.manage_category

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger

interface ManagerCategoryContract {

    interface MyView : BaseView {
        /**
         * Receives the full category list for the ledger passed to dealDate.
         */
        fun updateList(categoryList: ArrayList<Category>)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun saveCategory(appDatabase: AppDatabase, categoryList: ArrayList<Category>, isSyncError: Boolean = false)
        abstract fun dealDate(ledger: Ledger)
    }
}
