/*
 * Shows the about screen: the app version and channel read from Configs, and three text links.
 * Each link opens WebComActivity with a page title and URL, and every handler calls clickOperate
 * before it acts.
 */
package com.raldador.ttjz.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityAboutUsBinding
import com.raldador.ttjz.utils.Configs

class AboutUsActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutUsBinding

    /**
     * binding is lateinit and assigned only here, so this must run before initCreate reads
     * binding, or an UninitializedPropertyAccessException is thrown.
     */
    override fun getContentView(): View {
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "关于我们"
        val version = Configs.instance.decodeString("versionName")
        // For example, a stored versionName of "1.2.0" is shown as "V1.2.0".
        binding.appVersion.text = "V$version"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.infoText.setOnClickListener {
            clickOperate()
            startWebComActivity("备案信息", "https://beian.miit.gov.cn")
        }
        binding.privacyText.setOnClickListener {
            clickOperate()
            startWebComActivity("隐私协议", "http://app.example/private.html")
        }
        binding.userText.setOnClickListener {
            clickOperate()
            startWebComActivity("使用协议", "http://app.example/user.html")
        }
        binding.appChannel.text = Configs.instance.decodeString("channel")
        // A long press darkens the channel text and toasts its value. Returning true consumes the
        // press, so no click follows it.
        binding.appChannel.setOnLongClickListener {
            binding.appChannel.setTextColor(ContextCompat.getColor(this@AboutUsActivity, R.color.color_black1))
            Toast.makeText(this@AboutUsActivity, binding.appChannel.text.toString(), Toast.LENGTH_SHORT).show()
            true
        }
    }

    /**
     * The page title and address travel as the "title" and "url" extras of an explicit intent.
     */
    private fun startWebComActivity(title: String, url: String) {
        val intent = Intent(this, WebComActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

}
