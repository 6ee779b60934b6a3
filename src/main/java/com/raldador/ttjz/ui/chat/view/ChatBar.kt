/*
 * Describes one chat bar row: icon, background, text, bold flag and click callback.
 */
package com.raldador.ttjz.ui.chat.view

data class ChatBar(
    val iconResource: Int,
    val bgResource: Int,
    val text: String,
    val isBold: Boolean,
    val listener: (() -> Unit)?
)
