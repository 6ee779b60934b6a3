/*
 * Pages through the user's categories. Unlike bills and budgets, paging continues as long as a
 * page returns entries; no next field is consulted. Each non-empty page is merged into the carried
 * list, and allCategoryList is forwarded unchanged into every request and the final save. The
 * first empty, missing or failed page ends the loop. The gathered list is then saved with a
 * per-user timestamp, or the chain goes to queryUserAsset when no list was carried.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.CategoryList
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs

class RequestUserCategoryListener constructor(
    private val lastList: ArrayList<Category>?,
    private val appDatabase: AppDatabase,
    private val allCategoryList: ArrayList<Category>,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val page: Int,
    private val userId: Int
) : RequestListener<CategoryList> {

    override fun onSuccess(t: CategoryList?) {
        if (t?.list != null && !t.list.isNullOrEmpty()) {
            val list = ArrayList<Category>()
            for (category in t.list) {
                if (category != null) list.add(category)
            }
            val reloadLis = lastList ?: ArrayList()
            reloadLis.addAll(list)
            // Always asks for page + 1 after a non-empty page. For example, pages 1 and 2 with
            // data followed by an empty page 3 take three requests.
            InitAndLoginPresenter.requestUserCategory(
                appDatabase,
                allCategoryList,
                listener,
                reloadLis,
                page + 1
            )
        } else {
            // Only a null lastList skips saving; an empty non-null list is still saved.
            if (lastList == null) {
                InitAndLoginPresenter.queryUserAsset(appDatabase, listener)
            } else {
                // The per-user timestamp is written only on this path and only when lastTime is
                // present.
                t?.lastTime?.let {
                    Configs.instance.encode("category_search_newTime_${userId}",
                        it
                    )
                }
                // With false, SaveCategoryListener continues to queryUserAsset rather than
                // requesting categories again.
                InitAndLoginPresenter.saveCategory(
                    appDatabase,
                    lastList,
                    allCategoryList,
                    false,
                    listener
                )
            }
        }
    }

    override fun onError(e: RequestException?) {
        if (lastList == null) {
            InitAndLoginPresenter.queryUserAsset(appDatabase, listener)
        } else {
            InitAndLoginPresenter.saveCategory(appDatabase, lastList, allCategoryList, false, listener)
        }
    }
}
