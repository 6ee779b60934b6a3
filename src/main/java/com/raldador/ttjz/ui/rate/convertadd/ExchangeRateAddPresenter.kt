/*
 * Presenter for the currency picker; construction makes one Configs decodeString call.
 */
package com.raldador.ttjz.ui.rate.convertadd

import com.raldador.ttjz.utils.Configs

class ExchangeRateAddPresenter : ExchangeRateAddContract.MyPresenter() {
    init {
        Configs.getInstance().decodeString("")
    }
}
