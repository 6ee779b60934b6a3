package com.raldador.ttjz.auto

import android.accessibilityservice.AccessibilityService
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.signIn
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AnalyzeSourceResult
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.auto.AutoAccountActivity
import com.raldador.ttjz.ui.auto.AutoAccountFragment
import com.raldador.ttjz.ui.auto.FloatBallAccountFragment
import com.raldador.ttjz.ui.auto.FloatingBallService
import com.raldador.ttjz.ui.auto.MyAccessibilityService
import com.raldador.ttjz.ui.auto.ScreenCaptureReceiver
import com.raldador.ttjz.ui.auto.cache.AutoAccountCache
import com.raldador.ttjz.ui.auto.checkAmount
import com.raldador.ttjz.ui.auto.helper.AutoAccountHelper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.wx.WXBillDetailAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.wx.WXPayResultAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.wx.WXTransferDetailAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.zfb.ZFBBillDetailAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.zfb.ZFBPayResultAnalyzer
import com.raldador.ttjz.ui.auto.permission.AutoAccountPermissionActivity
import com.raldador.ttjz.ui.auto.scene.AutoAccountSceneActivity
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.Duration

/** The accessibility service, the floating ball and its capture, the settings, the page analyzers. */
@RunWith(RobolectricTestRunner::class)
class AutoAccountTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val wxPay = "com.tencent.mm.plugin.wallet_core.ui.WalletOrderInfoNewUI"

    private fun windowViews(context: Context): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views

    private fun notificationText(id: Int): String? = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(id)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** The service as the system runs it: created, connected, then shown a WeChat payment result. */
    private fun showWechatPayResult(vararg texts: String): MyAccessibilityService {
        AutoAccountCache.setAutoAccountOpen(true)
        val service = Robolectric.setupService(MyAccessibilityService::class.java)
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        val root = AccessibilityNodeInfo.obtain()
        texts.forEach { text -> shadowOf(root).addChild(AccessibilityNodeInfo.obtain().also { it.text = text }) }
        shadowOf(service).setRootInActiveWindow(root)
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = "com.tencent.mm"
            className = wxPay
        })
        // The countdown bubble comes first; tapping it opens the edit panel with the amount read.
        waitUntil { windowViews(service).any { it.findViewById<View>(R.id.loadingLottie) != null } }
        windowViews(service).first { it.findViewById<View>(R.id.loadingLottie) != null }.findViewById<View>(R.id.loadingLottie).performClick()
        waitUntil { panel(service)?.findViewById<TextView>(R.id.countText)?.text?.isNotEmpty() == true }
        return service
    }

    private fun panel(service: MyAccessibilityService) = windowViews(service).firstOrNull { it.findViewById<View>(R.id.completeText) != null }

    private fun bills() = AppDatabase.getDatabase().billDao().getBillList()

    /** The next screen of this type that the app starts, once its background work (and delayed posts) have run. */
    private fun started(type: Class<*>): Intent {
        var found: Intent? = null
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            found != null
        }
        return found!!
    }

    @Test
    fun wechatPayResultBooksAnExpense() {
        signIn()
        val userId = Configs.instance.decodeInt("userId", 0)
        // The count of auto bills a sync stores, below the free quota of 50.
        Configs.instance.encode("autoNum_$userId", 0)
        val service = showWechatPayResult("支付成功", "¥4.00", "深圳地铁")
        assertEquals("4.00", panel(service)!!.findViewById<TextView>(R.id.countText).text.toString())
        panel(service)!!.findViewById<View>(R.id.completeText).performClick()
        waitUntil { Configs.instance.decodeInt("autoNum_$userId", 0) == 1 }
        val bill = bills().single()
        assertEquals("4.00", bill.search)
        assertTrue(bill.isExpense && bill.isAuto && bill.isSync)
        assertEquals("交通", bill.categoryName)
        service.onDestroy()
    }

    @Test
    fun nonMemberOverTheQuotaIsSentToTheBillPage() {
        signIn()
        // The sign-in's sync stored this user's count of auto bills; a non-member has used up the 50 free ones.
        Configs.instance.encode("autoNum_${Configs.instance.decodeInt("userId", 0)}", 50)
        val service = showWechatPayResult("支付成功", "¥6.50", "公交")
        panel(service)!!.findViewById<View>(R.id.completeText).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val intent = started(ForegroundActivity::class.java)
        assertEquals(1, intent.getIntExtra("gotoType", -1))
        assertEquals("6.50", intent.getParcelableExtra<Bill>("bill")!!.search)
        assertTrue(bills().isEmpty())
        service.onDestroy()
    }

    @Test
    fun settingsPagesAndASceneSwitchedOffStopsItsAnalyzer() {
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java).setup().get()
        home.flutterEngine.dartExecutor.send("com.iBookkeep.app", "pushAutoBookkeepPage", null)
        val settings = Robolectric.buildActivity(AutoAccountActivity::class.java, started(AutoAccountActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.auto_account).performClick()
        assertEquals(1, settings.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        waitUntil { settings.supportFragmentManager.fragments.any { it is AutoAccountFragment && it.view != null } }
        val page = settings.supportFragmentManager.fragments.first { it is AutoAccountFragment }.requireView()

        // The permission guide: its notification switch posts the ongoing "start bookkeeping" notification.
        page.findViewById<View>(R.id.cl_more_set_block).performClick()
        val guide = Robolectric.buildActivity(AutoAccountPermissionActivity::class.java, started(AutoAccountPermissionActivity::class.java)).setup().get()
        guide.findViewById<View>(R.id.item_notice).findViewById<CompoundButton>(R.id.switch_btn).performClick()
        assertEquals("点这里，开始记账~", notificationText(1002))

        page.findViewById<View>(R.id.cl_scene).performClick()
        val scenes = Robolectric.buildActivity(AutoAccountSceneActivity::class.java, started(AutoAccountSceneActivity::class.java)).setup().get()
        val event = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
        assertTrue(AutoAccountHelper.findAnalyzer(event, "com.tencent.mm", wxPay, 1) is WXPayResultAnalyzer)
        scenes.findViewById<View>(R.id.item_wx).findViewById<CompoundButton>(R.id.switch_btn).performClick()
        assertNull(AutoAccountHelper.findAnalyzer(event, "com.tencent.mm", wxPay, 1))
        assertTrue(AutoAccountHelper.findAnalyzer(event, "com.eg.android.alipaygphone", "com.alipay.android.msp.ui.views.MspContainerActivity", 1) != null)
    }

    @Test
    fun ballSecondTapCapturesAndBooksTheFrame() {
        signIn()
        ShadowSettings.setCanDrawOverlays(true)
        AutoAccountCache.setIsFirstGuideDlg1(false)
        val settings = Robolectric.buildActivity(AutoAccountActivity::class.java).setup().get()
        waitUntil { settings.supportFragmentManager.fragments.any { it is FloatBallAccountFragment && it.view != null } }
        val page = settings.supportFragmentManager.fragments.first { it is FloatBallAccountFragment }.requireView()
        page.findViewById<View>(R.id.switch_ball).performClick()
        // The system's capture prompt answers "allowed"; Robolectric has no projection to hand back with it.
        val prompt = shadowOf(settings).nextStartedActivityForResult
        shadowOf(settings).receiveResult(prompt.intent, Activity.RESULT_OK, Intent())
        assertTrue(MyApplication.isCanCaptured)
        val started = shadowOf(app).nextStartedService
        assertEquals(FloatingBallService::class.java.name, started.component!!.className)
        val controller = Robolectric.buildService(FloatingBallService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()

        val ball = windowViews(service).first { it.findViewById<View>(R.id.icon_big) != null }
        fun tap() {
            ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        }
        tap()
        assertEquals(View.VISIBLE, ball.findViewById<View>(R.id.icon_big).visibility)
        tap()
        // The second tap sends the capture broadcast; without a frame from the projection the user is told so.
        waitUntil { notificationText(2) == "截图失败，请重新开启截图权限" }
        assertEquals(View.VISIBLE, ball.findViewById<View>(R.id.icon).visibility)

        // From a captured frame on: uploaded, read by the server stand-in (voiceType 62), the free use counted.
        val receiver = shadowOf(app).getReceiversForIntent(Intent("${app.packageName}.action.screenCapture"))
            .filterIsInstance<ScreenCaptureReceiver>().single()
        receiver.onFrame(service, Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888))
        waitUntil { LoginCache.getUser()?.countImgAuto == 1 }
        // The stand-in recognises no text in an image, so its answer is its hint and no bill is made.
        waitUntil { notificationText(2)?.startsWith("没有找到金额") == true }
        assertTrue(bills().isEmpty())
        controller.destroy()
    }

    @Test
    fun analyzerRules() {
        fun page(analyzer: AbsPageAnalyzer, vararg texts: String, description: String? = null) =
            analyzer.process(1, AnalyzeSourceResult(ArrayList(texts.map {
                NodeWrapper(1, it, null, null, null, description, false, false, false, null)
            })))

        // Amount and sign: only an amount after "支出" comes back negative; markers are cut off.
        assertEquals(BigDecimal("-12.50"), checkAmount("支出12.50元"))
        assertEquals(BigDecimal("3"), checkAmount("收入3元"))
        assertEquals(BigDecimal("8.00"), checkAmount("¥8.00"))
        assertEquals(BigDecimal("10.00"), checkAmount("2个红包共10.00元"))
        // A signed amount on a bill page: minus is paid (expense), plus received (income).
        val paid = page(ZFBBillDetailAnalyzer(), "账单详情", "-25.00", "创建时间", "2024-03-05 12:30:00").bill!!
        assertTrue(paid.isExpense)
        assertEquals("25.00", paid.search)
        assertFalse(page(ZFBBillDetailAnalyzer(), "账单详情", "+25.00").bill!!.isExpense)
        assertFalse(page(WXTransferDetailAnalyzer(), "你已收款，资金已存入零钱", "¥30.00").bill!!.isExpense)
        assertTrue(page(WXTransferDetailAnalyzer(), "待对方收款", "¥30.00").bill!!.isExpense)

        // Target and untarget tags: a moments or chat page is no bill, an order number marks a bill page.
        assertFalse(page(WXBillDetailAnalyzer(), "朋友圈", "账单详情", "-5.00").isTargetPage!!)
        assertNull(page(WXBillDetailAnalyzer(), "账单详情", "-5.00", description = "聊天信息").bill)
        assertTrue(page(WXBillDetailAnalyzer(), "交易单号", "-5.00").bill!!.isExpense)
        assertNull(page(ZFBPayResultAnalyzer(), "消息", "支付成功", "¥5.00").bill)
        assertNull(page(WXPayResultAnalyzer(), "支付成功").bill)

        // Time: the value after a "…时间" label, in either format; without one, the time of reading.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        assertEquals(format.parse("2024-03-05 12:30:00")!!.time, paid.fDate)
        val wx = page(WXTransferDetailAnalyzer(), "你已收款", "¥30.00", "转账时间", "2024年03月05日 08:15:00").bill!!
        assertEquals(format.parse("2024-03-05 08:15:00")!!.time, wx.fDate)
        val before = System.currentTimeMillis()
        assertTrue(page(ZFBBillDetailAnalyzer(), "账单详情", "-1.00", "创建时间", "昨天").bill!!.fDate >= before)
    }
}
