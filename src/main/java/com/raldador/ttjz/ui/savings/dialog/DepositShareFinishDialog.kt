/*
 * Builds a bottom-anchored dialog that summarises a finished savings goal and lets the user share
 * or save a picture of it. It shows the user's avatar and name, the goal icon, today's date, the
 * saved amount (or a mask) and the deposit count. On the first share or save tap, the main card is
 * drawn into an off-screen bitmap. That bitmap is cached in mBitmap, reused for later taps, and
 * recycled when the dialog is destroyed. Drawing only on a tap means the card has already been
 * laid out and has a real size.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.databinding.LayoutDepositShareFinishDialogBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.savings.umeng.UMengShareHelper
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.ScreenshotSaver
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.BaseDialogFragment
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.Calendar

/**
 * 储蓄目标完成分享图片对话框
 * 使用友盟分享SDK分享main布局的截图
 */
class DepositShareFinishDialog(
    private val mDeposit: Deposit,
    private val mSaveCount: Int,
    private var isShowAmount : Boolean
) :
    BaseDialogFragment<LayoutDepositShareFinishDialogBinding>() {
    
    // Only the framework calls this, to rebuild the shown dialog, which then closes at once.
    constructor() : this(Deposit(), 0, false)
    override val closesWhenRebuilt = true

    /**
     * Lazily filled by captureMainView and shared by sharing and saving, so every share uses the
     * same pixels even if the card changes later.
     */
    private var mBitmap: Bitmap? = null
    /**
     * The download button only invokes this callback, so saving does nothing unless the owner sets
     * it.
     */
    var onSaveBitmapToGallery: (() -> Unit)? = null
    
    override fun init() {
        gravity = Gravity.BOTTOM
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        // A tap outside the card dismisses the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }
        // The empty listeners on the card and the share bar consume their taps, so those taps do
        // not reach the root and close the dialog.
        binding.main.setOnClickListener {
            //不作事件处理
        }
        binding.shareLayout.setOnClickListener {
            //不作事件处理
        }
        // The avatar is loaded only when a URL is present; otherwise the layout's own image stays.
        if(!LoginCache.user?.headImage.isNullOrEmpty()) {
            Utils.glideLoadImage(context, LoginCache.user?.headImage, binding.imgHead,R.drawable.icon_default,"icon_default")
        }
        binding.textName.text = (LoginCache.user?.nickName ?: "游客账号")
        Utils.glideLoadImage(context, mDeposit.icon, binding.icon,R.drawable.icon_default,"icon_default")
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH 是从0开始的，所以需要加1
        // The month is zero-padded, so month 3 is shown as 03.
        binding.todayYearMonth.text = "$year/${String.format("%02d", month)}"
        binding.todayDay.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        // When isShowAmount is false, asterisks replace the amount.
        binding.saveAmount.text = if(isShowAmount ) "￥${mDeposit.saveAmount}"  else "****"
        binding.saveNum.text = "${mSaveCount}次"
        
        // 设置各个分享按钮的点击事件
        binding.shareWechat.setOnClickListener {
            // The event is sent on the tap, before sharing starts, so it does not depend on the
            // share result.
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

        binding.shareDownload.setOnClickListener{
            BizEvent.sendShareSuccess(4)
            onSaveBitmapToGallery?.invoke()
        }
    }
    
    // 捕获整个main视图为Bitmap
    private fun captureMainView() {
        // The bitmap takes the card's current measured size. Bitmap.createBitmap throws if either
        // dimension is zero, for example before layout.
        mBitmap = Bitmap.createBitmap(
            binding.main.width,
            binding.main.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(mBitmap!!)
        // The canvas is cleared to transparent, so areas the card does not paint stay see-through
        // in the ARGB_8888 image.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        binding.main.draw(canvas)
    }
    
    // 使用UMengShareHelper分享截图
    private fun shareScreenshot(platform: SHARE_MEDIA) {
        // 如果mBitmap为null，则先捕获视图
        if (mBitmap == null) {
            captureMainView()
        }
        
        // The result callback is posted to the UI thread so the toast is shown from the main
        // thread.
        UMengShareHelper.shareScreenshot(requireActivity(), mBitmap!!, platform) { success, message ->
            requireActivity().runOnUiThread {
                if (success) {
                    ToastUtils.show("分享成功")
                } else {
                    ToastUtils.show("分享失败: $message")
                }
            }
        }
    }
    
    // 保存图片到相册
    fun saveBitmapToGallery() {
        // The try also catches failures from capturing, such as a zero-sized card, and reports
        // them as a save failure toast.
        try {
            // 如果mBitmap为null，则先捕获视图
            if (mBitmap == null) {
                captureMainView()
            }
            
            mBitmap?.let {
                ScreenshotSaver.saveScreenshot(requireContext(), it) { success, message ->
                    if (success) {
                        ToastUtils.show( "截图已保存")
                    } else {
                        ToastUtils.show("保存失败: $message")
                    }
                }
            }
        } catch (e: Exception) {
            ToastUtils.show("保存失败: ${e.message}")
        }
    }
    
    /**
     * After recycle, the cached bitmap must not be drawn or shared again.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理bitmap资源
        mBitmap?.recycle()
    }
    
    override fun setListeners() {
        //不在此维护监听事件
    }
    
    override fun onClick(v: View?) {
        //不在此处处理点击事件
    }
    
    override fun getInflate(): (LayoutInflater) -> LayoutDepositShareFinishDialogBinding {
        return LayoutDepositShareFinishDialogBinding::inflate
    }
}
