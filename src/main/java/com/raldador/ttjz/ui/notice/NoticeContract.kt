/*
 * Declares the MVP contract for the notice screen: the presenter loads and saves notices through
 * an AppDatabase and reports back through MyView.
 */
package com.raldador.ttjz.ui.notice

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Notice

interface NoticeContract {
    interface MyView : BaseView {

        fun updateUI(noticeList: ArrayList<Notice>)

        /**
         * Any of the three lists may be null, and isRequestPermission defaults to false.
         */
        fun dealCalendar(addList: ArrayList<Notice>?, deleteList: ArrayList<Notice>?, lastList: ArrayList<Notice>?, isRequestPermission: Boolean = false)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun getNoticeList(db: AppDatabase)
        abstract fun saveNoticeList(db: AppDatabase, noticeList: ArrayList<Notice>, isSyncError: Boolean = false)
    }
}
