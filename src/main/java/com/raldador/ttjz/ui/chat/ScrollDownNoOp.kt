/*
 * Callback that does nothing when invoked.
 */
package com.raldador.ttjz.ui.chat

private object ScrollDownNoOp : () -> Unit {
    override fun invoke() {}
}
