/*
 * Handles the result of a category upload request. On success it passes both categoryList and
 * allCategoryList to saveCategory with true as the sync argument; the response body is never read.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.resp.RespSyncUserCategoryInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class UpdateCategoryListener(
    private val appDatabase: AppDatabase,
    private val categoryList: ArrayList<Category>,
    private val allCategoryList: ArrayList<Category>,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : RequestListener<RespSyncUserCategoryInfo> {

    override fun onSuccess(t: RespSyncUserCategoryInfo?) {
        InitAndLoginPresenter.saveCategory(appDatabase, categoryList, allCategoryList, true, listener)
    }

    override fun onError(e: RequestException?) {
        // On failure, categoryList is dropped; only allCategoryList is passed to
        // requestUserCategory.
        InitAndLoginPresenter.requestUserCategory(appDatabase, allCategoryList, listener)
    }

}
