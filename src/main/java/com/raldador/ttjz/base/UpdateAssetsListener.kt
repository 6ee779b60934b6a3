/*
 * Handles the result of an assets request. On success it saves the local assets list through
 * saveAssets with true as the sync argument. On error it skips the save and calls
 * requestUserAssets.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class UpdateAssetsListener(
    private val appDatabase: AppDatabase,
    private val assetsList: ArrayList<Assets>,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : RequestListener<Any> {

    override fun onSuccess(t: Any?) {
        InitAndLoginPresenter.saveAssets(appDatabase, assetsList, true, listener)
    }

    override fun onError(e: RequestException?) {
        InitAndLoginPresenter.requestUserAssets(appDatabase, listener)
    }
}
