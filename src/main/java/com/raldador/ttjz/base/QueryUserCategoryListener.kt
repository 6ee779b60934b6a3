/*
 * Loads every stored category and picks out those whose isSync is false, flipping them to true. It
 * passes those to updateCategory along with the full list. If all were already synced,
 * requestUserCategory receives the full list alone.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseListener

class QueryUserCategoryListener(private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<Category>?>{
    override fun startTask(appDatabase: AppDatabase): List<Category>? {
        return appDatabase.categoryDao().getCategoryList()
    }

    override fun onComplete(result: List<Category>?) {
        val list = ArrayList<Category>()
        val updateCategoryList = ArrayList<Category>()
        if (!result.isNullOrEmpty()) {
            for (category in result) {
                if (category != null) {
                    // Example: three categories with one unsynced give an updateCategoryList of
                    // size 1 and a list of size 3, because already-synced categories go only into
                    // list.
                    if (!category.isSync) {
                        category.isSync = true
                        updateCategoryList.add(category)
                    }
                    list.add(category)
                }
            }
        }

        if (updateCategoryList.isEmpty()) {
            InitAndLoginPresenter.requestUserCategory(appDatabase, list, listener)
        } else {
            InitAndLoginPresenter.updateCategory(appDatabase, updateCategoryList, list, listener)
        }
    }

}
