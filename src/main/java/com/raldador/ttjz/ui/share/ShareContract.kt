/*
 * Declares the share screen's view and a presenter whose single job is reporting a completed task
 * by type.
 */
package com.raldador.ttjz.ui.share

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface ShareContract {
    interface MyView : BaseView
    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun completeTask(type: Int)
    }
}
