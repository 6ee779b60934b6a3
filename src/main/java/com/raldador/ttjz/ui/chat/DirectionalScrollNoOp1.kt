package com.raldador.ttjz.ui.chat

/** No-op callback for ChatActivity's directional scroll listener. */
private object DirectionalScrollNoOp1 : () -> Unit {
    /**
     * Does nothing, so this scroll direction triggers no action.
     */
    override fun invoke() {}
}
