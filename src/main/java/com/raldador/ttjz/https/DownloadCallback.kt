package com.raldador.ttjz.https

import android.os.Handler
import android.os.Looper
import com.raldador.ttjz.utils.Utils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.concurrent.thread

/**
 * Writes a streamed download to path off the main thread; the listener is called on the main
 * thread.
 */
class DownloadCallback(private val path: String, listener: DownloadListener) : Callback<ResponseBody> {
    private val handler = Handler(Looper.getMainLooper())
    private val mainListener = object : DownloadListener {
        override fun onStart() { handler.post { listener.onStart() } }
        override fun onFinish(path: String) { handler.post { listener.onFinish(path) } }
        override fun onProgress(progress: Int) { handler.post { listener.onProgress(progress) } }
        override fun onFail(errorInfo: String) { handler.post { listener.onFail(errorInfo) } }
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        thread { Utils.writeResponseToDisk(path, response, mainListener) }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        mainListener.onFail(t.message ?: "download error")
    }
}
