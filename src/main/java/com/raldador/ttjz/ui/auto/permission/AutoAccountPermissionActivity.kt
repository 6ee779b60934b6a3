/*
 * Guides the user through enabling the notification and background-run settings that automatic
 * bookkeeping relies on, with instructions chosen per phone vendor through DeviceUtil checks. Two
 * switches store the user's choice in AutoAccountCache. On every resume, the cache and the live
 * system state are read back, so the switches show what was actually granted after the user
 * returns from a settings page. The other rows only open system or vendor settings screens.
 * binding is assigned only in getContentView, so that must run before initCreate or onResume touch
 * it.
 */
package com.raldador.ttjz.ui.auto.permission

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityAutoAccountPermissionBinding
import com.raldador.ttjz.ui.auto.cache.AutoAccountCache
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.utils.DeviceUtil
import com.raldador.ttjz.utils.OSUtils

class AutoAccountPermissionActivity : BaseActivity() {
    private lateinit var binding: ActivityAutoAccountPermissionBinding
    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "开启权限"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        // isResume keeps its default of false here, so turning the switch on while notifications
        // are blocked sends the user straight to the notification settings page.
        binding.itemNotice.setSwitchListener { buttonView, isChecked ->
            notification(isChecked)
        }
        binding.itemBackground.setSwitchListener { buttonView, isChecked ->
            startReqIgnoreBattery(isChecked)
        }
        // Only Huawei/Honor and Oppo/Realme get this row; on other devices it is hidden, though
        // its click listener is still attached.
        if(DeviceUtil.isHuaWei() || DeviceUtil.isHonor()){
            binding.itemTotallyBackground.setDescStr("应用信息→耗电详情→启动管理→打开[允许后台活动]")
        }else if(DeviceUtil.isOppo() || DeviceUtil.isRealme()){
            binding.itemTotallyBackground.setDescStr("设置→应用详情→团团记账→耗电管理→打开[允许完全后台行为]")
        }else{
            binding.itemTotallyBackground.visibility = View.GONE
        }
        binding.itemTotallyBackground.setItemClickListener {
            startDetailSetting()
        }
        // Every branch assigns a value, so the nullable type never actually carries null into
        // setDescStr.
        var lockBackground:String?
        if(DeviceUtil.isXiaomi() || DeviceUtil.isRedmi()){
            lockBackground = "打开APP切换界面→长按团团记账→点击[锁定]图标"
        }else if(DeviceUtil.isOppo() || DeviceUtil.isRealme()){
            lockBackground = "打开APP切换界面→将团团记账向下拖动或点击右上角3个点图标，点击[锁定]图标"
        }else{
            lockBackground = "打开APP切换界面→将团团记账向下拖动，出现[锁定]图标"
        }
        binding.itemLockBackground.setDescStr(lockBackground)
        // The final else covers every vendor not matched above, not only Huawei/Honor.
        var autoStartup:String?
        if(DeviceUtil.isXiaomi() || DeviceUtil.isRedmi()){
            autoStartup = "设置→应用管理→团团记账→打开[自启动]"
        }else if(DeviceUtil.isOppo() || DeviceUtil.isRealme()){
            autoStartup = "设置→应用详情→团团记账→耗电管理→[允许应用自启动]"
        }else if(DeviceUtil.isVivo() || DeviceUtil.isIqoo()){
            autoStartup = "设置→应用管理→团团记账→权限→单项权限设置→打开[后台启动]"
        }else{
            autoStartup = "应用信息→耗电详情→启动管理→打开[允许自启动]和[允许关联启动]"
        }
        binding.itemAutoStartup.setDescStr(autoStartup)
        binding.itemAutoStartup.setItemClickListener {
            OSUtils.startAutoStartPage(this)
        }
        var ignoreBattery:String?
        if(DeviceUtil.isXiaomi() || DeviceUtil.isRedmi()){
            ignoreBattery = "设置→电池优化→团团记账→不优化\n\n设置→应用管理→团团记账→省电策略→无限制"
        }else if(DeviceUtil.isOppo() || DeviceUtil.isRealme()){
            ignoreBattery = "设置[不允许电池优化]，若未找到团团记账，请忽略此项"
        }else if(DeviceUtil.isVivo() || DeviceUtil.isIqoo()){
            ignoreBattery = "应用信息→耗电详情→启动管理→打开[允许后台活动]"
        }else{
            ignoreBattery = "设置→电池优化→团团记账→不允许"
        }
        binding.itemIgnoreBattery.setDescStr(ignoreBattery)
        binding.itemIgnoreBattery.setItemClickListener {
            startIgnoreBattery()
        }
        binding.itemCloseSaveBattery.setItemClickListener {
            startBatterySave()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshBackgroundState()
        refreshNotificationState()
    }
    /**
     * The switch is checked only when the user opted in and the system reports the app as exempt
     * from battery optimization, so revoking the exemption in system settings unchecks it on
     * return.
     */
    private fun refreshBackgroundState() {
        if (AutoAccountCache.isBackgroundRun()) {
            binding.itemBackground.setSwitchCheckState(isIgnoringBatteryOptimizations())
        } else {
            binding.itemBackground.setSwitchCheckState(false)
        }
    }
    /**
     * When automatic bookkeeping is off, this forces the notification off, which also writes false
     * to the cache and cancels notification 1002, without ever opening settings.
     */
    private fun refreshNotificationState(){
        if(AutoAccountCache.isAutoAccountOpen()){
            notification(AutoAccountCache.isShowNotification(),true)
        }else{
            notification(false,true)
        }
    }
    /**
     * The off path clears the switch, cache and posted notification. The on path saves true before
     * checking permission, so the choice survives a trip to settings. Example: the user turns it
     * on while notifications are blocked, leaving the cache true, the switch false and settings
     * opened; after the user enables notifications and comes back, onResume passes true again and
     * the notification is posted.
     */
    private fun notification(isOpen: Boolean,isResume:Boolean = false) {
        if (!isOpen) {
            binding.itemNotice.setSwitchCheckState(false)
            AutoAccountCache.setShowNotification(false)
            NotificationManagerCompat.from(this).cancel(1002)
        } else {
            AutoAccountCache.setShowNotification(true)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Both branches behave the same; API 26+ asks the platform NotificationManager, older
            // releases ask the compat wrapper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.areNotificationsEnabled()) {
                binding.itemNotice.setSwitchCheckState(true)
                startNotification()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && NotificationManagerCompat.from(
                    this
                ).areNotificationsEnabled()
            ) {
                binding.itemNotice.setSwitchCheckState(true)
                startNotification()
            } else {
                binding.itemNotice.setSwitchCheckState(false)
                // Skipped on resume so that a still-denied permission does not reopen the settings
                // page every time the screen comes back.
                if (!isResume) {
                    OSUtils.startNotificationSetting(this)
                }
            }
        }
    }

    /**
     * Posts an ongoing notification under id 1002, the same id that notification(false) cancels,
     * so repeated calls replace one notification rather than stacking.
     */
    private fun startNotification() {
        val channelId = "ttjz_channel_002"
        val channelName = "记账通知"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call; an existing channel with the same id is reused rather than
            // duplicated.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName,
                    importance
                )
            )
        }
        val gotoIntent = Intent(this, ForegroundActivity::class.java)
        gotoIntent.putExtra("gotoType", 1)
        // API 31+ requires an explicit mutability flag. Below that, FLAG_UPDATE_CURRENT keeps the
        // intent usable for every tap.
        val pendingFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 2 together with the intent identifies this PendingIntent to the system.
        val contentIntent = PendingIntent.getActivity(this, 2, gotoIntent, pendingFlag)
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.app_icon_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(true)
        NotificationManagerCompat.from(this).notify(1002, builder.build())
    }

    private fun startDetailSetting() {
        val localIntent = Intent()
        localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        localIntent.data = Uri.fromParts("package", packageName, null)
        startActivity(localIntent)
    }

    /**
     * Turning the switch off only clears the cache flag and does not revoke any exemption.
     * refreshBackgroundState then shows it unchecked because the cache is false.
     */
    private fun startReqIgnoreBattery(isOpen: Boolean) {
        AutoAccountCache.setBackgroundRun(isOpen)
        if(isOpen){
            OSUtils.startIgnoreBattery(this)
        }
    }

    /**
     * Any failure to launch, such as a device without this settings screen, is swallowed, so the
     * tap just does nothing.
     */
    private fun startIgnoreBattery() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Same pattern as startIgnoreBattery: a missing battery-saver screen leaves the tap with no
     * effect instead of crashing.
     */
    private fun startBatterySave() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_BATTERY_SAVER_SETTINGS
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun isIgnoringBatteryOptimizations():Boolean {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(this.packageName)
    }

    /**
     * The only place binding is initialized; every other method depends on this having run first.
     */
    override fun getContentView(): View {
        binding = ActivityAutoAccountPermissionBinding.inflate(layoutInflater)
        return binding.root
    }
}
