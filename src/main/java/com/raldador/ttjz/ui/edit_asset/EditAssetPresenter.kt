/*
 * Saves, edits and deletes one asset by chaining local database writes and server sync calls, with
 * each step started from the previous step's callback. A save writes the asset and syncs it. When
 * the balance changed, it then writes and syncs a balance-adjustment bill before changeSuccess
 * reports to the view. A failed upload rewrites the row with sync cleared and carries on offline.
 * Deletion gathers the asset's bills, lets the view confirm them in a dialog, marks or detaches
 * them, syncs them, and then saves the asset as deleted with edit type 2; lastAssets decides
 * create versus edit and is the asset deletion acts on.
 */
package com.raldador.ttjz.ui.edit_asset

import android.text.TextUtils
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.DefaultAsset
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import java.math.BigDecimal

class EditAssetPresenter : EditAssetContract.MyPresenter() {
    /**
     * The asset being edited or deleted. When null, saveAssetsData creates a new asset and both
     * deleteAssets overloads show a failure message.
     */
    private var lastAssets: Assets? = null
    /**
     * Set when a save starts and cleared only in changeSuccess, so a second tap while the chain is
     * still running is rejected.
     */
    private var isSaving = false
    /**
     * Time changeSuccess last ran. It stays 0 until the first save completes, so that first save
     * is never throttled.
     */
    private var requestTime: Long = 0

    override fun setLastAssets(lastAssets: Assets?) {
        this.lastAssets = lastAssets
    }

    override fun saveAssetsData(amount: String, defaultAsset: DefaultAsset?, remark: String?, name: String?, amountType: Int, appDatabase: AppDatabase) {
        if (isSaving) {
            mView?.showSnackBar(0, "正在保存中...")
            return
        }
        // The window is measured from the last completed save. For example, finishing at 10000 ms
        // and tapping at 12500 ms gives a difference of 2500, which is under 3000, so the tap is
        // rejected.
        if (Math.abs(requestTime - System.currentTimeMillis()) < 3000) {
            mView?.showSnackBar(0, "点太快啦，请稍后重试~")
            return
        }
        if (defaultAsset == null) {
            mView?.showSnackBar(0, "请选择一种类型哦~")
            return
        }
        isSaving = true
        // A null or empty name falls back to the chosen type's name.
        val actualName = if (TextUtils.isEmpty(name)) defaultAsset.name else name
        val currentTimeMillis = System.currentTimeMillis()
        if (lastAssets != null) {
            // Reusing the edited asset's id targets its existing row, and the chain runs with edit
            // type 1. A new asset goes in with id 0 and edit type 0.
            val asset = Assets(lastAssets?.id ?: 0, defaultAsset.name, defaultAsset.image, actualName, remark, amount, Utils.getDateFromTimeMillis2(currentTimeMillis), currentTimeMillis, defaultAsset.id, false, false, null, amountType)
            saveAssets(asset, 1, appDatabase)
        } else {
            val asset = Assets(0, defaultAsset.name, defaultAsset.image, actualName, remark, amount, Utils.getDateFromTimeMillis2(currentTimeMillis), currentTimeMillis, defaultAsset.id, false, false, null, amountType)
            saveAssets(asset, 0, appDatabase)
        }
    }

    /**
     * Uploads the asset as a one-element JSON array. sync is set to true first so the uploaded
     * copy carries it. An error that needs a re-login only notifies the view. Any other error
     * stores the row again with sync false and isSyncError set, which skips a second upload.
     */
    fun syncUserAssets(asset: Assets, editType: Int, appDatabase: AppDatabase) {
        asset.sync = true
        val assetsList = ArrayList<Assets?>()
        assetsList.add(asset)
        HttpMethods.getInstance(1).syncUserAsset(Gson().toJson(assetsList), object : RequestListener<Any?> {
            override fun onError(e: RequestException?) {
                if (e != null && e.isNeedReLogin) {
                    mView?.loginExpire()
                } else {
                    asset.sync = false
                    saveAssets(asset, editType, appDatabase, true)
                }
            }

            override fun onSuccess(t: Any?) {
                // A balance-adjustment bill is written only for a real change. Deletes never get
                // one, nor do edits with unchanged currency and amount, nor new assets created at
                // 0. Amounts are compared by value, so "100" and "100.00" count as equal.
                if (editType == 2 || (lastAssets != null && isAmountTypeSame(asset) && BigDecimal(lastAssets?.amount ?: "0").compareTo(BigDecimal(asset.amount ?: "0")) == 0 || lastAssets == null && BigDecimal(asset.amount
                                ?: "0").compareTo(BigDecimal(0)) == 0) ) {
                    changeSuccess(asset, editType)
                } else {
                    saveBill(asset, editType, appDatabase)
                }
            }
        })
    }

