/*
 * Wraps a finish lambda and calls it each time it is invoked.
 */
package com.raldador.ttjz.base

class FinishCallbackAction(val finishCallBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        finishCallBack()
    }

}
