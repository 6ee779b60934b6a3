/*
 * Searches bills by keyword in two stages through DatabaseHelper. startTask queries bills, adds
 * each one's asset name and category name and icon, and keeps only those whose category is found.
 * onComplete then removes soft-deleted bills and those with category id 0, sorts the rest and
 * passes them to the view. An empty result at either stage shows the default state.
 */
package com.raldador.ttjz.ui.search

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener

class SearchPresenter : SearchContract.MyPresenter() {
    override fun search(appDatabase: AppDatabase, search: String) {
        val databaseHelper = DatabaseHelper<List<Bill>>()
        databaseHelper.doDatabaseTask(appDatabase, object : DatabaseListener<List<Bill>> {
            override fun startTask(appDatabase: AppDatabase): List<Bill> {
                // A null query result counts as no matches.
                val billList = appDatabase.billDao().requestByKeyWord(search) ?: ArrayList()
                val resultList = ArrayList<Bill>()
                for (bill in billList) {
                    val account = appDatabase.assetsDao()
                        .queryAssetsById(bill.assetsId)
                    // A missing asset leaves assetsName as it was, but the bill can still be kept.
                    if (account != null) {
                        bill.assetsName = account.accountName
                    }
                    if (bill.categoryId != null) {
                        val category = appDatabase.categoryDao()
                            .getCategory(bill.categoryId!!)
                        if (category != null) {
                            bill.categoryName = category.name
                            bill.categoryIcon = category.icon
                            // Whether a bill is kept depends only on its category lookup; a null
                            // categoryId or a missing category drops it.
                            resultList.add(bill)
                        }
                    }
                }
                return resultList
            }

            override fun onComplete(result: List<Bill>) {
                val billList = ArrayList<Bill>()
                if (result.isEmpty()) {
                    mView?.setDefault()
                } else {
                    for (bill in result) {
                        // For example, of three bills, one with isDelete true and one with
                        // categoryId 0, only the third is kept.
                        if (bill?.isDelete == false && bill.categoryId != null && bill.categoryId != 0) {
                            //不显示软删除和分类为0的记录
                            billList.add(bill)
                        }
                    }

                    //排序
                    billList.sort()

                    // billList was sorted by Bill's own Comparable ordering. If filtering removed
                    // every bill, the default state is shown, just as for an empty query.
                    if (billList.isEmpty()) {
                        mView?.setDefault()
                    } else {
                        // Passes the untrimmed-by-presenter keyword that was searched, so the
                        // adapter gets the same string used in the query.
                        mView?.setResult(search, billList)
                    }
                }
            }
        })
    }
}
