/*
 * Reads categories from the local database, and saves edited categories while pushing them to the
 * server through syncUserCategory. saveAndSyncList splits its input by ledger. New categories of
 * public ledgers go to the server first, and the server's returned copies are stored locally. All
 * other categories get local IDs, are stored, and are then pushed. The second batch starts only
 * inside the first batch's success callback, and the caller's onSuccess receives both results
 * joined.
 */
package com.raldador.ttjz.biz.repo

import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.resp.RespSyncUserCategoryInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.google.gson.Gson

object CategoryRepo {
    /**
     * A null isExpend returns every category, while true or false filters by that flag; a null DAO
     * result becomes an empty list.
     */
    suspend fun getAll(isExpend: Boolean? = null): List<Category> {
        return if (isExpend == null) {
            AppDatabase.getDatabase().categoryDao().getCategoryList() ?: listOf()
        } else {
            AppDatabase.getDatabase().categoryDao().getCategoryListIsExpend(isExpend)
                ?: listOf()
        }
    }

    suspend fun getById(id: Int?): Category? {
        // For a null id, null is returned without a database call.
        if (id == null) return null
        return AppDatabase.getDatabase().categoryDao().getCategory(id)
    }

    /**
     * 保存并同步
     * @param categoryList List<Category>
     * @param onSuccess Function1<List<Category>, Unit>
     * @param onError Function1<RequestException, Unit>
     */
    fun saveAndSyncList(
        categoryList: List<Category>,
        onSuccess: (successData: List<Category>) -> Unit,
        onError: (e: RequestException?) -> Unit
    ) {
        // Every input category is flagged synced before grouping; the local batch is flagged false
        // again only if its server push fails.
        for (category in categoryList) {
            category.sync = true
        }

        val app = MyApplication.getApp()
        // Ledgers come from the app's in-memory list; with no app, no ledger matches and every
        // category counts as non-public.
        val ledgerList: ArrayList<Ledger> = app?.ledgerList ?: arrayListOf()

        //分类分组
        val tempList: ArrayList<Category> = arrayListOf() //共享账本零散类别
        val singleCategoryList: ArrayList<Category> = arrayListOf() //普通类别
        categoryList.forEach { category: Category ->
            val ledger = ledgerList.find { it.id == category.ledgerId }
            val isPublic = ledger?.isPublic ?: false
            // Only new categories (id 0) of a public ledger go to the server first. For example,
            // id 0 in a public ledger goes to tempList, while id 7 in the same ledger, or id 0 in
            // a private or unknown ledger, goes to singleCategoryList.
            if (isPublic && category.id == 0) {
                tempList.add(category)
            } else {
                singleCategoryList.add(category)
            }
        }

        // If the shared batch fails, the error goes to onError and the local batch is never saved.
        saveMultiCategory(tempList, { result1: List<Category> -> //共享账本零散类别，保存并同步
            if (singleCategoryList.isEmpty()) { //普通类别为空
                onSuccess.invoke(result1)
            } else {
                //取得所有未保存类别，如果有，优先保存到本地
                saveCategory(
                    AppDatabase.getDatabase(),
                    singleCategoryList
                ) { result2: List<Category> ->
                    val allList = arrayListOf<Category>()
                    // Shared-ledger results come first, then the local batch.
                    allList.addAll(result1)
                    allList.addAll(result2)
                    onSuccess.invoke(allList)
                }
            }
        }, onError)
    }

