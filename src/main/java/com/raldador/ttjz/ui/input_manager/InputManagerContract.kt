/*
 * Defines the import-manager pair. The presenter owns fileInfoList and loads or deletes records in
 * a supplied AppDatabase, and setList lets the view show that list.
 */
package com.raldador.ttjz.ui.input_manager

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.FileInfo

interface InputManagerContract {

    interface MyView: BaseView{
        fun setList()
    }

    abstract class MyPresenter : BasePresenter<MyView>() {

        val fileInfoList = ArrayList<FileInfo>()

        abstract fun getFileInfoList(database: AppDatabase)
        abstract fun deleteFile(fileInfo: FileInfo, database: AppDatabase)
    }
}
