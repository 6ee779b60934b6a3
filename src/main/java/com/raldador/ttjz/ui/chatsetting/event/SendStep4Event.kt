package com.raldador.ttjz.ui.chatsetting.event

/**
 * Posted on save by the preview activity with the background source and mode ordinal.
 */
data class SendStep4Event(val src:String, val mode:Int)
