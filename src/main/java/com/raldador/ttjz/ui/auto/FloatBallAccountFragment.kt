/*
 * Runs a settings screen with two switches, one for the system overlay permission and one for the
 * floating ball. Their state decides whether FloatingBallService is started or a
 * StopFloatBallEvent is posted on EventBus. initView wires listeners and tappable text once.
 * onResume then re-reads the overlay permission and the cached ball switch, so changes made in
 * system settings are picked up on return. Course videos from raw resources are shown in a single
 * AutoAccountCourseDialog at a time.
 */
package com.raldador.ttjz.ui.auto

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.base.BaseFragment
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.databinding.LayoutFloatBallAccountBinding
import com.raldador.ttjz.event.StopFloatBallEvent
import com.raldador.ttjz.ui.auto.cache.AutoAccountCache
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.DeviceUtil
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.widget.AutoAccountCourseDialog
import com.raldador.ttjz.widget.MyClickSpan
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

/**
 * Implements AutoAccountContract.MyView, but keeps its own UI state in the binding and in
 * AutoAccountCache.
 */
class FloatBallAccountFragment : BaseFragment<AutoAccountContract.MyPresenter, AutoAccountContract.MyView>(),
    AutoAccountContract.MyView {

    /**
     * Set in getContentView; every other method reads it, so they must run only after the view has
     * been created.
     */
    private lateinit var binding: LayoutFloatBallAccountBinding

    override fun setPresenter(): AutoAccountContract.MyPresenter {
        return AutoAccountPresenter()
    }

    override fun getContentView(container: ViewGroup?): View {
        binding = LayoutFloatBallAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(contentView: View) {
        val content1 = getString(R.string.autoFloatNotice)
        val clickSpan1 = SpannableString(content1)
        val color = ContextCompat.getColor(requireContext(), R.color.color_green1)
        // The click span covers offsets 28 to 35 of the notice string, so every translation of
        // that string must be at least 35 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        clickSpan1.setSpan(object : MyClickSpan(color, false) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                showCourseDialog(R.raw.float_ball_close_fraud)
            }
        }, 28, 35, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what lets the click spans receive taps at all.
        binding.noticeText.movementMethod = LinkMovementMethod.getInstance()
        binding.noticeText.setHintTextColor(0)
        binding.noticeText.text = clickSpan1

        binding.floatBallVideo.setOnClickListener {
            showCourseDialog(R.raw.float_ball_guide)
        }

        binding.floatWindowVideo.movementMethod = LinkMovementMethod.getInstance()
        // Only the trailing video_course part is tappable. The video is chosen by device maker,
        // and the Xiaomi clip is the fallback for any other device.
        binding.floatWindowVideo.text = createSpanStr(R.string.open_float_window_permission1, R.string.video_course) {
            val video = when {
                DeviceUtil.isHuaWei() || DeviceUtil.isHonor() -> R.raw.float_window_huawei
                DeviceUtil.isOppo() || DeviceUtil.isRealme() -> R.raw.float_window_oppo
                DeviceUtil.isVivo() || DeviceUtil.isIqoo() -> R.raw.float_window_vivo
                else -> R.raw.float_window_xiaomi
            }
            showCourseDialog(video)
        }

        // Turning off posts StopFloatBallEvent. Turning on either opens the system overlay
        // permission page or, when permission is already held, hides the switch and starts the
        // ball. The label is refreshed in both cases.
        binding.switchWindow.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                Log.d("FloatingBallService", "post StopFloatBallEvent switchWindow")
                EventBus.getDefault().post(StopFloatBallEvent())
            } else {
                if (!Settings.canDrawOverlays(requireContext())) {
                    activity?.let {
                        val uri = Uri.parse("package:${it.packageName}")
                        // The switch stays checked while the user is in settings; onResume later
                        // resets it through checkCanDrawOverlays if permission was not granted.
                        val i = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(i)
                    }
                } else {
                    binding.switchWindow.visibility = View.GONE
                    binding.switchWindow.isChecked = true
                    showFloatBall()
                }
            }
            updateShowSwitchWindowText()
        }

        // Without overlay permission, turning on opens the permission page and then reverts both
        // switch and cache to off, so the user must flip it again after granting. Resetting
        // isChecked re-enters this listener with false, which also posts StopFloatBallEvent. With
        // permission, screen capture is requested only when MyApplication reports it unavailable,
        // then the service starts and the choice is saved.
        binding.switchBall.setOnCheckedChangeListener { _, isChecked ->
            Log.d("FloatingBallService", "setOnCheckedChangeListener: $isChecked")
            if (isChecked) {
                if (!Settings.canDrawOverlays(requireContext())) {
                    activity?.run {
                        val packageUri = Uri.parse("package:$packageName")
                        val intent =
                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        startActivity(intent)
                    }
                    binding.switchBall.isChecked = false
                    AutoAccountCache.setSwitchFloatBall(false)
                } else {
                    if (!MyApplication.isCanCaptured()) {
                        requestScreenCapture()
                    }
                    showFloatBall()
                    AutoAccountCache.setSwitchFloatBall(true)
                }
            } else {
                Log.d("FloatingBallService", "post StopFloatBallEvent switchBall")
                EventBus.getDefault().post(StopFloatBallEvent())
                AutoAccountCache.setSwitchFloatBall(false)
            }
        }

        binding.memberLayout.setOnClickListener {
            MemberBenefitActivity.start(requireContext(),EnumMember.VIP,1,false,"自动记账",null,null)
        }

    }

    /**
     * Checks permission first so switchWindow reflects the real overlay state, then restores
     * switchBall from the cache. Assigning isChecked fires the ball listener only when the value
     * actually changes, which may start the service or request capture.
     */
    override fun onResume() {
        super.onResume()
        checkCanDrawOverlays()
        updateShowSwitchWindowText()
        Log.d("FloatingBallService", "AutoAccountCache.getSwitchFloatBall(): ${AutoAccountCache.getSwitchFloatBall()}")
        binding.switchBall.isChecked = AutoAccountCache.getSwitchFloatBall()

        // The ball starts only when both switches are on, meaning the user enabled it and overlay
        // permission is held.
        if(binding.switchBall.isChecked){
            if(binding.switchWindow.isChecked){
                showFloatBall()
            }
        }

        // The guide appears on every resume until some course dialog is dismissed, because
        // dismissing clears the first-guide flag.
        if (AutoAccountCache.isFirstGuideDlg1()) {
            showCourseDialog(R.raw.float_ball_guide)
        }

        // Non-members see the remaining trial count as total minus used. Used 3 of total 10 shows
        // 7; a missing user gives 0 - 0 = 0.
        if(LoginCache.isVipCheckOr(true, false, true)){
            binding.memberLayout.visibility = View.GONE
        }else{
            binding.memberLayout.visibility = View.VISIBLE
            val count = LoginCache.getUser()?.countImgAuto ?: 0
            val total = LoginCache.getUser()?.countImgAutoTotal ?: 0
            val text = "体验自动记账次数: ${(total-count)}次"
            binding.numText.text = text
        }
    }

    /**
     * When permission is missing, StopFloatBallEvent is posted so a running ball is stopped.
     * Setting isChecked here can also fire switchWindow's listener.
     */
    private fun checkCanDrawOverlays() {
        val canDraw = Settings.canDrawOverlays(requireContext())
        if (canDraw) {
            binding.switchWindow.visibility = View.GONE
            binding.switchWindow.isChecked = true
        } else {
            binding.switchWindow.visibility = View.VISIBLE
            binding.switchWindow.isChecked = false
            //停止悬浮窗服务
            Log.d("FloatingBallService", "post StopFloatBallEvent checkCanDrawOverlays")
            EventBus.getDefault().post(StopFloatBallEvent())
        }
    }

    /**
     * The suffix and its colour depend only on switchWindow's checked state, so this must run
     * after that state is updated.
     */
    private fun updateShowSwitchWindowText() {
        val spannableStringBuilder = SpannableStringBuilder("")
        spannableStringBuilder.append("开启悬浮窗权限", ForegroundColorSpan(Color.parseColor("#4A8B76")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (binding.switchWindow.isChecked) {
            spannableStringBuilder.append("(已开启)", ForegroundColorSpan(Color.parseColor("#64C89D")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.append("(未开启)", ForegroundColorSpan(Color.parseColor("#FF7F7B")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.floatWindowText.text = spannableStringBuilder
    }


    /**
     * isServiceRunning prevents a second start. ContextCompat calls startForegroundService on API
     * 26 and above and startService below.
     */
    private fun showFloatBall() {
        if (binding.switchBall.isChecked && !FloatingBallService.isServiceRunning()) {
            ContextCompat.startForegroundService(requireContext(),Intent(requireContext(), FloatingBallService::class.java))
        }
    }

    /**
     * Does nothing unless the host is a BaseActivity. The capture intent goes through that
     * activity's registered launcher, so the result is handled there.
     */
    private fun requestScreenCapture() {
        (activity as BaseActivity?)?.let {
            it.getStartMediaProjection().launch(SingleMediaProjection.mediaProjectionManager.createScreenCaptureIntent())
        }
    }

    /**
     * Returns pre followed by action. The pre part gets a click span that only colours it, while
     * the action part runs block on tap. Example: a 7-character pre and 4-character action give
     * spans 0 to 7 and 7 to 11.
     */
    private fun createSpanStr(pre: Int, action: Int, block: () -> Unit): SpannableString {
        val str1 = getString(pre)
        val str2 = getString(action)
        val clickSpan = SpannableString(str1 + str2)
        val color1 = ContextCompat.getColor(requireContext(), R.color.color_grey2)
        clickSpan.setSpan(object : MyClickSpan(color1, false) {}, 0, str1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val color2 = ContextCompat.getColor(requireContext(), R.color.color_green1)
        clickSpan.setSpan(object : MyClickSpan(color2, false) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                block()
            }
        }, str1.length, str1.length + str2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return clickSpan
    }

    /**
     * Held weakly so the fragment does not keep a dismissed, destroyed dialog alive.
     */
    private var courseDialog: WeakReference<AutoAccountCourseDialog>? = null
    private fun showCourseDialog(videoRes:Int) {
        // Stops a second dialog from stacking when onResume and a click both ask for one.
        if (courseDialog?.get()?.isShowing == true) return
        activity?.let { mActivity ->
            val dialog = AutoAccountCourseDialog()
            val bundle = Bundle()
            // An android.resource URI lets the dialog load the raw video by its resource id.
            val uri = Uri.parse("android.resource://${mActivity.packageName}/$videoRes")
            bundle.putParcelable("uri", uri)
            dialog.arguments = bundle
            dialog.setListener(object : AutoAccountCourseDialog.ClickListener {
                // Confirming closes the dialog and sends the user to the home screen.
                override fun clickSure() {
                    courseDialog?.get()?.dismiss()
                    //跳转到桌面
                    val home = Intent(Intent.ACTION_MAIN)
                    home.addCategory(Intent.CATEGORY_HOME)
                    home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    dialog.startActivity(home)
                }
            })
            courseDialog = WeakReference(dialog)
        }
        // Applied to whichever dialog the reference holds, so dismissing any course video clears
        // the first-guide flag.
        courseDialog?.get()?.setOnDismiss {
            AutoAccountCache.setIsFirstGuideDlg1(false)
        }
        // requireActivity throws if the fragment is no longer attached.
        courseDialog?.get()?.show(requireActivity().supportFragmentManager)
    }


}
