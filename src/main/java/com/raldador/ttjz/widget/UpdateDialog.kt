/*
 * Shows an app-update prompt built from an UpdateInfo passed in the arguments under "updateInfo",
 * and downloads and installs the new APK when the update button is tapped. init fills the title,
 * subtitle and description, and decides from updateType whether the ignore button shows. A tap on
 * update starts a timed fake progress animation on the handler and, at the same time, the real
 * download in down(). When the download finishes, the animation is stopped, the APK is handed to
 * the installer, and hideLoadingProgressUI quickly fills the bar to its max. When the download
 * fails, the buttons are restored and the listener is told.
 */
package com.raldador.ttjz.widget

import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.databinding.LayoutUpdateDialogBinding
import com.raldador.ttjz.https.DownloadListener
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.showNormalSnackBar
import java.lang.ref.WeakReference

class UpdateDialog : BaseDialogFragment<LayoutUpdateDialogBinding>() {
    private var updateInfo: UpdateInfo? = null
    var listener: ClickListener? = null
    fun setListener(listener: ClickListener?) = apply { this.listener = listener }

    override fun init() {
        arguments?.run {
            updateInfo = getParcelable("updateInfo")
        }

        // 初始化场景，dialog样式
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        setDialogCancelable(false)
        // A missing updateInfo counts as type 0, so the dialog closes at once. Type 1 lets the
        // user ignore the update; any other value hides the ignore button and leaves update as the
        // only way out, since the dialog cannot be cancelled.
        val updateType = updateInfo?.updateType ?: 0
        when (updateType) {
            0 -> {
                dismiss()
            }
            1 -> {
                binding.ignoreText.visibility = View.VISIBLE
            }
            else -> {
                binding.ignoreText.visibility = View.GONE
            }
        }
        if (TextUtils.isEmpty(updateInfo?.versionMessage?.title)) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = updateInfo?.versionMessage?.title
        }

        if (TextUtils.isEmpty(updateInfo?.versionMessage?.subTitle)) {
            binding.subTitle.visibility = View.GONE
        } else {
            binding.subTitle.text = updateInfo?.versionMessage?.subTitle
        }

        if (TextUtils.isEmpty(updateInfo?.versionMessage?.description)) {
            binding.content.visibility = View.GONE
        } else {
            val description = updateInfo?.versionMessage?.description  ?: ""
            val ss = SpannableString(description)
            // Lets clickable spans in the description respond to taps.
            binding.content.movementMethod = LinkMovementMethod.getInstance()
            binding.content.setHintTextColor(Color.TRANSPARENT)
            binding.content.text = ss
        }

