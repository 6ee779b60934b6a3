/*
 * Builds the automatic-bookkeeping settings screen. It copies the system's accessibility, overlay
 * and battery-optimization state into switches, and sends the user to the matching system settings
 * page when a switch is turned on. initView wires every listener once and fills in instruction
 * text chosen by device brand. onResume reads the system state again, so the switches show changes
 * the user made outside the app. The master switch is stored through AutoAccountCache, and
 * changeAuto shows or hides the sections that depend on it. Tip texts end in a clickable part that
 * opens a course dialog, which plays a raw video chosen by device brand.
 */
package com.raldador.ttjz.ui.auto

import android.content.Context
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
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseFragment
import com.raldador.ttjz.databinding.LayoutAutoAccountBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.auto.cache.AutoAccountCache
import com.raldador.ttjz.ui.auto.permission.AutoAccountPermissionActivity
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

/**
 * 团团记账
 */
class AutoAccountFragment : BaseFragment<AutoAccountContract.MyPresenter, AutoAccountContract.MyView>(),
    AutoAccountContract.MyView {

    /**
     * Assigned in getContentView; every method that touches views assumes that has already run.
     */
    private lateinit var binding: LayoutAutoAccountBinding
    /**
     * Held weakly so a dismissed dialog is not kept alive here; it is only used to detect a dialog
     * that is already showing and to dismiss it.
     */
    private var courseDialog: WeakReference<AutoAccountCourseDialog>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setPresenter(): AutoAccountContract.MyPresenter {
        return AutoAccountPresenter()
    }

    override fun getContentView(container: ViewGroup?): View {
        binding = LayoutAutoAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View) {
        BizEvent.sendAutoAccountView()
        //是否开启团团记账
        changeAuto(AutoAccountCache.isAutoAccountOpen())
        binding.switchAuto.setOnCheckedChangeListener { _, isAuto ->
            AutoAccountCache.setAutoAccountOpen(isAuto)
            // changeAuto sets isChecked to the value the switch already has, so the listener is
            // not fired again.
            changeAuto(isAuto)
        }

        //无障碍
        binding.switchAccessibility.isChecked = isAccessibilitySettingsOn()
        binding.switchFloatWindow.isChecked = Settings.canDrawOverlays(requireContext())
        // The membership row is hidden when LoginCache.isVipCheckOr(true, false, true) returns
        // true.
        binding.memberLayout.visibility = if (LoginCache.isVipCheckOr(true, false, true)) View.GONE else View.VISIBLE

        //无障碍
        binding.switchAccessibility.setOnCheckedChangeListener { _, isAuto: Boolean ->
            if (isAuto && !isAccessibilitySettingsOn()) {
                // Only turning the switch on acts, and only while the service is not yet enabled.
                // Turning it off does not disable the service.
                jumpAccessibilityServiceSettings()
            }
        }
        //悬浮窗
        binding.switchFloatWindow.setOnCheckedChangeListener { _, isAuto ->
            if (isAuto) {
                // Turning the switch on while permission is already granted does nothing, and
                // turning it off never revokes the permission. If the user comes back without
                // granting it, onResume sets the switch back to off.
                if (!Settings.canDrawOverlays(requireContext())) {
                    activity?.let {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + it.packageName)
                        )
                        // Needed only if the context is not an Activity, but it is harmless here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
        }
        //开通会员
        binding.memberLayout.setOnClickListener {
            clickOperate()
            MemberBenefitActivity.start(requireContext(), EnumMember.VIP, 1, false, "自动记账")
        }

        //后台常驻忽略电池
        binding.switchBackground.setOnCheckedChangeListener { _, isCheck ->
            startReqIgnoreBattery(isCheck)
        }
        //后台常驻忽略电池
        binding.itemTotallyBackground.setOnClickListener {
            // Opens this package's system app-details page, where the user must grant full
            // background activity by hand.
            startDetailSetting()
        }
        //步骤1
        binding.tvLockBackgroundTip.text =
            if (DeviceUtil.isXiaomi() || DeviceUtil.isRedmi()) {
                "打开APP切换界面→长按团团记账→点击[锁定]图标"
            } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
                "打开APP切换界面→将团团记账向下拖动或点击右上角3个点图标，点击[锁定]图标"
            } else {
                "打开APP切换界面→将团团记账向下拖动，出现[锁定]图标"
            }
        //步骤2 查看设置自动启动
        binding.tvAutoStartupTip.text =
            if (DeviceUtil.isXiaomi() || DeviceUtil.isRedmi()) {
                "设置→应用管理→团团记账→打开[自启动]"
            } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
                "设置→应用详情→团团记账→耗电管理→[允许应用自启动]"
            } else if (DeviceUtil.isVivo() || DeviceUtil.isIqoo()) {
                "设置→应用管理→团团记账→权限→单项权限设置→打开[后台启动]"
            } else {
                "应用信息→耗电详情→启动管理→关闭[自动管理]→打开[允许自启动]和[允许关联启动]"
            }
        // OSUtils picks the auto-start settings page; the fragment only starts it.
        binding.itemAutoStartup.setOnClickListener {
            OSUtils.startAutoStartPage(requireContext())
        }

        //自动记账场景
        binding.clScene.setOnClickListener {
            startActivity(Intent(requireActivity(), AutoAccountSceneActivity::class.java))
        }
        //更多设置：权限引导
        binding.clMoreSetBlock.setOnClickListener {
            startActivity(Intent(requireActivity(), AutoAccountPermissionActivity::class.java))
        }

        // Without this movement method the click span added by createSpanStr would not receive
        // taps.
        binding.tvAccessibilityTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAccessibilityTip.text = createSpanStr(
            R.string.open_accessibility_permission,
            R.string.video_course
        ) {
            val res =
                if (DeviceUtil.isHuaWei() || DeviceUtil.isHonor()) {
                    R.raw.accessibility_huawei
                } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
                    R.raw.accessibility_oppo
                } else if (DeviceUtil.isVivo() || DeviceUtil.isIqoo()) {
                    R.raw.accessibility_vivo
                } else {
                    // This is the fallback for any brand not matched above, not only the last
                    // brand checked.
                    R.raw.accessibility_xiaomi
                }
            showCourseDialog(res)
        }
        binding.tvFloatWindowTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvFloatWindowTip.text = createSpanStr(
            R.string.open_float_window_permission,
            R.string.video_course
        ) {
            val res =
                if (DeviceUtil.isHuaWei() || DeviceUtil.isHonor()) {
                    R.raw.float_window_huawei
                } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
                    R.raw.float_window_oppo
                } else if (DeviceUtil.isVivo() || DeviceUtil.isIqoo()) {
                    R.raw.float_window_vivo
                } else {
                    R.raw.float_window_xiaomi
                }
            showCourseDialog(res)
        }

        //体验号次数
        val userId = Configs.instance.decodeInt("userId", 0)
        var autoCount = Configs.instance.decodeInt("autoCount", 50)
        val curNum = Configs.instance.decodeInt("autoNum_$userId", autoCount)
        autoCount -= curNum
        val countStr = if (autoCount > 0) autoCount.toString() else "0"
        binding.numText.text = "体验自动记账次数:$countStr"
    }

    /**
     * The preference is stored even when the switch is turned off; only turning it on asks the
     * system to ignore battery optimizations.
     */
    private fun startReqIgnoreBattery(isOpen: Boolean) {
        AutoAccountCache.setBackgroundRun(isOpen)
        if (isOpen) {
            OSUtils.startIgnoreBattery(requireContext())
        }
    }

    private fun startDetailSetting() {
        activity?.also { activity ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            startActivity(intent)
        }
    }

    /**
     * Joins two string resources into one text: the first range is grey and does nothing on tap,
     * and the second is green and runs click. Example: strings of length 10 and 4 give spans
     * [0,10) and [10,14).
     */
    private fun createSpanStr(
        strRes0: Int,
        strRes1: Int,
        click: () -> Unit
    ): SpannableString {
        val str1 = getString(strRes0)
        val str2 = getString(strRes1)
        SpannableString(str1 + str2).apply {
            //设置字体颜色
            setSpan(
                object : MyClickSpan(ContextCompat.getColor(requireContext(), R.color.color_grey2), false) {},
                0,
                str1.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                object : MyClickSpan(ContextCompat.getColor(requireContext(), R.color.color_green1), false) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        click()
                    }
                },
                str1.length,
                str1.length + str2.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // This returns from createSpanStr itself, not just from apply, handing back the styled
            // string.
            return this
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting these values can fire the listeners. A change to true for the overlay switch, or
        // to false for either switch, leads to no action because of the checks inside the
        // listeners.
        binding.switchAccessibility.isChecked = isAccessibilitySettingsOn()
        binding.switchFloatWindow.isChecked = Settings.canDrawOverlays(requireContext())
        refreshBackgroundState()
    }

    /**
     * The switch shows on only if the user opted in and the system currently exempts the app. A
     * change to off here fires the switch listener, which stores false through
     * startReqIgnoreBattery. So a rejected exemption clears the stored choice.
     */
    private fun refreshBackgroundState() {
        val isBackgroundRun = AutoAccountCache.isBackgroundRun()
        if (isBackgroundRun){
            binding.switchBackground.isChecked = isIgnoringBatteryOptimizations()
        }else{
            binding.switchBackground.isChecked = false
        }
    }

    /**
     * Returns false when the fragment is detached from its activity.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        activity?.also {
            val pm = it.getSystemService(Context.POWER_SERVICE) as PowerManager
            return pm.isIgnoringBatteryOptimizations(it.packageName)
        }
        return false
    }

    /**
     * Sets both the look and switchAuto.isChecked, so it is used both for the first sync and for
     * reacting to toggles.
     */
    private fun changeAuto(isAuto: Boolean) {
        if (isAuto) {
            binding.clAutoAccountBlock.setBackgroundResource(R.drawable.shape_corner10_stroke_green54)
            binding.switchAuto.isChecked = true
            binding.groupAuto.visibility = View.VISIBLE
            binding.itemTotallyBackground.visibility = View.VISIBLE
            // The full-background row is shown only for two brand groups; every other brand hides
            // it even while auto mode is on.
            if (DeviceUtil.isHuaWei() || DeviceUtil.isHonor()) {
                binding.tvTotallyBackgroundTip.text = "应用信息→耗电详情→启动管理→关闭[自动管理]→打开[允许后台活动]"
            } else if (DeviceUtil.isOppo() || DeviceUtil.isRealme()) {
                binding.tvTotallyBackgroundTip.text = "设置→应用详情→团团记账→耗电管理→打开[允许完全后台行为]"
            } else {
                binding.itemTotallyBackground.visibility = View.GONE
            }
            binding.spaceTop.setBackgroundResource(R.drawable.shape_corner15_color_green52_only_top)
        } else {
            binding.clAutoAccountBlock.setBackgroundResource(R.drawable.shape_corner10_stroke_green54_inner_green)
            binding.switchAuto.isChecked = false
            binding.groupAuto.visibility = View.GONE
            binding.itemTotallyBackground.visibility = View.GONE
            // Clears the top decoration so the off state shows no green header strip.
            binding.spaceTop.setBackgroundResource(R.color.transparent)
        }
    }

    //判断无障碍服务是否开启
    private fun isAccessibilitySettingsOn(): Boolean {
        // The service counts as enabled only when the global ACCESSIBILITY_ENABLED flag is 1 and
        // the colon-separated ENABLED_ACCESSIBILITY_SERVICES list contains "<package>/<canonical
        // class name>", compared without case.
        var accessibilityEnabled = 0
        var service = false
        var act = false
        activity?.let {
            val serviceName = it.packageName + "/" + MyAccessibilityService::class.java.canonicalName
            try {
                accessibilityEnabled = Settings.Secure.getInt(
                    it.applicationContext.contentResolver,
                    Settings.Secure.ACCESSIBILITY_ENABLED
                )
            } catch (e: Settings.SettingNotFoundException) {
                // If the setting is missing, the flag stays 0, so the method returns false.
                e.printStackTrace()
            }
            val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')
            if (accessibilityEnabled == 1) {
                val settingValue = Settings.Secure.getString(
                    it.applicationContext.contentResolver,
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                )
                if (settingValue != null) {
                    mStringColonSplitter.setString(settingValue)
                    while (mStringColonSplitter.hasNext()) {
                        val accessibilityService = mStringColonSplitter.next()
                        if (accessibilityService.equals(serviceName, ignoreCase = true)) {
                            service = true
                        }
                    }
                }
            }
            act = if (accessibilityEnabled == 1 && service) {
                true
            } else {
                false
            }
        }
        // Returns false when detached, since act only changes inside the activity block.
        return act
    }

    private fun showCourseDialog(videoRes: Int) {
        // Keeps repeated taps on the link from stacking a second dialog while one is visible.
        if (courseDialog?.get()?.isShowing == true) {
            return
        }
        activity?.also { context1 ->
            val dialog = AutoAccountCourseDialog()
            // The android.resource scheme addresses the raw video by package and resource id; the
            // dialog reads it from the "uri" argument.
            val uri = Uri.parse("android.resource://" + context1.packageName + "/" + videoRes)
            val bundle = Bundle().apply {
                putParcelable("uri", uri)
            }
            dialog.arguments = bundle
            dialog.setListener(object : AutoAccountCourseDialog.ClickListener {
                override fun clickSure() {
                    // Confirming closes the dialog and takes the user to the home screen, using
                    // the dialog to start the intent.
                    courseDialog?.get()?.dismiss()
                    //回到主页
                    val homeIntent = Intent(Intent.ACTION_MAIN)
                    homeIntent.addCategory(Intent.CATEGORY_HOME)
                    homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    dialog.startActivity(homeIntent)
                }
            })
            courseDialog = WeakReference<AutoAccountCourseDialog>(dialog)
            // Every course dialog clears the first-guide flag when it is dismissed, whichever
            // video it showed.
            courseDialog?.get()?.setOnDismiss {
                AutoAccountCache.setIsFirstGuideDlg(false)
            }
            courseDialog?.get()?.show(context1.supportFragmentManager)
        }
    }

}
