/*
 * Previews a chosen chat background and, on save, sends the choice back to whoever listens. The
 * companion start packs src and mode into intent extras, and initViews reads them back to pick
 * which images fill bg1 and bg2. The save button posts a SendStep4Event carrying the same src and
 * mode on the default EventBus, then closes the screen. In immersive mode it first reports the
 * matching allHeaders entry through BizEvent.
 */
package com.raldador.ttjz.ui.chatsetting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.databinding.ActivityVirtualPreviewBgBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.chatsetting.event.SendStep4Event
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.utils.Utils
import org.greenrobot.eventbus.EventBus

class VirtualAIChatPreviewBgActivity : BaseVMActivity<ActivityVirtualPreviewBgBinding, BaseViewModel>() {
    var src: String? = ""
    var mode = 0
    override fun initViews() {
        binding.layoutTitle.titleText.text = "预览"
        binding.layoutTitle.titleText.textSize = 20F
        binding.layoutTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_ttjz_speek_back)
        binding.layoutTitle.titleText.setTextColor(Color.parseColor("#4B9B81"))

        src = intent.getStringExtra("src")
        // A missing extra falls back to the SIMPLE_MODE ordinal. Modes are compared by ordinal, so
        // callers must pass BackgroundChatMode ordinals. A value matching none of the three
        // branches leaves both images unset.
        mode = intent.getIntExtra("mode", BackgroundChatMode.SIMPLE_MODE.ordinal)
        if (mode == BackgroundChatMode.SIMPLE_MODE.ordinal) {
            binding.bg1.setImageResource(R.drawable.mask_preview_normal)
        } else if (mode == BackgroundChatMode.IMMERSE_MODE.ordinal) {
            Utils.glideLoadImage(this@VirtualAIChatPreviewBgActivity, src, binding.bg1)
            binding.bg2.setImageResource(R.drawable.mask_preview_select)
        } else if (mode == BackgroundChatMode.CUSTOM_MODE.ordinal) {
            // Custom mode loads src with isLocalImg = true, unlike immersive mode, which uses the
            // default load.
            Utils.glideLoadImage(this@VirtualAIChatPreviewBgActivity, src, binding.bg1, 0, isLocalImg = true)
            binding.bg2.setImageResource(R.drawable.mask_preview_select)
        }

        binding.saveBtn.setOnClickListener {
            // 点击保存
            if(mode == BackgroundChatMode.IMMERSE_MODE.ordinal) {
                src?.let {  src ->
                    VirtualSettingAIStep2Fragment.allHeaders.firstOrNull { src.contains(it.first) }?.let {
                        BizEvent.sendAiPreviewModeBg(it.second)
                    }
                }
            }
            // This is posted for every mode, after any BizEvent, with the src and mode read from
            // the intent.
            EventBus.getDefault().post(SendStep4Event(src!!, mode))
            finish()
        }
    }

    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?, src: String, mode: Int) {
            context?.let {
                val intent = Intent(context, VirtualAIChatPreviewBgActivity::class.java)
                intent.putExtra("src", src)
                intent.putExtra("mode", mode)
                it.startActivity(intent)
            }
        }
    }
}
