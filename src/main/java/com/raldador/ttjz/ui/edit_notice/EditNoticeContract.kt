/*
 * Declares the edit-notice contract. Its presenter stores notices in the database and may upload
 * them, and its view learns through updateSuccess when that finishes.
 */
package com.raldador.ttjz.ui.edit_notice

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Notice

interface EditNoticeContract {
    
    abstract class MyPresenter: BasePresenter<MyView>() {
        
        abstract fun saveNoticeList(database: AppDatabase, noticeList: ArrayList<Notice>, isSyncError: Boolean = false)
        
    }

    interface MyView: BaseView {
        
        fun updateSuccess()
        
    }
}
