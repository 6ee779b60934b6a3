/*
 * Presenter for the rate settings screen; it adds no behavior.
 */
package com.raldador.ttjz.ui.rate.set

class RateSettingPresenter : RateSettingContract.MyPresenter() {
}
