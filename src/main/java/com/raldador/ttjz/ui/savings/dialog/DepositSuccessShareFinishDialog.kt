/*
 * Shows a bottom sheet with the plan icon and the description built by the earlier dialog, and
 * lets the user share or save a picture of that card. The first share or save renders binding.main
 * into a bitmap and keeps it in mBitmap, so every later share or save reuses that same picture.
 * Sharing goes through UMengShareHelper and reports the outcome in a toast. The download button
 * only fires onSaveBitmapToGallery, and this class never calls saveBitmapToGallery itself. The
 * bitmap is recycled when the dialog is destroyed.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.databinding.LayoutDepositSuccessShareFinishDialogBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.savings.umeng.UMengShareHelper
import com.raldador.ttjz.utils.ScreenshotSaver
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.BaseDialogFragment
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 让用户分享给好友的弹窗
 */
class DepositSuccessShareFinishDialog(private val mDeposit: Deposit, private var mDesc: SpannableStringBuilder?) :
    BaseDialogFragment<LayoutDepositSuccessShareFinishDialogBinding>() {

    // Only the framework calls this, to rebuild the shown dialog, which then closes at once.
    constructor() : this(Deposit(), null)
    override val closesWhenRebuilt = true

    private var mBitmap: Bitmap? = null
    /**
     * Invoked by the download button. Nothing here saves the picture unless this handler calls
     * saveBitmapToGallery.
     */
    var onSaveBitmapToGallery : (() -> Unit)? = null

    override fun getInflate(): (LayoutInflater) -> LayoutDepositSuccessShareFinishDialogBinding {
        return LayoutDepositSuccessShareFinishDialogBinding::inflate
    }

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        binding.root.setOnClickListener {
            dismiss()
        }

        //阻断穿透
        binding.main.setOnClickListener{}
        // shareLayout also swallows taps, so pressing between the share buttons does not dismiss
        // the sheet through root.
        binding.shareLayout.setOnClickListener{}

        Utils.glideLoadImage(context, mDeposit.icon, binding.icon, R.drawable.icon_default,
            "icon_default")

        binding.desc.text =  mDesc

        // 设置分享按钮点击事件
        binding.shareWechat.setOnClickListener {
            BizEvent.sendShareSuccess(0)
            shareScreenshot(SHARE_MEDIA.WEIXIN)
        }

        binding.shareWechatCircle.setOnClickListener {
            BizEvent.sendShareSuccess(1)
            shareScreenshot(SHARE_MEDIA.WEIXIN_CIRCLE)
        }

        binding.shareQq.setOnClickListener {
            BizEvent.sendShareSuccess(3)
            shareScreenshot(SHARE_MEDIA.QQ)
        }

        binding.shareDownload.setOnClickListener {
            BizEvent.sendShareSuccess(4)
            onSaveBitmapToGallery?.invoke()
        }
    }

    /**
     * 截取View
     */
    private fun captureMainView() {
        // The bitmap takes the card's current layout size, so the view must already be measured. A
        // zero width or height makes createBitmap throw.
        mBitmap = Bitmap.createBitmap(binding.main.width, binding.main.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mBitmap!!)
        // Clears the canvas so that any pixels the card leaves undrawn stay transparent in the
        // shared picture.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        binding.main.draw(canvas)
    }

    /**
     * 分享
     */
    private fun shareScreenshot(platform : SHARE_MEDIA) {

        if (mBitmap == null) {
            captureMainView()
        }

        // The callback is not assumed to run on the main thread, so the toast is posted with
        // runOnUiThread.
        UMengShareHelper.shareScreenshot(requireActivity(), mBitmap!!, platform,
            callback = { isSuccess, message ->
                requireActivity().runOnUiThread {
                    if (isSuccess) {
                        ToastUtils.show("分享成功")
                    } else {
                        ToastUtils.show("分享失败: $message")
                    }
                }
            }
        )
    }

    /**
     * 保存截图到相册
     */
    fun saveBitmapToGallery() {
        // Any exception from capturing or saving becomes a failure toast instead of reaching the
        // caller.
        try {

            if (mBitmap == null) {
                captureMainView()
            }

            if (mBitmap == null) return

            ScreenshotSaver.saveScreenshot(requireContext(), mBitmap!!,
                callback = { isSuccess, message ->
                    if (isSuccess) {
                        ToastUtils.show("截图已保存")
                    } else {
                        ToastUtils.show("保存失败: $message")
                    }
                }
            )

        } catch (e: Exception) {
            ToastUtils.show("保存失败: ${e.message}")
        }
    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the pixel memory. The bitmap must not be drawn or shared after this.
        mBitmap?.recycle()
    }

}
