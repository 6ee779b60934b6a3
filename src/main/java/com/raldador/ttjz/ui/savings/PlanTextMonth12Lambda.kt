/*
 * Appends a flat monthly savings description to sb2. Every month, including the twelfth, shows the
 * same amount, number. The year total is number × 12. Labels are grey and amounts red. Each amount
 * goes through Float.toString, so 100 shows as 100.0 and the total as 1200.0.
 */
package com.raldador.ttjz.ui.savings

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.raldador.ttjz.utils.Utils

internal class PlanTextMonth12Lambda(private val sb2: SpannableStringBuilder,
    private val number: Float) : (String) -> Unit {
  override fun invoke(it: String) {
    with(sb2) {
      append("第一月存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append(number.toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元，第二月存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append((number).toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元，第三月存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append((number).toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元……以此类推，第12月存",
          ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // Month 12 repeats the same flat amount rather than a computed one.
      append((number).toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元。这样一年下来可以存",
          ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // Multiplied in float and passed straight to toString, unlike the BigDecimal path used by
      // the weekly and 365-day texts.
      append((number * 12).toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元。", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // The span starts at 0, so it also covers text sb2 already held.
      setSpan(SavingPlanCreateActivity.CustomLineHeightSpan(Utils.dp2px(25f)), 0, this.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
  }
}
