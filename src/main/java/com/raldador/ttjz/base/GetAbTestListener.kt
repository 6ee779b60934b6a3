/*
 * Records the A/B test group from the server, passing it to BizEvent.aBtest and storing it under
 * "AbTest".
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AbTest
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs

/**
 * 获取abtest结果
 */
class GetAbTestListener: RequestListener<AbTest> {

    override fun onSuccess(t: AbTest?) {
        // "a" is used when either the reply or its ab field is null.
        BizEvent.aBtest(t?.ab ?: "a")
        Configs.getInstance().encode("AbTest", t?.ab ?: "a")
    }

    /**
     * Errors are ignored, so any stored group stays as it was.
     */
    override fun onError(e: RequestException?) {

    }
}
