package com.raldador.ttjz.ui.auto

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.repo.AIRepo
import com.raldador.ttjz.bean.repo.LedgerRepo
import com.raldador.ttjz.biz.repo.BillRepo
import com.raldador.ttjz.event.CaptureFinishEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.ui.chat.AddFreeCountListener
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Receives "<package>.action.screenCapture", sent by the floating ball's second tap, while
 * FloatingBallService shows the ball. The frame taken through SingleMediaProjection is booked as
 * the image bookkeeping does it: uploaded, read by the server (voiceType 62), and its bills saved
 * and synced into the current ledger. A non-member's free use is counted. [onResult] gets the
 * message for the user; CaptureFinishEvent tells the ball the capture is over.
 */
class ScreenCaptureReceiver(private val onResult: (String) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        SingleMediaProjection.capture(context) { bitmap -> onFrame(context, bitmap) }
    }

    /** Books the frame taken ([bitmap] null: none could be taken) and ends the capture. */
    fun onFrame(context: Context, bitmap: Bitmap?) {
        MainScope().launch {
            val message = if (bitmap == null) "截图失败，请重新开启截图权限" else try {
                bookImage(context, bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                "网络错误, 请稍后重试"
            }
            onResult(message)
            EventBus.getDefault().post(CaptureFinishEvent())
        }
    }

    private suspend fun bookImage(context: Context, bitmap: Bitmap): String {
        val file = withContext(Dispatchers.IO) {
            File.createTempFile("capture_${System.currentTimeMillis()}", ".jpg", context.cacheDir).also { f ->
                FileOutputStream(f).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
            }
        }
        val imgUrl = try {
            BillRepo.updateMoreFile(arrayListOf(file)).info?.get("f0")?.asString
        } finally {
            file.delete()
        }
        if (imgUrl.isNullOrEmpty()) return "网络错误, 请稍后重试"
        val answer = AIRepo.postByWord(voiceType = "62", pathImgUrl = arrayListOf(imgUrl))?.info
            ?: return "网络错误, 请稍后重试"
        if (!LoginCache.isVipCheckOr(true, false, true)) {
            HttpMethods.getInstance(1).addFreeImgAutoAccount(AddFreeCountListener())
        }
        val ledgerId = if (LoginCache.currentLedgerId_2 == 0) LoginCache.defaultLedgerId else LoginCache.currentLedgerId_2
        val ledger = LedgerRepo.getDefaultLedger(ledgerId)
        val (bills, reply) = answer.analysis(false, ledger)
        if (bills.isNullOrEmpty()) return reply ?: "没有识别到账单哦~"
        bills.forEach { bill ->
            bill.ledgerId = ledger?.id ?: ledgerId
            bill.ledgerName = ledger?.name
            bill.isAuto = true
            bill.sync = true
        }
        BillRepo.insertListDB(bills)
        if (!BillRepo.postListServer(bills)) {
            bills.forEach { it.sync = false }
            BillRepo.insertListDB(bills)
        }
        HttpMethods.getInstance(1).completeTask(2002, CompleteTaskListener())
        RxBus.getDefault().post(BillNetwork())
        return "叮咚，完成一笔新的记账~"
    }
}
