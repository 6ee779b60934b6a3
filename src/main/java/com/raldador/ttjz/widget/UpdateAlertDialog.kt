/*
 * Shows a non-cancelable update prompt built from an UpdateInfo and, when the user confirms,
 * downloads the APK while animating a simulated progress bar. Clicking the update text hides the
 * buttons, posts runnableGameLoad on the handler every 20 ms and calls down(), which passes the
 * URL to HttpMethods. The bar climbs on its own schedule, not from download ratios, slowing as it
 * nears the max. On finish the APK is installed and hideLoadingProgressUI fills the rest of the
 * bar before restoring the buttons; on failure the buttons come back at once.
 */
package com.raldador.ttjz.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.https.DownloadListener
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.showNormalSnackBar
import java.lang.ref.WeakReference

/**
 * InflateParams is suppressed because the layout is inflated with a null parent and the dialog
 * supplies its container through setView.
 */
@SuppressLint("InflateParams")
@Suppress("UNUSED")
class UpdateAlertDialog(
    private val context: Context,
    private val updateInfo: UpdateInfo,
    private val listener: UpdateDialog.ClickListener
) {

    private val view: View = View.inflate(context, R.layout.layout_update_dialog, null)
    private val updateDialog: AlertDialog

    private val ignoreText: TextView // 忽略更新,只有非强制更新版本才会有次功能
    private val title: TextView // 标题
    private val subTitle: TextView // 子标题
    private val content: TextView // 更新内容
    private val updateText: TextView // 立即更新
    /**
     * Shared with both animation runnables, which compare loadingprogress against its max.
     */
    internal val progressBar: ProgressBar
    internal val progressText: TextView
    /**
     * Runs both progress runnables; dismiss clears everything queued on it.
     */
    internal val handler: Handler = MyHandler(this)

    /**
     * Keeps the dialog only weakly, and since handleMessage is empty it serves just to run posted
     * runnables.
     */
    private class MyHandler(dialog: UpdateAlertDialog) : Handler() {

        private val weakReference = WeakReference<UpdateAlertDialog>(dialog)

        override fun handleMessage(msg: Message) {
        }

    }

    init {
        // Not cancelable, so back presses and outside touches leave it open; it closes only
        // through dismiss().
        updateDialog = AlertDialog.Builder(context, R.style.commonDialog)
            .setCancelable(false)
            .setView(view)
            .create()
        ignoreText = view.findViewById(R.id.ignoreText)
        title = view.findViewById(R.id.title)
        subTitle = view.findViewById(R.id.subTitle)
        content = view.findViewById(R.id.content)
        updateText = view.findViewById(R.id.updateText)
        progressBar = view.findViewById(R.id.progressBar)
        progressText = view.findViewById(R.id.progressText)
        // Must run after every findViewById above, since it reads all of these views.
        initView()
    }

    fun show() {
        // Window background and gravity are set on each show, before the dialog appears.
        updateDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        updateDialog.window?.setGravity(Gravity.CENTER)
        updateDialog.show()
    }

    fun dismiss() {
        // Removes pending runnables first so the self-reposting animation stops with the dialog.
        handler.removeCallbacksAndMessages(null)
        updateDialog.dismiss()
    }

    private fun initView() {
        // Type 1 shows the ignore option, 0 calls dismiss, and any other value hides it as a
        // forced update.
        when (updateInfo.updateType) {
            0 -> {
                updateDialog.dismiss()
            }
            1 -> {
                ignoreText.visibility = View.VISIBLE
            }
            else -> {
                ignoreText.visibility = View.GONE // 默认是强制更新
            }
        }
        // TextUtils.isEmpty is true for null too, so a missing versionMessage hides each text
        // view.
        if (TextUtils.isEmpty(updateInfo.versionMessage?.title)) {
            title.visibility = View.GONE
        } else {
            title.text = updateInfo.versionMessage?.title
        }
        if (TextUtils.isEmpty(updateInfo.versionMessage?.subTitle)) {
            subTitle.visibility = View.GONE
        } else {
            subTitle.text = updateInfo.versionMessage?.subTitle
        }
        if (TextUtils.isEmpty(updateInfo.versionMessage?.description)) {
            content.visibility = View.GONE
        } else {
            content.text = updateInfo.versionMessage?.description
        }
        updateText.setOnClickListener {
            val apkDownLoadUrl = updateInfo.url
            if (TextUtils.isEmpty(apkDownLoadUrl)) {
                LogUtil.d(msg = "startDownloadLatestApk: apkDownLoadUrl isEmpty return!")
                listener.downloadError()
            } else {
                // Reset so a retry after a failed download restarts the animation from zero.
                loadingprogress = 0
                updateText.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                ignoreText.visibility = View.GONE
                progressText.visibility = View.VISIBLE
                // The animation starts before the download call and then advances independently of
                // it.
                handler.post(runnableGameLoad)
                down(updateInfo.url!!)
            }
        }
        ignoreText.setOnClickListener { listener.onClickIgnore() }
    }

    /**
     * Simulated progress in the same units as progressBar.max.
     */
    internal var loadingprogress = 0

    // 耗时动效
    private val runnableGameLoad: Runnable by lazy {
        object : Runnable {
            override fun run() {
                // Each 20 ms tick adds 8 up to 4000, 6 up to 7000 (4000 + 500×6), 2 up to 9000 and
                // 1 up to 10000, roughly 10, 10, 20 and 20 seconds; after that the value stays put
                // while the runnable keeps reposting.
                loadingprogress = when (loadingprogress) {
                    in 0..3999 -> loadingprogress + 8

                    in 4000..6999 -> loadingprogress + 6

                    in 7000..8999 -> loadingprogress + 2

                    in 9000..9999 -> loadingprogress + 1

                    else -> loadingprogress
                }

                progressBar.progress = loadingprogress
                // Percent of the bar's max, capped at 100; with a max of 10000, a value of 9000
                // shows 90%.
                val progress = loadingprogress * 100 / progressBar.max
                progressText.text = "更新中...（${when {
                    (progress > 100) -> 100
                    else -> progress
                }}%）"
                // Reschedules itself indefinitely; only removeCallbacks on the handler stops it.
                handler.postDelayed(this, 20)
            }
        }
    }

    fun hideLoadingProgressUI() {
        handler.removeCallbacks(runnableGameLoad)
        // Divides the remaining gap into about 25 ticks (500 / 20); with max 10000 and progress
        // 9000 the step is 1000 × 20 / 500 = 40, about half a second in total.
        val lastProgressSpeed =
            (progressBar.max - progressBar.progress) * 20 / 500
        val runnable = object : Runnable {
            override fun run() {
                if (loadingprogress < progressBar.max) {
                    loadingprogress += lastProgressSpeed
                    progressBar.progress = loadingprogress
                    val progress = loadingprogress * 100 / progressBar.max
                    progressText.text = "更新中...（${when {
                        (progress > 100) -> 100
                        else -> progress
                    }}%）"
                    handler.postDelayed(this, 20)
                } else {
                    updateText.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    // Type 2, the forced update, keeps the ignore option hidden.
                    if (updateInfo.updateType != 2) {
                        ignoreText.visibility = View.VISIBLE
                    }
                    progressText.visibility = View.GONE
                }
            }
        }
        handler.post(runnable)
    }

    private fun down(apkDownLoadUrl: String) {
        // Takes the name from the last slash onward, slash included, so ".../app.apk" becomes
        // "/app.apk" and is appended to the external cache path; with no slash a fixed fallback
        // name is used.
        val indexOf = apkDownLoadUrl.lastIndexOf("/")
        var substring = if (indexOf > -1) {
            apkDownLoadUrl.substring(indexOf)
        } else {
            "未知应用"
        }
        showNormalSnackBar(context.applicationContext, "开始下载")
        HttpMethods.getInstance(1)
            .download(apkDownLoadUrl, context.externalCacheDir?.absolutePath + substring,
                object : DownloadListener {

                    override fun onStart() {
                    }

                    // Ratios are ignored; the bar is driven only by the runnables.
                    override fun onProgress(ratio: Int) {
                    }

                    // Installs first, then finishes the bar animation, which also restores the
                    // buttons.
                    override fun onFinish(path: String) {
                        Utils.installApk(context, path)
                        hideLoadingProgressUI()
                    }

                    override fun onFail(errorInfo: String) {
                        LogUtil.d(msg = "error:$errorInfo")
                        // Stops the animation and restores the buttons at once so the user can
                        // retry.
                        handler.removeCallbacks(runnableGameLoad)
                        listener.downloadError()
                        updateText.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        if (updateInfo.updateType != 2) {
                            ignoreText.visibility = View.VISIBLE
                        }
                        progressText.visibility = View.GONE
                    }
                })
    }

}
