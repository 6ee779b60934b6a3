/*
 * Declares the timer screen's contract: getTimerList, with an optional timerList and a page
 * defaulting to 1, answered through showTimerList or setDefault.
 */
package com.raldador.ttjz.ui.timer

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.TimingTasks

interface TimerContract {
    abstract class MyPresenter: BasePresenter<MyView>() {
        abstract fun getTimerList(timerList: ArrayList<TimingTasks>? = null, page: Int = 1)
    }

    interface MyView: BaseView {
        fun showTimerList(openList: ArrayList<TimingTasks>, endList: ArrayList<TimingTasks>)
        fun setDefault()
    }
}
