package com.raldador.ttjz.ui.chat

/** No-op callback used by ChatActivity's initViews. */
private object InitViewsNoOp : () -> Unit {
    /**
     * Does nothing; gives initViews a non-null callback without side effects.
     */
    override fun invoke() {}
}
