/*
 * Inserts categories, then continues. If isSync is true, onComplete requests categories again with
 * the same allCategoryList; if false, it moves on to queryUserAsset. The category request listener
 * passes false.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseListener

class SaveCategoryListener constructor(
    private val categoryList: List<Category>,
    private val isSync: Boolean,
    private val appDatabase: AppDatabase,
    private val allCategoryList:ArrayList<Category>,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.categoryDao().insertCategoryList(categoryList)
    }

    override fun onComplete(result: Unit) {
        if (isSync) {
            InitAndLoginPresenter.requestUserCategory(appDatabase, allCategoryList, listener)
        } else {
            InitAndLoginPresenter.queryUserAsset(appDatabase, listener)
        }
    }
}
