package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.google.gson.JsonObject
import java.io.File

/**
 * Uploads bill images one bill at a time: index points into uploadImgList, and each callback moves
 * on to index + 1.
 */
class UploadImgBillListener(
    private val fileList: ArrayList<File>,
    private val bill: Bill,
    private val appDatabase: AppDatabase,
    private val uploadImgList: ArrayList<Bill>,
    private val index: Int,
    private val billList: ArrayList<Bill>,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : RequestListener<JsonObject> {

    override fun onSuccess(t: JsonObject?) {
        val urlList = ArrayList<String>()
        if (t != null) {
            try {
                for (i in fileList.indices) {
                    // Keys f0, f1, … follow fileList order; a missing key keeps the local "file:"
                    // path.
                    urlList.add(t.get("f$i")?.asString ?: "file:${fileList[i].path}")
                }
            } catch (e: Exception) {
                // a malformed entry drops the urls collected so far, so the bill is left unchanged
                urlList.clear()
            }
        }
        // With no urls the bill is left unchanged; the next index is requested either way.
        if (urlList.isNotEmpty()) {
            bill.sync = true
            bill.remarkImages = urlList
        }
        InitAndLoginPresenter.uploadImgBill(appDatabase, uploadImgList, index + 1, billList, listener)
    }

    override fun onError(e: RequestException?) {
        // A failed upload skips this bill without touching its sync flag.
        InitAndLoginPresenter.uploadImgBill(appDatabase, uploadImgList, index + 1, billList, listener)
    }
}
