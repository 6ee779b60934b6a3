/*
 * Inserts a list of assets on the database task, then continues the chain. If isSync is true,
 * onComplete requests the user's assets again; if false, it moves on to queryUserLedger.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.DatabaseListener

class SaveAssetsListener constructor(
    private val assets: List<Assets>,
    private val isSync: Boolean,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.assetsDao().insertAssetsList(assets)
    }

    override fun onComplete(result: Unit) {
        if (isSync) {
            InitAndLoginPresenter.requestUserAssets(appDatabase, listener)
        } else {
            InitAndLoginPresenter.queryUserLedger(appDatabase, listener)
        }
    }
}