    /**
     * Inserts the asset and reads it back by the returned id, so later steps and the bill use the
     * stored row's id. With isSyncError the upload has already failed, so it goes straight to the
     * bill-or-finish decision.
     */
    fun saveAssets(asset: Assets, editType: Int, appDatabase: AppDatabase, isSyncError: Boolean=false) {
        DatabaseHelper<Assets?>().doDatabaseTask(appDatabase, object :DatabaseListener<Assets?> {
            override fun startTask(appDatabase: AppDatabase): Assets? {
                val id: Long = appDatabase.assetsDao().insertAssets(asset)
                return appDatabase.assetsDao().queryAssetsById(id.toInt())
            }

            override fun onComplete(result: Assets?) {
                if (!isSyncError && result != null) {
                    syncUserAssets(result, editType, appDatabase)
                } else {
                    // Same rule as in syncUserAssets.onSuccess, applied to the read-back row. A
                    // null row's amount is treated as "0".
                    if (editType == 2 || (lastAssets != null && isAmountTypeSame(result) && BigDecimal(lastAssets?.amount ?: "0").compareTo(BigDecimal(result?.amount ?: "0")) == 0) || lastAssets == null && BigDecimal((result?.amount ?: "0")).compareTo(BigDecimal(0)) == 0) {
                        changeSuccess(asset, editType)
                    } else {
                        saveBill(asset, editType, appDatabase)
                    }
                }
            }
        })
    }

    /**
     * Returns false whenever there is no previous asset, so for a new asset only the
     * created-at-zero test can skip the bill.
     */
    fun isAmountTypeSame(curAsset: Assets?): Boolean {
        return lastAssets != null && lastAssets?.amountType == curAsset?.amountType
    }

