/*
 * Sends either a web link or a screenshot to one chosen platform through the UMeng ShareAction
 * builder. Link shares all report to one listener held by the companion object. Screenshot shares
 * build a new listener for each call and turn its outcome into the caller's callback of a success
 * flag and a message. Each method configures a ShareAction and ends by calling share().
 */
package com.raldador.ttjz.ui.savings.umeng

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import com.raldador.ttjz.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.ByteArrayOutputStream

class UMengShareHelper {
    companion object {

        var splashShareIntent: Intent? = null
        /**
         * 友盟组件分享回调
         */
        private val shareListener = object : UMShareListener {
            /**
             * 分享开始的回调
             */
            override fun onStart(platform: SHARE_MEDIA) {

            }

            /**
             * 分享成功的回调
             */
            override fun onResult(platform: SHARE_MEDIA) {
                Handler().postDelayed({
                }, 50)
            }

            /**
             * 分享失败的回调
             */
            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                if(t.message?.contains("2004") == true) {
                }
            }

            /**
             * 分享取消的回调
             */
            override fun onCancel(platform: SHARE_MEDIA) {

            }
        }

        /**
         * 分享链接对象.
         */
        fun shareTypeWeb(activity: Activity?, title: String?, description: String?, url: String?, thumbResId:Int= -1, platform: SHARE_MEDIA){
            // A null activity ends the call with no share and no callback, because ShareAction and
            // the thumbnail image both need it.
            if (activity==null) return
            val web = UMWeb(url)
            web.title = title
            web.description = description

            // 设置缩略图
            if (thumbResId != -1) {
                // The default of -1 means no thumbnail, so any other value is used as a drawable
                // resource id for the link's thumbnail.
                web.setThumb(UMImage(activity, thumbResId))
            }
            // 调用分享界面
            val shareAction =  ShareAction(activity)
            // The text sent with the link is always the app name from resources, not the title or
            // description.
            shareAction.withText(activity.getString(R.string.app_name))
            shareAction.withMedia(web)
            shareAction.setCallback(shareListener)
            shareAction.setPlatform(platform)
            shareAction.share()
        }
        /**
         * 分享截屏图片
         */
        fun shareScreenshot(activity:Activity,bitmap: Bitmap,platform:SHARE_MEDIA,  callback: (result: Boolean, msg: String?)->Unit){
            val baos = ByteArrayOutputStream()
            // The bitmap is encoded to PNG bytes in memory before it becomes a UMImage; PNG is
            // lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val bitmapByte = baos.toByteArray()
            val image = UMImage(activity, bitmapByte)
            image.compressStyle = UMImage.CompressStyle.QUALITY

            ShareAction(activity).setPlatform(platform)
                .withMedia(image)
                .setCallback(object: UMShareListener {
                    override fun onResult(platform: SHARE_MEDIA?) {
                        callback(true, null)
                    }

                    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                        callback(false, t?.message)
                    }

                    override fun onCancel(platform: SHARE_MEDIA?) {
                        // A cancel is reported as false with a fixed message, so the callback's
                        // false covers both errors and cancellation.
                        callback(false, "User canceled")
                    }

                    override fun onStart(platform: SHARE_MEDIA?) {
                    }
                })
                .share()
        }
    }


}
