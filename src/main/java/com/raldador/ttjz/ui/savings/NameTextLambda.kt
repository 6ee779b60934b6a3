/*
 * Stores the received string as the activity's savingsName, shows it in the name field and moves
 * the cursor to its end.
 */
package com.raldador.ttjz.ui.savings

internal class NameTextLambda(private val activity: SavingPlanCreateActivity) : (String) -> Unit {
  override fun invoke(it: String) {
    activity.savingsName = it
    with(activity.binding.nameText) {
      setText(activity.savingsName)
      setSelection(activity.savingsName.length)
    }
  }
}
