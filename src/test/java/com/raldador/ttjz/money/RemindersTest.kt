package com.raldador.ttjz.money

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.databinding.ActivityEditNoticeBinding
import com.raldador.ttjz.databinding.ActivityNoticeBinding
import com.raldador.ttjz.databinding.ActivityTimerBinding
import com.raldador.ttjz.databinding.ActivityTimerEditBinding
import com.raldador.ttjz.ui.edit_notice.EditNoticeActivity
import com.raldador.ttjz.ui.notice.NoticeActivity
import com.raldador.ttjz.ui.notice.NoticeAdapter
import com.raldador.ttjz.ui.timer.TimerActivity
import com.raldador.ttjz.ui.timer.TimerAdapter
import com.raldador.ttjz.ui.timer_edit.TimerEditActivity
import com.raldador.ttjz.widget.ChooseCategoryDialog
import com.raldador.ttjz.widget.KeyboardDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    @Test
    fun scheduledBillsListCreateEditDelete() {
        Money.signIn()
        val controller = Robolectric.buildActivity(TimerActivity::class.java).setup()
        val list = controller.get()
        val b = Money.binding<ActivityTimerBinding>(list)
        // The empty list from the server: until then a free user may not add.
        TestSupport.waitUntil { b.layout.visibility == View.GONE }

        val create = Money.launch(TimerEditActivity::class.java) { b.layoutTitle.subtitleText.performClick() }
        val c = Money.binding<ActivityTimerEditBinding>(create)
        c.amountView.performClick()
        Money.type(TestSupport.dialog(create, KeyboardDialog::class.java), "25")
        c.typeView.performClick()
        val food = Money.app.allCategoryList.first { it.ledgerId == 1 && it.isExpense && it.isShow }
        TestSupport.dialog(create, ChooseCategoryDialog::class.java).listener!!.onSelected(0, food)
        c.remarkText.setText("rent")
        c.sureText.performClick()
        TestSupport.waitUntil { create.isFinishing }

        controller.pause().resume()
        val open = b.openRecycler.adapter as TimerAdapter
        TestSupport.waitUntil { open.timerList.size == 1 }
        val timer = open.timerList.single()
        assertEquals(food.id, timer.categoryId)
        assertEquals("rent", timer.remark)
        assertEquals(0, "25".toBigDecimal().compareTo(timer.amount!!.toBigDecimal()))

        val edit = Money.launch(TimerEditActivity::class.java) { Money.row(b.openRecycler, 0).performClick() }
        val e = Money.binding<ActivityTimerEditBinding>(edit)
        assertEquals(View.VISIBLE, e.deleteText.visibility)
        e.remarkText.setText("rent+")
        e.saveText.performClick()
        TestSupport.waitUntil { edit.isFinishing }
        controller.pause().resume()
        TestSupport.waitUntil { open.timerList.singleOrNull()?.remark == "rent+" }

        val delete = Money.launch(TimerEditActivity::class.java) { Money.row(b.openRecycler, 0).performClick() }
        Money.binding<ActivityTimerEditBinding>(delete).deleteText.performClick()
        TestSupport.waitUntil { delete.isFinishing }
        controller.pause().resume()
        TestSupport.waitUntil { b.defaultGroup.visibility == View.VISIBLE }
    }

    @Test
    fun remindersListToggleAddEditDeleteWithCalendarEvents() {
        Money.signIn()
        shadowOf(Money.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        val notices = Money.open(NoticeActivity::class.java)
        val b = Money.binding<ActivityNoticeBinding>(notices)
        val adapter = b.recycler.adapter as NoticeAdapter
        // A first visit gets the default reminder, switched off.
        TestSupport.waitUntil { adapter.noticeList.size == 1 }
        assertEquals(false, adapter.noticeList[0].isOpen)
        val prefix = "[" + notices.getString(com.raldador.ttjz.R.string.app_name) + "]-"
        fun item(row: Int) = (b.recycler.findContainingViewHolder(Money.row(b.recycler, row)) as NoticeAdapter.MyHolder).binding
        // Switching it on adds a daily calendar event and saves the reminder; the event stays once the server's copy is back.
        item(0).defaultSwitch.performClick()
        TestSupport.waitUntil { Money.db.noticeDao().getNoticeList().single().let { it.isOpen == true && it.isSync == true } }
        assertEquals(listOf(prefix + adapter.noticeList[0].title), calendar.events)

        // Add a second one.
        val add = Money.launch(EditNoticeActivity::class.java) { b.addNotice.performClick() }
        val a = Money.binding<ActivityEditNoticeBinding>(add)
        a.noticeTitle.setText("water")
        a.layoutTitle.subtitleText.performClick()
        TestSupport.waitUntil { add.isFinishing }
        assertTrue(shadowOf(add).resultIntent.getBooleanExtra("isAdd", false))
        TestSupport.waitUntil { adapter.noticeList.map { it.title }.contains("water") }
        // Its sync round trip rewrites the list from the server's copies: an edit made meanwhile would be overwritten.
        TestSupport.waitQuiet { Money.db.noticeDao().getNoticeList() }

        // Renaming the open reminder moves its calendar event.
        val edit = Money.launch(EditNoticeActivity::class.java) { item(0).noticeTitle.performClick() }
        Money.binding<ActivityEditNoticeBinding>(edit).noticeTitle.setText("bills")
        Money.binding<ActivityEditNoticeBinding>(edit).layoutTitle.subtitleText.performClick()
        TestSupport.waitUntil { edit.isFinishing }
        assertEquals(listOf(prefix + "bills"), calendar.events)

        // Deleting removes its event and hides it, once the rename's sync round trip is over (as after the add).
        TestSupport.waitQuiet { Money.db.noticeDao().getNoticeList() }
        TestSupport.waitUntil { adapter.noticeList.any { it.title == "bills" } }
        val row = adapter.noticeList.indexOfFirst { it.title == "bills" }
        item(row).deleteImg.performClick()
        TestSupport.waitUntil { adapter.noticeList.map { it.title } == listOf("water") }
        assertEquals(emptyList<String>(), calendar.events)
        assertEquals(true, Money.db.noticeDao().getNoticeList().single { it.title == "bills" }.isDelete)
    }
}

/** The device's calendar, which Robolectric lacks: one calendar, and the titles of the events on it. */
class DeviceCalendar : ContentProvider() {
    val events = ArrayList<String>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(CalendarContract.Calendars._ID)).apply { addRow(arrayOf(7L)) }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        if (uri.path == CalendarContract.Events.CONTENT_URI.path) events.add(values!!.getAsString(CalendarContract.Events.TITLE))
        return ContentUris.withAppendedId(uri, events.size.toLong())
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (events.removeAll(args!!.toSet())) 1 else 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null
}
