/*
 * Shows a guide dialog with a close button and a confirm button. The close button only dismisses.
 * The confirm button dismisses, runs the optional callback, and opens FlutterSpineActivity if
 * isStartActivity is set. It always posts a FlutterBizData event with isShowWelFare set to true on
 * the RxBus.
 */
package com.raldador.ttjz.widget

import android.app.Activity
import android.content.Intent
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.databinding.DialogCoinGuideBinding
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.utils.RxBus

class CoinGuideDialog(
    activity: Activity,
    private var isStartActivity: Boolean = true,
    private var clickListener: (() -> Unit)? = null
) :
    AbsDialog<DialogCoinGuideBinding>(activity) {
    companion object {
        /**
         * Builds and shows the dialog in one call. The defaults open the activity and run no
         * callback.
         */
        fun showDlg(activity: Activity, isStartActivity: Boolean = true, listener: (() -> Unit)? = null) {
            CoinGuideDialog(activity, isStartActivity, listener).show()
        }
    }

    override fun initViews() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnOk.setOnClickListener {
            dismiss()
            clickListener?.invoke()

            if (isStartActivity) {
                activity.startActivity(Intent(activity, FlutterSpineActivity::class.java))
            }

            // This is posted whether or not the activity was started, so subscribers get it in
            // both cases.
            RxBus.getDefault().post(FlutterBizData().apply {
                isShowWelFare = true
            })
        }

    }
}
