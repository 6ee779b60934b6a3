package com.raldador.ttjz

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Looper
import android.widget.RemoteViews
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubserver.AppServer
import java.time.Duration

/** What the tests share: the server stand-in on loopback, and waiting for the app's background work. */
object TestSupport {
    private var server: AppServer? = null
    private var url: String? = null

    /**
     * Starts the server stand-in once per test sandbox (HttpMethods keeps the first base URL it reads) and points the
     * app at it through the `serverUrl` setting, which each test's fresh app storage has to be given again.
     */
    fun useServer(): AppServer {
        val running = server ?: AppServer().also {
            url = it.start()
            server = it
        }
        Configs.instance.encode("serverUrl", url)
        return running
    }

    /** Runs the main looper until [done] holds: the app's work hops between IO threads and the main thread. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            runMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    /**
     * Lets [clockMs] of the main looper's clock pass and runs what is due, for at most 200 ms, as a device's frame ends:
     * a view that reposts its runnable on every turn (SeamlessScrollImageView) would keep idle() from ever returning.
     */
    fun runMainLooper(clockMs: Long = 0) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(clockMs))
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 200
        while (!looper.isIdle && System.currentTimeMillis() < end) looper.runOneTask()
    }

    /**
     * The device has one widget host, while Robolectric gives each context its own AppWidgetManager: [activity] gets
     * the application's, as the receivers and the providers do.
     */
    fun shareWidgetHost(activity: Activity) = Shadow.extract<ShadowContextImpl>(activity.baseContext)
        .setSystemService(Context.APPWIDGET_SERVICE, AppWidgetManager.getInstance(activity.application))

    /**
     * Signs a visitor in through the app's own login chain, which gives it the default ledger, and waits, as a user
     * does, for the categories check that the first list load after it runs.
     */
    fun signIn() {
        Configs.instance.encode("isAgreePrivacy", true)
        useServer()
        var done = false
        InitAndLoginPresenter.login(object : InitAndLoginPresenter.InitAndLoginListener {
            override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {}
            override fun loginSuccess() {}
            override fun loginError(e: RequestException?) = throw AssertionError("login failed: ${e?.errorMsg}")
            override fun getSuccess() {
                done = true
            }
        })
        waitUntil(30_000) { done }
        waitUntil(30_000) { Configs.instance.decodeBool("isOldLedgerChecked2" + Configs.instance.decodeInt("userId", 0), false) }
    }

    /** Waits until [state] has stayed the same for 1.5 s: a sync round trip that rewrites local rows is over. */
    fun waitQuiet(state: () -> Any) {
        var last: Any? = null
        var since = 0L
        waitUntil {
            val now = state()
            if (now != last) since = System.currentTimeMillis().also { last = now }
            System.currentTimeMillis() - since > 1_500
        }
    }

    /**
     * Reloads the app's in-memory lists from Room, as a BillNetwork event does, and waits for the Bill event that tells
     * the screens and for the lists to hold every bill (a load that the login started may tell first).
     */
    fun reload() {
        var done = false
        val s = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) { done = true }
        MyApplication.app!!.queryBillList()
        waitUntil { done && MyApplication.app!!.billList.size == AppDatabase.getDatabase().billDao().getBillList().size }
        s.unsubscribe()
    }

    /** The shown dialog fragment of this type. */
    fun <T> dialog(activity: FragmentActivity, type: Class<T>): T {
        waitUntil { activity.supportFragmentManager.fragments.any { type.isInstance(it) } }
        return type.cast(activity.supportFragmentManager.fragments.last { type.isInstance(it) })
    }

    /** The text of the last toast or snack bar. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return toast.view?.findViewById<TextView>(R.id.text)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }
}

/**
 * The device's widget host takes updates one at a time, from any thread; Robolectric's draws each on the caller's thread,
 * so a pet animation's Timer thread raced the main thread's redraw and could leave a widget half drawn.
 * robolectric.properties puts it in place of Robolectric's.
 */
@Implements(AppWidgetManager::class)
class SerialAppWidgetManager : ShadowAppWidgetManager() {
    @Implementation
    @Synchronized
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews?) = super.updateAppWidget(appWidgetId, views)
}
