/*
 * Base fragment for the presenter/view pairing. In onCreateView it builds the presenter through
 * setPresenter, attaches itself, prepares a sound pool and a vibrator for clickOperate, then lets
 * the subclass inflate and initialise the view. It also implements shared BaseView callbacks:
 * top-positioned custom toasts with coloured ranges, a login-expiry dialog that either logs in
 * again or opens LoginActivity, and an update dialog whose ignore paths store an ignore time.
 * Lifecycle callbacks pause and resume the last played stream, and onDestroy detaches the
 * presenter and releases the pool. The dialogs are held through WeakReference and are checked with
 * isShowing, so a second request does not stack another copy.
 */
package com.raldador.ttjz.base

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.databinding.LayoutToastNormalBinding
import com.raldador.ttjz.databinding.LayoutToastWarningBinding
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.MarketUtils
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.widget.LoginExpireDialog
import com.raldador.ttjz.widget.MyClickSpan
import com.raldador.ttjz.widget.UpdateDialog

import java.lang.ref.WeakReference

/**
 * Fragment基类
 */
abstract class BaseFragment<P : BasePresenter<V>, V : BaseView> : Fragment(), BaseView {

    /**
     * Assigned in onCreateView; onDestroy calls detachView on it, so it expects onCreateView to
     * have run first.
     */
    protected lateinit var mPresenter: P
    /**
     * True from onActivityCreated until onDestroy.
     */
    protected var isCreated = false

    /**
     * A weak reference, so get() can return null once the dialog has been collected; every use
     * goes through ?. for that reason.
     */
    var loginExpireDialog: WeakReference<LoginExpireDialog>? = null
    internal var updateDialog: WeakReference<UpdateDialog>? = null

    //REVIEW 建屏音id
    var soundId: Int? = null

    //REVIEW 新的SoundPool实例
    private var soundPool: SoundPool? = null

    // Stream id returned by the last play call, used for pause/resume.
    private var streamId = 0
    /**
     * Null until onCreateView, so clickOperate does nothing for vibration before then.
     */
    private var vibrator: Vibrator? = null

    protected abstract fun getContentView(container: ViewGroup?): View
    protected abstract fun setPresenter(): P
    protected abstract fun initView(view: View)

    //REVIEW 建屏音

    fun clickOperate() {
        if (Configs.getInstance().decodeBool("showInteractSound", true)) {
            //REVIEW 播放音频
            soundId?.let { id -> streamId = soundPool?.play(id, 0.5f, 0.5f, 1, 0, 1.0f) ?: 0 }
        }
        //REVIEW 震动
        if (Configs.getInstance().decodeBool("showVibrate", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = VibrationEffect.createOneShot(100, 100)
                vibrator?.vibrate(effect)
            } else {
                //REMIND Vibration.vibrate()此方法已被弃用。
                vibrator?.vibrate(100L)
            }
        }
    }

    /**
     * The presenter is attached before getContentView and initView, so subclasses may use
     * mPresenter there. The old pool is released first because onCreateView can run again on the
     * same fragment when its view is rebuilt.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenter = setPresenter()
        // An unchecked cast: the subclass must itself implement V, or a ClassCastException can
        // surface later when the view is used as V.
        mPresenter.attachView(this as V)
        soundPool?.release()
        soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)
        soundId = soundPool?.load(requireContext(), R.raw.keyboard, 1)
        vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val view = getContentView(container)
        initView(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCreated = true
    }

    /**
     * Type 0 selects the warning style; every other value selects the normal style.
     */
    override fun showSnackBar(toastType: Int, text: String, positionList: ArrayList<Int>?) {
        if (toastType == 0) { //预警
            showWarningSnackBar(text, positionList)
        } else { //普通
            showNormalSnackBar(text, positionList)
        }
    }

