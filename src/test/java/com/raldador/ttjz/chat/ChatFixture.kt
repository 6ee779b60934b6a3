package com.raldador.ttjz.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.UUID

/** What the chat and ad tests share: a signed-in user on the server stand-in, and reading what a screen started or toasted. */
object ChatFixture {

    /** Signs in through the app's own login call (WeChat-bound, or a visitor) and stores the session as the app does, with a default ledger. */
    fun login(bound: Boolean = true): LoginInfo {
        TestSupport.useServer()
        Configs.instance.encode("isAgreePrivacy", true)
        Configs.instance.encode("openID", "wx-" + UUID.randomUUID())
        Configs.instance.encode("uuid", UUID.randomUUID().toString())
        LoginCache.currentLedgerId = null
        var info: LoginInfo? = null
        HttpMethods.getInstance(1).login(if (bound) 1 else 0, object : RequestListener<LoginInfo> {
            override fun onSuccess(t: LoginInfo?) {
                info = t
            }

            override fun onError(e: RequestException?) = throw AssertionError(e?.errorMsg)
        })
        TestSupport.waitUntil { info != null }
        val it = info!!
        Configs.instance.encode("userId", it.userId)
        Configs.instance.encode("ttjz_accessToken", it.accessToken)
        Configs.instance.encode("ttjz_refreshToken", it.refreshToken)
        Configs.instance.encode("loginInfo", it)
        AppDatabase.getDatabase().ledgerDao().insertLedger(Ledger(id = 1, name = "日常账本"))
        return it
    }

    /** The intent a screen's own start() sends, caught from a plain host activity. */
    fun startedBy(start: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return shadowOf(host).nextStartedActivity
    }

    /** Answers the album pick an activity started (a GET_CONTENT for an image) with a small picture. */
    fun pickPhoto(activity: Activity) {
        val pick = shadowOf(activity).nextStartedActivityForResult
        check(pick.intent.action == Intent.ACTION_GET_CONTENT) { pick.intent }
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    /** The screens an activity has started so far, by class name. */
    fun started(activity: Activity): List<String> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className ?: it.action.orEmpty() }.toList()

    /** Lets the main looper run a layout pass, which the paused looper only does a frame later. */
    fun layout() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Taps row [i] of a list (or the view [view] in it), scrolled into sight first. */
    fun RecyclerView.clickItem(i: Int, view: Int? = null) {
        scrollToPosition(i)
        layout()
        val item = findViewHolderForAdapterPosition(i)!!.itemView
        (if (view == null) item else item.findViewById<View>(view)).performClick()
        layout()
    }

    /** The text of the latest toast, plain or in the app's own toast layout. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return toast.view?.findViewById<TextView>(R.id.text)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }
}
