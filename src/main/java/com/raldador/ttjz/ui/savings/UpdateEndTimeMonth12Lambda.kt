/*
 * Writes into the shared endTime box a 12-month offset from startTimeLong, read when invoked, so
 * set it first.
 */
package com.raldador.ttjz.ui.savings

import com.raldador.ttjz.utils.Utils
import kotlin.jvm.internal.Ref

internal class UpdateEndTimeMonth12Lambda(private val endTime: Ref.LongRef,
    private val startTimeLong: Ref.LongRef) : (String) -> Unit {
  override fun invoke(it: String) {
    endTime.element = Utils.getSumMillisV2Month(startTimeLong.element, 12)
  }
}
