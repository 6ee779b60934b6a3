/*
 * Declares the category screen's view and presenter types, which add no members.
 */
package com.raldador.ttjz.ui.category

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface CategoryContract {
    interface MyView : BaseView
    abstract class MyPresenter : BasePresenter<MyView>()

}
