/*
 * Appends a 365-day rising savings description to sb2. Day n saves n times number. Labels go in
 * grey and amounts in red, and a line-height span over the whole builder comes last. The first
 * three amounts use Float.toString, while the last-day amount and the year total go through
 * BigDecimal for printing.
 */
package com.raldador.ttjz.ui.savings

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

internal class PlanTextDay365Lambda(private val sb2: SpannableStringBuilder,
    private val number: Float) : (String) -> Unit {
  override fun invoke(it: String) {
    with(sb2) {
      append("第一天存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append(number.toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元，第二天存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append((number * 2).toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元，第三天存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append((number * 3).toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元……以此类推，第365天存",
          ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // Float.toString switches to exponent form from 10^7 upward. Using the BigDecimal string
      // constructor with toPlainString prints plain digits, for example 3650.0 for number = 10.
      val finalClean5 = BigDecimal((number * 365).toString()).toPlainString()
      append(finalClean5, ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元。这样一年下来可以存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

      // Day n saves n times the base amount; sum over the whole year
      var result = BigDecimal.ZERO
      // Built from number's string form, so the scale follows what Float.toString shows, for
      // example 1.0 with scale 1, not the float's binary expansion.
      val base = BigDecimal(number.toString())
      // Sums base·1 through base·365, which equals base × 66795. For number = 1 the total prints
      // as 66795.0 because base's scale is kept.
      for (i in 0 until 365) {
        result = result.add(base.multiply(BigDecimal(i + 1)))
      }
      val finalClean = result.toPlainString()

      append(finalClean, ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


      append("元。", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      setSpan(SavingPlanCreateActivity.CustomLineHeightSpan(Utils.dp2px(25f)), 0, this.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
  }
}
