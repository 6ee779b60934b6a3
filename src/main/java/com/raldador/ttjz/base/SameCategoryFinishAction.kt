/*
 * Forwards each invocation to the stored finish callback, without arguments.
 */
package com.raldador.ttjz.base

class SameCategoryFinishAction(
    val finishCallBack: () -> Unit
) : () -> Unit {

    override fun invoke() {
        finishCallBack()
    }

}
