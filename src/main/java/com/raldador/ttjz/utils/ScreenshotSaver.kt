package com.raldador.ttjz.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Build

/**
 * Saves a share image into the gallery. [callback] runs before this returns, with the failure's
 * message when it did not work.
 */
object ScreenshotSaver {

    fun saveScreenshot(context: Context, bitmap: Bitmap, callback: (Boolean, String?) -> Unit) {
        try {
            val saved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.saveImageToGallery2(context, bitmap)
            } else {
                Utils.saveImageToGallery(bitmap)
            }
            callback(saved, if (saved) null else "无法写入相册")
        } catch (e: Exception) {
            callback(false, e.message)
        }
    }
}
