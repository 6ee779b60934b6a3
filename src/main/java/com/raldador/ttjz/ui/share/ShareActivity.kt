/*
 * Shows a share sheet that sends either a prepared image or a web link through the social share
 * SDK, the system chooser or the photo gallery. initView reads the "shareType" extra, builds one
 * ShareAction for that payload, and wires a row of buttons whose handlers all pass through a 500
 * ms guard on the shared `time` field. The `type` field records which button is in progress, so a
 * permission result can resume a pending gallery save; the paths reset it to -1 when they finish.
 * SDK share outcomes arrive in shareListener, and onActivityResult forwards results to UMShareAPI
 * so the SDK can process them.
 */
package com.raldador.ttjz.ui.share

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Share
import com.raldador.ttjz.databinding.ActivityReceiptShareBinding
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.ui.personal.PersonalInfo
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.PermissionDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.Random

class ShareActivity : BasePresenterActivity<ShareContract.MyPresenter, ShareContract.MyView>(),ShareContract.MyView {
    private lateinit var adapter: ShareAdapter
    private lateinit var binding: ActivityReceiptShareBinding
    /**
     * Milliseconds of the last accepted click; a click counts only if more than 500 ms have
     * passed, e.g. clicks at 1000 and 1300 reject the second.
     */
    private var time = 0L
    /**
     * Code of the action in flight: 0 WeChat, 1 Moments, 2 QQ, 3 QZone, 4 save, 5 more, -1 none;
     * onRequestPermissionsResult reads it to retry a save.
     */
    private var type = -1
    /**
     * Set only in image mode, so in link mode it stays null and a save reports failure.
     */
    private var bitmap: Bitmap? = null
    /**
     * 1 selects image mode; any other value, including the default 0 when the extra is missing,
     * selects link mode.
     */
    private var shareType = -1
    /**
     * Kept weakly so a dismissed dialog can be collected; showPermissionDialog checks it to avoid
     * stacking a second dialog.
     */
    private var permissionDialog: WeakReference<PermissionDialog>? = null
    private val REQUEST_PERMISSION_CODE = 2
    /**
     * Title and URL joined by a newline, built only in link mode and sent as plain text by the
     * "more" button.
     */
    private var shareContent: String? = null
    /**
     * Receives the outcome of every SDK share started from the platform buttons.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        override fun onStart(platform: SHARE_MEDIA) {}

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        override fun onResult(platform: SHARE_MEDIA) {
            // The success steps run 50 ms later on a Handler for the current thread's looper; they
            // report task 2008 to the presenter and close the screen.
            val handler = Handler()
            handler.postDelayed({
                showSnackBar(1 ,"分享成功")
                mPresenter.completeTask(2008)
                type = -1
                finish()
            }, 50)
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            showSnackBar( 0 ,"分享失败")
            // Only an error whose message contains "2004" runs the permission check, which shows
            // the explanation dialog and requests any missing permission.
            if (t.message?.contains("2004") == true){
                hasPermission()
            }
            type = -1
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        override fun onCancel(platform: SHARE_MEDIA) {
            type = -1
        }
    }

    override fun getContentView(): View {
        // Kept in a field because initView reaches the preview image and the recycler through it.
        binding = ActivityReceiptShareBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initView() {
        shareType = intent.getIntExtra("shareType", 0)
        // Tapping the preview also closes the screen.
        binding.shareImg.setOnClickListener {
            clickOperate()
            finish()
        }
        // 图片分享
        val shareAction: ShareAction
        if (shareType == 1) {
            // In image mode the bitmap is read from MyApplication.shareBitmap, not from the
            // intent.
            bitmap = MyApplication.shareBitmap
            Glide.with(this)
                .load(bitmap)
                .into  (binding.shareImg)

            //分享截图
            val umWeb = UMImage(this, bitmap)

            umWeb.compressStyle = UMImage.CompressStyle.QUALITY
            // The thumbnail is the bitmap re-encoded as JPEG at quality 50 and decoded back, so it
            // keeps the size but loses quality.
            val output = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, output)
            val bytes = output.toByteArray()
            val thumb = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val image = UMImage(this, thumb)
            umWeb.setThumb(image)
            shareAction = ShareAction(this).withText(getString(R.string.app_name)).withMedia(umWeb)
                .setCallback(shareListener)
        } else {
            // Link mode reads a Share stored under key "share"; when it is absent, the fallback
            // URL and both default texts apply.
            val share = Configs.getInstance().decodeParcelable("share",Share::class.java)
            var url = share?.url ?: "http://app.example/h5/"
            var title = "发现一个超好用的记账软件，快来一起记账吧~"
            var text = "团团记账超有趣，轻松养成记账好习惯！"
            if (share != null) {
                share.describe?.let {
                    if(it.isNotEmpty()) {
                        val random = Random()
                        // nextInt(size) returns 0 to size-1, e.g. 3 entries give 0, 1 or 2, so one
                        // entry is picked each time the screen opens.
                        val index = random.nextInt(it.size)
                        // A missing title or text keeps the default one.
                        val content = if (index in it.indices)
                            it[index]
                        else null
                        content?.title?.let { title =it }
                        content?.text?.let { text = it }
                    }
                }
            }
            // The link card carries URL, title, description and the app icon as thumbnail.
            val web = UMWeb(url)
            web.title = title //标题
            web.description =text//描述

            val image = UMImage(this, R.mipmap.app_icon)
            web.setThumb(image)  //缩略图
            // E.g. with no Share stored this is the default title, a newline, then the fallback
            // URL.
            shareContent = "$title\n$url"
            shareAction = ShareAction(this).withText(getString(R.string.app_name)).withMedia(web)
                .setCallback(shareListener)
        }
        // Each platform button follows the same steps: clickOperate, the 500 ms guard, set type,
        // then point the shared ShareAction at its platform and share; the result comes back
        // through shareListener.
        val pWeChat =
            PersonalInfo(R.mipmap.icon_share_wechat, "微信") {
                clickOperate()
                if (System.currentTimeMillis() - time > 500) {
                    time = System.currentTimeMillis()
                    type = 0
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share()
                } else {
                    showSnackBar(0 ,"你点太快啦！")
                }
            }
        val pWeChatFriend = PersonalInfo(R.mipmap.icon_share_wechat_circle, "朋友圈") {
            clickOperate()
            if (System.currentTimeMillis() - time > 500) {
                time = System.currentTimeMillis()
                type = 1
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
            } else {
                showSnackBar(0 ,"你点太快啦！")
            }
        }
        val pQQ = PersonalInfo(R.mipmap.icon_share_qq, "QQ") {
            clickOperate()
            if (System.currentTimeMillis() - time > 500) {
                time = System.currentTimeMillis()
                type = 2
                shareAction.setPlatform(SHARE_MEDIA.QQ).share()
            } else {
                showSnackBar(0 ,"你点太快啦！")
            }
        }
        val pQQZone = PersonalInfo(R.mipmap.icon_share_qq_zone, "QQ空间") {
            clickOperate()
            if (System.currentTimeMillis() - time > 500) {
                time = System.currentTimeMillis()
                type = 3
                shareAction.setPlatform(SHARE_MEDIA.QZONE).share()
            } else {
                showSnackBar(0 ,"你点太快啦！")
            }
        }
        // This button is listed only in image mode.
        val pSave = PersonalInfo(R.mipmap.icon_share_save, "保存至相册") {
            clickOperate()
            if (System.currentTimeMillis() - time > 500) {
                time = System.currentTimeMillis()
                type = 4
                // If permissions are missing, saveToPicture stops with type still 4, so the
                // permission callback can run it again.
                saveToPicture()
            } else {
                showSnackBar(0 ,"你点太快啦！")
            }

        }
        // This path skips the SDK: it launches an ACTION_SEND chooser, then reports task 2008 and
        // finishes at once, without learning which target the user picks.
        val pMore = PersonalInfo(R.mipmap.icon_share_more, "更多") {
            clickOperate()
            if (System.currentTimeMillis() - time > 500) {
                time = System.currentTimeMillis()
                type = 5
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    if (shareType == 1) {
                        //分享本地文件
                        val uri = Uri.parse(
                            MediaStore.Images.Media.insertImage(
                                contentResolver,
                                bitmap,
                                null,
                                null
                            )
                        )

                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.type = "image/*"
                    } else {
                        intent.putExtra(Intent.EXTRA_TEXT, shareContent)
                        intent.type = "text/plain"
                    }
                    val chooser = Intent.createChooser(intent, "分享")
                    startActivity(chooser)
                    mPresenter.completeTask(2008)
                    finish()
                } catch (e: Exception) {
                    showSnackBar(0 ,"分享失败")
                }
                type = -1
            } else {
                showSnackBar(0 ,"你点太快啦！")
            }
        }

        // The save button is left out in link mode, where no bitmap exists.
        val pInfoList = if (shareType == 1) {
            arrayListOf(
                pWeChat,
                pWeChatFriend,
                pQQ,
                pQQZone,
                pSave,
                pMore
            )
        } else {
            arrayListOf(
                pWeChat,
                pWeChatFriend,
                pQQ,
                pQQZone,
                pMore
            )
        }

        adapter = ShareAdapter(this)
        adapter.personalInfoList = pInfoList
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }


    /**
     * Saves only when permissions are held; otherwise it returns after hasPermission has requested
     * them, leaving type for the retry.
     */
    private fun saveToPicture() {
        if (!hasPermission()) {
            return
        }
        // Reset before saving so a later permission result does not start the save again.
        type = -1

        if (bitmap == null) {
            showSnackBar(0 ,"保存失败")
            return
        }
        // From API 30 the helper that takes the Context is used, below it the bitmap-only one;
        // both close the screen on success.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Utils.saveImageToGallery2(this, bitmap!!)) {
                showSnackBar(1 ,"保存成功啦~")
                finish()
            } else {
                showSnackBar(0 ,"保存失败")
            }
        } else {
            if (Utils.saveImageToGallery(bitmap!!)) {
                showSnackBar(1 ,"保存成功啦~")
                finish()
            } else {
                showSnackBar(0 ,"保存失败")
            }
        }
    }

    //检测相机权限
    fun hasPermission(): Boolean {
        // The loop stops at the first permission that is not granted, so the result is that
        // permission's state, or granted when every one passes; an empty array also leaves 0, the
        // granted value, and returns true.
        var permissionGranted = 0
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= 33) {
                VirtualSettingAIStep2Fragment.permissionsHighLevelCamera
            } else {
                VirtualSettingAIStep2Fragment.permissionsCamera
            }

        for (item in permissions){
            permissionGranted = ContextCompat.checkSelfPermission(this, item)
            if (permissionGranted!=0){
                break
            }
        }

        // When any permission is missing, it shows the explanation dialog, requests the whole
        // array and returns false at once; the answer arrives in onRequestPermissionsResult.
        return if (permissionGranted != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog()
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE)
            false
        } else {
            true
        }
    }


    private fun showPermissionDialog() {
        // Returns early while a dialog from an earlier call is still showing, e.g. after repeated
        // share errors.
        if (permissionDialog?.get()?.isShowing == true) {
            return
        }
        val permissionDialog = PermissionDialog()
        val bundle = Bundle()
        bundle.putString("content","读写外部存储及相机权限使用说明：\n用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景")
        permissionDialog.arguments = bundle
        // The qualifier is needed because the local val hides the field of the same name.
        this@ShareActivity.permissionDialog = WeakReference(permissionDialog)
        permissionDialog.show(supportFragmentManager)
    }

    override fun setPresenter(): ShareContract.MyPresenter {
        return SharePresenter()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all() is true on an empty array, so an empty grantResults counts as granted.
        val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // The explanation dialog is dismissed whatever the outcome.
        permissionDialog?.get()?.dismiss()
        if (granted && requestCode == REQUEST_PERMISSION_CODE) {
            // Only a pending save (4) is resumed; every other type is just reset below.
            when(type){
                4 -> saveToPicture()
            }
        } else {
            showSnackBar( 0 ,"打开权限才能正常操作哦~")
        }
        type = -1

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the share SDK can process results from the screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
