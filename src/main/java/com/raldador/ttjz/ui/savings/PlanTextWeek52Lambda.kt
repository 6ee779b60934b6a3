/*
 * Appends a 52-week rising savings description to sb2. Week n saves n times number. Amounts are
 * red and labels grey. Early amounts print via Float.toString, while the yearly total is summed in
 * float and printed through BigDecimal. A line-height span over the whole builder finishes the
 * text.
 */
package com.raldador.ttjz.ui.savings

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

internal class PlanTextWeek52Lambda(private val sb2: SpannableStringBuilder,
    private val number: Float) : (String) -> Unit {
  override fun invoke(it: String) {
    with(sb2) {
      append("第一周存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append(number.toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元，第二周存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append((number * 2).toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元，第三周存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append((number * 3).toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元……以此类推，第52周存",
          ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // Week 52's amount is number × 52, for example 520.0 for number = 10.
      append((number * 52).toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元。这样一年下来可以存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // Week n saves n times the base amount; sum over 52 weeks
      var result = 0f
      // Adds number·1 through number·52 in float, which equals number × 1378. For number = 10,
      // result is 13780.0.
      for (i in 0 until 52) {
        result += number * (i + 1)
      }
      // The BigDecimal string round-trip with toPlainString keeps totals of 10^7 or more out of
      // the exponent form that Float.toString would produce.
      val finalClean = BigDecimal(result.toString()).toPlainString()
      append(finalClean, ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元。", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      setSpan(SavingPlanCreateActivity.CustomLineHeightSpan(Utils.dp2px(25f)), 0, this.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
  }
}