    /**
     * Mirrors syncUserAssets for one bill. A re-login error only notifies the view. Other errors
     * store the bill again with sync false and then finish without retrying the upload.
     */
    fun syncUserBill(asset: Assets, bill: Bill, editType: Int, appDatabase: AppDatabase) {
        bill.sync = true
        val billList = ArrayList<Bill?>()
        billList.add(bill)
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList), object : RequestListener<BillSyncResult?> {
            override fun onError(e: RequestException?) {
                if (e != null && e.isNeedReLogin) {
                    mView?.loginExpire()
                } else {
                    bill.sync = false
                    saveBill(asset, bill, editType, appDatabase, true)
                }
            }

            override fun onSuccess(t: BillSyncResult?) {
                val userId = Configs.getInstance().decodeInt("userId", 0)
                if (t != null) {
                    // Keeps the server's bill count per user under "autoNum_<userId>". A null
                    // result leaves the stored value unchanged.
                    Configs.getInstance().encode("autoNum_$userId", t.billCount)
                }
                changeSuccess(asset, editType)
            }
        })
    }

    /**
     * Builds the balance-adjustment bill from the difference between the new and previous amounts.
     * For a new asset the previous amount is passed as null. The text detail records either the
     * old and new balances or the opening balance, each with its currency symbol.
     */
    fun saveBill(asset: Assets, editType: Int, appDatabase: AppDatabase) {
        var amount = ""
        val currentTimeMillis = System.currentTimeMillis()
        var modifyDetail = ""
        if (lastAssets != null) {
            modifyDetail = "余额从" + LocalCurrencyList.getSymbol(lastAssets?.amountType) + lastAssets?.amount + "调整为" + LocalCurrencyList.getSymbol(asset.amountType) + asset.amount
        } else {
            modifyDetail = "账户创建金额" + LocalCurrencyList.getSymbol(asset.amountType) + asset.amount
        }
        // When the currency changed, the difference is taken across currencies and then formatted
        // for the new asset's currency. Otherwise it is a plain same-currency subtraction.
        if (lastAssets != null && asset.amountType != lastAssets?.amountType) {
            amount = Utils.subtractDifferCurrency(asset.amount, asset.amountType, lastAssets?.amount, lastAssets?.amountType)
            amount = Utils.toCurrencyString(amount, asset.amountType)
        } else {
            amount = Utils.subtractSameCurrency(asset.amount, lastAssets?.amount)
        }

        val amountDouble: BigDecimal = BigDecimal(amount).abs()
        // The bill stores the absolute difference, and the sign goes into the boolean argument.
        // For example, a difference of "-30" gives amount "30" with true, and "30" gives "30" with
        // false.
        val bill = Bill(Utils.createUUID(),null,null, 0, "余额调整", "assets_balance", 1, "默认账本", asset.id, asset.accountName, null, amountDouble.toString(), asset.amountType, BigDecimal(amount) < BigDecimal(0), currentTimeMillis, Utils.getDateFromTimeMillis2(currentTimeMillis), modifyDetail)
        LogUtil.d(null, null, "saveBill assetId:" + asset.id + ", " + bill.search + ", amount:" + amount)
        saveBill(asset, bill, editType, appDatabase)
    }

    /**
     * Inserts the bill and reads it back by uuid before syncing. With isSyncError the upload has
     * already failed, so the chain ends in changeSuccess.
     */
    private fun saveBill(asset: Assets, bill: Bill, editType: Int, appDatabase: AppDatabase, isSyncError: Boolean=false) {
        DatabaseHelper<Bill?>().doDatabaseTask(appDatabase, object : DatabaseListener<Bill?> {
            override fun startTask(appDatabase: AppDatabase): Bill? {
                appDatabase.billDao().insertBill(bill)
                return appDatabase.billDao().queryBillByUUID(bill.uuid)
            }

            override fun onComplete(result: Bill?) {
                if (!isSyncError && result != null) {
                    syncUserBill(asset, result, editType, appDatabase)
                } else {
                    changeSuccess(asset, editType)
                }
            }
        })
    }

    /**
     * Every successful path ends here. Edit type 0 reports a creation and 1 a save; any other
     * value, such as the deletion's 2, finishes silently. Each case posts a BillNetwork event so
     * listeners can refresh.
     */
    fun changeSuccess(asset: Assets, editType: Int) {
        when (editType) {
            0 -> {
                mView?.showSnackBar(1, "叮咚，" + asset.accountName + "资产创建成功~")
                RxBus.getDefault().post(BillNetwork())
                mView?.finishResult(0)
            }
            1 -> {
                mView?.showSnackBar(1, "呦吼，保存成功~")
                RxBus.getDefault().post(BillNetwork())
                mView?.finishResult(1)
            }
            else -> {
                RxBus.getDefault().post(BillNetwork())
                mView?.finishResult(2)
            }
        }
        // The throttle in saveAssetsData counts from this moment, not from the tap.
        requestTime = System.currentTimeMillis()
        isSaving = false
    }

    /**
     * Collects the bills tied to the asset for the delete dialog. Ordinary bills are added as they
     * are. Internal-transfer and fee bills with category 0 are replaced by the bills named in
     * their correlation field.
     */
    private fun changeBillList(asset: Assets, appDatabase: AppDatabase) {
        DatabaseHelper<ArrayList<Bill?>?>().doDatabaseTask(appDatabase, object : DatabaseListener<ArrayList<Bill?>?> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill?>? {
                val billList = ArrayList<Bill?>()
                val billDate = appDatabase.billDao().getBillListWithAssets(asset.id)
                if (billDate != null) {
                    for (bill in billDate) {
                        if (bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                            try {
                                val correlation = bill.correlation
                                // The part after the first colon is a comma-separated list. For
                                // example, "x:12,ab-cd" yields "12", which is looked up by numeric
                                // id, and "ab-cd", which is looked up by uuid. With no colon,
                                // nothing is added for that bill.
                                val billCorrelationIds = correlation?.split(":")
                                var correlationIds: MutableList<String>? = null
                                if (billCorrelationIds?.getOrNull(1) != null) {
                                    correlationIds = billCorrelationIds.getOrNull(1)?.split(",")?.toMutableList()
                                }
                                if (correlationIds != null && correlationIds.isNotEmpty()) {
                                    for (i in correlationIds.indices) {
                                        val id: Int? = try {
                                            Integer.parseInt(correlationIds[i])
                                        } catch (e: java.lang.Exception) {
                                            null
                                        }
                                        val correlationBill: Bill? = if (id != null) {
                                            appDatabase.billDao().queryBillById(id)
                                        } else {
                                            appDatabase.billDao().queryBillByUUID(correlationIds[i])
                                        }
                                        if (correlationBill != null) {
                                            billList.add(correlationBill)
                                        }
                                    }
                                }
                            } catch (e: Exception) { }
                        } else {
                            billList.add(bill)
                        }
                    }
                }
                return billList
            }

            override fun onComplete(result: ArrayList<Bill?>?) {
                var updateBillList = ArrayList<Bill?>()
                // With no related bills the dialog is skipped, and deletion runs at once on an
                // empty list.
                if (result.isNullOrEmpty()) {
                    deleteAssets(true, appDatabase, updateBillList)
                } else {
                    for (bill in result) {
                        updateBillList.add(bill)
                    }
                    mView?.showDeleteDialog(updateBillList)
                }
            }
        })
    }

    /**
     * Stores the updated bills locally. isSync false means they still have to be uploaded. True
     * means the upload already failed, so the asset deletion runs right away.
     */
    private fun saveBillList(appDatabase: AppDatabase, billList: ArrayList<Bill?>, isSync: Boolean) {
        DatabaseHelper<Unit>().doDatabaseTask(appDatabase, object : DatabaseListener<Unit> {
            override fun startTask(appDatabase: AppDatabase) {
                appDatabase.billDao().insertBillList(billList.filterNotNull())
            }

            override fun onComplete(result: Unit) {
                if (isSync) {
                    // Marking the asset deleted and saving it with edit type 2 syncs the deletion.
                    // Edit type 2 also skips the balance bill and finishes through changeSuccess.
                    lastAssets?.delete = true
                    saveAssets(lastAssets!!, 2, appDatabase)
                    transferAsset(lastAssets!!)
                } else {
                    updateBill(appDatabase, billList)
                }
            }

        })
    }

    /**
     * Uploads the whole changed bill list. On success it stores the bill count and deletes the
     * asset. A non-login error clears every bill's sync flag and takes the local-only path through
     * saveBillList.
     */
    fun updateBill(appDatabase: AppDatabase, billList: ArrayList<Bill?>){
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList), object : RequestListener<BillSyncResult?> {
            override fun onSuccess(t: BillSyncResult?) {
                val userId = Configs.getInstance().decodeInt("userId", 0)
                if (t != null) {
                    Configs.getInstance().encode("autoNum_$userId", t.billCount)
                }
                lastAssets?.delete = true
                saveAssets(lastAssets!!, 2, appDatabase)
                transferAsset(lastAssets!!)
            }

            override fun onError(e: RequestException?) {
                if (e != null && e.isNeedReLogin) {
                    mView?.loginExpire()
                } else {
                    for (bill in billList) {
                        bill?.sync = false
                    }
                    saveBillList(appDatabase, billList, true)
                }
            }
        })
    }

    /**
     * Notifies the server about the deleted asset's id with 0 as the second argument. Only a
     * re-login error reaches the view; success and other errors do nothing here.
     */
    fun transferAsset(lastAssets: Assets) {
        HttpMethods.getInstance(1).transferAsset(lastAssets.id, 0, object :RequestListener<Any?> {

            override fun onSuccess(t: Any?) { }

            override fun onError(e: RequestException?) {
                if (e != null && e.isNeedReLogin) {
                    mView?.loginExpire()
                }
            }
        })
    }

    /**
     * First step of deletion. It gathers the related bills, and changeBillList then either shows
     * the confirmation dialog or deletes directly.
     */
    override fun deleteAssets(appDatabase: AppDatabase) {
        if (lastAssets == null) {
            mView?.showSnackBar(1, "删除失败")
        } else {
            changeBillList(lastAssets!!, appDatabase)
        }
    }

    /**
     * Called with the bills the user confirmed. deleteBill true deletes them all. Otherwise, only
     * bills with category 0 or no category are deleted, and the rest stay but are moved off the
     * asset under a fixed label. Each bill is flagged sync true before it is written and uploaded.
     */
    override fun deleteAssets(deleteBill: Boolean, appDatabase: AppDatabase, billList: ArrayList<Bill?>) {
        if (lastAssets == null) {
            mView?.showSnackBar(1, "删除失败")
        } else {
            for (bill in billList) {
                if (deleteBill || bill?.categoryId == 0 || bill?.categoryId == null) {
                    bill?.delete = true
                    bill?.sync = true
                } else {
                    bill?.assetsId = 0
                    bill?.assetsName = "不计入账户"
                    bill?.sync = true
                }
            }
            saveBillList(appDatabase, billList, false)
        }
    }
}
