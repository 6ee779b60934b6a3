/*
 * Pairs the file-receive screen with its presenter: the view asks for a file upload, and the
 * presenter answers with the parsed bill info.
 */
package com.raldador.ttjz.ui.file_receive

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.InputBillInfo
import java.io.File

interface FileReceiveContract {

    abstract class MyPresenter : BasePresenter<MyView>() {

        abstract fun updateFile(file: File?, copyComplete:Boolean)

    }

    interface MyView : BaseView {

        fun setBillInfo(inputBillInfo: InputBillInfo)
    }

}
