package com.raldador.ttjz.ui.chatsetting.event

/**
 * Same fields as SendStep4Event, but a separate type, so subscribers of one never receive the
 * other.
 */
data class SendStep4EventV2(val src:String, val mode:Int)
