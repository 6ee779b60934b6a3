/*
 * A ClickableSpan that only restyles its text with a color, an optional dp size, underline and
 * fake bold; its empty onClick leaves tap handling to subclasses, which is why the class is open.
 */
package com.raldador.ttjz.ui.chat

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.raldador.ttjz.utils.Utils

open class MyClickSpan constructor(
    private val colorId: Int,
    private val isUnderline: Boolean,
    private val isBold: Boolean = true,
    private val textSize: Float? = null
) :
    ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // colorId is written directly as a color int, not looked up as a resource id.
        ds.color = colorId
        textSize?.let {
            // Converts the dp value to pixels; when textSize is null the paint keeps its current
            // size.
            ds.textSize = Utils.dp2px(it).toFloat()
        }
        ds.isUnderlineText = isUnderline
        ds.isFakeBoldText = isBold
    }

    override fun onClick(widget: View) {
    }
}
