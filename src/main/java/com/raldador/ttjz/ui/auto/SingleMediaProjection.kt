package com.raldador.ttjz.ui.auto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import com.raldador.ttjz.base.MyApplication

/**
 * The screen-capture grant of this process (stored by BaseActivity.onCapturePermission) and the
 * capture itself. A projection makes one virtual display mirroring the screen; it is kept while
 * the projection lives and pointed at a fresh ImageReader for each capture.
 */
object SingleMediaProjection {

    val mediaProjectionManager: MediaProjectionManager
        get() = MyApplication.app!!.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

    var mediaProjection: MediaProjection? = null

    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null

    /**
     * Takes the next frame of the screen. [callback] gets it on the main thread, or null when no
     * capture is granted.
     */
    fun capture(context: Context, callback: (Bitmap?) -> Unit) {
        val projection = mediaProjection ?: return callback(null)
        val metrics = context.resources.displayMetrics
        val handler = Handler(Looper.getMainLooper())
        val reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2)
        reader.setOnImageAvailableListener({
            val image = it.acquireLatestImage() ?: return@setOnImageAvailableListener
            it.setOnImageAvailableListener(null, null)
            val bitmap = image.toBitmap()
            image.close()
            virtualDisplay?.surface = null
            it.close()
            if (imageReader === it) imageReader = null
            callback(bitmap)
        }, handler)
        imageReader?.close()
        imageReader = reader
        val display = virtualDisplay
        if (display != null) {
            display.surface = reader.surface
        } else {
            // A callback must be registered before the first display; the system may stop the grant.
            projection.registerCallback(object : MediaProjection.Callback() {
                override fun onStop() {
                    MyApplication.isCanCaptured = false
                    resetLoader()
                }
            }, handler)
            virtualDisplay = projection.createVirtualDisplay(
                "screenCapture", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler
            )
        }
    }

    /** Stops the projection and releases its display and reader. */
    fun resetLoader() {
        virtualDisplay?.release()
        virtualDisplay = null
        imageReader?.close()
        imageReader = null
        val projection = mediaProjection
        mediaProjection = null
        projection?.stop()
    }

    /** Row padding in the plane is cut off, so the bitmap has the image's own size. */
    private fun Image.toBitmap(): Bitmap {
        val plane = planes[0]
        val padded = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, height, Bitmap.Config.ARGB_8888)
        padded.copyPixelsFromBuffer(plane.buffer)
        return Bitmap.createBitmap(padded, 0, 0, width, height)
    }
}
