/*
 * Shows a centered confirmation dialog as its own activity. start wraps the target Intent and an
 * optional Bundle as extras. On confirm, they are posted on RxBus as a JumpOutActivity event
 * rather than started here, and the dialog closes. Cancel just closes it.
 */
package com.raldador.ttjz.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.bean.JumpOutActivity
import com.raldador.ttjz.databinding.AppDialogBinding
import com.raldador.ttjz.utils.RxBus

class AppConfirmDialogActivity : BaseVMActivity<AppDialogBinding, BaseViewModel>() {

    companion object {
        fun start(context: Context?, intent: Intent, bundle: Bundle? = null) {
            // With a null context nothing is shown and nothing is reported.
            if (context == null) return
            val intent1 = Intent(context, AppConfirmDialogActivity::class.java)
            intent1.putExtra("intent", intent)
            intent1.putExtra("bundle", bundle)
            context.startActivity(intent1)
        }
    }

    override fun initViews() {
        // Full-width, content-high window, centered, with the screen behind dimmed to 0.6.
        window.apply {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.CENTER)
            setDimAmount(0.6f)
        }
        overridePendingTransition(R.anim.dialog_center_enlarge, R.anim.dialog_center_narrow)
        binding.sureText.setOnClickListener {
            val jumpIntent = intent.getParcelableExtra<Intent>("intent")
            val jumpBundle = intent.getParcelableExtra<Bundle>("bundle")
            // This needs the "intent" extra, which start always sets; the bundle may be null.
            RxBus.getDefault().post(JumpOutActivity(jumpIntent!!, jumpBundle))
            finish()
        }
        binding.cancelText.setOnClickListener { finish() }
    }

}
