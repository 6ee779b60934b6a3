/*
 * Shows the user's home-screen widgets in three tabs and asks the launcher to pin a small, middle
 * or large widget when a tab's fragment reports a click. A WidgetFragment calls onClick(type)
 * through WidgetListener, which hands the type to addComponentsWidget. That method picks the
 * widget provider for the type and builds a broadcast intent to ReceiverAddWidgetResult that
 * carries a success text. It then runs a brand check in hasShortcutPermission before calling
 * AppWidgetManager.requestPinAppWidget. The brand check can show a WidgetCourseDialog guide
 * instead, and dialogs are kept in weak-reference fields so that a second one is not shown on top
 * of a visible one.
 */
package com.raldador.ttjz.ui.widget

import android.app.AppOpsManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.base.BaseFragmentPagerAdapter
import com.raldador.ttjz.databinding.ActivityWidgetMineBinding
import com.raldador.ttjz.ui.widget.widget_provider.LargeWidget
import com.raldador.ttjz.ui.widget.widget_provider.MiddleWidget
import com.raldador.ttjz.ui.widget.widget_provider.ReceiverAddWidgetResult
import com.raldador.ttjz.ui.widget.widget_provider.SmallWidget
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.WidgetCourseDialog
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference
import java.util.Locale

class WidgetMineActivity : BaseActivity(), WidgetFragment.WidgetListener {
    var confirmDialog: WeakReference<ConfirmDialog>? = null
    private lateinit var binding: ActivityWidgetMineBinding
    /**
     * This field is shared by both guide methods, so only one guide dialog can be visible at a
     * time, whichever brand branch opened it.
     */
    private var widgetCourseDialog: WeakReference<WidgetCourseDialog>? = null

    override fun getContentView(): View {
        binding = ActivityWidgetMineBinding.inflate(layoutInflater)
        return binding.root
    }

    // 当前选中的页面下标
    private var currentIndex = 0


    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        // The default is 0, the first tab. A value past the last page is clamped by ViewPager when
        // it is applied below, so 5 opens page 2.
        currentIndex = intent.getIntExtra("type", 0)
        binding.layoutTitle.titleText.text = "我的组件"
        //返回按钮
        binding.layoutTitle.backImg.setOnClickListener {
            // clickOperate() runs before finish() so that it still executes while the activity is
            // alive.
            clickOperate()
            finish()
        }

