/*
 * Inserts file info records; once the insert completes, onComplete reports success to the listener
 * first and then calls sendFirstGetEvent.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.FileInfo

class SaveFileInfoListener constructor(
    private val fileList: ArrayList<FileInfo>,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.fileInfoDao().insertFileInfoList(fileList)
    }

    override fun onComplete(result: Unit) {
        listener.getSuccess()
        InitAndLoginPresenter.sendFirstGetEvent()
    }
}
