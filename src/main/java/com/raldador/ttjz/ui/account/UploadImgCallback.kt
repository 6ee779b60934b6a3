/*
 * Finishes saving a bill after its remark images were uploaded, on both success and failure. In
 * filePathList, "pathIndex:N" entries are placeholders for fileList[N]. All other entries are kept
 * as they are. On success, each placeholder becomes the response's "fN" value, or its local
 * "file:" path if that key is missing. When no list can be built, every placeholder falls back to
 * its local path and bill.sync is set to false. Both callbacks end with the same
 * presenter.saveBill call.
 */
package com.raldador.ttjz.ui.account

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.google.gson.JsonObject

import java.io.File

class UploadImgCallback(
    private val filePathList: ArrayList<String>, private val fileList: ArrayList<File>,
    private val bill: Bill, private val presenter: AccountPresenter,
    private val isUpdate: Boolean,  private val appDatabase: AppDatabase,
    private val mBudgetList: ArrayList<Budget>, private val ledger: Ledger?,
    private val category: Category?,  private val time: Long
) : RequestListener<JsonObject> {

    override fun onSuccess(t: JsonObject?) {
        val arr = arrayListOf<String>()

        try {
            if(t!=null){
                for(i in filePathList.indices){
                    if(filePathList[i]!!.startsWith("pathIndex:")){
                        // For example, "pathIndex:2" gives index 2, so the uploaded path is read
                        // from t["f2"].
                        val index = filePathList[i]!!.split("pathIndex:")[1].toInt()
                        var path = t["f$index"]?.asString
                        // A single missing key falls back to its local path but leaves the list
                        // non-empty, so bill.sync is not changed.
                        if(path==null){
                            path = "file:${fileList[index].path}"
                        }
                        arr.add(path)
                    }else{
                        arr.add( filePathList[i])
                    }
                }
            }
        }catch (e: Exception){
            // A partly mapped list is dropped, so the fallback below keeps every image.
            arr.clear()
        }
        // The list is empty when t is null, when mapping threw, or when filePathList has no
        // entries.
        if(arr.isEmpty()){
            addLocalImages(arr)
            bill.sync = false
        }

        bill.remarkImages = arr
        presenter.saveBill(bill, isUpdate, appDatabase, mBudgetList, ledger, category, time)
    }

    override fun onError(e: RequestException?) {
        // An expired login sends the view to its login-expired handling. Any other error shows its
        // message, if it has one.
        if(e!=null && e.isNeedReLogin){
            //处理过期后的操作
            presenter.mView?.loginExpire()
        }else{
            e?.errorMsg?.let {
                presenter.mView?.showSnackBar(0, it)
            }
        }

        // On error, placeholders become their local "file:" paths and other entries are kept, and
        // the bill is marked unsynced, so the save still goes ahead.
        val arr = arrayListOf<String>()
        if(arr.isEmpty()){
            addLocalImages(arr)
            bill.sync = false
        }

        bill.remarkImages = arr
        // The bill is saved even after a login-expired error.
        presenter.saveBill(bill, isUpdate, appDatabase, mBudgetList, ledger, category, time)
    }

    /** Adds each placeholder as its local "file:" path and every other entry unchanged. */
    private fun addLocalImages(arr: ArrayList<String>) {
        for(i in filePathList.indices){
            if(filePathList[i]!!.startsWith("pathIndex:")){
                val index = filePathList[i]!!.split("pathIndex:")[1].toInt()
                val path = "file:${fileList[index].path}"
                arr.add(path)
            }else{
                arr.add( filePathList[i])
            }
        }
    }

}
