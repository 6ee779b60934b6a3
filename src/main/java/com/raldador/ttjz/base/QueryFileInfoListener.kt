/*
 * One step of the login sync chain. startTask reads every stored file record. onComplete keeps
 * only the non-null entries and passes them, with the database and listener, to
 * InitAndLoginPresenter.requestFileInfo.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.FileInfo

/**
 * 监听查询本地图片信息
 *
 * @property appDatabase                数据库类
 * @property listener                   登录回调
 */
class QueryFileInfoListener(private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener): DatabaseListener<List<FileInfo>?> {

    /**
     * Queries the database passed in by the caller; the field is used only when handing on in
     * onComplete.
     */
    override fun startTask(appDatabase: AppDatabase): List<FileInfo>? {
        return appDatabase.fileInfoDao().getFileList()
    }

    override fun onComplete(result: List<FileInfo>?) {
        val list = ArrayList<FileInfo>()
        // A null or empty result still continues the chain, with an empty list.
        if (!result.isNullOrEmpty()) {
            result.forEach { entity ->
                entity?.let {
                    list.add(it)
                }
            }
        }
        InitAndLoginPresenter.requestFileInfo(list, appDatabase, listener)
    }
}
