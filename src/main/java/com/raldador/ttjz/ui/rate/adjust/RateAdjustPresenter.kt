/*
 * A presenter with no behaviour of its own, created by the activity.
 */
package com.raldador.ttjz.ui.rate.adjust

class RateAdjustPresenter : RateAdjustContract.MyPresenter() {
}
