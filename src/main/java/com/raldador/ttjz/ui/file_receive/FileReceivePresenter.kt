/*
 * Uploads the received file with HttpMethods.getInstance(1).uploadCSVFile and reports the outcome
 * to the view. A response needs a non-null fileInfo and a non-empty list. When it has both, each
 * bill gets a new UUID on the IO dispatcher and the whole response goes to the view on the main
 * thread through setBillInfo. A failed request leads to a login-expired callback when a new login
 * is needed, and otherwise to its error message if it has one. A null or missing file gets an
 * upload-failed snackbar without any request.
 */
package com.raldador.ttjz.ui.file_receive

import com.raldador.ttjz.bean.InputBillInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Utils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileReceivePresenter : FileReceiveContract.MyPresenter() {
    override fun updateFile(file: File?, copyComplete:Boolean) {
        file?.let {
            if (it.exists()) {
                HttpMethods.getInstance(1).uploadCSVFile(it, it.name, object : RequestListener<InputBillInfo> {
                    override fun onSuccess(t: InputBillInfo?) {
                        val list = t?.list
                        // A response with no bill list or no file info is treated as a parse
                        // failure, so the view never gets an empty import.
                        if (t?.fileInfo == null || list.isNullOrEmpty()) {
                            mView?.showSnackBar(0, "数据解析异常，请稍后再试")
                            return
                        }

                        // 在IO线程处理账单
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                // 生成UUID
                                list.forEach { bill ->
                                    bill?.uuid = Utils.createUUID()
                                }
                                // 切换到主线程传递数据 
                                withContext(Dispatchers.Main) {
                                    // t is non-null here because of the earlier check, and its
                                    // bills now carry the UUIDs set above.
                                    mView?.setBillInfo(t)
                                }
                            } catch (e: Exception) {
                                // 忽略异常
                            }
                       }
                    }

                    override fun onError(e: RequestException?) {
                        // The re-login check comes first, so an expired session never shows a
                        // plain error message.
                        if (e != null && e.isNeedReLogin) {
                            mView?.loginExpire()
                            return
                        }
                        // An error with no message shows nothing.
                        e?.errorMsg?.let { errorMsg ->
                            mView?.showSnackBar(0, errorMsg)
                        }
                    }
                })
                // Returning here means the upload-failed message below only shows when no upload
                // was started.
                return
            }
        }
        mView?.showSnackBar(0, "上传失败，请重试")
    }

}
