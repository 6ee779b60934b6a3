/*
 * Previews one home-screen widget, chosen by the "type" extra, and offers three actions: pick the
 * categories the widget shows, pin a matching widget to the launcher, or remove the type from a
 * stored list. initCreate shows the layout for that type and calls its init method. Most init
 * methods first call dealList. dealList filters the application's bills to the default ledger's
 * current billing period and stores the results in shared fields, so it must run before any code
 * reads those fields. The chart and calendar previews are drawn in views that are never attached
 * to the window, turned into bitmaps, and loaded with Glide. Category choices are saved in Configs
 * under "widget_category<index>", and the matching init method is run again to redraw.
 */
package com.raldador.ttjz.ui.widget

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ActivityWidgetBinding
import com.raldador.ttjz.ui.detail.MonthDetailAdapter
import com.raldador.ttjz.ui.manage_category.ManagerCategoryActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.widget.widget_provider.LargeWidget
import com.raldador.ttjz.ui.widget.widget_provider.MiddleWidget
import com.raldador.ttjz.ui.widget.widget_provider.ReceiverAddWidgetResult
import com.raldador.ttjz.ui.widget.widget_provider.SmallWidget
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.SimpleUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseCategoryDialog
import com.raldador.ttjz.widget.LineItem
import com.raldador.ttjz.widget.LineStatisticsView
import com.raldador.ttjz.widget.WidgetCourseDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale

/**
 * All per-screen data lives in the fields below. Each dealList call overwrites them, so they hold
 * only the result of the latest init method that ran.
 */
class WidgetActivity: BaseActivity() {

    /**
     * This is lateinit, so reading it before getContentView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityWidgetBinding

    /**
     * Inflates the view binding and hands its root view to the base class as the screen content.
     */
    override fun getContentView(): View {
        binding = ActivityWidgetBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sets the title and wires the back button, which calls clickOperate and then closes the
     * screen.
     */
    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "编辑组件"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        // When the extra is missing, the type defaults to 1, so the middle-size category preview
        // is shown. Values 1 to 10 map to layout1 to layout10.
        val type = intent.getIntExtra("type", 1)
        val layoutArray = arrayListOf(
            binding.layout1,
            binding.layout2,
            binding.layout3,
            binding.layout4,
            binding.layout5,
            binding.layout6,
            binding.layout7,
            binding.layout8,
            binding.layout9,
            binding.layout10
        )
        // Exactly one layout stays visible, the one at index type - 1. For example, type 7 shows
        // layout7 and hides the other nine. A type outside 1 to 10 hides all ten.
        for (i in layoutArray.indices) {
            if (i == type - 1) {
                layoutArray[i].visibility = View.VISIBLE
            } else {
                layoutArray[i].visibility = View.GONE
            }
        }
        // Types 3, 4 and 5 have a layout but no branch here, so nothing is loaded into their
        // views.
        when (type) {
            1 -> {
                // 分类图表中尺寸组件
                initCategoryMiddle()
            }
            2 -> {
                // 分类图表小尺寸组件
                initCategorySmall()
            }
            6 -> {
                // 日历大尺寸组件
                initCalendar()
            }
            7 -> {
                // 支出趋势中尺寸组件
                initTrendExpensesMiddle()
            }
            8 -> {
                // 支出趋势大尺寸组件
                initTrendExpensesLarge()
            }
            9 -> {
                // 收入趋势中尺寸组件
                initTrendIncomeMiddle()
            }
            10 -> {
                // 收入支出趋势小尺寸组件
                initTrendSmall()
            }
        }

        // The set button asks the launcher to pin a widget whose size matches this preview type.
        // The delete button removes the type from the stored list and closes the screen.
        binding.setText.setOnClickListener {
            clickOperate()
            addComponentsWidget(this, type)
        }
        binding.deleteText.setOnClickListener {
            clickOperate()
            deleteWidget(type)
            finish()
        }
    }

    /**
     * The list is stored as a JSON array of ints under "widgetList". When Gson returns null, an
     * empty list is used instead. remove(type) removes by value, not by index, and only the first
     * match: [1, 7, 7] with type 7 becomes [1, 7].
     */
    private fun deleteWidget(type: Int) {
        val jsonString = Configs.instance.decodeString("widgetList")
        var list = Gson().fromJson<ArrayList<Int>>(jsonString, object : TypeToken<ArrayList<Int>>() {}.type)
        if (list == null) {
            list = ArrayList()
        }
        list.remove(type)
        val json = Gson().toJson(list)
        Configs.instance.encode("widgetList", json)
    }

