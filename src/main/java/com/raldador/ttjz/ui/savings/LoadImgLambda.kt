/*
 * Adapts a one-string callback so the string is forwarded to the activity's updateLoadImg.
 */
package com.raldador.ttjz.ui.savings

internal class LoadImgLambda(private val activity: SavingPlanCreateActivity) : (String) -> Unit {
  override fun invoke(it: String) {
    activity.updateLoadImg(it)
  }
}
