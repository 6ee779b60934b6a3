package com.raldador.ttjz.bookkeeping

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Config
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import java.math.BigDecimal
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the bookkeeping tests share: a visitor logged in through the app's own chain, the server's copy, the Flutter page. */
object Books {
    val app get() = MyApplication.app!!
    val db get() = AppDatabase.getDatabase()

    /** Signs a new visitor in against the server stand-in, as the start does, and loads its data as a BillNetwork event does. */
    fun login() {
        TestSupport.signIn()
        TestSupport.reload()
    }

    /** Loads the covers, rates and config (receipt hints...) from the server, as the start screen does. */
    fun baseInfo() {
        var done = false
        InitAndLoginPresenter.getBaseInfo(object : InitAndLoginPresenter.ConfigListener {
            override fun setConfig(t: Config?) {
                done = true
            }
        })
        TestSupport.waitUntil { done && Configs.instance.decodeString("coverList") != null }
    }

    /** The categories of the default ledger, made as a screen that shows them makes them. */
    fun categories(): List<Category> {
        var list: List<Category>? = null
        app.getCategoryList(app.getDefaultLedger(1)!!) { list = it }
        TestSupport.waitUntil { list != null }
        return list!!
    }

    /** A bill on the first shown category of its kind in the default ledger, as the record screen saves it. */
    fun bill(amount: String, remark: String? = null, expense: Boolean = true, time: Long = System.currentTimeMillis()): Bill {
        val category = categories().first { it.isExpense == expense && it.isShow }
        return Bill(categoryId = category.id, categoryName = category.name, categoryIcon = category.icon, search = amount,
            isExpense = expense, remark = remark, fDate = time, date = Utils.getDateFromTimeMillis2(time), isSync = true)
    }

    /** An amount as the user reads it: 15.00 is 15. */
    fun amount(search: String?) = BigDecimal(search).stripTrailingZeros().toPlainString()

    /** Saves bills as the bill screens do, and reloads the lists. */
    fun add(vararg bills: Bill): List<Bill> {
        db.billDao().insertBillList(bills.toList())
        TestSupport.reload()
        return bills.toList()
    }

    /** Lays a list out tall enough for every row and returns the row views in order. */
    fun rows(recycler: RecyclerView): List<View> {
        TestSupport.waitUntil { true }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20000)
        return (0 until recycler.adapter!!.itemCount).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The row of a list that shows this text. */
    fun row(recycler: RecyclerView, text: String): View = rows(recycler).first { it.shows(text) }

    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString().contains(text) ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    /** Starts the screen that an intent (as the app built it) names, as the system would. */
    fun <T : Activity> open(type: Class<T>, intent: Intent?): T {
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The next screen that an activity started, waiting up to 2 s for one that background work starts. */
    fun next(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 2_000
        TestSupport.waitUntil { shadowOf(activity).peekNextStartedActivity() != null || System.currentTimeMillis() > end }
        return shadowOf(activity).nextStartedActivity
    }

    /** Taps a view of the dialog shown last. */
    fun tapInDialog(id: Int) {
        TestSupport.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        TestSupport.waitUntil { true }
    }

    /** The records of one collection (bill, category, ledger...) that the server stand-in holds for this user. */
    fun server(col: String): JsonArray {
        val request = Request.Builder().url(Configs.instance.decodeString("serverUrl") + "np-book-user/$col/search")
            .header("userId", Configs.instance.decodeInt("userId", 0).toString())
            .header("accessToken", Configs.instance.decodeString("ttjz_accessToken") ?: "")
            .post("{\"page\":1}".toRequestBody("application/json".toMediaType())).build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.getAsJsonObject("info").getAsJsonArray("list")
    }

    /** Sends a channel call as the Dart home page does and returns the screen it started. */
    fun flutter(method: String, arguments: Any? = null): Intent {
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java).setup().get()
        home.flutterEngine.dartExecutor.send("com.iBookkeep.app", method, arguments)
        return shadowOf(home).nextStartedActivity
    }
}