        // The list order sets the page positions 0, 1 and 2, and the tab titles set further down
        // follow the same order.
        val nameList: ArrayList<WidgetFragment> = ArrayList()
        nameList.add(WidgetFragment.newInstance(0))
        nameList.add(WidgetFragment.newInstance(1))
        nameList.add(WidgetFragment.newInstance(2))
        // The limit here is 3 - 1 = 2. This keeps both neighbours of any page alive, so all three
        // fragments survive swiping and are not recreated.
        binding.viewPager.offscreenPageLimit = nameList.size - 1
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager, nameList)
        binding.viewPager.adapter = adapter

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // This only takes effect because the adapter is already attached. Because the listener is
        // registered first, onPageSelected also fires for a non-zero start index.
        binding.viewPager.currentItem = currentIndex
        // 禁用标签的长按和提示文字（该监听未被注册）
        val tabLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val tabCount = binding.tabLayout.tabCount
                for (i in 0 until tabCount) {
                    val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
                    val tabView: TabLayout.TabView? = tab?.view
                    tabView?.isLongClickable = false
                    if (Build.VERSION.SDK_INT >= 26) {
                        binding.tabLayout.getTabAt(i)?.view?.tooltipText = null
                    }
                }
            }
        }
        // setupWithViewPager rebuilds the tabs from the adapter, so the labels must be assigned
        // after this call. Otherwise they would be overwritten. getTabAt returns null for a
        // missing index, which the safe calls tolerate.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.getTabAt(0)?.text = "小组件"
        binding.tabLayout.getTabAt(1)?.text = "中组件"
        binding.tabLayout.getTabAt(2)?.text = "大组件"
    }


    /**
     * The fragment's type is passed through unchanged: 0 means small, 1 means middle and 2 means
     * large.
     */
    override fun onClick(type: Int) {
        addComponentsWidget(type)
    }

    private fun showDeleteDialog(type: Int) {
        if (confirmDialog?.get() != null && confirmDialog!!.get()!!.isShowing) {
            return
        }
        val confirmDialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "需要先添加一个占位组件哦~")
        confirmDialog.arguments = bundle
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                this@WidgetMineActivity.confirmDialog?.get()?.dismiss()
                addComponentsWidget(type)
            }
        })
        this.confirmDialog = WeakReference(confirmDialog)
        this.confirmDialog!!.get()?.show(supportFragmentManager)
    }


    //一键添加组件
    private fun addComponentsWidget(type: Int) {
        val appWidgetManager: AppWidgetManager = getSystemService(AppWidgetManager::class.java)
        // requestPinAppWidget exists only from API 26 (O), so older systems get a toast and
        // nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(
                this,
                "您的Android系统版低于8.0，不支持一键添加组件",
                Toast.LENGTH_LONG
            )
                .show()
            return
        } else {
            // This flag is false when the current launcher cannot pin widgets, and that case ends
            // in the toast at the bottom.
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val widgetProvider: ComponentName
                val intent = Intent(this, ReceiverAddWidgetResult::class.java)
                Configs.getInstance().decodeString("channel")
                // For example, type 1 selects MiddleWidget with the text "占位中组件添加成功". Any other
                // value shows a toast and returns before the brand check, so no guide dialog
                // appears.
                when (type) {
                    0 -> {
                        //从小组件获取信息，然后执行一键添加
                        widgetProvider = ComponentName(this, SmallWidget::class.java)
                        intent.action = "android.appwidget.action.AddWidget"
                        intent.putExtra("text", "占位小组件添加成功")
                    }
                    1 -> {
                        //从中组件获取信息，然后执行一键添加
                        widgetProvider = ComponentName(this, MiddleWidget::class.java)
                        intent.action = "android.appwidget.action.AddWidget"
                        intent.putExtra("text", "占位中组件添加成功")
                    }
                    2 -> {
                        //从大组件获取信息，然后执行一键添加
                        widgetProvider = ComponentName(this, LargeWidget::class.java)
                        intent.action = "android.appwidget.action.AddWidget"
                        intent.putExtra("text", "占位大组件添加成功")
                    }
                    else -> {
                        Toast.makeText(
                            this,
                            "未匹配到您要添加的组件",
                            Toast.LENGTH_LONG
                        )
                            .show()

                        return
                    }
                }
                // When this returns false, no pin request is made. The user has either just been
                // shown a guide dialog or the check found the permission missing.
                if (hasShortcutPermission()) {
                    LogUtil.d(msg = "hasShortcutPermission")

                    //只提供第一个参数（ComponentName）回调接口不会被调用，你可以通过第四个参数(PendingIntent)的回调判断用户是否添加成功
                    appWidgetManager.requestPinAppWidget(
                        widgetProvider,
                        null,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From API 31 (S) a PendingIntent must declare its mutability.
                            // FLAG_MUTABLE lets the system fill widget details into the callback
                            // intent. All three types share request code 0 and the same action and
                            // receiver, so they share one PendingIntent. FLAG_UPDATE_CURRENT then
                            // replaces its "text" extra with that of the latest request.
                            PendingIntent.getBroadcast(
                                this, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            )
                        } else {
                            PendingIntent.getBroadcast(
                                this, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        }
                    )

                }
            } else {
                Toast.makeText(
                    this,
                    "您的手机桌面程序：不支持一键添加组件",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    /**
     * The lowercased brand is matched by substring, and the first matching branch wins. The first
     * group always passes. The second group passes only when an app-op reads MODE_ALLOWED;
     * otherwise it shows the permission guide. The third group always shows the add-widget guide
     * and fails. Unmatched brands, and any exception in the try block, fall through to true.
     */
    private fun hasShortcutPermission(): Boolean {
        try {
            //获取手机品牌
            Log.i("hhhhhh", "Build.BRAND = ${Build.BRAND}")
            val brand = Build.BRAND.lowercase(Locale.getDefault())
            when {
                brand.contains("huawei") || brand.contains("honor") || brand.contains("oppo") || brand.contains("realme") -> {
                    return true
                }
                brand.contains("xiaomi") || brand.contains("redmi") -> {  //小米手机
                    val ops = getSystemService(APP_OPS_SERVICE) as AppOpsManager
                    val pkgName = applicationContext.packageName
                    val uid = applicationInfo.uid
                    // The int-op overload of checkOpNoThrow is looked up by reflection. If the
                    // lookup or the invoke throws, the catch below swallows the error and the
                    // method returns true.
                    val clazz = Class.forName(AppOpsManager::class.java.name)
                    val checkOp = clazz.getDeclaredMethod(
                        "checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                        String::class.java
                    )
                    val mode = checkOp.invoke(ops, 10017, uid, pkgName) as Int
                    // When the mode is allowed, execution leaves the when block and reaches the
                    // final return true.
                    if (AppOpsManager.MODE_ALLOWED != mode) {
                        showCourseXiaomi()
                        return false
                    }

                }
                brand.contains("vivo") || brand.contains("iqoo") -> {
                    showCourseVivo()
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Builds the permission guide: title, body, button text and an android.resource URI for a raw
     * resource go in as arguments. The method returns early while a guide is already showing. The
     * sure button dismisses the dialog and opens the home screen through ACTION_MAIN with
     * CATEGORY_HOME.
     */
    private fun showCourseXiaomi() {
        if (widgetCourseDialog?.get() != null && widgetCourseDialog!!.get()!!.isShowing) {
            return
        }
        val widgetCourseDialog = WidgetCourseDialog()
        val bundle = Bundle()
        bundle.putString("sureText", "前往授权")
        bundle.putString("titleText", "需要“桌面快捷方式”权限")
        bundle.putString("content", "一键添加组件到桌面需要“桌面快捷方式”权限，请前往系统权限设置界面进行授权")
        bundle.putParcelable("uri", Uri.parse("android.resource://${packageName}/${R.raw.xiaomi_course}"))
        widgetCourseDialog.arguments = bundle
        widgetCourseDialog.setListener(object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                this@WidgetMineActivity.widgetCourseDialog?.get()?.dismiss()
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                // FLAG_ACTIVITY_NEW_TASK lets the home screen start as its own task instead of
                // being placed in this app's task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The start goes through the captured local dialog, not the weak field, so it does
                // not depend on that reference still being set.
                widgetCourseDialog.startActivity(intent)
            }
        })
        // The new dialog is stored here so that the isShowing guard at the top of both guide
        // methods sees it.
        this.widgetCourseDialog = WeakReference(widgetCourseDialog)
        this.widgetCourseDialog!!.get()?.show(supportFragmentManager)

    }

    /**
     * This has the same shape as showCourseXiaomi, with instructions for adding a widget by hand
     * and a different raw resource. Because its caller always returns false afterwards, the guide
     * appears on every pin request from those brands.
     */
    private fun showCourseVivo() {
        if (widgetCourseDialog?.get() != null && widgetCourseDialog!!.get()!!.isShowing) {
            return
        }
        val widgetCourseDialog = WidgetCourseDialog()
        val bundle = Bundle()
        bundle.putString("sureText", "知道了，去添加")
        bundle.putString("titleText", "如何添加小组件到桌面")
        bundle.putString("content", "长按桌面或双指操作，选择“添加小组件”，并找到“团团记账”")
        bundle.putParcelable("uri", Uri.parse("android.resource://${packageName}/${R.raw.vivo_course}"))
        widgetCourseDialog.arguments = bundle
        widgetCourseDialog.setListener(object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                this@WidgetMineActivity.widgetCourseDialog?.get()?.dismiss()
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                widgetCourseDialog.startActivity(intent)
            }
        })
        this.widgetCourseDialog = WeakReference(widgetCourseDialog)
        this.widgetCourseDialog!!.get()?.show(supportFragmentManager)


    }

}
