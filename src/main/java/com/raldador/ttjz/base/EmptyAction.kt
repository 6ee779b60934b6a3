/*
 * Action that does nothing, for callers that need a completion callback.
 */
package com.raldador.ttjz.base

object EmptyAction : () -> Unit  {
    override fun invoke() {
    }
}
