/*
 * Builds the automatic bookkeeping settings screen, which toggles the feature on and off, reports
 * and requests the accessibility, overlay and battery-optimization permissions, and shows
 * brand-specific setup hints and tutorial videos. initCreate sets the initial switch states first
 * and attaches the listeners afterwards. onResume re-reads the real system state whenever the user
 * comes back from a settings page. Persistent flags for the on/off state, background running and
 * the first-time guide live in AutoAccountCache, and changeAuto derives the block's look and
 * visibility from the on/off flag. Tutorial videos play in a course dialog, and only one can be
 * open at a time.
 */
package com.raldador.ttjz.ui.auto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityNewAutoAccountBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.auto.cache.AutoAccountCache
import com.raldador.ttjz.ui.auto.scene.AutoAccountSceneActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.DeviceUtil
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.OSUtils
import com.raldador.ttjz.widget.AutoAccountCourseDialog
import com.raldador.ttjz.widget.MyClickSpan
import java.lang.ref.WeakReference

class NewAutoAccountActivity : BaseActivity() {
    /**
     * Held weakly and read only by showCourseDialog, to skip opening a second dialog while one is
     * showing and to dismiss it from its confirm button.
     */
    private var courseDialog: WeakReference<AutoAccountCourseDialog>? = null

    private lateinit var binding: ActivityNewAutoAccountBinding
    override
    fun getContentView(): View {
        // binding is assigned only here, so every other method depends on this having run first.
        binding = ActivityNewAutoAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override
    fun initCreate() {
        BizEvent.sendAutoAccountView()
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "自动记账"

        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        // Applies the saved state before the switchAuto listener exists, so setting isChecked
        // inside changeAuto cannot write back to the cache here.
        changeAuto(AutoAccountCache.isAutoAccountOpen())
        // The intro video opens on every visit until any course dialog is dismissed, because the
        // dismiss hook in showCourseDialog clears this flag.
        if (AutoAccountCache.isFirstGuideDlg()) {
            showCourseDialog(R.raw.auto_account_introduce)
        }

        // changeAuto sets isChecked to the value it already has, and a CompoundButton only
        // notifies on a real change, so this listener does not fire again.
        binding.switchAuto.setOnCheckedChangeListener { _, isChecked ->
            AutoAccountCache.setAutoAccountOpen(isChecked)
            changeAuto(isChecked)
        }

        // The initial states are assigned before the listeners below are attached, so opening the
        // screen never jumps to a settings page.
        binding.switchAccessibility.isChecked = isAccessibilitySettingsOn()
        binding.switchFloatWindow.isChecked = Settings.canDrawOverlays(this)

        binding.memberLayout.visibility = if (LoginCache.isVipCheckOr(true, false, true)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Only switching on does anything. Switching off revokes nothing, and onResume puts the
        // switch back to the real service state.
        binding.switchAccessibility.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                jumpAccessibilityServiceSettings()
            }
        }
        binding.switchFloatWindow.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !Settings.canDrawOverlays(this)) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

        binding.memberLayout.setOnClickListener {
            clickOperate()
            MemberBenefitActivity.start(this, EnumMember.VIP, 1, false, "自动记账")
        }

        // refreshBackgroundState also flips this switch. For example, if the flag is on but the
        // battery exemption was not granted, it sets false, and this listener then stores false.
        binding.switchBackground.setOnCheckedChangeListener { _, isChecked ->
            startReqIgnoreBattery(isChecked)
        }

        binding.itemTotallyBackground.setOnClickListener {
            startDetailSetting()
        }

