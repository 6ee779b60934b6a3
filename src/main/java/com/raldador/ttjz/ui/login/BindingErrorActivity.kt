/*
 * Shows a centered, dimmed dialog warning that the account being logged into is not empty and that
 * continuing will clear the app's current data. Callers launch it through start, which packs the
 * login type, login info and forget-password flag into extras that initIntent reads back.
 * "Continue login" writes the login info's user id, tokens and pet to Configs, posts the info on
 * RxBus, then starts a user-category query on the app database and finishes at once. "Give up
 * login" only finishes. New intents and activity results are passed on to SocialHelper before the
 * activity closes.
 */
package com.raldador.ttjz.ui.login

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.WindowManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.databinding.LayoutConfirm2Binding
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.SocialHelper

/**
 * 描述：绑定错误alert
 */
class BindingErrorActivity : BaseVMActivity<LayoutConfirm2Binding, BindingErrorVM>() {
  private var loginType: Int = 0
  private var forgetPassword: Boolean = false

  companion object {
    fun start(
      context: Context?,
      loginType: Int,
      loginInfo: LoginInfo?,
      forgetPassword: Boolean = false
    ) {
      // A null context makes the launch a silent no-op.
      if (context == null) return

      Intent(context, BindingErrorActivity::class.java).run {
        putExtra("loginType", loginType)
        putExtra("loginInfo", loginInfo)
        putExtra("forgetPassword", forgetPassword)
        context.startActivity(this)
      }
    }
  }

  private var loginInfo: LoginInfo? = null

  override fun initIntent() {
    // Falls back to 1 only when no extra exists, since start always puts one.
    loginType = intent?.getIntExtra("loginType", 1) ?: 1
    // May be null, in which case "Continue" stores nothing but still runs the category query.
    loginInfo = intent?.getParcelableExtra("loginInfo")
    forgetPassword = intent?.getBooleanExtra("forgetPassword", false) ?: false
  }

  private fun initDialogStyle() {
    val window = window
    window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
    window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    window.setGravity(Gravity.CENTER)
    window.setDimAmount(0.6f)
    overridePendingTransition(R.anim.dialog_center_enlarge, R.anim.dialog_center_narrow)
  }

  override fun initViews() {
    initDialogStyle()

    binding.tvContent.text = "您登录的账号不是空账号\n登录将清空当前APP内的数据"
    binding.btnGreen.text = "放弃登录"
    binding.btnBottom.text = "继续登录"

    binding.btnGreen.setOnClickListener {
      finish()
    }

    binding.btnBottom.setOnClickListener {
      loginInfo?.run {
        val application = MyApplication.getApp()
        application?.setAlreadyLogin(true)
        Configs.getInstance().encode("userId", userId)
        Configs.getInstance().encode("ttjz_accessToken", accessToken)
        Configs.getInstance().encode("ttjz_refreshToken", refreshToken)
        // The stored type is always 11, LastLoginType.PHONE's code, whatever loginType was passed
        // in.
        Configs.getInstance().encode("loginType", 11)
        Configs.getInstance().encode("loginInfo", this)
        Configs.getInstance().encode("pet", pet)
        RxBus.getDefault().post(this)
      }

      // Every listener callback is empty, so the result of the query is never observed, and finish
      // runs without waiting for it.
      InitAndLoginPresenter.queryUserCategory(
        AppDatabase.getDatabase(),
        object : InitAndLoginPresenter.InitAndLoginListener {
          override fun getSuccess() {
          }

          override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {
          }

          override fun loginSuccess() {
          }

          override fun loginError(e: RequestException?) {
          }
        })
      finish()
    }
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // The forget-password flag from the launch extras goes along with the intent; the activity
    // then closes whatever SocialHelper does.
    SocialHelper.onNewIntent(this, intent, forgetPassword)
    finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    SocialHelper.onActivityResult(requestCode, resultCode, data)
    finish()
  }
}
