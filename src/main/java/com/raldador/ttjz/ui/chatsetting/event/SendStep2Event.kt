package com.raldador.ttjz.ui.chatsetting.event

/**
 * Immutable payload bundling sex, avatar and mode for event subscribers.
 */
data class SendStep2Event(val sex:Int, val avatar:String, val mode:Int)
