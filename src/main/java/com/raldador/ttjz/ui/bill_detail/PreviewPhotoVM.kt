/*
 * Backs a photo preview page for one bill's remark images, holding the image path list and the
 * selected position and reporting back through LiveData for refresh, close, toast and loading.
 * Deleting removes the selected path, clamps the selection, writes the remaining paths into the
 * bill, saves the bill locally and then syncs it to the server. A failed sync saves the bill
 * again, unsynced, through the same delete path without retrying the network. Downloading fetches
 * the selected image on an IO coroutine, stores it as a JPEG under the camera folder and
 * broadcasts a media scan request.
 */
package com.raldador.ttjz.ui.bill_detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.ToastEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.DebugHelper
import com.raldador.ttjz.utils.RxBus
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.UUID

class PreviewPhotoVM : BaseViewModel() {
    /**
     * Each single call on this list is synchronized, because downloadCurrent reads it on an IO
     * thread while deleteImageCurrent changes it on the caller's thread.
     */
    var photoPathStringList: MutableList<String> = Collections.synchronizedList(mutableListOf())
    var index: Int = 0
    /**
     * Position that both delete and download act on, so it must be inside the list's bounds before
     * either is called.
     */
    var selIndex: Int = 0
    var bill: Bill? = null

    val refreshImgLD by lazy { MutableLiveData<Unit>() }
    val closePageLD by lazy { MutableLiveData<Unit>() }
    val toastLD by lazy { MutableLiveData<ToastEvent>() }

    /**
     * Clamp example: with 3 paths and selIndex 2, removal leaves 2, so maxSize is 1 and selIndex
     * becomes 1. Removing the only path gives maxSize -1, so selIndex resets to 0.
     */
    fun deleteImageCurrent() {
        loadingLD.postValue(true)
        photoPathStringList.removeAt(selIndex)
        val maxSize = photoPathStringList.size - 1
        selIndex = if (maxSize < 0) {
            0
        } else if (selIndex > maxSize) {
            maxSize
        } else {
            selIndex
        }
        // Passing false marks this as the first pass, so a successful local save goes on to the
        // server sync.
        deleteImg(AppDatabase.getDatabase(), bill, false)
    }

    fun downloadCurrent() {
        loadingLD.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A configured server URL takes precedence. Otherwise the default depends on the
                // debug flag, the same rule that SamplePagerAdapter uses to display images.
                val prefix = Configs.serverUrl() ?:
                    if (DebugHelper.isDebug) "http://gs.test.gateway.app.example/file/" else "https://cdn.app.example/"
                val imagePath = prefix + photoPathStringList[selIndex]
                // Null covers an empty path, any exception while fetching, and data that
                // BitmapFactory cannot decode.
                val file: Bitmap? = download(imagePath)
                if (file == null) {
                    toastLD.postValue(ToastEvent("图片下载失败", 0))
                    loadingLD.postValue(false)
                    return@launch
                }
                notifyPicture(saveFile(file))
                toastLD.postValue(ToastEvent("下载成功"))
                loadingLD.postValue(false)
            } catch (e: Exception) {
                e.printStackTrace()
                toastLD.postValue(ToastEvent("下载异常", 0))
                loadingLD.postValue(false)
            }
        }
    }

    /**
     * Opens the URL's stream, decodes it into a Bitmap and swallows every exception as null, so
     * callers only have to check the result.
     */
    private fun download(filePath: String): Bitmap? {
        return try {
            if (TextUtils.isEmpty(filePath)) {
                return null
            }
            val url = URL(filePath)
            val bitmap: Bitmap?
            val inputStream = url.openStream()
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Always writes a new file, with a random UUID name and JPEG quality 80, creating the
     * directory if it is missing. Write errors propagate to the catch block in downloadCurrent.
     */
    private fun saveFile(bm: Bitmap): File {
        val dirFile = File(Environment.getExternalStorageDirectory().path + "/DCIM/Camera/")
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        val myCaptureFile = File(
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + UUID.randomUUID()
                .toString() + ".jpg"
        )
        val bos = BufferedOutputStream(FileOutputStream(myCaptureFile))
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos)
        bos.flush()
        bos.close()
        return myCaptureFile
    }

    // 保存图片后发送广播通知更新数据库
    private fun notifyPicture(file: File) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(file)
        intent.data = uri
        // If the application instance or its context is null, no broadcast is sent.
        MyApplication.app?.applicationContext?.sendBroadcast(intent)
    }

    /**
     * isSyncError true means a sync has already failed. In that case only the local save and UI
     * updates run, which ends the loop between this method and syncUserBill.
     */
    private fun deleteImg(
        database: AppDatabase,
        myBill: Bill?,
        isSyncError: Boolean
    ) {
        // With no bill, loading ends and an error toast is shown without touching the database.
        val myBillTemp = myBill ?: run {
            toastLD.postValue(ToastEvent("账单数据异常", 0))
            loadingLD.postValue(false)
            return
        }
        // Copies the list so that the bill does not hold the view model's live, synchronized list.
        myBillTemp.remarkImages = ArrayList(photoPathStringList)
        DatabaseHelper<Bill>().doDatabaseTask(database, object : DatabaseListener<Bill?> {
            override fun startTask(appDatabase: AppDatabase): Bill {
                appDatabase.billDao().insertBill(myBillTemp)
                // The row read back by uuid, not myBillTemp itself, is what onComplete receives
                // and what gets synced.
                return appDatabase.billDao().queryBillByUUID(myBillTemp.uuid)
            }

            override fun onComplete(result: Bill?) {
                if (!isSyncError && result != null) {
                    syncUserBill(result, database)
                } else {
                    loadingLD.postValue(false)
                    RxBus.getDefault().post(BillNetwork())
                    // Removing the last image closes the page.
                    if (photoPathStringList.isEmpty()) {
                        closePageLD.postValue(Unit)
                    }
                    refreshImgLD.postValue(Unit)
                }
            }
        })
    }

    private fun syncUserBill(bill: Bill, appDatabase: AppDatabase) {
        // Marked as synced before sending, then serialised as a one-element JSON array.
        bill.sync = true
        val mList: MutableList<Bill> = ArrayList()
        mList.add(bill)
        val queryClass = HttpMethods.getInstance(1)
        queryClass.syncUserBill(Gson().toJson(mList), object : RequestListener<BillSyncResult> {
            override fun onSuccess(result: BillSyncResult?) {
                val userId: Int = Configs.getInstance().decodeInt("userId", 0)
                // Stores the server's bill count under a per-user key. The user id defaults to 0
                // when none is stored.
                result?.let { Configs.getInstance().encode("autoNum_$userId", it.billCount) }
                RxBus.getDefault().post(BillNetwork())
                if (photoPathStringList.isEmpty()) {
                    closePageLD.postValue(Unit)
                }
                toastLD.postValue(ToastEvent("删除成功"))
                refreshImgLD.postValue(Unit)
                loadingLD.postValue(false)
            }

            override fun onError(result: RequestException?) {
                if (null != result) {
                    // If a re-login is needed, loading just stops and the bill is not saved again.
                    if (result.isNeedReLogin) {
                        loadingLD.postValue(false)
                        return
                    }
                }
                // For any other error the bill is reset to unsynced and saved locally again. That
                // pass ends with the UI updates but no success toast.
                bill.sync = false
                deleteImg(appDatabase, bill, true)
            }
        })
    }
}
