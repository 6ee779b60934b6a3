/*
 * Declares the view and presenter types for the password screen, with no members of their own.
 */
package com.raldador.ttjz.ui.password

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface PasswordContract {
    interface MyView : BaseView

    abstract class MyPresenter : BasePresenter<MyView>()
}
