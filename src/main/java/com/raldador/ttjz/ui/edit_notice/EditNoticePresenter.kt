/*
 * Saves notices locally, then uploads every stored notice to the server, and rewrites them locally
 * if the upload fails. saveNoticeList inserts the given list and reads the whole table back, and
 * updateNotice sends that table as JSON. A failed upload marks each notice unsynced and calls
 * saveNoticeList again with isSyncError set to true. That flag ends the cycle instead of starting
 * another upload. Both ways out post Notice(0) on RxBus and call updateSuccess.
 */
package com.raldador.ttjz.ui.edit_notice

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Notice
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.RxBus
import com.google.gson.Gson

class EditNoticePresenter: EditNoticeContract.MyPresenter() {
    
    override fun saveNoticeList(database: AppDatabase, noticeList: ArrayList<Notice>, isSyncError: Boolean) {
        DatabaseHelper<List<Notice>>().doDatabaseTask(database, object: DatabaseListener<List<Notice>?> {
            override fun startTask(appDatabase: AppDatabase): List<Notice>? {
                appDatabase.noticeDao().insertNoticeList(noticeList)
                return appDatabase.noticeDao().getNoticeList()
            }

            override fun onComplete(result: List<Notice>?) {
                // An empty table, or the second pass after a failed upload, skips the upload and
                // reports success at once.
                if (!isSyncError && !result.isNullOrEmpty()) {
                    val list = ArrayList<Notice>()
                    result.forEach {
                        if (it != null) {
                            list.add(it)
                        }
                    }
                    updateNotice(database, list)
                } else {
                    RxBus.getDefault().post(Notice(0))
                    mView?.updateSuccess()
                }
            }
        })
    }

    fun updateNotice(database: AppDatabase, list: ArrayList<Notice>) {
        HttpMethods.getInstance(1).syncUserNotice(Gson().toJson(list), object: RequestListener<Any> {
            override fun onSuccess(t: Any?) {
                RxBus.getDefault().post(Notice(0))
                mView?.updateSuccess()
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else {
                    // This branch runs only when relogin is not needed: the flags are cleared so
                    // the rewrite stores these notices as unsynced.
                    list.forEach {
                        it.sync = false
                    }
                    saveNoticeList(database, list, true)
                }
            }
        })
    }
}
