package com.raldador.ttjz.chat

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.chat.ChatFixture.clickItem
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.flutter.constants.FlutterConstants
import com.raldador.ttjz.ui.chat.ChatActivity
import com.raldador.ttjz.ui.chat.ImgAccountGuideDialog
import com.raldador.ttjz.ui.chat.adapter.ChatAdapter
import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.ui.login.TransparentOneKeyLoginPullResultActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.widget.ChooseAssetsDialog
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The AI bookkeeping chat, from its caller to the bills it saves. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ChatTest {
    private val db get() = AppDatabase.getDatabase()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openChat(): ChatActivity =
        Robolectric.buildActivity(ChatActivity::class.java, ChatFixture.startedBy { ChatActivity.start(it) }).setup().get()

    private fun ChatActivity.rows() = (binding.recycler.adapter as ChatAdapter).dataList

    private fun ChatActivity.row(match: (ChatAdapterBean.Base) -> Boolean): View {
        val i = rows().indexOfFirst(match)
        binding.recycler.scrollToPosition(i)
        idle()
        return binding.recycler.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun ChatActivity.say(text: String) {
        findViewById<View>(R.id.keyboardImage).performClick()
        findViewById<EditText>(R.id.et_input).run {
            setText(text)
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
    }

    private fun ChatActivity.waitForReply(start: String) = TestSupport.waitUntil {
        rows().any { it is ChatAdapterBean.AIMsgBean && it.chat.chatText.orEmpty().startsWith(start) }
    }

    private fun ChatActivity.popup(longPress: View, button: Int) {
        longPress.performLongClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(button).performClick()
        idle()
    }

    @Test
    fun aiBookkeepingOpensOnlyForABoundLogin() {
        TestSupport.useServer()
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java).setup().get()
        val loginScreens = setOf(LoginActivity::class.java.name, TransparentOneKeyLoginPullResultActivity::class.java.name)
        fun tap(): String {
            home.flutterEngine.dartExecutor.send(FlutterConstants.CHANNEL_NAME, "clickAiBookkeepingFromFlutter", null)
            var next: Intent? = null
            TestSupport.waitUntil { shadowOf(home).nextStartedActivity.also { next = it } != null }
            return next!!.component!!.className
        }
        assertTrue(tap() in loginScreens)
        ChatFixture.login(bound = false)
        assertTrue(tap() in loginScreens)
        ChatFixture.login()
        assertEquals(ChatActivity::class.java.name, tap())
    }

    @Test
    fun textChatSavesTheAnswerAsAIBills() {
        ChatFixture.login()
        val chat = openChat()
        chat.say("午饭25，工资3000")
        chat.waitForReply("记下2笔")
        val bills = db.billDao().getBillList()
        val billChat = db.chatDao().query(0, 100).single { it.isTypeBill() }
        assertEquals(bills.map { it.uuid }.toSet(), billChat.billUuid!!.toSet())
        assertTrue(bills.all { it.isAI && it.chatUuid == billChat.uuid && it.sync && it.ledgerId == 1 })
        assertEquals(setOf("25", "3000"), bills.map { it.search }.toSet())
        assertEquals(setOf(true, false), bills.map { it.isExpense }.toSet())
        assertEquals(2, chat.rows().count { it is ChatAdapterBean.BillBean })
    }

    @Test
    fun voiceAsksForTheMicrophoneAndSendsNothingWhenNothingIsHeard() {
        ChatFixture.login()
        val chat = openChat()
        chat.findViewById<View>(R.id.videoImage).performClick()
        val talk = chat.findViewById<View>(R.id.cl_audio_ready_bar)
        fun hold(then: () -> Boolean) {
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            TestSupport.waitUntil(done = then)
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 1f, 1f, 0))
            idle()
        }
        hold { shadowOf(chat).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.RECORD_AUDIO) == true }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        hold { chat.findViewById<View>(R.id.group_speaking_blue).visibility == View.VISIBLE }
        idle(500)
        assertTrue(db.chatDao().query(0, 100).none { it.isTypeUser() })
        assertEquals(View.GONE, chat.findViewById<View>(R.id.group_speaking_blue).visibility)
    }

    @Test
    fun imageChatUploadsThePictureWithinTheFreeQuota() {
        ChatFixture.login()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val chat = openChat()
        chat.findViewById<View>(R.id.identifyImg).performClick()
        // The first time, the guide's pages show; finishing it goes on to the album.
        val guide = TestSupport.dialog(chat, ImgAccountGuideDialog::class.java)
        TestSupport.waitUntil { guide.binding.viewPager.width > 0 && guide.binding.viewPager.findViewById<View>(R.id.img) != null }
        guide.binding.btnFinish.performClick()
        ChatFixture.pickPhoto(chat)
        chat.waitForReply("没有找到金额")
        assertTrue(db.chatDao().query(0, 100).single { it.isTypeUserBillDiscern() }.billDiscernImgUrl!!.startsWith("file/"))
        TestSupport.waitUntil { LoginCache.user!!.countImg == 1 }

        // With the free pictures used up, the member page opens instead of the album.
        LoginCache.saveUser(LoginCache.user!!.apply { countImg = countImgTotal })
        ChatFixture.started(chat)
        chat.findViewById<View>(R.id.identifyImg).performClick()
        assertEquals(listOf(MemberBenefitActivity::class.java.name), ChatFixture.started(chat))
    }

    @Test
    fun deleteCopyFromTheChat() {
        ChatFixture.login()
        val chat = openChat()
        chat.say("午饭25，打车12")
        chat.waitForReply("记下2笔")

        chat.row { it is ChatAdapterBean.BillBean }.findViewById<View>(R.id.tv_del_bill).performClick()
        idle()
        chat.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding.sureText.performClick()
        TestSupport.waitUntil { db.billDao().getNormalBillList().size == 1 && chat.rows().count { it is ChatAdapterBean.BillBean } == 1 }

        val reply = chat.rows().first { it is ChatAdapterBean.AIMsgBean }.chat.chatText
        chat.popup(chat.row { it is ChatAdapterBean.AIMsgBean }.findViewById(R.id.tv_msg), R.id.copy)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(reply, clip.getItemAt(0).text.toString())

        chat.popup(chat.row { it is ChatAdapterBean.UserBean }.findViewById(R.id.tv), R.id.delete)
        TestSupport.waitUntil { chat.rows().none { it is ChatAdapterBean.UserBean } }
        assertTrue(db.chatDao().query(0, 100).none { it.isTypeUser() })
    }

    @Test
    fun dailyGreetingAndTheLedgerAndAccountPickers() {
        ChatFixture.login()
        ConfigCache.setShowMonthBillInputTimestamp()
        db.ledgerDao().insertLedger(Ledger(id = 2, name = "旅行账本"))
        db.assetsDao().insertAssets(Assets(7, "钱包", "icon_account_default", "钱包"))
        db.chatDao().insertChat(Chat(content = "午饭25", statusType = 1).apply { isUser = true })
        MyApplication.app!!.queryBillList()
        TestSupport.waitUntil { MyApplication.app!!.assetsList.isNotEmpty() }
        ChatActivity.pageOpenCount = 0
        val chat = openChat()
        TestSupport.waitUntil { db.chatDao().query(0, 1).single().isTypeAIGreet() }

        val bar = chat.binding.btn.findViewById<RecyclerView>(R.id.recycler)
        bar.clickItem(0)
        idle(600)
        chat.supportFragmentManager.fragments.filterIsInstance<ChooseLedgerDialog>().single().binding.recycler.clickItem(1)
        assertEquals(2, LoginCache.currentLedgerId)
        bar.clickItem(3)
        TestSupport.waitUntil { chat.supportFragmentManager.fragments.any { it is ChooseAssetsDialog } }
        chat.supportFragmentManager.fragments.filterIsInstance<ChooseAssetsDialog>().single().binding.recycler.clickItem(1)
        assertEquals(7, ConfigCache.defSelectedAssetId)

        chat.say("打车12")
        chat.waitForReply("记下1笔")
        val bill = db.billDao().getBillList().single()
        assertEquals(2, bill.ledgerId)
        assertEquals(7, bill.assetsId)
    }
}
