/*
 * Writes into the shared endTime box a day offset of 29 from startTimeLong, read at call time, so
 * set that first.
 */
package com.raldador.ttjz.ui.savings

import com.raldador.ttjz.utils.Utils
import kotlin.jvm.internal.Ref

internal class UpdateEndTimeDay30Lambda(private val endTime: Ref.LongRef,
    private val startTimeLong: Ref.LongRef) : (String) -> Unit {
  override fun invoke(it: String) {
    endTime.element = Utils.getSumMillisV2Day(startTimeLong.element, 29)
  }
}
