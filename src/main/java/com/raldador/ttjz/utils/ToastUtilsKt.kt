/*
 * Top-level toast helpers that all go through ToastUtils.show; the two snack bar variants inflate
 * a layout, put the message in its text view and place the toast near the top of the screen.
 */
@file:JvmName("ToastUtilsKt")

package com.raldador.ttjz.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.raldador.ttjz.R

fun toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT, onCustomize: ((Toast, Int, CharSequence) -> Toast)? = null) = ToastUtils.show(text, duration, onCustomize)

fun Context.showWarningSnackBar(
    snackText: String
) {
    // The customizer swaps in the inflated warning layout, which carries snackText, and offsets
    // the toast 30 pixels down from the top gravity.
    toast("", Toast.LENGTH_LONG, onCustomize = { toast, _, _ ->
        val view = LayoutInflater.from(this).inflate(R.layout.layout_toast_warning, null)
        view.findViewById<TextView>(R.id.text).text = snackText
        toast.setGravity(Gravity.TOP, 0, 30)
        toast.view = view
        toast
    })
}

fun Context.showNormalSnackBar(
    snackText: String
) {
    toast("", Toast.LENGTH_LONG, onCustomize = { toast, _, _ ->
        val view = LayoutInflater.from(this).inflate(R.layout.layout_toast_normal, null)
        view.findViewById<TextView>(R.id.text).text = snackText
        toast.setGravity(Gravity.TOP, 0, 30)
        toast.view = view
        toast
    })
}

/** The same toasts for callers that pass the context as the first argument. */
@JvmName("showWarningSnackBarOn")
fun showWarningSnackBar(context: Context, snackText: String) = context.showWarningSnackBar(snackText)

/**
 * Given separate JVM names so these context-first functions do not clash with the extension
 * functions, which compile to the same JVM signature.
 */
@JvmName("showNormalSnackBarOn")
fun showNormalSnackBar(context: Context, snackText: String) = context.showNormalSnackBar(snackText)
