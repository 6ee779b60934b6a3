package com.raldador.ttjz.money

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.widget.KeyboardDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the money tests share: a signed-in user on the server stand-in, the app's lists, and what the screens show. */
object Money {
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    val db: AppDatabase get() = AppDatabase.getDatabase()

    /**
     * Signs a visitor in and loads the app's lists. The first load checks the user's ledgers once; the default
     * ledger's categories are then made as the screens that show them make them.
     */
    fun signIn() {
        TestSupport.signIn()
        TestSupport.reload()
        var made = false
        app.getCategoryList(app.getDefaultLedger(1)!!) { made = true }
        TestSupport.waitUntil { made }
    }

    /** Stores the signed-in user's LoginInfo with the member flags: only tests do this. */
    fun makeMember() {
        val info = LoginCache.getLoginCache()!!
        info.user = info.user!!.copy(normalVipBoolean = true, normalVipForever = true)
        Configs.instance.encode("loginInfo", info)
    }


    /** Saves bills as the bill screens do, and reloads the lists. */
    fun addBills(vararg bills: Bill) {
        db.billDao().insertBillList(bills.toList())
        TestSupport.reload()
    }

    /**
     * Starts the activity that [start] asks for, the way the system would. [resume] false stops at STARTED: a screen
     * whose animation reposts itself on every main-thread turn would keep Robolectric's looper busy for ever.
     */
    fun <T : Activity> launch(type: Class<T>, resume: Boolean = true, start: () -> Unit): T {
        start()
        val intent = shadowOf(app).nextStartedActivity
        check(intent?.component?.className == type.name) { "started ${intent?.component}" }
        return open(type, intent, resume)
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(), resume: Boolean = true): T {
        val controller = Robolectric.buildActivity(type, intent.setClass(app, type))
        return (if (resume) controller.setup() else controller.create().start().postCreate(null)).get()
    }

    fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** A screen to start others from, as the app's callers do. */
    fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A screen's private view binding. */
    fun <T> binding(screen: Any): T = field(screen, "binding")

    /** A private field of a screen or of one of its base classes. */
    fun <T> field(owner: Any, name: String): T {
        var type: Class<*>? = owner.javaClass
        while (type != null && type.declaredFields.none { it.name == name }) type = type.superclass
        @Suppress("UNCHECKED_CAST")
        return type!!.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
    }

    /** Clears the app's keypad, types an amount and closes it. */
    fun type(keyboard: KeyboardDialog, digits: String) {
        repeat(12) { keyboard.binding.deleteImg.performClick() }
        for (c in digits) field<View>(keyboard.binding, if (c == '.') "dotText" else "num$c").performClick()
        keyboard.binding.completeText.performClick()
        TestSupport.waitUntil { !keyboard.isShowing }
    }

    /** Lays a screen out, as a frame would, so that pages and rows that follow a change exist. */
    fun layout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        TestSupport.waitUntil { true }
    }

    /** Lays a list out so that its rows exist, and returns the row at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        TestSupport.waitUntil { (list.adapter?.itemCount ?: 0) > position }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
