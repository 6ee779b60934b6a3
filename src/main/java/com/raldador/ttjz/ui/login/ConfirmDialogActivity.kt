/*
 * A transparent activity that hosts a ConfirmOneBtnDialog asking the user to accept the user
 * agreement and privacy policy before a QQ, WeChat or phone login goes ahead. The type extra
 * chooses which EventBus event is posted when the user agrees: 1 posts WxConfirmEvent, 0 posts
 * QqConfirmEvent and 3 posts PhoneLoginEvent. Agreeing and closing the dialog both finish the
 * activity, so it never stays open once the dialog is gone. The dialog is tracked through a weak
 * reference so that a second copy is not shown while one is still showing.
 */
package com.raldador.ttjz.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.databinding.ActivityQqTransparentBinding
import com.raldador.ttjz.event.PhoneLoginEvent
import com.raldador.ttjz.event.QqConfirmEvent
import com.raldador.ttjz.event.WxConfirmEvent
import com.raldador.ttjz.widget.ConfirmOneBtnDialog
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * 微信登录和QQ登录，弹出同意协议弹框
 */
class ConfirmDialogActivity : BaseVMActivity<ActivityQqTransparentBinding, BaseViewModel>() {


  companion object {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the default application context start the activity. Any
     * exception during the launch is printed and swallowed.
     */
    fun start(context: Context? = MyApplication.getApp(), type: Int) {
      try {
        val intent = Intent(context, ConfirmDialogActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("type", type)
        context?.startActivity(intent)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  private var confirmDialogWeakReference2: WeakReference<ConfirmOneBtnDialog>? = null

  /**
   * Any other value, for example 2, posts no event when the user agrees, but the activity still
   * finishes.
   */
  var mType = 0 // 0是qq登录， 1是微信登录， 3是手机号登录

  override fun initViews() {
    mType = intent.getIntExtra("type", 0)

    overridePendingTransition(R.anim.dialog_center_enlarge, R.anim.dialog_center_narrow)
    // A fully transparent background, zero decor padding and full width leave only the dialog
    // visible.
    window.setBackgroundDrawable(ColorDrawable(0))
    window.decorView.setPadding(0, 0, 0, 0)
    window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT

    // A new dialog is built when none was kept, when the old one has been garbage-collected, or
    // when it is no longer showing.
    if (confirmDialogWeakReference2 == null ||
      confirmDialogWeakReference2!!.get() == null ||
      !confirmDialogWeakReference2!!.get()!!.isShowing
    ) {
      val dialog = ConfirmOneBtnDialog()
      val args = Bundle()
      args.putString("btnGreen", "同意并继续")
      args.putString(
        "title",
        "请阅读并同意以下条款"
      )
      dialog.arguments = args

      dialog.setGreenClick {
        dialog.dismiss()
        if (mType == 1) {
          EventBus.getDefault().post(WxConfirmEvent())
        } else if (mType == 0) {
          EventBus.getDefault().post(QqConfirmEvent())
        } else if (mType == 3) {
          EventBus.getDefault().post(PhoneLoginEvent())
        }

        finish()
      }
      dialog.close = {
        finish()
      }
      // The title is built as spans: a gray lead-in, two green underlined clickable links, and a
      // gray "和" between them. It is then copied into an immutable SpannedString.
      dialog.titleSpannedRenderL = {
        val confirm = SpannableStringBuilder()
        confirm.append(
          "我已阅读并同意",
          ForegroundColorSpan(Color.parseColor("#888888")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val userAgreementSpan = object : ClickableSpan() {
          override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#4B9B81")
            ds.isUnderlineText = true
          }

          override fun onClick(widget: View) {
          }
        }
        confirm.append("用户协议", userAgreementSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        confirm.append("和", ForegroundColorSpan(Color.parseColor("#666666")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyPolicySpan = object : ClickableSpan() {
          override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#4B9B81")
            ds.isUnderlineText = true
          }

          override fun onClick(widget: View) {
          }
        }
        confirm.append("隐私政策", privacyPolicySpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        SpannedString(confirm)
      }
      confirmDialogWeakReference2 = WeakReference(dialog)

      confirmDialogWeakReference2?.get()?.show(supportFragmentManager)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Plays the open animations in reverse order as the activity is torn down.
    overridePendingTransition(R.anim.dialog_center_narrow, R.anim.dialog_center_enlarge)
  }
}
