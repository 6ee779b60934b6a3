package com.raldador.ttjz.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.personal.PersonalInfo
import com.raldador.ttjz.utils.Configs
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppServer

/** What the account tests share: users signed in on the server stand-in, started screens, shown messages. */
object Accounts {
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    private var phones = 13800000000L

    fun server(): AppServer {
        Configs.instance.encode("isAgreePrivacy", true)
        return TestSupport.useServer()
    }

    /** A phone number that no earlier test has used on this server. */
    fun newPhone(): String = (phones++).toString()

    /** Calls the server the way the app does and returns its answer. */
    fun <T> call(request: (RequestListener<T>) -> Unit): T? {
        var result: Result<T?>? = null
        request(object : RequestListener<T> {
            override fun onSuccess(t: T?) {
                result = Result.success(t)
            }

            override fun onError(e: RequestException?) {
                result = Result.failure(e ?: RequestException(-102))
            }
        })
        TestSupport.waitUntil { result != null }
        return result!!.getOrThrow()
    }

    /** Stores a login as the app's login screens do. */
    fun store(info: LoginInfo, loginType: Int): LoginInfo {
        Configs.instance.encode("userId", info.userId)
        Configs.instance.encode("ttjz_accessToken", info.accessToken)
        Configs.instance.encode("ttjz_refreshToken", info.refreshToken)
        Configs.instance.encode("loginType", loginType)
        Configs.instance.encode("loginInfo", info)
        return info
    }

    /** Signs this device in as a visitor. */
    fun visitor(): LoginInfo {
        server()
        return store(call { HttpMethods.getInstance(1).login(0, it) }!!, 0)
    }

    /**
     * Signs in with a phone number and the code the server issued for it (a user who is no visitor); [store] false
     * only makes the account on the server.
     */
    fun phoneUser(phone: String = newPhone(), store: Boolean = true): LoginInfo {
        val server = server()
        call<Any> { HttpMethods.getInstance(1).sendCode(phone, it) }
        val info = call { HttpMethods.getInstance(1).login(11, it, server.smsCode(phone), phone) }!!
        return if (store) store(info, 11) else info
    }

    /** Makes the stored user a member: test code only, the server stand-in grants no membership. */
    fun makeMember(forever: Boolean = false) {
        val info = Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)!!
        info.user = info.user!!.copy(normalVipBoolean = true, normalVipForever = forever)
        Configs.instance.encode("loginInfo", info)
    }

    fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** The next screen started, once the app has started one. */
    fun awaitStarted(): Intent {
        TestSupport.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return started()!!
    }

    /** Taps the item labelled [name] of a personal or share list, brought into view first. */
    fun tapItem(list: RecyclerView, name: String) {
        val index = field<List<PersonalInfo>>(list.adapter!!, "personalInfoList").indexOfFirst { it.name == name }
        list.scrollToPosition(index)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** The next screen started, checked to be [type]. */
    fun nextIntent(type: Class<*>): Intent {
        TestSupport.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = started()
        check(intent?.component?.className == type.name) { "expected ${type.simpleName}, started ${intent?.component}" }
        return intent!!
    }

    /** The next screen started, checked to be [type], brought up the way the system would. */
    fun <T : Activity> next(type: Class<T>): T = Robolectric.buildActivity(type, nextIntent(type)).setup().get()

    /** Starts the screen that [start] asks for. */
    fun <T : Activity> launch(type: Class<T>, start: () -> Unit): T {
        start()
        return next(type)
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    fun <T> field(owner: Any, name: String): T {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            try {
                val f = type.getDeclaredField(name).apply { isAccessible = true }
                @Suppress("UNCHECKED_CAST")
                return f.get(owner) as T
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        error("no field $name")
    }

    /** The intent WeChat sends back to [entry] with [resp], made by the WeChat SDK's own sender. */
    fun fromWeChat(entry: Class<*>, resp: BaseResp): Intent {
        val args = MMessageActV2.Args()
        args.targetPkgName = app.packageName
        args.targetClassName = entry.name
        args.content = "weixin://sendresp"
        args.bundle = Bundle().also { resp.toBundle(it) }
        MMessageActV2.send(app, args)
        return started()!!.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    }
}
