package com.raldador.ttjz.ui.chat

/**
 * Empty callback, so this scroll direction gets no reaction at all.
 */
private object DirectionalScrollNoOp2 : () -> Unit {
    override fun invoke() {}
}
