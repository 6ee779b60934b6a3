package com.raldador.ttjz.bookkeeping

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.Driver
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.WebComActivity
import com.raldador.ttjz.ui.file_receive.FileReceiveActivity
import com.raldador.ttjz.ui.input_bill.InputBillActivity
import com.raldador.ttjz.ui.input_bill_course.InputBillCourseActivity
import com.raldador.ttjz.ui.input_manager.InputManagerActivity
import com.raldador.ttjz.ui.output.OutputActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Jobs 10 and 11: exporting bills to CSV, importing a CSV shared to the app (through the server's parser), the import history and its guide. */
@RunWith(RobolectricTestRunner::class)
class CsvTest {

    /** What a bill means to its owner, whatever its uuid. */
    private fun key(bill: com.raldador.ttjz.bean.Bill) =
        listOf(Books.amount(bill.search), bill.isExpense, bill.categoryName, bill.remark, bill.date?.take(10), bill.ledgerId)

    /** The export screen as the personal page opens it: today, the default ledger; returns the shared file. */
    private fun export(): File {
        // FileProvider keeps each authority's roots in a static cache, which outlives one test's app storage.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val output = Robolectric.buildActivity(OutputActivity::class.java, Intent(Books.app, OutputActivity::class.java)).setup().get()
        output.findViewById<View>(R.id.sureText).performClick()
        val send = Books.next(output)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.raldador.ttjz.fileprovider", uri.authority)
        return File(Books.app.filesDir, uri.lastPathSegment!!)
    }

    /** A shared file handed to the home page (gotoType 9), received, uploaded, and every bill imported into ledger 1. */
    private fun import(file: File) {
        val start = Intent(Books.app, FlutterSpineActivity::class.java).putExtra("gotoType", 9)
            .putExtra("file", file).putExtra("fileName", file.name).putExtra("fileSize", file.length())
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java, start).setup().get()
        home.flutterEngine.dartExecutor.send("com.iBookkeep.app", "channelReadyFromFlutter", null)
        val receive = Books.open(FileReceiveActivity::class.java, Books.next(home))
        receive.findViewById<View>(R.id.inputText).performClick()
        var next: Intent? = null
        waitUntil { shadowOf(receive).nextStartedActivity?.also { next = it } != null }
        val input = Robolectric.buildActivity(InputBillActivity::class.java, next).setup().get()
        input.findViewById<View>(R.id.inputText).performClick()
        Books.tapInDialog(R.id.sureText)
        waitUntil { input.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)
    }

    @Test
    fun exportThenImportGivesTheSameBills() {
        Books.login()
        val bills = Books.add(Books.bill("20.5", "午饭"), Books.bill("100", "工资", expense = false))
        val file = export()
        assertTrue(file.name.startsWith("团团记账"))
        import(file)
        val imported = Books.db.billDao().getBillList().filter { it.uuid !in bills.map { b -> b.uuid } }
        assertEquals(bills.map(::key).toSet(), imported.map(::key).toSet())
        waitUntil { Books.server("bill").size() == imported.size }
        assertEquals(1, Books.db.fileInfoDao().getFileInfoList().size)
    }

    @Test
    fun aCsvSharedToTheAppOpensTheImport() {
        Books.login()
        Books.add(Books.bill("8", "水果"))
        val file = export()
        val driver = Driver()
        driver.startToHome(driver.shareIntent(FileProvider.getUriForFile(Books.app, "com.raldador.ttjz.fileprovider", file)))
        val receive = driver.top as FileReceiveActivity
        assertEquals(file.name, receive.findViewById<TextView>(R.id.fileName).text.toString())
        assertEquals("${file.length()}b", receive.findViewById<TextView>(R.id.fileSize).text.toString())
        assertEquals(file.readText(), (receive.intent.getSerializableExtra("file") as File).readText())
        driver.close()
    }

    @Test
    fun theHistoryUndoesAnImportAndTheGuideOpens() {
        Books.login()
        Books.add(Books.bill("8", "水果"))
        import(export())
        waitUntil { Books.db.billDao().getBillList().size == 2 }

        val course = Robolectric.buildActivity(InputBillCourseActivity::class.java, Intent(Books.app, InputBillCourseActivity::class.java)).setup().get()
        course.findViewById<View>(R.id.courseText).performClick()
        assertEquals(WebComActivity::class.java.name, Books.next(course)!!.component!!.className)
        course.findViewById<View>(R.id.subtitleText).performClick()
        val history = Books.open(InputManagerActivity::class.java, Books.next(course))
        val list = history.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { list.adapter!!.itemCount > 0 }
        Books.rows(list)[0].performClick()
        Books.tapInDialog(R.id.sureText)
        waitUntil { Books.db.fileInfoDao().getFileInfoList().isEmpty() && Books.db.billDao().getBillList().count { !it.isDelete } == 1 }
        assertEquals("水果", Books.db.billDao().getBillList().single { !it.isDelete }.remark)
    }
}
