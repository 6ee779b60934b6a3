/*
 * Saves the negated cancel flag under a per-user key, so a cancel of true stores false, then
 * forwards the flag.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.utils.Configs

class LastCheckNotFinishCallback(private val userId: Int, val finishCallBack: (Boolean) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(isCancel: Boolean) {
        Configs.instance.encode("isLastCheckNotFinish$userId", !isCancel)
        finishCallBack(isCancel)
    }

}
