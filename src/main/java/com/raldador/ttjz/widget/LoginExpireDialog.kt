/*
 * Shows a centred dialog from the login-expire layout that cannot be cancelled and plays the
 * centre-scale animation. Its only action is the confirm text. Tapping it runs clickOperate and
 * then calls the optional ConfirmListener's onSure. setListener returns the dialog itself, so it
 * can be chained before the dialog is shown.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.databinding.LayoutLoginExpireBinding

class LoginExpireDialog : BaseDialogFragment<LayoutLoginExpireBinding>() {
    var listener: ConfirmListener? = null
    fun setListener(listener: ConfirmListener?) = apply { this.listener = listener }

    interface ConfirmListener {
        fun onSure()
    }

    override fun getInflate(): (LayoutInflater) -> LayoutLoginExpireBinding = LayoutLoginExpireBinding::inflate

    override fun init() {
        // Sets isCloseisShowAppMainInsterAd on the application, when it is non-null, as soon as the
        // dialog initialises.
        MyApplication.app?.isCloseisShowAppMainInsterAd = true
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        setDialogCancelable(false)
        // clickOperate runs before onSure, and a null listener only skips the callback.
        binding.sureText.setOnClickListener {
            clickOperate()
            listener?.onSure()
        }
    }

    /**
     * Clicks are handled by the sureText listener wired in init, so these overrides do nothing.
     */
    override fun onClick(v: View) {}

    override fun setListeners() {}
}
