/*
 * Callbacks a download reports through: start, progress value, finished file path and failure
 * message.
 */
package com.raldador.ttjz.https

interface DownloadListener {
    fun onStart()
    fun onFinish(path: String)
    fun onProgress(progress: Int)
    fun onFail(errorInfo: String)
}
