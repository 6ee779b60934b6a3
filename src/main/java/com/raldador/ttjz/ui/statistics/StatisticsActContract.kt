/*
 * Pairs an empty view interface with an empty abstract presenter, adding nothing to BaseView or
 * BasePresenter.
 */
package com.raldador.ttjz.ui.statistics

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

/**
 *  统计界面的P、V接口层
 */
interface StatisticsActContract {
    interface MyView : BaseView {

    }

    abstract class MyPresenter : BasePresenter<MyView>() {

    }
}
