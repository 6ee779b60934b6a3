package com.raldador.ttjz.account

import android.app.Activity
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.MemberCreateOrder
import com.raldador.ttjz.bean.VipBuyCountDown
import com.raldador.ttjz.bean.VisitorBuyVip
import com.raldador.ttjz.databinding.ActivityMemberBenefitBinding
import com.raldador.ttjz.databinding.ActivityMemberBuyBinding
import com.raldador.ttjz.databinding.ActivityMemberBuySuccessBinding
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.pay.alibaba.AlibabaPay
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.ui.member.MemberBuyPresenter
import com.raldador.ttjz.ui.member.VipDiscountDialog
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.member.buy_success.MemberBuySuccessActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.widget.BindDialog
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MemberTest {

    private fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun page(type: EnumMember = EnumMember.VIP, callback: MemberBuyActivity.DismissCallback? = null): MemberBuyActivity =
        Accounts.launch(MemberBuyActivity::class.java) { MemberBuyActivity.start(caller(), type, "个人中心", callback) }

    private fun binding(page: MemberBuyActivity): ActivityMemberBuyBinding = Accounts.field(page, "binding")

    /** The discount countdown that the home page syncs (syncCountDownTime). */
    private fun countdown(millis: Int) = VipBuyCountDown.tryCacheSeconds(mapOf("type" to 1, "remainSeconds" to millis))

    @After
    fun endCountdown() = countdown(0)

    @Test
    fun memberPageVipTypeTabPricesAndTheDiscountDialogOnExit() {
        Accounts.visitor()
        var bought: Boolean? = null
        val page = page(EnumMember.NO_AD, object : MemberBuyActivity.DismissCallback {
            override fun dismiss(isBuy: Boolean) {
                bought = isBuy
            }
        })
        // The page opens on the tab of the type asked for, with that tab's prices.
        val b = binding(page)
        assertEquals(EnumMember.NO_AD.tabIndex, b.tabLayout.selectedTabPosition)
        TestSupport.waitUntil { b.tvPrice.text.toString() == "6" }
        // The ticker above the prices has items to flip through.
        assertTrue(b.flipper.isFlipping && b.flipper.childCount > 1)

        // Group "b" leaving during the countdown gets the coupon dialog once.
        Configs.instance.encode("AbTest", "b")
        countdown(60_000)
        page.finish()
        TestSupport.dialog(page, VipDiscountDialog::class.java)
        assertFalse(page.isFinishing)
        page.finish()
        assertTrue(page.isFinishing)
        assertEquals(false, bought)
    }

    @Test
    fun buyGateRefusesVisitorsUnlessAllowedOffVivo() {
        Accounts.visitor()
        val page = page()
        val b = binding(page)
        TestSupport.waitUntil { b.tvPrice.text.toString() == "12" }
        b.rbWx.performClick()
        fun refused(): Boolean {
            b.btnBuy.performClick()
            TestSupport.waitUntil { true }
            val dialog = page.supportFragmentManager.fragments.filterIsInstance<BindDialog>().lastOrNull { it.isShowing }
            dialog?.dismiss()
            return dialog != null
        }
        assertTrue(refused())
        Configs.instance.encode("visitorBuyVip", VisitorBuyVip())
        assertFalse(refused())
        assertEquals("未安装微信", TestSupport.lastToast())
        Configs.instance.encode("channel", "vivo")
        assertTrue(refused())
        Configs.instance.encode("channel", "huawei")
        Configs.instance.encode("visitorBuyVip", VisitorBuyVip(arrayListOf(Configs.instance.decodeString("versionName")!!), arrayListOf("huawei")))
        assertTrue(refused())
    }

    @Test
    fun alipayMakesAServerOrderThatStaysUnpaid() {
        Accounts.phoneUser()
        val page = page()
        val b = binding(page)
        TestSupport.waitUntil { b.tvPrice.text.toString() == "12" }
        b.rbZfb.performClick()
        b.btnBuy.performClick()
        TestSupport.waitUntil { Accounts.field<String?>(AlibabaPay.instance, "serverOrderId") != null }
        val order = Accounts.field<String>(AlibabaPay.instance, "serverOrderId")
        val unpaid = runCatching { Accounts.call { HttpMethods.getInstance(1).getOrderSuccess(order, it) } }
        assertEquals("订单未支付", (unpaid.exceptionOrNull() as RequestException).errorMsg)
        assertFalse(LoginCache.user!!.normalVipBoolean!!)
    }

    @Test
    fun buySuccessIsReachedOnlyOnceTheServerHasTheOrderPaid() {
        val server = Accounts.phoneUser().let { Accounts.server() }
        val page = page()
        TestSupport.waitUntil { binding(page).tvPrice.text.toString() == "12" }
        val presenter = Accounts.field<MemberBuyPresenter>(page, "mPresenter")
        val order = Accounts.call<MemberCreateOrder> { HttpMethods.getInstance(1).getAliOrderInfo("102", "1", it) }!!

        // The payment app reports success, but the stand-in never has the order paid.
        presenter.reqPaySuccess(order.id)
        TestSupport.waitUntil { TestSupport.lastToast() == "订单未支付" }
        assertNull(Accounts.started())
        assertFalse(LoginCache.user!!.normalVipBoolean!!)

        // The test has it paid: the order query now answers with the member.
        val member = LoginCache.user!!.copy(normalVipBoolean = true, normalVipDt = System.currentTimeMillis() + 86_400_000L)
        val http = Accounts.field<HttpServer>(server, "http")
        http.createContext("/book-md5/order/query") { ex ->
            val out = Gson().toJson(mapOf("status" to 0, "msg" to "success", "info" to mapOf("user" to member))).toByteArray()
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        try {
            presenter.reqPaySuccess(order.id)
            val success = Accounts.next(MemberBuySuccessActivity::class.java)
            val s: ActivityMemberBuySuccessBinding = Accounts.field(success, "binding")
            assertEquals(View.VISIBLE, s.lottieNormalVip.visibility)
            assertTrue(LoginCache.user!!.normalVipBoolean!!)
        } finally {
            http.removeContext("/book-md5/order/query")
        }
    }

    @Test
    fun benefitSheetOpensOnTheCallersBenefitTabWithTheDiscountPrice() {
        Accounts.phoneUser()
        countdown(60_000)
        for ((index, tab) in listOf(0 to 0, 10 to 10, 13 to 13, 14 to 0)) {
            val sheet = Accounts.launch(MemberBenefitActivity::class.java) {
                MemberBenefitActivity.start(caller(), EnumMember.VIP, index, false, "test")
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            val b: ActivityMemberBenefitBinding = Accounts.field(sheet, "binding")
            assertEquals("benefit $index", tab, b.tabLayout.selectedTabPosition)
            assertEquals(tab, b.vp.currentItem)
            TestSupport.waitUntil { b.tvPrice.text.toString() == "68" }
            sheet.finish()
        }
        // A member gets no price bar.
        Accounts.makeMember()
        val sheet = Accounts.launch(MemberBenefitActivity::class.java) { MemberBenefitActivity.start(caller(), EnumMember.VIP, 10, false, "账单导出") }
        val b: ActivityMemberBenefitBinding = Accounts.field(sheet, "binding")
        TestSupport.waitUntil { b.clBuyBar.visibility == View.GONE }
    }
}
