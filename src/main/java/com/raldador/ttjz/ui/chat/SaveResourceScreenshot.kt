package com.raldador.ttjz.ui.chat

import android.graphics.Bitmap
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.utils.ScreenshotSaver
import com.raldador.ttjz.utils.ToastUtils

/** Saves the downloaded bitmap and, once saved, recycles it and shows a toast. */
internal fun saveResourceScreenshot(resource: Bitmap) {
    val app = MyApplication.app!!
    ScreenshotSaver.saveScreenshot(app, resource) { success, _ ->
        if (success) {
            // The bitmap is recycled only once the save reports success, never before.
            resource.recycle()
            ToastUtils.show("保存成功")
        }
    }
}
