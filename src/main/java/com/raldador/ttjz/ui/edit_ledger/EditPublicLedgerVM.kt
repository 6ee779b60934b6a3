/*
 * Loads one ledger from the local database into mLedger, then runs membership actions as HTTP
 * requests and saves or syncs that cached ledger. getLedger must succeed first, because saveLedger
 * and syncUserLedger do nothing while mLedger is null. saveLedger(false) writes locally and then
 * uploads. A failed upload clears sync and saves again with true, which ends by posting
 * saveFinishLD. Removing a user or transferring admin rewrites the local ledger on success, while
 * quitting only posts saveFinishLD.
 */
package com.raldador.ttjz.ui.edit_ledger

import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.resp.RespSyncUserLedgerInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.ToastUtils
import com.google.gson.Gson

class EditPublicLedgerVM : BaseViewModel() {
    val refreshShowLD: MutableLiveData<Ledger> by lazy { MutableLiveData() }
    val saveFinishLD: MutableLiveData<Unit> by lazy { MutableLiveData() }
    var mLedger: Ledger? = null

    /**
     * Posts only when a row is found; a null result leaves mLedger unchanged and refreshShowLD
     * silent.
     */
    fun getLedger(ledgerId: Int) {
        launch {
            DatabaseHelper().doDatabaseTask(AppDatabase.getDatabase(), object : DatabaseListener<Ledger?>{
                override fun startTask(appDatabase: AppDatabase): Ledger? {
                    return appDatabase.ledgerDao().queryLedgerById(ledgerId)
                }

                override fun onComplete(result: Ledger?) {
                    if (result != null) {
                        mLedger = result
                        refreshShowLD.postValue(mLedger)
                    }
                }
            })
        }
    }

    /**
     * 踢出账本
     */
    fun ledgerRemoveUser(userId:Int, ledgerId:Int){
        // On success, saveLedger(true) writes the cached ledger and posts saveFinishLD without a
        // server sync; on error only a toast is shown and nothing is posted.
        HttpMethods.getInstance(1).multiLedgerExit(userId, ledgerId, object : RequestListener<Any>{
            override fun onSuccess(t: Any?) {
                saveLedger(true)
            }
            override fun onError(e: RequestException?) {
                ToastUtils.show(e?.errorMsg)
            }
        })
    }

    /**
     * 退出账本
     */
    fun ledgerQuit(userId:Int, ledgerId:Int){
        // Sends the same exit request as ledgerRemoveUser, but success only posts saveFinishLD and
        // leaves the local database untouched.
        HttpMethods.getInstance(1).multiLedgerExit(userId, ledgerId, object : RequestListener<Any>{
            override fun onSuccess(t: Any?) {
                saveFinishLD.postValue(Unit)
            }
            override fun onError(e: RequestException?) {
                ToastUtils.show(e?.errorMsg)
            }
        })
    }

    /**
     * 交接管理员
     */
    fun ledgerTrans(userId:Int, ledgerId:Int){
        HttpMethods.getInstance(1).multiLedgerTrans(userId, ledgerId, object : RequestListener<Any>{
            override fun onSuccess(t: Any?) {
                saveLedger(true)
            }
            override fun onError(e: RequestException?) {
                ToastUtils.show(e?.errorMsg)
            }
        })
    }

    /**
     *保存账本
     * @param isSyncError 是否同步失败
     */
    fun saveLedger(isSyncError:Boolean = false){
        // With isSyncError true, the ledger is written and the save finishes; with false, the
        // write is followed by syncUserLedger.
        mLedger?.let {
            DatabaseHelper().doDatabaseTask(AppDatabase.getDatabase(), object : DatabaseListener<Unit>{
                override fun startTask(appDatabase: AppDatabase): Unit {
                    appDatabase.ledgerDao().insertLedger(mLedger!!)
                }

                override fun onComplete(result: Unit) {
                    if (!isSyncError) {
                        syncUserLedger()
                    } else {
                        saveFinishLD.postValue(Unit)
                    }
                }
            })
        }

    }

    /**
     * 同步账本至后台
     */
    private fun syncUserLedger() {
        mLedger?.let {
            // The upload body is a JSON array that holds only this one ledger.
            val list = ArrayList<Ledger>()
            list.add(mLedger!!)
            HttpMethods.getInstance(1).syncUserLedger(Gson().toJson(list),
                object : RequestListener<RespSyncUserLedgerInfo> {
                    override fun onSuccess(t: RespSyncUserLedgerInfo?) {
                        saveFinishLD.postValue(Unit)
                    }

                    override fun onError(e: RequestException?) {
                        // The ledger is saved as unsynced with isSyncError true, so there is no
                        // second upload and observers still receive saveFinishLD, just as on
                        // success.
                        mLedger!!.sync = false
                        saveLedger(true)
                    }
                })
        }
    }
}
