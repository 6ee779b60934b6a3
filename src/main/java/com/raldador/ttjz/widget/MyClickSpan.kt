/*
 * Sets a clickable span's text colour and underline from constructor values. onClick is empty
 * here, and the class is open.
 */
package com.raldador.ttjz.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 修改字体颜色，下划线
 */
open class MyClickSpan(private val colorId: Int, private val isUnderline: Boolean) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // colorId is assigned straight to the paint, so it must be a resolved ARGB colour, not a
        // resource id.
        ds.color = colorId
        ds.isUnderlineText = isUnderline
    }

    override fun onClick(widget: View) {

    }
}
