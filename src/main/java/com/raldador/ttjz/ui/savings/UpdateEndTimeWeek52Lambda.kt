/*
 * Writes into the shared endTime box a day offset of 364 (52 × 7 − 1) from startTimeLong at call
 * time.
 */
package com.raldador.ttjz.ui.savings

import com.raldador.ttjz.utils.Utils
import kotlin.jvm.internal.Ref

internal class UpdateEndTimeWeek52Lambda(private val endTime: Ref.LongRef,
    private val startTimeLong: Ref.LongRef) : (String) -> Unit {
  override fun invoke(it: String) {
    endTime.element = Utils.getSumMillisV2Day(startTimeLong.element, 364)
  }
}