        // The brand checks run in order: Xiaomi/Redmi first, then Oppo/Realme. Every other brand
        // gets the generic text.
        val lockBackgroundTip = if (DeviceUtil.isXiaomi() || DeviceUtil.isRedmi()) {
            "打开APP切换界面→长按团团记账→点击[锁定]图标"
        } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
            "打开APP切换界面→将团团记账向下拖动或点击右上角3个点图标，点击[锁定]图标"
        } else {
            "打开APP切换界面→将团团记账向下拖动，出现[锁定]图标"
        }
        binding.tvLockBackgroundTip.text = lockBackgroundTip

        // vivo/iQOO has its own branch only in this hint. Huawei and all other brands get the last
        // text.
        val autoStartupTip = if (DeviceUtil.isXiaomi() || DeviceUtil.isRedmi()) {
            "设置→应用管理→团团记账→打开[自启动]"
        } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
            "设置→应用详情→团团记账→耗电管理→[允许应用自启动]"
        } else if (DeviceUtil.isVivo() || DeviceUtil.isIqoo()) {
            "设置→应用管理→团团记账→权限→单项权限设置→打开[后台启动]"
        } else {
            "应用信息→耗电详情→启动管理→关闭[自动管理]→打开[允许自启动]和[允许关联启动]"
        }
        binding.tvAutoStartupTip.text = autoStartupTip

        binding.itemAutoStartup.setOnClickListener {
            OSUtils.startAutoStartPage(this)
        }

        binding.clScene.setOnClickListener {
            startActivity(Intent(this, AutoAccountSceneActivity::class.java))
        }

        binding.tvVideoVip.setOnClickListener {
            showCourseDialog(R.raw.auto_account_introduce)
        }

        // Without LinkMovementMethod, the ClickableSpans built by createSpanStr would not receive
        // taps.
        binding.tvAccessibilityTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAccessibilityTip.text = createSpanStr(R.string.open_accessibility_permission, R.string.video_course) {
            // Huawei/Honor, Oppo/Realme and vivo/iQOO each get their own video. Any other device
            // falls back to the xiaomi video.
            val rawId = if (DeviceUtil.isHuaWei() || DeviceUtil.isHonor()) {
                R.raw.accessibility_huawei
            } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
                R.raw.accessibility_oppo
            } else if (DeviceUtil.isVivo() || DeviceUtil.isIqoo()) {
                R.raw.accessibility_vivo
            } else {
                R.raw.accessibility_xiaomi
            }
            showCourseDialog(rawId)
        }

        binding.tvFloatWindowTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvFloatWindowTip.text = createSpanStr(R.string.open_float_window_permission, R.string.video_course) {
            val rawId = if (DeviceUtil.isHuaWei() || DeviceUtil.isHonor()) {
                R.raw.float_window_huawei
            } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
                R.raw.float_window_oppo
            } else if (DeviceUtil.isVivo() || DeviceUtil.isIqoo()) {
                R.raw.float_window_vivo
            } else {
                R.raw.float_window_xiaomi
            }
            showCourseDialog(rawId)
        }

        // Remaining trial uses of auto accounting for the current user
        val userId: Int = Configs.getInstance().decodeInt("userId", 0)
        // With nothing stored, maxNum is 50 and realNum defaults to 50, so 0 is shown. A stored
        // realNum of 30 shows 20. A negative difference is shown as "0". A missing userId reads
        // key autoNum_0.
        val maxNum = Configs.getInstance().decodeInt("autoCount", 50)
        val realNum = Configs.getInstance().decodeInt("autoNum_$userId", maxNum)
        val num = maxNum - realNum
        val numStr = if (num > 0) num.toString() else "0"
        binding.numText.text = "体验自动记账次数:$numStr"
    }

    private fun startReqIgnoreBattery(isOpen: Boolean) {
        // The flag is stored in both directions, but the system exemption request is made only
        // when turning on.
        AutoAccountCache.setBackgroundRun(isOpen)
        if (isOpen) {
            OSUtils.startIgnoreBattery(this)
        }
    }

    private fun startDetailSetting() {
        // Opens this app's system App info page, addressed by a package: URI built from
        // packageName.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Joins the two strings. The first range gets a grey span with the base click behaviour, and
     * the second a green span that also runs click. For lengths 10 and 4, the ranges are [0,10)
     * and [10,14).
     */
    private fun createSpanStr(strId0: Int, strId1: Int, click: () -> Unit): SpannableString {
        val span0 = getString(strId0)
        val span1 = getString(strId1)
        val spannableText = SpannableString(span0 + span1)
        spannableText.setSpan(object : MyClickSpan(ContextCompat.getColor(this, R.color.color_grey2), false) {},
            0, span0.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableText.setSpan(object : MyClickSpan(ContextCompat.getColor(this, R.color.color_green1), false) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                click.invoke()
            }
        }, span0.length, span0.length + span1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableText
    }

    override fun onResume() {
        // The user may come back from an accessibility, overlay or battery settings page, so all
        // three switches are re-read from the system here.
        super.onResume()
        binding.switchAccessibility.isChecked = isAccessibilitySettingsOn()
        binding.switchFloatWindow.isChecked = Settings.canDrawOverlays(this)
        refreshBackgroundState()
    }

    private fun refreshBackgroundState() {
        // The switch shows on only when both the stored flag and the actual battery-optimization
        // exemption hold.
        val backgroundRun: Boolean = AutoAccountCache.isBackgroundRun()
        if (backgroundRun) {
            binding.switchBackground.isChecked = isIgnoringBatteryOptimizations()
        } else {
            binding.switchBackground.isChecked = false
        }
    }

    private fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    private fun changeAuto(isAuto: Boolean) {
        if (isAuto) {
            binding.clAutoAccountBlock.setBackgroundResource(R.drawable.shape_corner10_stroke_green54)
            binding.switchAuto.isChecked = true
            binding.groupAuto.visibility = View.VISIBLE

            binding.itemTotallyBackground.visibility = View.VISIBLE
            // The background item is kept only on Huawei/Honor and Oppo/Realme, each with its own
            // path text. On other brands it is hidden even while the feature is on.
            if (DeviceUtil.isHuaWei() || DeviceUtil.isHonor()) {
                binding.tvTotallyBackgroundTip.text = "应用信息→耗电详情→启动管理→关闭[自动管理]→打开[允许后台活动]"
            } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
                binding.tvTotallyBackgroundTip.text = "设置→应用详情→团团记账→耗电管理→打开[允许完全后台行为]"
            } else {
                binding.itemTotallyBackground.visibility = View.GONE
            }

            binding.spaceTop.setBackgroundResource(R.drawable.shape_corner15_color_green52_only_top)
        } else {
            // The off state hides both the group and the background item, and clears the top
            // strip's background.
            binding.clAutoAccountBlock.setBackgroundResource(R.drawable.shape_corner10_stroke_green54_inner_green)
            binding.switchAuto.isChecked = false
            binding.groupAuto.visibility = View.GONE
            binding.itemTotallyBackground.visibility = View.GONE

            binding.spaceTop.setBackgroundResource(R.color.transparent)
        }
    }

    private fun isAccessibilitySettingsOn(): Boolean {
        var accessibilityEnabled = 0
        // If the setting is missing, the exception leaves accessibilityEnabled at 0, so the method
        // returns false.
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                applicationContext.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

        // The result is true only when accessibility is globally on and a colon-separated entry
        // equals packageName/ plus MyAccessibilityService's canonical name, ignoring case. For
        // example, "a/b.X:c/d.Y" is checked as "a/b.X" and "c/d.Y".
        if (accessibilityEnabled == 1) {
            val settingValue = Settings.Secure.getString(
                applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue)
                while (mStringColonSplitter.hasNext()) {
                    val accessibilityService = mStringColonSplitter.next()
                    if (accessibilityService.equals(
                            "${packageName}/${MyAccessibilityService::class.java.canonicalName}",
                            true
                        )
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun showCourseDialog(videoId: Int) {
        // While a course dialog is still showing, a second request is ignored.
        if (courseDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = AutoAccountCourseDialog()
        val bundle = Bundle().apply {
            val uri = Uri.parse("android.resource://" + this@NewAutoAccountActivity.packageName + "/$videoId")
            putParcelable("uri", uri)
        }
        dialog.arguments = bundle
        dialog.setListener(object : AutoAccountCourseDialog.ClickListener {
            // Confirming dismisses the dialog and sends the user to the home screen, started
            // through the dialog itself.
            override fun clickSure() {
                courseDialog?.get()?.dismiss()
                val backHome = Intent(Intent.ACTION_MAIN)
                backHome.addCategory(Intent.CATEGORY_HOME)
                backHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                dialog.startActivity(backHome)
            }
        })
        // The reference is stored before show, so clickSure can reach this dialog through
        // courseDialog.
        courseDialog = WeakReference(dialog)
        courseDialog?.get()?.setOnDismiss {
            // Dismissing any course dialog, not only the intro, ends the automatic first-visit
            // guide.
            AutoAccountCache.setIsFirstGuideDlg(false)
        }
        courseDialog?.get()?.show(this.supportFragmentManager)
    }
}
