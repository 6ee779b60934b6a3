package com.raldador.ttjz.ui.chat

/** No-op callback for ChatActivity's directional scroll listener. */
private object ScrollUpNoOp : () -> Unit {
    /**
     * Does nothing, so this scroll direction triggers no action.
     */
    override fun invoke() {}
}
