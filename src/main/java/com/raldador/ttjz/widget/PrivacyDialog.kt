/*
 * Shows a non-cancelable privacy consent dialog whose layout is chosen by the integer "type"
 * argument: 0 shows the notice with two tappable agreement links, while 1 and 2 show follow-up
 * texts with the image, labels and content swapped. init() reads the argument, configures the
 * window, fills the chosen variant and then wires both buttons. Each button runs clickOperate()
 * first and then forwards to the ClickListener, which decides what follows. The links open
 * WebComActivity with a title and an address.
 */
package com.raldador.ttjz.widget

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutPrivacyNoticeBinding
import com.raldador.ttjz.ui.WebComActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.toast

/**
 * 隐私协议弹窗
 */
class PrivacyDialog : BaseDialogFragment<LayoutPrivacyNoticeBinding>() {
    /**
     * Optional; when it is null, a button press still runs clickOperate() but nothing else is
     * notified.
     */
    var listener: ClickListener? = null
    /**
     * Returns the dialog itself through apply, so it can be chained right after construction.
     */
    fun setListener(listener: ClickListener?) = apply { this.listener = listener }

    /**
     * Set only in init(): 0 selects the first variant, 1 the second, and any other value the
     * third.
     */
    private var type = 0
    private var size = 0   //点击次数

    override fun getInflate(): (LayoutInflater) -> LayoutPrivacyNoticeBinding = LayoutPrivacyNoticeBinding::inflate

    override fun setListeners() {

    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        // When no arguments are set, type stays 0, and Bundle.getInt also returns 0 for a missing
        // key, so the first variant is the default.
        arguments?.let {
            type = it.getInt("type")
        }
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        // Back presses and outside taps cannot close the dialog, so the user has to press one of
        // the two buttons.
        setDialogCancelable(false)
        if (type == 0) {
            showFirst()
        } else if (type == 1) {
            showSecond()
        } else {
            showThird()
        }
        binding.agreeText.setOnClickListener {
            clickOperate()
            listener?.also { l ->
                l.onClickAgree()
            }
        }
        binding.disagreeText.setOnClickListener {
            clickOperate()
            listener?.also { l ->
                l.onClickDisagree()
            }
        }
        binding.title.setOnClickListener {
        }
    }

    private fun showFirst() {
        binding.title.visibility = View.VISIBLE
        binding.subTitle.visibility = View.GONE
        binding.topImg.visibility = View.VISIBLE
        binding.topImg2.visibility = View.GONE
        binding.agreeText.text = "确认"
        binding.disagreeText.text = "不同意"
        // Only the first variant gets clickable links; the other two replace the content with a
        // plain string resource.
        initPrivacyClick()
    }

    private fun showSecond() {
        binding.title.visibility = View.GONE
        binding.subTitle.visibility = View.GONE
        binding.topImg.visibility = View.GONE
        binding.topImg2.visibility = View.VISIBLE
        binding.agreeText.text = "再次查看"
        binding.disagreeText.text = "仍不同意"
        binding.content.setText(R.string.privacy_disagree_text)
    }

    private fun showThird() {
        binding.title.visibility = View.GONE
        binding.subTitle.visibility = View.VISIBLE
        binding.topImg.visibility = View.GONE
        binding.topImg2.visibility = View.VISIBLE
        binding.agreeText.text = "再次查看"
        binding.disagreeText.text = "仍不同意，仅查看基础功能"
        binding.content.setText(R.string.privacy_disagree_text2)
    }

    /**
     * 初始化隐私权限点击事件
     */
    private fun initPrivacyClick() {
        val appName = getString(R.string.app_name)
        // The span offsets below grow with the app name's length, so they only match while this
        // string keeps the name and link words in the positions they assume; editing the resource
        // means recomputing them.
        val spanner = SpannableString(getString(R.string.privacy_notice))

        // With a 4-character app name, the privacy span covers characters 53 to 63 and the
        // user-agreement span covers 64 to 70, with the end index exclusive.
        spanner.setSpan(
            object : MyClickSpan(ContextCompat.getColor(requireContext, R.color.color_green1), false) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    startWebComActivity(appName + "隐私协议", "http://privacy-host.example/private.html")
                }
            },
            appName.length * 2 + 45, appName.length * 3 + 51,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanner.setSpan(
            object : MyClickSpan(ContextCompat.getColor(requireContext, R.color.color_green1), false) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    startWebComActivity(appName + "用户协议", "http://privacy-host.example/user.html")
                }
            },
            appName.length * 3 + 52, appName.length * 3 + 58,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod, taps on the ClickableSpans are not delivered, so the links
        // would not respond.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.content.setHintTextColor(Color.TRANSPARENT)
        binding.content.text = spanner

    }

    override fun onClick(v: View) {

    }

    /**
     * Passes the page title and address as the "title" and "url" extras for WebComActivity to
     * read.
     */
    private fun startWebComActivity(title: String, url: String) {
        val intent = Intent(activity, WebComActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    private fun debug() {
        if (size < 5) {
            size++
            return
        }
        binding.first.visibility = View.VISIBLE
        binding.second.visibility = View.VISIBLE
        val config = Configs.instance
        if (config.decodeInt("en", 0) == 0) {
            binding.first.setOnClickListener {
                clickOperate()
                config.encode("en", 1)
                toast("已切换到正式环境")
            }
            binding.second.setOnClickListener {
                clickOperate()
                config.encode("en", 2)
                toast("已切换到测试环境")
            }
        }
    }

    /**
     * Both callbacks run after clickOperate() in the button handlers, and only when a listener is
     * set.
     */
    interface ClickListener {
        fun onClickAgree()
        fun onClickDisagree()
    }
}
