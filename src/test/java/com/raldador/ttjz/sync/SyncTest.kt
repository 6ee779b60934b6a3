package com.raldador.ttjz.sync

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raldador.ttjz.Driver
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The login/sync chain against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val driver by lazy { Driver() }

    @After
    fun close() = driver.close()

    private fun db() = AppDatabase.getDatabase()

    /** A login as the next start makes it (AppBizInitHelper), waiting for the whole download; the error, if any. */
    private fun login(): RequestException? {
        var done = false
        var error: RequestException? = null
        InitAndLoginPresenter.login(object : InitAndLoginPresenter.InitAndLoginListener {
            override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {}
            override fun loginSuccess() {}
            override fun loginError(e: RequestException?) {
                error = e
                done = true
            }
            override fun getSuccess() {
                done = true
            }
        })
        TestSupport.waitUntil(30_000) { done }
        return error
    }

    private fun <T> request(call: (RequestListener<T>) -> Unit): T? {
        var done = false
        var result: T? = null
        call(object : RequestListener<T> {
            override fun onSuccess(t: T?) {
                result = t
                done = true
            }
            override fun onError(e: RequestException?) = throw AssertionError(e?.errorMsg)
        })
        TestSupport.waitUntil { done }
        return result
    }

    @Test
    fun freshInstallLogsInAsVisitorAndDownloadsWhatTheServerHoldsForIt() {
        TestSupport.useServer()
        // An earlier install on this device left its visitor and a bill on the server.
        val device = Configs.instance.decodeString("uuid")!!
        val earlier = post("np-book-user/user/login/v2", """{"loginType":0,"visitorCode":"$device"}""", emptyMap())
        val bill = Bill(remark = "午饭", search = "25", userId = earlier["userId"].asInt)
        post("np-book-user/bill/sync", Gson().toJson(listOf(bill)),
            mapOf("userId" to earlier["userId"].asString, "accessToken" to earlier["accessToken"].asString))

        driver.startToHome()
        assertEquals(earlier["userId"].asInt, Configs.instance.decodeInt("userId", 0))
        TestSupport.waitUntil { db().billDao().getBillList().any { it.uuid == bill.uuid } }
        val saved = db().billDao().queryBillByUUID(bill.uuid)
        assertEquals("午饭", saved.remark)
        assertTrue(saved.isSync)
    }

    @Test
    fun billRecordedOfflineIsSyncedOnTheNextLogin() {
        TestSupport.useServer()
        assertNull(login())
        val bill = Bill(remark = "打车", search = "30")
        db().billDao().insertBill(bill)

        assertNull(login())
        assertTrue(db().billDao().queryBillByUUID(bill.uuid).isSync)
        val onServer = request<BillNetwork> { HttpMethods.getInstance(1).getUserBill(0, 1, it) }!!
        assertEquals("打车", onServer.list!!.single { it.uuid == bill.uuid }.remark)
    }

    @Test
    fun secondUserJoinsASharedLedgerByItsInviteCodeAndSeesItsBills() {
        TestSupport.useServer()
        // User A shares a ledger with a bill in it and asks for its invite.
        assertNull(login())
        val userA = Configs.instance.decodeInt("userId", 0)
        val ledger = request { HttpMethods.getInstance(1).syncUserLedger(Gson().toJson(listOf(Ledger(name = "家庭账本", isPublic = true))), it) }!!
            .list!!.single()
        val bill = Bill(remark = "买菜", search = "58", ledgerId = ledger.id, ledgerName = ledger.name)
        request { HttpMethods.getInstance(1).syncUserBill(Gson().toJson(listOf(bill)), it) }
        val invite = runBlocking {
            HttpMethods.getInstance(1).api.multiLedgerInvite("""{"ledgerId":${ledger.id}}""".toRequestBody("application/json".toMediaType()))
        }.info!!.content!!

        // User B, on another phone with no session (nor a signed-in app), has copied the invite and opens the app.
        Configs.instance.removeValuesForKeys(arrayOf("userId", "token", "ttjz_accessToken", "ttjz_refreshToken", "loginType", "loginInfo", "pet"))
        Configs.instance.encode("uuid", "device-of-user-b")
        Configs.instance.encode("umid", "device-of-user-b")
        MyApplication.app!!.alreadyLogin = false
        val context = RuntimeEnvironment.getApplication()
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", invite))
        driver.startToHome()
        assertNotEquals(userA, Configs.instance.decodeInt("userId", 0))
        TestSupport.waitUntil { db().billDao().getBillList().any { it.uuid == bill.uuid } }
        assertEquals("家庭账本", db().ledgerDao().getLedgerList().single { it.id == ledger.id }.name)
    }

    @Test
    fun failingServerLeavesLocalDataIntact() {
        val server = TestSupport.useServer()
        assertNull(login())
        val bill = Bill(remark = "离线", search = "12")
        db().billDao().insertBill(bill)
        val ledgers = db().ledgerDao().getLedgerList()
        try {
            // The upload fails: the chain goes on, the bill stays local and unsynced.
            server.failing = "/bill/sync"
            assertNull(login())
            assertFalse(db().billDao().queryBillByUUID(bill.uuid).isSync)
            val bills = db().billDao().getBillList()
            // The whole server fails: the login reports it, nothing local is lost.
            server.failing = "/"
            assertNotNull(login())
            assertEquals(bills, db().billDao().getBillList())
            assertEquals(ledgers, db().ledgerDao().getLedgerList())
        } finally {
            server.failing = null
        }
    }

    /** A request to the server stand-in as another client makes it; its info. */
    private fun post(path: String, json: String, headers: Map<String, String>): JsonObject {
        val request = Request.Builder().url(Configs.serverUrl() + path).post(json.toRequestBody("application/json".toMediaType()))
        headers.forEach { (k, v) -> request.header(k, v) }
        OkHttpClient().newCall(request.build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject["info"].asJsonObject
        }
    }
}