    /**
     * 保存共享账本零散类别
     * @param list ArrayList<Category>
     * @param onSuccess Function1<List<Category>, Unit>
     * @param onError Function1<RequestException, Unit>
     */
    private fun saveMultiCategory(
        list: ArrayList<Category>,
        onSuccess: (successData: List<Category>) -> Unit,
        onError: (ex: RequestException?) -> Unit
    ) {
        // An empty list succeeds at once without a request, so saveAndSyncList can chain this step
        // unconditionally.
        if (list.isEmpty()) {
            onSuccess.invoke(list)
        } else {
            val data = Gson().toJson(list)
            HttpMethods.getInstance(1).syncUserCategory(
                data,
                object : RequestListener<RespSyncUserCategoryInfo> {
                    override fun onSuccess(resp: RespSyncUserCategoryInfo?) {
                        val data: ArrayList<Category>? = resp?.list
                        // A successful response with a null or empty list is still reported as an
                        // error, and nothing is stored.
                        if (data.isNullOrEmpty()) {//返回值为空
                            onError.invoke(RequestException(-1, "（服务器返回空值）出错了～"))
                        } else {
                            //优先保存到本地
                            val categoryList = arrayListOf<Category>()
                            categoryList.addAll(data)
                            // Stores the categories the server returned, not the input objects,
                            // with isSync true so they are not pushed again.
                            saveCategoryToDatabase(
                                AppDatabase.getDatabase(),
                                categoryList,
                                true,
                                onSuccess
                            )
                        }
                    }

                    override fun onError(e: RequestException?) {
                        onError.invoke(e)
                    }
                })
        }

    }

    private fun saveCategory(
        appDatabase: AppDatabase,
        list: ArrayList<Category>,
        finishCallback: (successData: List<Category>) -> Unit
    ) {
        if (list.isEmpty()) {
            finishCallback.invoke(list)
        } else {
            DatabaseHelper<Int>().doDatabaseTask(appDatabase, object : DatabaseListener<Int> {
                override fun startTask(appDatabase: AppDatabase): Int {
                    // The value from getMaxLedgerId, or 0 when it returns null, is the base for
                    // the new IDs.
                    return appDatabase.categoryDao().getMaxLedgerId() ?: 0
                }

                override fun onComplete(result: Int) {
                    var categoryId = result //ID 从当前最大值起自动递增

                    // Only id-0 categories get new IDs, and existing IDs are kept. For example, a
                    // maximum of 12 with ids 0, 5 and 0 gives 13, 5 and 14.
                    list.forEach { category: Category ->
                        if (category.id == 0) {
                            categoryId++
                            category.id = categoryId
                        }
                    }
                    // isSync false makes the save step push this batch to the server after
                    // inserting it.
                    saveCategoryToDatabase(appDatabase, list, false, finishCallback)
                }
            })
        }
    }

    /**
     * 保存类别并同步到服务器
     * @param appDatabase AppDatabase
     * @param list ArrayList<Category>
     * @param isSync Boolean 是否是同步数据
     * @param finishCallback Function1<List<Category>, Unit>
     */
    private fun saveCategoryToDatabase(
        appDatabase: AppDatabase,
        list: ArrayList<Category>,
        isSync: Boolean,
        finishCallback: (successData: List<Category>) -> Unit
    ) {
        DatabaseHelper<Unit>().doDatabaseTask(appDatabase, object : DatabaseListener<Unit> {
            override fun startTask(appDatabase: AppDatabase) {
                appDatabase.categoryDao().insertCategoryList(list)
            }

            override fun onComplete(result: Unit) {
                // isSync true means no request is sent. This also ends the second call made from
                // onError below.
                if (isSync) {
                    finishCallback.invoke(list)
                } else {
                    list.forEach { category: Category ->
                        category.sync = true
                    }
                    //同步服务器
                    val data = Gson().toJson(list)
                    // The body is the Gson JSON of the Category objects, including their sync
                    // flags.
                    HttpMethods.getInstance(1).syncUserCategory(data,
                        object : RequestListener<RespSyncUserCategoryInfo> {
                            override fun onSuccess(resp: RespSyncUserCategoryInfo?) {
                                finishCallback.invoke(list)
                            }

                            // A failed push is not reported to the caller. The categories are
                            // flagged unsynced and inserted again, and finishCallback still
                            // receives the list.
                            override fun onError(e: RequestException?) {
                                list.forEach { category: Category ->
                                    category.sync = false
                                }
                                saveCategoryToDatabase(
                                    appDatabase,
                                    list,
                                    true,
                                    finishCallback
                                )
                            }
                        })

                }
            }
        })
    }

}
