package com.raldador.ttjz.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Album picker on the system's own content picker. The picked image is copied into the app's
 * files, so callers get a plain file path they can read and upload.
 */
class PicturePage {

    /**
     * Opens the picker for one image. [callback] gets the copied path; it is not called when the
     * user backs out or the image can't be read.
     */
    fun createSelectMaxNum(activity: ComponentActivity, callback: (ArrayList<String>) -> Unit) {
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "PicturePage_" + System.nanoTime(),
            ActivityResultContracts.GetContent()
        ) { uri ->
            launcher?.unregister()
            val path = uri?.let { copyToFiles(activity, it) } ?: return@register
            callback(arrayListOf(path))
        }
        launcher.launch("image/*")
    }

    private fun copyToFiles(context: Context, uri: Uri): String? {
        return try {
            val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
            val dir = File(context.filesDir, "picture").apply { mkdirs() }
            val file = File(dir, "picture_${System.currentTimeMillis()}.$extension")
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
