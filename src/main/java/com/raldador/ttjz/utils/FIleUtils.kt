/*
 * Copies files and re-encodes images as JPEG, keeping decoded and rotated Bitmaps in a shared
 * static list that clear() later recycles. convertToJpeg decodes at RGB_565 and passes the bitmap
 * to rotateBitmapIfRequired. That method reads the EXIF orientation and, for 90, 180 or 270
 * degrees, calls rotateBitmap to build a rotated copy. The result is compressed into a new temp
 * file in the app cache directory. Bitmaps stay in memory until clear() runs, so call it only once
 * nothing still draws them.
 */
package com.raldador.ttjz.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import com.raldador.ttjz.base.MyApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FIleUtils {
    companion object{
        /**
         * Shared by every caller without synchronization, and it can hold the same Bitmap twice,
         * since the source is added in both rotateBitmap and convertToJpeg.
         */
        var bitmaps = ArrayList<Bitmap>()
        fun clear() {
            for (bitmap in bitmaps) {
                bitmap.recycle()
            }
            bitmaps.clear()
        }

        /**
         * Runs on the IO dispatcher. It returns the source path unchanged when both paths are
         * equal, because the delete below would otherwise remove the file before it is read. Any
         * exception gives an empty string.
         */
        suspend fun copyFromFile(fromPath: String, toPath: String): String {
            return withContext(Dispatchers.IO) {
                try {
                    if (fromPath == toPath) {
                        return@withContext fromPath
                    }
                    val from = File(fromPath)
                    val to = File(toPath)
                    // Clears any old target and creates its parent directories so the output
                    // stream can open.
                    to.delete()
                    to.parentFile?.mkdirs()
                    FileInputStream(from).use { inputStream ->
                        FileOutputStream(to).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    return@withContext to.absolutePath
                } catch (e: Exception) {
                    Log.d("yumi", "e" + e.message)
                    return@withContext ""
                }
            }
        }

        fun convertToJpeg(
            path: String
        ): File {
            // 加载原始图片
            val options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.RGB_565 // 较低内存消耗
            }

            // decodeFile returns null for unreadable or non-image files, which becomes an
            // IllegalArgumentException here.
            val bitmap = BitmapFactory.decodeFile(path, options)
                ?: throw IllegalArgumentException("无法解码图片: $path")
            // 处理方向
            val rotatedBitmap = rotateBitmapIfRequired(bitmap, path)
            // Kept rather than recycled, because rotatedBitmap is this same object when no
            // rotation applies.
            bitmaps.add(bitmap)
            // 创建目标文件
            val tempFile = File.createTempFile(
                "converted_${System.currentTimeMillis()}",
                ".jpg",
                MyApplication.app!!.cacheDir // 使用缓存目录
            )
            // 压缩并保存
            FileOutputStream(tempFile).use { out ->
                rotatedBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    85,
                    out
                )
                out.flush()
            }
            bitmaps.add(rotatedBitmap)
            // 设置最后修改时间为当前时间
            tempFile.setLastModified(System.currentTimeMillis())

            // The temp name is unique per call, and the file is not deleted here, so the caller
            // owns it.
            return tempFile
        }




        private fun rotateBitmapIfRequired(bitmap: Bitmap, filePath: String) : Bitmap{
            val exif = ExifInterface(filePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            // Only three orientations rotate. ORIENTATION_ROTATE_90 on a 4000x3000 image yields a
            // 3000x4000 copy, while normal, missing or mirrored tags return the input bitmap
            // itself.
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
                else -> bitmap
            }
        }

        private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix().apply { postRotate(angle) }
            // Filtering smooths the resampled pixels, and a 90 or 270 degree matrix swaps width
            // and height.
            val newBitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            bitmaps.add(source)
            return newBitmap
        }
    }
}
