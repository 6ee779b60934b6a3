/*
 * Merges file metadata from a request with a local fileList, where each returned item with a
 * matching id takes that entry's fileId. The non-null items are then saved through saveFileInfo.
 * An empty or null response, like a failed request, ends the step by calling sendFirstGetEvent and
 * getSuccess.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.FileInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class RequestFileInfoListener(private val fileList: ArrayList<FileInfo>, private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener) : RequestListener<List<FileInfo>>{
    override fun onSuccess(t: List<FileInfo>?) {
        if (!t.isNullOrEmpty()) {
            val tempList = ArrayList<FileInfo>()
            for (fileInfo in t) {
                // Only the first fileList entry with the same id is used, and an unmatched item
                // keeps the fileId it came with.
                for (file in fileList) {
                    if (fileInfo != null && fileInfo.id == file.id) {
                        fileInfo.fileId = file.fileId
                        break
                    }
                }
                if (fileInfo != null) {
                    tempList.add(fileInfo)
                }
            }
            InitAndLoginPresenter.saveFileInfo(tempList, appDatabase, listener)
        } else {
            InitAndLoginPresenter.sendFirstGetEvent()
            listener.getSuccess()
        }
    }

    override fun onError(e: RequestException?) {
        listener.getSuccess()
        InitAndLoginPresenter.sendFirstGetEvent()
    }

}
