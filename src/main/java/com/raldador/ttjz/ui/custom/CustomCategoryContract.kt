/*
 * Links the custom-category screen and its presenter. The view receives the flattened icon list
 * and a signal that a save succeeded. The presenter fetches icons, sorts existing categories, and
 * checks and saves a new or edited category.
 */
package com.raldador.ttjz.ui.custom

import android.text.Editable
import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Custom
import com.raldador.ttjz.bean.Ledger

interface CustomCategoryContract {


    interface MyView : BaseView {

        fun setCustomList(customList: ArrayList<Custom>)

        fun addSuccess()

    }

    abstract class MyPresenter : BasePresenter<MyView>() {

        abstract fun getCustomCategory()

        abstract fun dealData(result: ArrayList<Category>)

        /**
         * A null mEditCategory means a new category is created; otherwise that category is edited
         * in place.
         */
        abstract fun save(database: AppDatabase, categoryList: ArrayList<Category>, text: Editable?,
                          type: Int, selectedCategory: Custom?, mEditCategory: Category?, ledger: Ledger)
    }
}
