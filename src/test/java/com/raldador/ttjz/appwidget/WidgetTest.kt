package com.raldador.ttjz.appwidget

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.shareWidgetHost
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.TestSupport.signIn
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.ActivityManager
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.WidgetActivity
import com.raldador.ttjz.ui.widget.WidgetAddActivity
import com.raldador.ttjz.ui.widget.WidgetAllActivity
import com.raldador.ttjz.ui.widget.WidgetMineActivity
import com.raldador.ttjz.ui.widget.WidgetSelectActivity
import com.raldador.ttjz.ui.widget.service.AllWidgetUtils2
import com.raldador.ttjz.ui.widget.service.SmallService
import com.raldador.ttjz.ui.widget.widget_provider.LargeWidget
import com.raldador.ttjz.ui.widget.widget_provider.MyWidgetInfo
import com.raldador.ttjz.ui.widget.widget_provider.MyWidgetList
import com.raldador.ttjz.ui.widget.widget_provider.SmallWidget
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.widget.WidgetCourseDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer

/** The home-screen widgets, their refresh, their tap, the widget pages. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private val manager get() = AppWidgetManager.getInstance(app)
    private val widgets get() = shadowOf(manager)
    private val db get() = AppDatabase.getDatabase()
    private val day = 86_400_000L
    private val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    private val noon = today + day / 2

    @After
    fun stopPetAnimations() {
        // The pet animations tick every second on their own Timer threads, past the end of a test.
        AllWidgetUtils2::class.java.declaredFields.filter { it.type == Timer::class.java }.forEach {
            it.isAccessible = true
            (it.get(null) as Timer?)?.cancel()
        }
    }

    private fun expense(amount: String, time: Long, ledgerId: Int = 1) =
        Bill(categoryId = 1, categoryName = "餐饮", search = amount, fDate = time, ledgerId = ledgerId)

    private fun update() = app.sendBroadcast(Intent("ttjz.appwidget.action.UPDATE").setPackage(app.packageName))

    private fun text(id: Int, viewId: Int) = widgets.getViewFor(id).findViewById<TextView>(viewId)?.text?.toString()

    private fun started(type: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == type.name }

    /** Opens the page that was started, on the one widget host. */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get().also(::shareWidgetHost)

    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    @Test
    fun smallCategoryWidgetShowsTodaysSpendingAndRefreshes() {
        signIn()
        db.billDao().insertBillList(listOf(expense("12.50", noon), expense("100", today - 1),
            expense("50", noon).apply { isExpense = false }))
        Configs.instance.encode("widgetList", "[2]")
        val id = widgets.createWidget(SmallWidget::class.java, R.layout.widget_small)

        // An empty slot: its tap goes through the trampoline and, cold, the start, to the select page.
        ActivityManager.finishAllActivity()
        widgets.getViewFor(id).findViewById<View>(R.id.holderImg).performClick()
        val tap = started(ForegroundActivity::class.java)
        assertEquals(3, tap.getIntExtra("gotoType", -1))
        Robolectric.buildActivity(ForegroundActivity::class.java, tap).setup()
        val start = shadowOf(app).nextStartedActivity
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java,
            Intent(app, FlutterSpineActivity::class.java).putExtras(start)).setup().get()
        home.flutterEngine.dartExecutor.send("com.iBookkeep.app", "channelReadyFromFlutter", null)
        val select = open(WidgetSelectActivity::class.java)
        val list = select.findViewById<RecyclerView>(R.id.dayRecycler)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.addText).performClick()
        waitUntil(30_000) { text(id, R.id.expensesText) == "12.50" }

        db.billDao().insertBill(expense("7.50", noon))
        update()
        waitUntil { text(id, R.id.expensesText) == "20.00" }

        // Removed from the home screen, the widget leaves the provider's list.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(ComponentName(app, SmallWidget::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        waitUntil { Configs.instance.decodeParcelable("smallAppWidgetList", MyWidgetList::class.java)!!.infoList!!.isEmpty() }
    }

    @Test
    fun smallServiceArmsTheUpdateAlarmAlsoWhenExactAlarmsAreNotAllowed() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        Robolectric.buildService(SmallService::class.java).create().startCommand(0, 1)
        assertEquals("ttjz.appwidget.action.UPDATE", shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent.action)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        Robolectric.buildService(SmallService::class.java).create().startCommand(0, 1)
        assertEquals("ttjz.appwidget.action.UPDATE", shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent.action)
    }

    @Test
    fun trendWidgetSumsEachDayWithinTheLedgerMonth() {
        signIn()
        // The ledger's month starts today, so yesterday belongs to the month before.
        db.ledgerDao().insertLedger(db.ledgerDao().queryLedgerById(1).copy(monthStartTime = Calendar.getInstance()[Calendar.DAY_OF_MONTH]))
        db.billDao().insertBillList(listOf(
            expense("10", noon), expense("5", noon + 60_000), expense("12", noon + day),
            expense("100", noon - day),
            expense("200", noon).apply { isExpense = false },
            expense("300", noon).apply { isDelete = true },
            expense("400", noon, ledgerId = 2)))
        val id = widgets.createWidget(LargeWidget::class.java, R.layout.widget_large)
        Configs.instance.encode("largeAppWidgetList", MyWidgetList(arrayListOf(MyWidgetInfo(id, 8))))
        update()
        waitUntil { text(id, R.id.amountSize) == "3笔" }
        // Today's two bills make one day of 15, above tomorrow's 12.
        assertTrue(text(id, R.id.maxAmount)!!.endsWith("15.00"))
        assertEquals("在${SimpleDateFormat("MM.dd").format(noon)}这一天，你支出了", text(id, R.id.title2))
    }

    @Test
    fun widgetPagesAddPinAndShowTheCourse() {
        signIn()
        app.queryBillList()
        waitUntil { app.ledgerList.isNotEmpty() }
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java).setup().get()
        home.flutterEngine.dartExecutor.send("com.iBookkeep.app", "pushWidgetPage", null)
        val all = open(WidgetAllActivity::class.java)
        all.findViewById<View>(R.id.widget2).performClick()
        val add = open(WidgetAddActivity::class.java)
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.layout2).visibility)
        add.findViewById<View>(R.id.setText).performClick()
        assertEquals("[2]", Configs.instance.decodeString("widgetList"))

        // Once added, the tile opens the detail page, which asks the launcher to pin the widget.
        widgets.setRequestPinAppWidgetSupported(true)
        all.findViewById<View>(R.id.widget2).performClick()
        val detail = open(WidgetActivity::class.java)
        detail.findViewById<View>(R.id.setText).performClick()
        val small = ComponentName(app, SmallWidget::class.java)
        waitUntil { lastToast() == "占位小组件添加成功" }
        assertEquals(1, manager.getAppWidgetIds(small).size)

        // "Mine": the added widget with no free slot on the home screen is pinned again.
        all.findViewById<View>(R.id.mineWidgetImg).performClick()
        val mine = open(WidgetMineActivity::class.java)
        waitUntil { mine.findViewById<RecyclerView>(R.id.dayRecycler)?.adapter?.itemCount == 1 }
        val list = mine.findViewById<RecyclerView>(R.id.dayRecycler)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.addText).performClick()
        waitUntil { manager.getAppWidgetIds(small).size == 2 }

        // A launcher that can't pin (vivo) gets the course instead; its button goes to the home screen.
        ShadowBuild.setBrand("vivo")
        detail.findViewById<View>(R.id.setText).performClick()
        waitUntil { detail.supportFragmentManager.fragments.any { it is WidgetCourseDialog && it.view != null } }
        val course = detail.supportFragmentManager.fragments.filterIsInstance<WidgetCourseDialog>().single()
        course.requireView().findViewById<View>(R.id.sure).performClick()
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.hasCategory(Intent.CATEGORY_HOME) })
        assertEquals(2, manager.getAppWidgetIds(small).size)
    }
}