        binding.updateText.setOnClickListener {
            clickOperate()
            // With no URL nothing is downloaded; only the listener is told of the error.
            if (TextUtils.isEmpty(updateInfo?.url)) {
                LogUtil.d(msg = "startDownloadLatestApk: apkDownLoadUrl isEmpty return!")
                listener?.downloadError()
            } else {
                // Resets the fake progress so that a second attempt after a failure starts from
                // zero.
                loadingprogress = 0
                binding.updateText.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                binding.ignoreText.visibility = View.GONE
                binding.progressText.visibility = View.VISIBLE
                handler.post(runnableGameLoad)

                // The URL was checked as non-empty just above.
                down(updateInfo?.url!!)
            }
        }
        binding.ignoreText.setOnClickListener {
            clickOperate()
            listener?.onClickIgnore()
        }
    }

    override fun getInflate(): (LayoutInflater) -> LayoutUpdateDialogBinding = LayoutUpdateDialogBinding::inflate

    override fun setListeners() {
    }

    override fun onDestroyView() {
        // Drops both animation runnables so they stop touching the binding after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * 自己实现的带动画的进度条
     */
    var loadingprogress = 0

    /**
     * Both progress runnables are posted to this handler and run on the thread that created it.
     * Its handleMessage does nothing.
     */
    val handler: Handler = MyHandler(this)

    interface ClickListener {
        fun onClickIgnore()
        fun downloadError()
    }

    /**
     * 隐藏进度条
     */
    fun hideLoadingProgressUI() {
        // Spreads the remaining distance over about 500 ms of 20 ms ticks, using integer math. For
        // example, with max 10000 and progress 5000: 5000*20/500 = 200 per tick, so about 25
        // ticks.
        val remainingProgress = binding.progressBar.max - binding.progressBar.progress
        val lastProgressSpeed = remainingProgress * 20 / 500
        val run = object : Runnable {
            override fun run() {
                if (loadingprogress < binding.progressBar.max) {
                    loadingprogress += lastProgressSpeed
                    binding.progressBar.progress = loadingprogress
                    val currentProgress = loadingprogress * 100 / binding.progressBar.max
                    binding.progressText.text =
                        "更新中...（${currentProgress.coerceAtMost(100)}%）"
                    handler.postDelayed(this, 20)
                } else {
                    binding.updateText.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    if (updateInfo?.updateType != 2) {
                        binding.ignoreText.visibility = View.VISIBLE
                    }
                    binding.progressText.visibility = View.GONE
                }
            }
        }
        handler.post(run)
    }

    /**
     * Simulated progress while the download runs, since onProgress is not used. The step shrinks
     * as the value grows: +8 below 4000, +6 up to 6999, +2 up to 8999 and +1 up to 9999. From
     * 10000 on, the value stops changing but the runnable keeps reposting until it is removed. For
     * example, reaching 4000 from 0 takes 500 ticks, about 10 s.
     */
    private val runnableGameLoad: Runnable by lazy {

        object : Runnable {
            override fun run() {
                when (loadingprogress) {
                    in 0..3999 -> {
                        loadingprogress += 8
                    }
                    in 4000..6999 -> {
                        loadingprogress += 6
                    }
                    in 7000..8999 -> {
                        loadingprogress += 2
                    }
                    in 9000..9999 -> {
                        loadingprogress += 1
                    }
                }
                binding.progressBar.progress = loadingprogress

                // The percentage is computed against the bar's max and capped at 100.
                val currentProgress = loadingprogress * 100 / binding.progressBar.max
                binding.progressText.text =
                    "更新中...（${currentProgress.coerceAtMost(100)}%）"

                handler.postDelayed(this, 20)
            }
        }
    }

    private class MyHandler(dialog: UpdateDialog) : Handler() {
        private val weakReference: WeakReference<UpdateDialog>
        init {
            weakReference = WeakReference(dialog)
        }
        override fun handleMessage(msg: Message) {
        }
    }

    override fun onClick(v: View?) {}
    private fun down(apkDownLoadUrl: String) {
        //截取文件名，如果未获取到，则使用默认名称
        var substring = "未知应用";
        // Takes the file name from the last slash onward, slash included. For example,
        // "a/b/app.apk" gives "/app.apk", which is appended directly to the external cache
        // directory path.
        val index = apkDownLoadUrl.lastIndexOf("/")

        if (index > -1) {
            substring = apkDownLoadUrl.substring(index)
        }

        showNormalSnackBar(requireContext.applicationContext, "开始下载");

        HttpMethods.getInstance(1).download(
            apkDownLoadUrl,
            context?.externalCacheDir?.absolutePath + substring,
            object : DownloadListener {
                override fun onStart() {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onFinish(path: String) {
                    // Stops the slow creep before the quick fill, so the two runnables do not both
                    // change loadingprogress.
                    handler.removeCallbacks(runnableGameLoad)
                    Utils.installApk(context, path)
                    hideLoadingProgressUI()
                }

                override fun onFail(errorInfo: String) {
                    // Stops the fake progress and puts back the same button layout as the finished
                    // state in hideLoadingProgressUI.
                    handler.removeCallbacks(runnableGameLoad)
                    LogUtil.d(msg = "error:" + errorInfo)
                    listener?.downloadError()
                    binding.updateText.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    if (updateInfo?.updateType != 2) {
                        binding.ignoreText.visibility = View.VISIBLE
                    }
                    binding.progressText.visibility = View.GONE
                }
            });
    }
}
