/*
 * Shows a bottom-anchored dialog whose title, confirm-button text and body text come from the
 * "titleText", "sureText" and "content" arguments. If a "uri" argument is present, the dialog also
 * plays a looping video. A tap on the confirm button is passed to the ClickListener through
 * clickSure. The dialog does not dismiss itself on that tap.
 */
package com.raldador.ttjz.widget

import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutWidgetCourseDialogBinding

class WidgetCourseDialog : BaseDialogFragment<LayoutWidgetCourseDialogBinding>() {
    var titleText = ""
    var sureText = ""
    var content = ""
    var listener: ClickListener? = null
    fun setListener(listener: ClickListener?) = apply { this.listener = listener }
    var uri: Uri? = null

    override fun init() {
        arguments?.run {
            // Each missing text argument falls back to an empty string, so the views show blank
            // text instead of failing.
            titleText = getString("titleText", "")
            sureText = getString("sureText", "")
            content = getString("content", "")
            uri = getParcelable("uri")
        }
        // 初始化场景，dialog样式
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        binding.title.text = titleText
        binding.sure.text = sureText
        binding.content.text = content

        // The video view is only set up when a URI was passed. Otherwise it is left as the layout
        // defines it.
        if (uri != null) {
            binding.videoView.setVideoURI(uri)
            binding.videoView.start()
            // Starts playback again each time it ends, so the video loops while the dialog is
            // open.
            binding.videoView.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                //播放结束后重新开始，循环播放
                binding.videoView.start()
            })
        }

        binding.sure.setOnClickListener {
            clickOperate()
            listener?.clickSure()
        }
    }

    override fun getInflate(): (LayoutInflater) -> LayoutWidgetCourseDialogBinding = LayoutWidgetCourseDialogBinding::inflate

    override fun setListeners() {

    }
    override fun onClick(v: View?) {

    }

    interface ClickListener {
        fun clickSure()
    }
}
