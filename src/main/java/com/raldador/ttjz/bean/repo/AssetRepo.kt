/*
 * Loads account assets from the local database, derives each asset's balance from its bills, and
 * syncs assets or transfers to the server. getAll joins assets with all bills and categories.
 * getAllQuick returns the raw rows without that work. saveAsset posts to the server first and
 * writes locally only when the post fails, marking the row unsynced. Each network call is turned
 * into a suspend Boolean through suspendCancellableCoroutine.
 */
package com.raldador.ttjz.bean.repo

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.biz.repo.BillRepo
import com.raldador.ttjz.biz.repo.CategoryRepo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine

object AssetRepo {
    /**
     * Each balance starts at "0"; for example, an income of 100 and an expense of 30 on one asset
     * give "70" in RMB, which is then converted to the asset's own currency and formatted by
     * CalUtil.text.
     */
    suspend fun getAll(): List<Assets> {
        val data = AppDatabase.database.assetsDao().getAssetsList()
            ?: return ArrayList<Assets>()
        val allBills = BillRepo.getAllBillList()
        val allCategoryList = CategoryRepo.getAll()
        val assets = ArrayList<Assets>()
        for (assetsNext in data) {
            val amountType = assetsNext.amountType
            val billList = ArrayList<Bill>()
            var amount = "0"
            for (billNext in allBills) {
                // Each bill counts only toward the asset whose id equals its assetsId.
                if (billNext.assetsId != assetsNext.id) {
                    continue
                }
                for (categoryNext in allCategoryList) {
                    // The first matching category wins, and its name and icon are set on the bill
                    // object itself.
                    if (billNext.categoryId == categoryNext.id) {
                        billNext.categoryName = categoryNext.name
                        billNext.categoryIcon = categoryNext.icon
                        break
                    }
                }
                // Converting every bill to RMB first lets amounts in different currencies be
                // summed with the same-currency helpers.
                val search = Utils.toRMBString(
                    billNext.search,
                    billNext.amountType
                )
                if (billNext.isExpense) {
                    amount = Utils.subtractSameCurrency(amount, search)
                } else if (!billNext.isExpense) {
                    amount = Utils.addSameCurrency(amount, search)
                }
                billList.add(billNext)
            }
            assetsNext.amount = CalUtil.text(Utils.toCurrencyString(amount, amountType))
            assetsNext.billList = billList
            assets.add(assetsNext)
        }
        return assets
    }

    /**
     * Skips the bill scan, so amount and billList are left as stored.
     */
    suspend fun getAllQuick(): List<Assets?>? {
        return AppDatabase.database.assetsDao().getAssetsList()
    }

    suspend fun getDefSelectedAsset(): Assets? {
        return getAssetById(ConfigCache.getDefSelectedAssetId())
    }

    /**
     * Returns null for a null id, a missing row, or a row whose isDelete is true or null, since
     * only an exact false passes.
     */
    suspend fun getAssetById(id: Int?): Assets? {
        var asset: Assets? = null
        if (id == null) {
            return asset
        }
        val temp = AppDatabase.database.assetsDao().queryAssetsById(id)
        return if (temp != null && temp.isDelete == false) {
            temp
        } else asset
    }

    /**
     * The returned value is the server outcome. On success nothing is written locally here, and
     * editType 2 also skips saveBill. On failure the asset is stored locally with isSync false.
     */
    suspend fun saveAsset(assets: Assets, editType: Int): Boolean {
        // Set before posting so the serialized payload carries isSync true.
        assets.isSync = true
        val bOnlyEditEverydayContent = editType == 2
        val result = postServer(assets)
        if (result) {
            if (!bOnlyEditEverydayContent) {
                saveBill(assets, editType)
            }
        } else {
            assets.isSync = false
            insertDB(assets)
        }
        return result
    }

    private suspend fun saveBill(asset: Assets, editType: Int) {

    }

    suspend fun insertDB(assets: Assets) {
        AppDatabase.database.assetsDao().insertAssets(assets)
    }

    suspend fun insertListDB(assetsList: List<Assets>) {
        AppDatabase.database.assetsDao().insertAssetsList(assetsList)
    }

    suspend fun postServer(assets: Assets): Boolean {
        return postListServer(listOf(assets))
    }

    /**
     * The whole list, including any null entries, is sent as one Gson JSON payload; any
     * RequestException becomes false instead of being thrown.
     */
    suspend fun postListServer(assetsList: List<Assets?>?): Boolean {
        return suspendCancellableCoroutine<Boolean> {
            HttpMethods.getInstance(1)
                .syncUserAsset(Gson().toJson(assetsList), object : RequestListener<Any?> {
                    override fun onSuccess(resp: Any?) {
                        it.resume(true, null)
                    }

                    override fun onError(e: RequestException?) {
                        it.resume(false, null)
                    }

                })
        }
    }


    /**
     * Asks the server to transfer from fromId to toId and reports only success or failure; no
     * local rows are changed here.
     */
    suspend fun transferAsset(fromId: Int, toId: Int): Boolean {
        return suspendCancellableCoroutine<Boolean> {
            HttpMethods.getInstance(1)
                .transferAsset(fromId, toId, object : RequestListener<Any?> {
                    override fun onError(e: RequestException?) {
                        it.resume(false, null)
                    }

                    override fun onSuccess(resp: Any?) {
                        it.resume(true, null)
                    }
                })
        }
    }
}
