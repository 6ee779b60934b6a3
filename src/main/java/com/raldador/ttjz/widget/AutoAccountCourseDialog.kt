/*
 * Shows a centered dialog that plays a video and closes when the sure view is tapped. The video
 * Uri comes from the "uri" argument when there is one, otherwise from the uri property set
 * beforehand; with neither, no video is loaded. Once the video is prepared, the video view and its
 * container are resized to fixed fractions of the screen and playback starts. Each time it
 * finishes it restarts, so it loops. A tap on sure calls the listener first and then dismisses.
 */
package com.raldador.ttjz.widget

import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.VideoView
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutAutoAccountCourseDialogBinding

class AutoAccountCourseDialog : BaseDialogFragment<LayoutAutoAccountCourseDialogBinding> () {

    var listener: ClickListener? = null
    /**
     * Returns this dialog, so the listener can be set in the same expression that creates it.
     */
    fun setListener(listener: ClickListener?) = apply { this.listener = listener }
    var uri: Uri? = null


    override fun getInflate(): (LayoutInflater) -> LayoutAutoAccountCourseDialogBinding = LayoutAutoAccountCourseDialogBinding::inflate


    override fun init() {

        arguments?.let {
            // An argument takes priority over the property, and a missing argument keeps whatever
            // uri was assigned directly.
            uri = it.getParcelable<Uri>("uri") ?: uri
        }

        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)

        uri?.let {
            binding.videoView.setVideoURI(it)
            binding.videoView.start()
            // Loop the video when it finishes
            binding.videoView.setOnCompletionListener { mp ->
                binding.videoView.start()
            }
        }

        binding.sure.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            listener?.clickSure()
            dismiss()
        }
        // The size comes from display pixels: for a screen 1080 pixels wide, (1080 *
        // 0.9230769f).toInt() gives 996 pixels.
        binding.videoView.setOnPreparedListener { mp ->
            val disWidth: Int = resources.displayMetrics.widthPixels
            val disHeight = resources.displayMetrics.heightPixels

            reSetVideoViewWidth(
                binding.videoView,
                (disWidth * 0.9230769f).toInt(),
                (disHeight * 0.75829387f).toInt()
            )

            binding.videoView.start()
        }

    }

    private fun calculateView(videoView: VideoView, disWidth: Int, disHeight: Int) {


    }

    /**
     * The VideoView and flContainer get the same size, so the container fits the video exactly.
     * Assigning layoutParams back makes the view lay out again with the new size.
     */
    private fun reSetVideoViewWidth(videoView: VideoView, newWidth: Int, newHeight: Int) {

        var lp = videoView.layoutParams
        lp.width = newWidth
        lp.height = newHeight
        videoView.layoutParams = lp

        var lpcontainer = binding.flContainer.layoutParams
        lpcontainer.width = newWidth
        lpcontainer.height = newHeight
        binding.flContainer.layoutParams = lpcontainer

    }

    override fun setListeners() {

    }

    override fun onClick(v: View?) {
    }


    interface ClickListener{
        fun clickSure()
    }
}
