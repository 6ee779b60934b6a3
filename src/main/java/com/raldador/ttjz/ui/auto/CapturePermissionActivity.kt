/*
 * Requests screen-capture permission with no visible transition. On creation it launches the
 * system capture-consent intent, lets the base class handle the result, then finishes and removes
 * its task. start() opens it from any context and, if the first launch throws, tries again once on
 * the main looper after 300 ms.
 */
package com.raldador.ttjz.ui.auto

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.databinding.ActivityCapturePermissionBinding

class CapturePermissionActivity :
    BaseVMActivity<ActivityCapturePermissionBinding, BaseViewModel>() {
    /**
     * 初始化view
     */
    override fun initViews() {
        // Disables the enter animation so the permission request appears without a transition.
        overridePendingTransition(0, 0)
        getStartMediaProjection().launch(SingleMediaProjection.mediaProjectionManager.createScreenCaptureIntent())
    }

    override fun onCapturePermission(result: ActivityResult) {
        super.onCapturePermission(result)
        // Removes the task as well as the activity, so it does not stay in recents.
        finishAndRemoveTask()
        overridePendingTransition(0, 0)
    }

    companion object {
        fun start(context: Context?, flag: Int? = null) {
            context ?: return
            val intent = Intent(context, CapturePermissionActivity::class.java)
            // The caller's flag is added only when one is given, and CLEAR_TASK is added along
            // with it.
            flag?.let {
                intent.addFlags(it)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            val options = ActivityOptions.makeBasic()
            val bundle = options.toBundle()

            try {
                context.startActivity(intent, bundle)
            } catch (e: Exception) {
                // Retries once with the same intent and bundle, posted to the main looper after
                // 300 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    context.startActivity(intent, bundle)
                }, 300)
            }
        }
    }
}
