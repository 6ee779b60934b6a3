package com.raldador.ttjz.account

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Share
import com.raldador.ttjz.bean.ShareContent
import com.raldador.ttjz.databinding.ActivityFeedbackBinding
import com.raldador.ttjz.databinding.ActivityFileReceiveBinding
import com.raldador.ttjz.databinding.ActivityPersonalBinding
import com.raldador.ttjz.databinding.ActivityReceiptShareBinding
import com.raldador.ttjz.databinding.ActivityTaskCompleteBinding
import com.raldador.ttjz.databinding.LayoutCommentBinding
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.comment.CommentActivity
import com.raldador.ttjz.ui.feedback.FeedbackActivity
import com.raldador.ttjz.ui.file_receive.FileReceiveActivity
import com.raldador.ttjz.ui.input_bill.InputBillActivity
import com.raldador.ttjz.ui.personal.PersonalActivity
import com.raldador.ttjz.ui.share.ShareActivity
import com.raldador.ttjz.ui.task_complete.TaskCompleteActivity
import com.raldador.ttjz.utils.Configs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareFeedbackTest {

    /** Taps the share option labelled [name], past the 500 ms guard between taps. */
    private fun tap(list: RecyclerView, name: String) {
        Thread.sleep(510)
        Accounts.tapItem(list, name)
    }

    @Test
    fun shareTheLinkToTheStandInTheChooserAndTheImageToTheGallery() {
        Accounts.visitor()
        // One text on offer: it is the one shared.
        Configs.instance.encode("share", Share("http://app.example/s", mutableListOf(ShareContent("记账啦", "一起来记账"))))
        val personal = Accounts.open(PersonalActivity::class.java)
        Accounts.field<ActivityPersonalBinding>(personal, "binding").shareView.performClick()
        val link = Accounts.next(ShareActivity::class.java)
        val list = Accounts.field<ActivityReceiptShareBinding>(link, "binding").recycler
        tap(list, "微信")
        assertEquals("分享失败", TestSupport.lastToast())
        tap(list, "更多")
        val chooser = Accounts.awaitStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("记账啦\nhttp://app.example/s", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(link.isFinishing)

        // A receipt's picture goes to the gallery.
        MyApplication.setShareBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        shadowOf(Accounts.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES)
        // The system gallery (no media store runs here) takes the first picture inserted.
        val saved = ByteArrayOutputStream()
        shadowOf(Accounts.app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
        val image = Accounts.open(ShareActivity::class.java, Intent().putExtra("shareType", 1))
        tap(Accounts.field<ActivityReceiptShareBinding>(image, "binding").recycler, "保存至相册")
        assertEquals("保存成功啦~", TestSupport.lastToast())
        assertTrue(image.isFinishing)
        assertEquals(8, BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()).width)
    }

    @Test
    fun feedbackOfFiveCharactersOrMoreReachesTheServerAndTheRatingPromptLeadsThere() {
        val server = Accounts.server()
        Accounts.visitor()
        // The rating prompt that a second bill of the day brings up.
        val prompt = Accounts.open(CommentActivity::class.java)
        Accounts.field<LayoutCommentBinding>(prompt, "binding").sureText.performClick()
        assertTrue(Configs.instance.decodeBool("isComment", false))
        val feedback = Accounts.next(FeedbackActivity::class.java)
        val b: ActivityFeedbackBinding = Accounts.field(feedback, "binding")
        b.contentEdit.setText(" 太好用 ")
        b.submitText.performClick()
        assertEquals("问题描述不少于5个字", TestSupport.lastToast())
        b.contentEdit.setText("希望能加预算提醒")
        b.phoneEdit.setText("13900000000")
        b.submitText.performClick()
        TestSupport.waitUntil { feedback.isFinishing }
        assertEquals("提交成功", TestSupport.lastToast())
        val sent = Accounts.field<List<JsonObject>>(server, "feedback").last()
        assertEquals("希望能加预算提醒", sent.get("suggest").asString)
    }

    @Test
    fun signInRewardBoxAndAReceivedFileToImport() {
        Accounts.visitor()
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java).setup().get()
        val reward = mapOf("obtainType" to 3, "goodsList" to listOf(mapOf("name" to "小鱼干", "number" to 2)))
        home.flutterEngine.dartExecutor.send("com.iBookkeep.app", "signInSuccessFromFlutter", reward)
        val task = Accounts.next(TaskCompleteActivity::class.java)
        val t: ActivityTaskCompleteBinding = Accounts.field(task, "binding")
        assertEquals(View.VISIBLE, t.blueWaitOpenLottie.visibility)
        t.blueWaitOpenLottie.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, t.listLayout.visibility)
        assertEquals(1, t.recycler.adapter!!.itemCount)
        t.receiveText.performClick()
        assertTrue(task.isFinishing)

        // A CSV opened with the app reaches the home page as gotoType 9.
        val csv = File(Accounts.app.cacheDir, "bills.csv").apply { writeText("时间,金额,收/支,分类\n2024-05-01 12:00,25.5,支出,餐饮\n") }
        val opened = Intent(Accounts.app, FlutterSpineActivity::class.java)
            .putExtra("gotoType", 9).putExtra("file", csv).putExtra("fileName", csv.name).putExtra("fileSize", csv.length())
        Robolectric.buildActivity(FlutterSpineActivity::class.java, opened).setup().get()
            .flutterEngine.dartExecutor.send("com.iBookkeep.app", "channelReadyFromFlutter", null)
        val receive = Accounts.next(FileReceiveActivity::class.java)
        val r: ActivityFileReceiveBinding = Accounts.field(receive, "binding")
        assertEquals("bills.csv", r.fileName.text.toString())
        r.inputText.performClick()
        Accounts.nextIntent(InputBillActivity::class.java)
        assertEquals("25.5", MyApplication.inputBillInfo!!.list!!.single().search)
    }
}
