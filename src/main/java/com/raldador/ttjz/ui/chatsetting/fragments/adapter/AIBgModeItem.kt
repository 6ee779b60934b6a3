/*
 * Pairs a chat background mode with a preview image, which the list adapter draws when it is a
 * String or Int.
 */
package com.raldador.ttjz.ui.chatsetting.fragments.adapter

import com.raldador.ttjz.bean.BackgroundChatMode

class AIBgModeItem(mode: BackgroundChatMode, img: Any?) {
    var mode: BackgroundChatMode = BackgroundChatMode.SIMPLE_MODE
    var img: Any? = null

    init {
        this.mode = mode
        this.img = img
    }
}
