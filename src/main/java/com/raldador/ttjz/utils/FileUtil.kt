/*
 * Resolves storage locations: an app-specific external directory for debug output, a cache file by
 * name, and a filesystem path for a Uri. getRealPathFromUri passes file and scheme-less Uris
 * through as their path. For content Uris it queries the DATA column and falls back to
 * getFilePathForNonMediaUri when that yields nothing.
 */
package com.raldador.ttjz.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.IOException

object FileUtil {
    private const val SPEECH_TAG = "SpeechTag"

    /**
     * Returns the absolute path only when external storage is mounted and the directory exists or
     * can be made. Every other outcome returns an empty string, so callers should test for empty
     * rather than null.
     */
    fun getDebugPath(context: Context): String {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Log.d(SPEECH_TAG, "External storage can be read and write.")
            val sdDebugPath =
                context.getExternalFilesDir(null) ?: return ""
            if (!sdDebugPath.exists()) {
                if (!sdDebugPath.mkdirs()) {
                    Log.e(SPEECH_TAG, "Failed to create debug path.")
                    return ""
                }
                Log.d(SPEECH_TAG, "Create debug path successfully.")
            }
            return sdDebugPath.absolutePath
        }
        Log.e(SPEECH_TAG, "External storage can't write.")
        return ""
    }


    /**
     * Returns null only for a null context. An IOException is printed but the File is still
     * returned, so it may not exist on disk.
     */
    fun createCacheFile(context: Context?, fileName: String): File? {
        if (context == null) {
            return null
        }
        val cache = context.cacheDir
        val file = File(cache, fileName)
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }




    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        val scheme = uri.scheme
        var path: String? = ""
        // Any other scheme, such as http, keeps the initial empty string.
        path = if (scheme == null)
            uri.path
        else if (ContentResolver.SCHEME_FILE == scheme) {
            uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val filePathColumn = arrayOf(MediaStore.Images.ImageColumns.DATA)
            val cursor =
                context.contentResolver.query(uri, filePathColumn, null, null, null)
            // A null cursor, an empty result or a missing column leaves path empty, which triggers
            // the fallback below.
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        val columnIndex =
                            cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        if (columnIndex >= 0) path = cursor.getString(columnIndex)
                    }
                } finally {
                    cursor.close()
                }
            }
            // TextUtils.isEmpty also treats a null DATA value as empty.
            if (TextUtils.isEmpty(path))
                getFilePathForNonMediaUri(context, uri)
            else
                path
        } else
            path
        return path
    }

    /**
     * Queries every column instead of only DATA, then reads DATA if present. A null value becomes
     * an empty string, so this never returns null.
     */
    private fun getFilePathForNonMediaUri(context: Context, uri: Uri): String {
        var filePath = ""
        val cursor =
            context.contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // A provider with no DATA column leaves the path empty.
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index >= 0) filePath = cursor.getString(index) ?: ""
                }
            } finally {
                cursor.close()
            }
        }
        return filePath
    }
}
