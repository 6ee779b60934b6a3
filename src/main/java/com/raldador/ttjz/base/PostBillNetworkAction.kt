/*
 * Posts a new BillNetwork event on the default RxBus for its subscribers.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.utils.RxBus

object PostBillNetworkAction : () -> Unit {
    override fun invoke() {
        RxBus.getDefault().post(BillNetwork())
    }
}
