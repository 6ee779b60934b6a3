package com.raldador.ttjz.ui.savings

import com.raldador.ttjz.utils.Utils
import kotlin.jvm.internal.Ref

internal class UpdateEndTimeDay365Lambda(private val endTime: Ref.LongRef,
    private val startTimeLong: Ref.LongRef) : (String) -> Unit {
  /**
   * The end is computed from startTimeLong alone. The Ref lets the caller read the new value.
   */
  override fun invoke(it: String) {
    endTime.element = Utils.getSumMillisV2Day(startTimeLong.element, 364)
  }
}
