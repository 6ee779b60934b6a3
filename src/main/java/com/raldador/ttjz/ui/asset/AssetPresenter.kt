/*
 * Turns a loaded asset list into the view's list plus three formatted totals, and saves assets
 * locally before pushing them to the server. dealData fills the shared list field from entries
 * that are not deleted. It also writes amount, asset and liabilities, then tells the view to show
 * either the list or a default state. saveAssets writes to the database through DatabaseHelper,
 * reads the stored list back and hands it to updateAssets for upload. A failed upload marks each
 * asset unsynced and calls saveAssets again with isSyncError set, which skips the upload and only
 * posts a BillNetwork event.
 */
package com.raldador.ttjz.ui.asset

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import java.math.BigDecimal

class AssetPresenter : AssetContract.MyPresenter() {


    /**
     * Each entry that is not deleted must carry a numeric amount string, since constructing a
     * BigDecimal from it throws otherwise.
     */
    override fun dealData(result: ArrayList<Assets>) {
        // list is a shared presenter field, so it is cleared to keep repeated calls from piling up
        // entries.
        list.clear()
        var amount = "0"
        var liabilities = "0"
        var asset = "0"
        if (result.isEmpty()) {
            mView?.setDefault()
        } else {
            for (assets in result) {
                // Deleted assets are left out of both the list and the totals below.
                if (assets.isDelete != true) {
                    list.add(assets)
                } else {
                    continue
                }
                val currency = Utils.toRMBString(assets.amount, assets.amountType)
                amount = Utils.addSameCurrency(amount, currency)
                // The sign picks the bucket: a positive balance goes to asset, and zero or
                // negative goes to liabilities, while amount takes every balance. If the converted
                // values are 100 and -30, asset gains 100, liabilities gains -30 and amount gains
                // both.
                if (BigDecimal(assets.amount).compareTo(BigDecimal(0)) > 0) {
                    asset = Utils.addSameCurrency(asset, currency)
                } else {
                    liabilities = Utils.addSameCurrency(liabilities, currency)
                }
            }
            if (list.isEmpty()) {
                mView?.setDefault()
            } else {
                mView?.showAssetList()
            }
        }
        // The totals are converted with the system currency id and formatted even for an empty
        // result, so each field is then rebuilt from its starting "0".
        this.amount = CalUtil.textBig(
            Utils.toCurrencyBig(
                amount,
                RateUtil.systemCurrencyAmountId
            )
        )
        this.asset = CalUtil.textBig(
            Utils.toCurrencyBig(
                asset,
                RateUtil.systemCurrencyAmountId
            )
        )
        this.liabilities = CalUtil.textBig(
            Utils.toCurrencyBig(
                liabilities,
                RateUtil.systemCurrencyAmountId
            )
        )
        // Repeats the choice between the empty state and the list made above, now after the three
        // totals have been assigned.
        if (result.isEmpty() || list.isEmpty()) {
            mView?.setDefault()
        } else {
            mView?.showAssetList()
        }
    }

    override fun saveAssets(
        appDatabase: AppDatabase,
        assetsList: ArrayList<Assets>,
        isSyncError: Boolean
    ) {
        DatabaseHelper().doDatabaseTask(appDatabase, object : DatabaseListener<List<Assets?>?> {
            override fun startTask(appDatabase: AppDatabase): List<Assets> {
                appDatabase.assetsDao().insertAssetsList(assetsList)
                return appDatabase.assetsDao().getAssetsList(false)
            }

            override fun onComplete(result: List<Assets?>?) {
                // isSyncError marks a save that follows a failed upload, and skipping the upload
                // then keeps the save-upload cycle from repeating.
                if (!isSyncError && !result.isNullOrEmpty()) {
                    val uploadAssets = arrayListOf<Assets>()
                    for (billTypeBill in result) {
                        if (billTypeBill != null) {
                            uploadAssets.add(billTypeBill)
                        }
                    }
                    updateAssets(appDatabase, uploadAssets)
                } else {
                    RxBus.getDefault().post(BillNetwork())
                }
            }

        })
    }

    /**
     * 同步资产到网络
     */
    private fun updateAssets(appDatabase: AppDatabase, assetsList: ArrayList<Assets>) {
        HttpMethods.getInstance(1).syncUserAsset(
            Gson().toJson(assetsList),
            object : RequestListener<Any> {
                override fun onSuccess(t: Any?) {
                    RxBus.getDefault().post(BillNetwork())
                }

                override fun onError(e: RequestException?) {
                    // A re-login error only notifies the view, and the assets are neither marked
                    // unsynced nor saved again.
                    if (e != null && e.isNeedReLogin) {
                        mView?.loginExpire()
                    } else {
                        for (assets in assetsList) {
                            assets.sync = false
                        }
                        saveAssets(appDatabase, assetsList, true)
                    }
                }
            })
    }
}