    //REVIEW 预警类型Toast
    internal fun showWarningSnackBar(snackText: String, positionList: ArrayList<Int>?) {
        // The lambda is stored on ToastUtils and then passed to show. It ignores the text argument
        // and builds the content from snackText, which is why an empty string is passed to show.
        ToastUtils.onCustomize = { toast, i, text ->
            val binding = LayoutToastWarningBinding.inflate(layoutInflater)
            val str = SpannableString(snackText)
            if (positionList != null && positionList.isNotEmpty()) {
                // positionList is read as start/end pairs at even indices, with each end
                // exclusive. For example, [0,3,7,10] colours [0,3) and [7,10), while in [2,5,8]
                // the trailing 8 has no partner and is skipped.
                for (j in positionList.indices) {
                    if (j % 2 != 1 && j + 1 < positionList.size) {
                        str.setSpan(
                            object : MyClickSpan(ContextCompat.getColor(requireContext(), R.color.color_red14), false) {}, positionList[j], positionList[j + 1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            binding.text.text = str
            toast.setGravity(Gravity.TOP, 0, 30)
            toast.view = binding.root
            toast
        }
        ToastUtils.show("", Toast.LENGTH_LONG, ToastUtils.onCustomize)
    }

    //REVIEW 普通类型Toast
    private fun showNormalSnackBar(snackText: String, positionList: ArrayList<Int>?) {
        ToastUtils.onCustomize = { toast, i, text ->
            val binding = LayoutToastNormalBinding.inflate(layoutInflater)
            val str = SpannableString(snackText)
            if (positionList != null && positionList.isNotEmpty()) {
                for (j in positionList.indices) {
                    if (j % 2 != 1 && j + 1 < positionList.size) {
                        str.setSpan(
                            object : MyClickSpan(ContextCompat.getColor(requireContext(), R.color.color_green1), false) {}, positionList[j], positionList[j + 1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            binding.text.text = str
            toast.setGravity(Gravity.TOP, 0, 30)
            toast.view = binding.root
            toast
        }
        ToastUtils.show("", Toast.LENGTH_LONG, ToastUtils.onCustomize)
    }

    //REVIEW 登录过期处理
    override fun loginExpire() {
        // Returns early while a previous expiry dialog is still on screen.
        if (loginExpireDialog?.get()?.isShowing == true) return
        val expireDialog = LoginExpireDialog()
        expireDialog.listener = object : LoginExpireDialog.ConfirmListener {
            override fun onSure() {
                //处理登录过期
                if (Configs.getInstance().decodeInt("loginType", 0) == 0) {
                    login()
                } else {
                    LoginActivity.start(expireDialog.requireContext, true)
                    loginExpireDialog?.get()?.dismiss()
                }
            }
        }
        loginExpireDialog = WeakReference(expireDialog)
        loginExpireDialog?.get()?.show(requireActivity().supportFragmentManager)
    }

    private fun login() {
        HttpMethods.getInstance(1).login(0, object : RequestListener<LoginInfo?> {
            override fun onSuccess(t: LoginInfo?) {
                // A null result does nothing, so the expiry dialog stays open.
                if (t == null) return
                MyApplication.app?.alreadyLogin = true
                //存储用户数据
                Configs.getInstance().encode("userId", t.userId)
                Configs.getInstance().encode("ttjz_accessToken", t.accessToken)
                Configs.getInstance().encode("ttjz_refreshToken", t.refreshToken)
                Configs.getInstance().encode("loginType", 0)//0-免登陆   1-非免登录
                Configs.getInstance().encode("loginInfo", t)
                Configs.getInstance().encode("pet", t.pet)
                //发送事件
                RxBus.getDefault().post(t)
                //登陆成功  进入 App
                context?.let { startActivity(Intent(it, FlutterSpineActivity::class.java)) }
                finishAllActivity()
            }

            override fun onError(e: RequestException?) {
                // On failure the user is sent to the interactive login screen and the dialog is
                // dismissed.
                context?.let { LoginActivity.start(it, true) }
                loginExpireDialog?.get()?.dismiss()
            }
        })
    }

    /**
     * 更新弹框
     */
    override fun showUpdateDialog(updateInfo: UpdateInfo, updateListener: BaseActivity.UpdateListener) {
        if (updateDialog?.get()?.isShowing == true) return
        // The dialog receives updateInfo as a parcelable argument under the key "updateInfo".
        val updateDialog = UpdateDialog().apply {
            arguments = Bundle().apply {
                this.putParcelable("updateInfo", updateInfo)
            }
        }
        updateDialog.listener = object : UpdateDialog.ClickListener {
            override fun downloadError() {
                //下载异常，打开应用市场
                val openMarketSuccess = MarketUtils.startMarket(updateDialog.requireContext)
                if (!openMarketSuccess) {
                    showWarningSnackBar("下载更新失败~", null)
                }
                //打开应用市场失败，判断是否有忽略选项
                if (!openMarketSuccess && updateInfo.updateType != 2) {
                    Configs.getInstance().encode("updateIgnoreTime", System.currentTimeMillis())
                    Configs.getInstance().encode("updateIgnoreNum", 0)
                    // The qualified this@BaseFragment is needed here because the local val
                    // updateDialog shadows the field.
                    this@BaseFragment.updateDialog?.get()?.dismiss()
                    updateListener.ignore()
                }
            }

            override fun onClickIgnore() {//点击忽略
                // Stores the current time as the ignore time and resets the ignore count to 0
                // before closing the dialog and notifying the caller.
                Configs.getInstance().encode("updateIgnoreTime", System.currentTimeMillis())
                Configs.getInstance().encode("updateIgnoreNum", 0)
                this@BaseFragment.updateDialog?.get()?.dismiss()
                updateListener.ignore()
            }
        }
        this.updateDialog = WeakReference(updateDialog)
        this.updateDialog?.get()?.show(requireActivity().supportFragmentManager)
    }

    /**
     * Resume runs in both onStart and onResume, and pause runs in both onPause and onStop, all on
     * the last stream id returned by play.
     */
    override fun onResume() {
        super.onResume()

        //恢复暂停的音乐
        soundPool?.resume(streamId)
    }

    override fun onStart() {
        super.onStart()

        //恢复暂停的音乐
        soundPool?.resume(streamId)
    }

    override fun onPause() {
        super.onPause()

        //暂停正在播放的音乐
        soundPool?.pause(streamId)
    }

    override fun onStop() {
        super.onStop()

        //暂停正在播放的音乐
        soundPool?.pause(streamId)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        isCreated = false

        // The pool becomes unusable here; a later onCreateView replaces it with a new one.
        soundPool?.release()
    }

    override fun finishActivity() {

    }

    fun finishAllActivity() {

    }

}