    /**
     * 一键添加组件到桌面
     * type 0 小组件， 1 中组件， 2 大组件
     */
    private fun addComponentsWidget(
        context: Activity,
        index: Int
    ) {
        // Maps the preview type to a widget size: 0 is small, 1 is middle, 2 is large. For
        // example, type 8 maps to 2 and pins LargeWidget. Any other type maps to -1, which reaches
        // the else branch below, shows a toast and returns.
        val type: Int = when (index) {
            1, 4, 7, 9 -> {
                1
            }
            2, 3, 10 -> {
                0
            }
            5, 6, 8 -> {
                2
            }
            else -> -1
        }

        val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
        // The SDK check comes first because isRequestPinAppWidgetSupported and requestPinAppWidget
        // exist only from Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(context, "您的Android系统版低于8.0，不支持一键添加组件", Toast.LENGTH_LONG)
                .show()
        } else if (!appWidgetManager.isRequestPinAppWidgetSupported) {
            Toast.makeText(context, "您的手机桌面程序：不支持一键添加组件", Toast.LENGTH_LONG)
                .show()
        } else {
            // This broadcast goes to ReceiverAddWidgetResult once the launcher has pinned the
            // widget. Each size sets the same action and a different "text" extra.
            val pinnedWidgetCallbackIntent =
                Intent(context, ReceiverAddWidgetResult::class.java)
            Configs.instance.decodeString("channel")
            var cn: ComponentName? = null
            when (type) {
                0 -> {
                    cn = ComponentName(this, SmallWidget::class.java)
                    pinnedWidgetCallbackIntent.action = "android.appwidget.action.AddWidget"
                    pinnedWidgetCallbackIntent.putExtra("text", "占位小组件添加成功")
                }
                1 -> {
                    cn = ComponentName(this, MiddleWidget::class.java)
                    pinnedWidgetCallbackIntent.action = "android.appwidget.action.AddWidget"
                    pinnedWidgetCallbackIntent.putExtra("text", "占位中组件添加成功")
                }
                2 -> {
                    cn = ComponentName(this, LargeWidget::class.java)
                    pinnedWidgetCallbackIntent.action = "android.appwidget.action.AddWidget"
                    pinnedWidgetCallbackIntent.putExtra("text", "占位大组件添加成功")
                }
                else -> {
                    Toast.makeText(context, "未匹配到您要添加的组件", Toast.LENGTH_LONG)
                        .show()
                    return
                }
            }
            // The pin request is made only when this returns true. When it returns false,
            // hasShortcutPermission has already opened a guide dialog instead.
            if (hasShortcutPermission(context)) {
                LogUtil.d(
                    null,
                    null,
                    "hasShortcutPermission"
                )
                // From Android 12 a PendingIntent must state whether it is mutable. FLAG_MUTABLE
                // lets the system add the new widget id to the callback intent. Request code 0
                // together with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces its
                // "text" extra on each request.
                val d = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                // The options bundle is null, so no extra configuration is passed with the pin
                // request.
                appWidgetManager.requestPinAppWidget(cn, null, d)
            }

        }
    }

    /**
     * Holds the latest guide dialog weakly. It is used to skip showing a second dialog while one
     * is open, and to dismiss the dialog from its own button. Once the dialog is collected, get()
     * returns null and both checks see nothing.
     */
    private var widgetCourseDialog: WeakReference<WidgetCourseDialog>? = null

    /**
     * 检测小米等是否开启桌面快捷方式权限
     */
    private fun hasShortcutPermission(context: Activity): Boolean {
        // Returns false only when a guide dialog was shown in place of pinning. Brands that match
        // no group, and the first two groups, fall through to true. Any exception, such as a
        // missing reflected method or a failed cast, is caught and also yields true, so pinning is
        // still attempted.
        try {
            Log.i("hhhhhh", "Build.BRAND = " + Build.BRAND)
            // The brand is lowercased with the default locale and matched by substring, so any
            // brand string that contains one of the listed names falls into that group.
            if (Build.BRAND.lowercase(Locale.getDefault()).contains("huawei") || Build.BRAND.lowercase(Locale.getDefault()).contains("honor")) {
                // 华为、荣耀
            } else if (Build.BRAND.lowercase(Locale.getDefault()).contains("oppo") || Build.BRAND.lowercase(Locale.getDefault()).contains("realme")) {
                // oppo、真我
            } else if (Build.BRAND.lowercase(Locale.getDefault()).contains("xiaomi") || Build.BRAND.lowercase(Locale.getDefault()).contains("redmi")) {
                // 小米、红米
                val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val packageName = context.applicationContext.packageName
                val uid = context.applicationInfo.uid
                // checkOpNoThrow(int, int, String) is not public API, so it is found through
                // reflection on AppOpsManager. It is called with op code 10017, the app's uid and
                // its package name.
                val opPostNotificationValue = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod = opPostNotificationValue.getDeclaredMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                // 反射调用方法返回值为int的方法
                val result = checkOpNoThrowMethod.invoke(
                    appOpsManager,
                    10017,
                    uid,
                    packageName
                ) as Int
                // Any mode other than MODE_ALLOWED shows the permission guide and blocks the pin
                // request.
                if (result != AppOpsManager.MODE_ALLOWED) {
                    showCourseXiaomi()
                    return false
                }
            } else if (Build.BRAND.lowercase(Locale.getDefault()).contains("vivo") || Build.BRAND.lowercase(Locale.getDefault()).contains("iqoo")) {
                // vivo、iqoo
                showCourseVivo()
                // This brand group always shows the manual-add guide and never requests a pin.
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun showCourseXiaomi() {
        var dialog = widgetCourseDialog?.get()
        if (dialog != null && dialog.isShowing) {
            return
        }
        val dialogFragment = WidgetCourseDialog()
        val bundle = Bundle()
        bundle.putString("sureText", "前往授权")
        bundle.putString("titleText", "需要“桌面快捷方式”权限")
        bundle.putString("content", "一键添加组件到桌面需要“桌面快捷方式”权限，请前往系统权限设置界面进行授权")
        bundle.putParcelable("uri", Uri.parse("android.resource://$packageName/${R.drawable.widget_xiaomi_course}"));
        dialogFragment.arguments = bundle
        dialogFragment.setListener(object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                // Dismisses the dialog through the weak reference, then opens the home screen. If
                // the reference has been cleared, only the home screen opens.
                widgetCourseDialog?.get()?.dismiss()

                // 回到桌面
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                // FLAG_ACTIVITY_NEW_TASK starts the launcher in its own task instead of stacking
                // it on this one.
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                dialogFragment.startActivity(homeIntent)
            }
        })
        // The reference is stored before show() so that a second call can see that this dialog is
        // already open.
        widgetCourseDialog = WeakReference(dialogFragment)
        dialog = widgetCourseDialog?.get()
        dialog?.show(supportFragmentManager)
    }

    /**
     * Works the same way as showCourseXiaomi, but the texts and image explain how to add the
     * widget by hand from the launcher.
     */
    private fun showCourseVivo() {
        var dialog = widgetCourseDialog?.get()
        if (dialog != null && dialog.isShowing) {
            return
        }
        val dialogFragment = WidgetCourseDialog()
        val bundle = Bundle()
        bundle.putString("sureText", "知道了，去添加")
        bundle.putString("titleText", "如何添加小组件到桌面")
        bundle.putString("content", "长按桌面或双指操作，选择“添加小组件”，并找到“团团记账”")
        bundle.putParcelable("uri", Uri.parse("android.resource://$packageName/${R.drawable.widget_vivo_course}"));
        dialogFragment.arguments = bundle
        dialogFragment.setListener(object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                widgetCourseDialog?.get()?.dismiss()

                // 回到桌面
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                dialogFragment.startActivity(homeIntent)
            }
        })
        widgetCourseDialog = WeakReference(dialogFragment)
        dialog = widgetCourseDialog?.get()
        dialog?.show(supportFragmentManager)
    }

    /**
     * 分类组件中尺寸
     */
    private fun initCategoryMiddle() {
        // Reads the default ledger id from the per-user key "defaultId_<userId>", using 1 when the
        // key is missing.
        val uid = Configs.instance.decodeInt("userId")
        val defaultId = Configs.instance.decodeInt("defaultId_$uid", 1)
        val getApplication = application as MyApplication
        val ledgerList = getApplication.ledgerList
        // Falls back to the first ledger when no ledger matches the id. If ledgerList is empty,
        // ledgerList[0] throws IndexOutOfBoundsException.
        val myLedger = ledgerList.firstOrNull { it.id == defaultId } ?: ledgerList[0]
        // The callback refills expenseCategoryList and incomeCategoryList, which the chooser
        // dialog receives. Until the callback runs, those lists keep their previous contents.
        getApplication.getCategoryList(myLedger){ dealCategoryData(it) }
        // 分类1
        val category1 = Configs.instance.decodeParcelable("widget_category1", Category::class.java)
        // 分类2
        val category2 = Configs.instance.decodeParcelable("widget_category2", Category::class.java)
        // 分类3
        val category3 = Configs.instance.decodeParcelable("widget_category3", Category::class.java)
        // 分类4
        val category4 = Configs.instance.decodeParcelable("widget_category4", Category::class.java)
        // Each of the four slots follows the same rule. A missing stored category shows the
        // placeholder view. A stored category shows its name and loads its icon.
        if (category1 == null) {
            binding.categoryLayout1.visibility = View.GONE
            binding.categoryNull1.visibility = View.VISIBLE
        } else {
            binding.categoryLayout1.visibility = View.VISIBLE
            binding.categoryNull1.visibility = View.GONE
            binding.categoryName1.text = category1.name
            Utils.glideLoadImage(this, category1.icon, binding.categoryIcon1)
        }

        if (category2 == null) {
            binding.categoryLayout2.visibility = View.GONE
            binding.categoryNull2.visibility = View.VISIBLE
        } else {
            binding.categoryLayout2.visibility = View.VISIBLE
            binding.categoryNull2.visibility = View.GONE
            binding.categoryName2.text = category2.name
            Utils.glideLoadImage(this, category2.icon, binding.categoryIcon2)
        }

        if (category3 == null) {
            binding.categoryLayout3.visibility = View.GONE
            binding.categoryNull3.visibility = View.VISIBLE
        } else {
            binding.categoryLayout3.visibility = View.VISIBLE
            binding.categoryNull3.visibility = View.GONE
            binding.categoryName3.text = category3.name
            Utils.glideLoadImage(this, category3.icon, binding.categoryIcon3)
        }

        if (category4 == null) {
            binding.categoryLayout4.visibility = View.GONE
            binding.categoryNull4.visibility = View.VISIBLE
        } else {
            binding.categoryLayout4.visibility = View.VISIBLE
            binding.categoryNull4.visibility = View.GONE
            binding.categoryName4.text = category4.name
            Utils.glideLoadImage(this, category4.icon, binding.categoryIcon4)
        }

        // The filled view and the placeholder view of each slot both open the chooser for that
        // slot. The lambda captures the category read during this init, so the dialog preselects
        // that value.
        binding.categoryLayout1.setOnClickListener { clickOperate(); changeCategory(category1, 1) }
        binding.categoryNull1.setOnClickListener { clickOperate(); changeCategory(category1, 1) }
        binding.categoryLayout2.setOnClickListener { clickOperate(); changeCategory(category2, 2) }
        binding.categoryNull2.setOnClickListener { clickOperate(); changeCategory(category2, 2) }
        binding.categoryLayout3.setOnClickListener { clickOperate(); changeCategory(category3, 3) }
        binding.categoryNull3.setOnClickListener { clickOperate(); changeCategory(category3, 3) }
        binding.categoryLayout4.setOnClickListener { clickOperate(); changeCategory(category4, 4) }
        binding.categoryNull4.setOnClickListener { clickOperate(); changeCategory(category4, 4) }
    }

    /**
     * 分类组件小尺寸
     */
    private fun initCategorySmall() {
        val uid = Configs.instance.decodeInt("userId")
        val defaultId = Configs.instance.decodeInt("defaultId_$uid", 1)
        val getApplication = application as MyApplication
        // 筛选账本、日期
        val ledger = getApplication.getDefaultLedger(defaultId)
        // Fills mExpense, which is shown at the end of this method.
        dealList(getApplication.billList, ledger)

        // Reads the same key as defaultId, so it returns the same id. Here the ledger is found
        // with firstOrNull, while the bills above use getDefaultLedger.
        val defaultId2 = Configs.instance.decodeInt("defaultId_$uid", 1)
        val ledgerList = getApplication.ledgerList
        val myLedger = ledgerList.firstOrNull { it.id == defaultId2 } ?: ledgerList[0]
        getApplication.getCategoryList(myLedger){ dealCategoryData(it) }
        // 分类1
        val category1 = Configs.instance.decodeParcelable("widget_category0", Category::class.java)
        if (category1 == null) {
            binding.categoryIcon.visibility = View.GONE
            binding.categoryNull.visibility = View.VISIBLE
        } else {
            binding.categoryIcon.visibility = View.VISIBLE
            binding.categoryNull.visibility = View.GONE
            Utils.glideLoadImage(this, category1.icon, binding.categoryIcon)
        }

        // Total spending for the current billing period, already converted by dealList into the
        // ledger's currency.
        binding.expensesText.text = Utils.formatNumber(mExpense)

        // Index 0 makes the chooser redraw through initCategorySmall after a choice.
        binding.categoryIcon.setOnClickListener { clickOperate(); changeCategory(category1, 0) }
        binding.categoryNull.setOnClickListener { clickOperate(); changeCategory(category1, 0) }
    }

    /**
     * Filled only by dealCategoryData and passed to the chooser dialog and to the category
     * management screen.
     */
    private val expenseCategoryList = ArrayList<Category>()
    private val incomeCategoryList = ArrayList<Category>()

    /**
     * 对分类数据进行筛选
     */
    private fun dealCategoryData(categoryList: ArrayList<Category>) {
        // Clears both lists and rebuilds them. Categories with isShow false are skipped, and the
        // rest are split by isExpense. An empty input leaves both lists empty.
        expenseCategoryList.clear()
        incomeCategoryList.clear()
        if (categoryList.isNotEmpty()) {
            for (category in categoryList) {
                if (category.isShow) {
                    if (category.isExpense) {
                        expenseCategoryList.add(category)
                    } else {
                        incomeCategoryList.add(category)
                    }
                }
            }
        }
    }

    /**
     * Holds the open chooser dialog weakly, so that a second chooser is not opened on top of it.
     */
    private var chooseCategoryDialog: WeakReference<ChooseCategoryDialog>? = null
    private fun changeCategory(
        oldCategory: Category?,
        index: Int
    ) {
        // Returns at once while a chooser is already showing, so repeated taps open only one
        // dialog.
        val dialog = chooseCategoryDialog?.get()
        if (dialog != null && dialog.isShowing) {
            return
        }
        val dialogFragment = ChooseCategoryDialog()
        val bundle = Bundle()
        // Selects the starting tab: 1 for a stored income category, and 0 for an expense category
        // or an empty slot.
        bundle.putInt("index", if (oldCategory == null) 0 else if (oldCategory.isExpense) 0 else 1)
        bundle.putParcelableArrayList("expenditureList", expenseCategoryList)
        bundle.putParcelableArrayList("incomeList", incomeCategoryList)
        bundle.putParcelable("category", oldCategory)
        dialogFragment.arguments = bundle
        dialogFragment.setListener(object : ChooseCategoryDialog.ChooserListener {
            override fun onSelected(
                type: Int,
                category: Category?
            ) {
                chooseCategoryDialog?.get()?.dismiss()
                LogUtil.d(null, null, "changeCategory  category:${category?.name}")
                // Saves the choice under "widget_category<index>", even when the choice is null.
                // For example, index 3 writes "widget_category3". Index 0 then redraws the small
                // preview, and indices 1 to 4 redraw the middle preview.
                Configs.instance.encode("widget_category$index", category)
                if (index == 0) {
                    initCategorySmall()
                } else {
                    initCategoryMiddle()
                }
            }

            // Type 0 sends the expense list and any other type sends the income list. The
            // management screen opens before the chooser is dismissed.
            override fun onClickAdd(type: Int) {
                startManagerCategoryActivity(type, if (type == 0) expenseCategoryList else incomeCategoryList)
                chooseCategoryDialog?.get()?.dismiss()
            }
        })
        chooseCategoryDialog = WeakReference(dialogFragment)
        // This local variable shadows the field of the same name and holds the dialog that was
        // just stored.
        val chooseCategoryDialog = chooseCategoryDialog?.get()
        chooseCategoryDialog?.show(supportFragmentManager)
    }

    private fun startManagerCategoryActivity(
        type: Int,
        list: ArrayList<Category>
    ) {
        // The category list is sent as a JSON string under "categoryJson", together with the tab
        // type.
        val intent = Intent(this, ManagerCategoryActivity::class.java)
        val categoryJson = Gson().toJson(list)
        intent.putExtra("categoryJson", categoryJson)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * Builds the calendar preview in a RecyclerView that is never attached to the window. The view
     * is given a fixed size, drawn to a bitmap, and shown in the calendar image.
     */
    private fun initCalendar() {
        val uid = Configs.instance.decodeInt("userId")
        val defaultId = Configs.instance.decodeInt("defaultId_$uid", 1)
        val getApplication = application as MyApplication
        val ledger = getApplication.getDefaultLedger(defaultId)
        dealList(getApplication.billList, ledger)
        val c = Calendar.getInstance()
        // The month comes from Calendar, so it is zero-based: January is 0.
        val todayDate = DateBean(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DATE])
        // 获取本账期首日
        val startDate = Utils.getCustomFirstDayMonth(todayDate, ledger?.monthStartTime ?: 1)
        val recyclerView = RecyclerView(this)
        // The adapter starts at the year and month of the first day of the current billing period.
        val mAdapter =
            MonthDetailAdapter(
                this, null,
                startDate[Calendar.YEAR], startDate[Calendar.MONTH], 1
            )
        mAdapter.date = todayDate
        val firstCal = Utils.getCustomFirstDayMonth(todayDate, ledger?.monthStartTime ?: 1)
        val endCal = Utils.getCustomEndDayMonth(todayDate, ledger?.monthStartTime ?: 1)
        mAdapter.startDay = firstCal[Calendar.DATE]
        // When the period crosses into the next month, endDay keeps counting past the end of the
        // first month. For example, a first day of the 25th in a 31-day month and an end date of
        // 24 give startDay 25 and endDay 55.
        mAdapter.endDay =
            if (firstCal[Calendar.MONTH] == endCal[Calendar.MONTH]) endCal[Calendar.DATE]
            else firstCal.getActualMaximum(Calendar.DATE) + endCal[Calendar.DATE]
        mAdapter.ledger = ledger
        // This is the period's bill list that dealList filled and sorted above. dealList changes
        // the same list object in place.
        mAdapter.billInfoList = allBillList
        recyclerView.adapter = mAdapter
        // Uses seven columns, one per weekday, and turns off vertical scrolling.
        val gridLayoutManager = object : StaggeredGridLayoutManager(
            7,
            VERTICAL
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        // The view is sized to 325 × 370 dp before it is captured, because it has no parent to
        // measure it.
        SimpleUtils.layoutView(recyclerView, Utils.dp2px(325F), Utils.dp2px(370F))
        // 将view再转成bitmap
        val bitmap = SimpleUtils.getCacheBitmapFromView(recyclerView)
        // Glide shows the captured bitmap in the calendar ImageView.
        Glide.with(this).load(bitmap).into(binding.calendar)
    }

    /**
     * 支出趋势中尺寸组件
     */
    private fun initTrendExpensesMiddle() {
        val uid = Configs.instance.decodeInt("userId")
        val defaultId = Configs.instance.decodeInt("defaultId_$uid", 1)
        val getApplication = application as MyApplication
        val ledger = getApplication.getDefaultLedger(defaultId)
        dealList(getApplication.billList, ledger)

        val lineStatistics = LineStatisticsView(this)
        // Besides returning the points, getMonthItemList sets the chart's highlighted index and
        // its upper and lower bounds.
        val itemList1 = getMonthItemList(expenditureList, ledger, lineStatistics)
        lineStatistics.setItemList(itemList1)
        lineStatistics.setColorIndex(0)
        lineStatistics.start()
        // The chart is laid out at 260 × 130 dp before it is drawn to a bitmap. The same size is
        // used for all three trend charts.
        SimpleUtils.layoutView(lineStatistics, Utils.dp2px(260F), Utils.dp2px(130F))
        val bitmap3 = SimpleUtils.getCacheBitmapFromView(lineStatistics)
        Glide.with(this).load(bitmap3).into(binding.chart7)
    }

    /**
     * Set only in initTrendExpensesLarge. It holds the day with the highest spending, as returned
     * by getDayMax.
     */
    private var maxExpenditureBill: Bill? = null
    /**
     * Starts as the system currency symbol. initTrendExpensesLarge replaces it with the symbol for
     * the ledger's currency.
     */
    private var symbol = RateUtil.getSystemCurrencySymbol()

    /**
     * 支出趋势大尺寸组件
     */
    private fun initTrendExpensesLarge() {
        val uid = Configs.instance.decodeInt("userId")
        val defaultId = Configs.instance.decodeInt("defaultId_$uid", 1)
        val getApplication = application as MyApplication
        val ledger = getApplication.getDefaultLedger(defaultId)
        dealList(getApplication.billList, ledger)
        maxExpenditureBill = getDayMax(expenditureList, ledger)
        // The ledger may be null, in which case getSymbol receives a null currency type.
        symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
        val lineStatistics = LineStatisticsView(this)
        val itemList1 = getMonthItemList(expenditureList, ledger, lineStatistics)
        lineStatistics.setItemList(itemList1)
        lineStatistics.setColorIndex(0)
        lineStatistics.start()
        SimpleUtils.layoutView(lineStatistics, Utils.dp2px(260F), Utils.dp2px(130F))
        val bitmap3 = SimpleUtils.getCacheBitmapFromView(lineStatistics)
        Glide.with(this).load(bitmap3).into(binding.chart8)

        binding.title2.text = "在${Utils.getDateFromTimeMillis1(maxExpenditureBill?.fDate)}这一天，你支出了"
        // When search is null, "0" is used, so the BigDecimal constructor always receives a
        // string.
        binding.maxAmount.text = "$symbol${Utils.formatNumber(BigDecimal(maxExpenditureBill?.search?:"0"))}"
        // The daily average is the period's spending divided by maxDay, the number of days in the
        // current calendar month, rounded HALF_DOWN to 2 decimals. For example, 100 spent with
        // maxDay 30 gives 3.33.
        binding.averageAmount.text = symbol + Utils.formatNumber(
                mExpense.divide(
                    BigDecimal(maxDay), 2,
                    RoundingMode.HALF_DOWN
                )
            )
        // Counts expense bills in the period, not days, and appends the count unit.
        binding.amountSize.text = expenditureList.size.toString() + "笔"
    }

    /**
     * 收入趋势中尺寸组件
     */
    private fun initTrendIncomeMiddle() {
        // Same steps as initTrendExpensesMiddle, but it plots incomeList into chart9.
        val uid = Configs.instance.decodeInt("userId")
        val defaultId = Configs.instance.decodeInt("defaultId_$uid", 1)
        val getApplication = application as MyApplication
        val ledger = getApplication.getDefaultLedger(defaultId)
        dealList(getApplication.billList, ledger)

        val lineStatistics = LineStatisticsView(this)
        val itemList1 = getMonthItemList(incomeList, ledger, lineStatistics)
        lineStatistics.setItemList(itemList1)
        lineStatistics.setColorIndex(0)
        lineStatistics.start()
        SimpleUtils.layoutView(lineStatistics, Utils.dp2px(260F), Utils.dp2px(130F))
        val bitmap3 = SimpleUtils.getCacheBitmapFromView(lineStatistics)
        Glide.with(this).load(bitmap3).into(binding.chart9)
    }

    /**
     * 收入支出趋势小尺寸组件
     */
    private fun initTrendSmall() {
        // Shows text only: the period's expense and income totals, with no chart.
        val uid = Configs.instance.decodeInt("userId")
        val defaultId = Configs.instance.decodeInt("defaultId_$uid", 1)
        val getApplication = application as MyApplication
        val ledger = getApplication.getDefaultLedger(defaultId)
        dealList(getApplication.billList, ledger)

        binding.expensesText10.text = Utils.formatNumber(mExpense)
        binding.incomeText10.text = Utils.formatNumber(mIncome)
    }

    /**
     * 获取支出最多的一天
     */
    private fun getDayMax(
        billList: ArrayList<Bill>,
        ledger: Ledger?
    ): Bill {
        // Creates 32 buckets indexed by day of month. Bucket 0 is never filled, because
        // Calendar.DATE starts at 1. Every bucket starts at "0".
        val bills = ArrayList<Bill>()
        for (i in 0..31) {
            val bill = Bill()
            bill.search = "0"
            bills.add(bill)
        }
        // Each bill is converted with toRMBString and added into its day's bucket. The bucket
        // keeps the fDate of the last bill added to it.
        for (bill in billList) {
            val c = Calendar.getInstance()
            c.timeInMillis = bill.fDate
            val day = c[Calendar.DATE]
            if (day < bills.size) {
                val addStr: String = Utils.toRMBString(bill.search, bill.amountType)
                bills[day].search =
                    Utils.addSameCurrency(bills[day].search, addStr)
                bills[day].fDate = bill.fDate
            }

        }
        // Starts from an empty Bill. If no bucket holds an amount above it, this empty Bill is
        // returned.
        var billMax = Bill()
        // 天数最大支出
        for (bill in bills) {
            val moneyBig: BigDecimal =
                Utils.toCurrencyBig(bill.search, ledger?.amountType)
            // Only a strictly larger amount replaces the current best, so on a tie the earlier day
            // is kept. The winning bucket's search is rewritten in the ledger's currency. For
            // example, buckets of 50 on day 3 and 80 on day 9 return day 9.
            if (Utils.toBig(billMax.search)
                    .compareTo(moneyBig) < 0
            ) {
                bill.search = moneyBig.toString()
                billMax = bill
            }
        }
        return billMax
    }

    /**
     * 获取按照日分隔后的支出趋势的数据
     * @return
     */
    private fun getMonthItemList(
        billList: ArrayList<Bill>,
        ledger: Ledger?,
        lineStatistics: LineStatisticsView
    ): java.util.ArrayList<LineItem> {
        // Builds one chart point per day of the current billing period, plus an empty point at
        // each end.
        val itemList = java.util.ArrayList<LineItem>()
        val currentTimeMillis: Long = System.currentTimeMillis()
        val monthStartTime = ledger?.monthStartTime ?: 1
        val c: Calendar = Utils.getCustomFirstDayMonth1(currentTimeMillis, monthStartTime)
        val cEnd: Calendar = Utils.getCustomEndDayMonth1(currentTimeMillis, monthStartTime)
        val actualMaximum = c.getActualMaximum(Calendar.DATE)
        val startMonth = c[Calendar.MONTH]
        val endMonth = cEnd[Calendar.MONTH]
        val lastDay = cEnd[Calendar.DATE]
        // Counts days as positions from the 1st of the start month. For example, a period from the
        // 25th of a 30-day month to the 24th of the next month gives daySize = 30 + 24 = 54.
        val daySize = if (startMonth == endMonth) {
            // 在同一个月
            lastDay
        } else {
            // 在不同月
            actualMaximum + lastDay
        }
        // Number of days in the period. In the example, 54 - 25 + 1 = 30, so the loop below runs
        // for i = 0 to 31 and makes 32 points.
        val needSize = daySize - c.get(Calendar.DATE) + 1
        //加2天,首尾添加0,避免首尾的数据被屏幕遮挡住
        for (i in 0..needSize + 1) {
            // The end points get day 0. Other points count forward from the start date and wrap
            // past the month end. With a start of 25 and actualMaximum 30, i = 6 gives day 30 and
            // i = 7 gives day 1.
            var day = 0
            var month: Int
            if (i == 0 || i == needSize + 1) {
                day = 0
            } else if (c.get(Calendar.DATE) + i - 1 <= actualMaximum) {
                day = c.get(Calendar.DATE) + i - 1
            } else {
                day = c.get(Calendar.DATE) + i - 1 - actualMaximum
            }
            // Positions that wrap past actualMaximum belong to the next month, and December (11)
            // wraps to January (0). Day 0 never matches a bill, so the end points always sum to
            // "0".
            if (c.get(Calendar.DATE) + i - 1 <= actualMaximum) {
                // 本月
                month = c.get(Calendar.MONTH)
            } else {
                // 下月
                if (c.get(Calendar.MONTH) == 11) {
                    month = 0
                } else {
                    month = c.get(Calendar.MONTH) + 1
                }
            }
            // Labels only positions 1, 5, 10, 15, 20, 25 and 30, and only when the day is not 0.
            // With a start of 25, i = 5 is labelled "29".
            val dateText =
                if (day != 0 && (i == 1 || i == 5 || i == 10 || i == 15 || i == 20 || i == 25 || i == 30)) {
                    day.toString()
                } else {
                    ""
                }
            val dateBean = DateBean()
            var dayAllExpenditure = "0"
            // Bills are matched on month and day only; the year is not compared. dateBean takes
            // its date from the last matching bill and stays default when no bill matches.
            for (bill in billList) {
                val cItem = Calendar.getInstance()
                cItem.timeInMillis = bill.fDate
                if (cItem[Calendar.MONTH] == month && cItem[Calendar.DATE] == day) {
                    dateBean.year = cItem[Calendar.YEAR]
                    dateBean.month = cItem[Calendar.MONTH]
                    dateBean.day = cItem[Calendar.DATE]
                    val addStr: String = Utils.toRMBString(bill.search, bill.amountType)
                    dayAllExpenditure =
                        Utils.addSameCurrency(
                            dayAllExpenditure,
                            addStr
                        )
                }
            }
            // The summed string is converted to the ledger's currency and passed through
            // CalUtil.textBig to get the point's amount.
            var item = LineItem(
                dateText,
                CalUtil.textBig(null, Utils.toCurrencyBig(dayAllExpenditure, ledger?.amountType)),
                dateBean, "", ""
            )
            itemList.add(item)
        }
        //找出最大值与最小值
        var maxAmount = BigDecimal(0)
        var minAmount = BigDecimal(0)
        var maxIndex = -1
        for (i in itemList.indices) {
            if (maxAmount.compareTo(itemList[i].amount) < 0) {
                maxAmount = itemList[i].amount
                maxIndex = i
            }
            if (minAmount.compareTo(itemList[i].amount) > 0) {
                minAmount = itemList[i].amount
            }
        }
        // The bound is divided by 9, rounded HALF_DOWN to 2 decimals, then multiplied by 10. For
        // example, a peak of 90 gives 10.00 and then 100.00. The minimum is scaled the same way.
        maxAmount = maxAmount.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
            .multiply(BigDecimal(10))
        lineStatistics.setCurrentIndex(maxIndex)
        lineStatistics.setMaxNum(maxAmount)
        minAmount = minAmount.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
            .multiply(BigDecimal(10))
        lineStatistics.setMinNum(minAmount)
        return itemList
    }

    /**
     * Defaults to 30 until dealList sets it to the number of days in the current calendar month.
     */
    private var maxDay = 30 // 本月最大天数
    /**
     * The list is cleared and refilled in place, so the calendar adapter that holds it sees every
     * later dealList result.
     */
    private var allBillList: java.util.ArrayList<Bill> = java.util.ArrayList() // 本月所选账本中未删除的账单
    private var expenditureList: ArrayList<Bill> = ArrayList()
    private var incomeList: ArrayList<Bill> = ArrayList()
    /**
     * Period totals in the ledger's currency. mExpense is the dividend of the daily average.
     */
    private var mExpense = BigDecimal(0)
    private var mIncome = BigDecimal(0)
    /**
     * Resets the shared fields and refills them from bills that are not deleted, belong to the
     * ledger, and fall in the current billing period. Amounts are summed as strings, then
     * converted once at the end.
     */
    private fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?) {
        // With no ledger, a fallback Ledger is used. Its id of 0 makes every bill pass the ledger
        // check below.
        val currentLedger = ledger ?: Ledger(0, "所有账本", 0, 0, 1)
        // 获取月初与月尾
        val currentTimeMillis = System.currentTimeMillis()
        // The period is half-open: a bill dated exactly at endTimeMillis belongs to the next
        // period.
        val startTimeMillis: Long = Utils.getCustomFirstDayMonth1(
            currentTimeMillis,
            currentLedger.monthStartTime
        ).timeInMillis
        val endTimeMillis: Long = Utils.getCustomEndDayMonth1(
            currentTimeMillis,
            currentLedger.monthStartTime
        ).timeInMillis
        maxDay = Utils.getThisMonthMaxDay1(currentTimeMillis)
        allBillList.clear()
        expenditureList.clear()
        incomeList.clear()
        var expenditure = "0"
        var income = "0"
        // 排除删除的账单，筛选账本，筛选本月初与月尾
        for (bill in mBillList) {
            // An id of 0 means any ledger, so the ledger filter is skipped.
            if (currentLedger.id == 0 || currentLedger.id == bill.ledgerId) {
                if (!bill.isDelete &&
                    bill.fDate >= startTimeMillis &&
                    bill.fDate < endTimeMillis
                ) {
                    allBillList.add(bill)
                    // Each amount is first converted with toRMBString, so every sum adds values in
                    // one currency through addSameCurrency.
                    val addStr: String = Utils.toRMBString(bill.search, bill.amountType)
                    if (bill.isExpense) {
                        expenditureList.add(bill)
                        expenditure =
                            Utils.addSameCurrency(
                                expenditure,
                                addStr
                            )
                    } else {
                        incomeList.add(bill)
                        income =
                            Utils.addSameCurrency(
                                income,
                                addStr
                            )
                    }
                }
            }
        }
        // Conversion uses the ledger that was passed in, not currentLedger, so with a null ledger
        // the currency type given is null.
        mExpense = Utils.toCurrencyBig(expenditure, ledger?.amountType)
        mIncome = Utils.toCurrencyBig(income, ledger?.amountType)
        // Sorts by Bill's own natural order, which the calendar adapter then receives.
        allBillList.sort()
    }
}
