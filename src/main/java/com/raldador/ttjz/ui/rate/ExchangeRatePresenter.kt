/*
 * Presenter for the exchange-rate screen; its only work is one Configs read when it is built.
 */
package com.raldador.ttjz.ui.rate

import com.raldador.ttjz.utils.Configs

class ExchangeRatePresenter: ExchangeRateContract.MyPresenter() {
    init {
        Configs.instance.decodeString("")
    }
}
