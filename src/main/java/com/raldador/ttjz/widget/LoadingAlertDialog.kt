/*
 * Wraps a loading AlertDialog that cannot be cancelled and is built once per instance from the
 * loading layout. Its close icon starts hidden. After showCloseBt makes the icon visible, tapping
 * it dismisses the dialog. show gives the window a transparent background and centres it before
 * displaying it.
 */
package com.raldador.ttjz.widget

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.raldador.ttjz.R

class LoadingAlertDialog(private val activity: Activity) {
    private val view = View.inflate(activity, R.layout.layout_loading, null)
    private val loadingDialog = AlertDialog.Builder(activity, R.style.commonDialog)
        .setCancelable(false)
        .setView(view)
        .create()
    /**
     * This is declared before the init block because Kotlin runs initializers in declaration
     * order, and initView needs closeImg already assigned.
     */
    private var closeImg: ImageView = view.findViewById(R.id.closeImg)

    init {
        initView()
    }

    fun show() {
        loadingDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        loadingDialog.window?.setGravity(Gravity.CENTER)
        loadingDialog.show()
    }

    fun dismiss() {
        loadingDialog.dismiss()
    }

    private fun initView() {
        closeImg.visibility = View.GONE
        closeImg.setOnClickListener {
            loadingDialog.dismiss()
        }
    }

    fun showCloseBt() {
        closeImg.visibility = View.VISIBLE
    }
}
