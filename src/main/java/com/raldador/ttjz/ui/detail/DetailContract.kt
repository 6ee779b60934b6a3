/*
 * Declares the detail screen's view and presenter types, adding nothing to BaseView or
 * BasePresenter.
 */
package com.raldador.ttjz.ui.detail

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface DetailContract {

    interface MyView : BaseView

    abstract class MyPresenter : BasePresenter<MyView>()

}
