/*
 * One step of the login sync chain. It loads the assets returned by getSyncAssets(false) and marks
 * each non-null one sync = true. If any remain, it sends them to updateAssets. With none, it calls
 * requestUserAssets instead.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.DatabaseListener

/**
 * 监听查询用户资产
 *
 * @property appDatabase                数据库类
 * @property listener                   登录回调
 */
class QueryUserAssetListener(private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener): DatabaseListener<List<Assets>?> {

    override fun startTask(appDatabase: AppDatabase): List<Assets>? {
        return appDatabase.assetsDao().getSyncAssets(false)
    }

    override fun onComplete(result: List<Assets>?) {
        val list = ArrayList<Assets>()
        if (!result.isNullOrEmpty()) {
            result.forEach { entity ->
                entity?.let {
                    it.sync = true
                    list.add(it)
                }
            }
        }
        // A result holding only null entries counts as empty, since only non-null entries reach
        // list.
        if (list.isEmpty()) {
            InitAndLoginPresenter.requestUserAssets(appDatabase, listener)
        } else {
            InitAndLoginPresenter.updateAssets(appDatabase, list, listener)
        }
    }
}
