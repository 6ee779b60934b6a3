/*
 * Adapts a no-argument callback so that calling it runs checkPermission on the held activity.
 */
package com.raldador.ttjz.ui.savings

internal class CheckPermissionLambda(private val activity: SavingPlanCreateActivity) : () -> Unit {
  override fun invoke() {
    activity.checkPermission()
  }
}
