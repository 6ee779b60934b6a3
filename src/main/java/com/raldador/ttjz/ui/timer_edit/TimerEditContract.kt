/*
 * Defines the view and presenter contract for editing a timed bookkeeping task. The presenter
 * sorts categories, assets and ledgers into shared lists, reports the current asset and ledger to
 * the view, and saves or deletes the task.
 */
package com.raldador.ttjz.ui.timer_edit

import android.text.Editable
import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.TimingTasks
import java.math.BigDecimal

interface TimerEditContract {
    interface MyView : BaseView {
        fun setCurrentAssets(assets: Assets?)
        /**
         * The presenter may pass null when no ledger matches.
         */
        fun setCurrentLedger(ledger: Ledger?)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        /**
         * The four lists are public, so code holding the presenter can read the options after each
         * deal call fills them.
         */
        val list: ArrayList<Assets> = arrayListOf()
        val ledgerList: ArrayList<Ledger> = arrayListOf()
        val expenseCategoryList: ArrayList<Category> = arrayListOf()
        val incomeCategoryList: ArrayList<Category> = arrayListOf()
        abstract fun dealCategoryList(db: AppDatabase?, result: MutableList<Category>)
        abstract fun dealAssets(assetsId: Int?, result: MutableList<Assets>)
        abstract fun dealLedger(ledgerId: Int, result: ArrayList<Ledger>)
        abstract fun updateTimer(timerData: TimingTasks?, dateBean: DateBean?,
                                 timerType: Int, category: Category?, ledger: Ledger?,
                                 assets: Assets?, amount: BigDecimal, remark: Editable?,
                                 amountType: Int)
        abstract fun deleteTimer(timerData: TimingTasks?)
    }

}
