/*
 * Appends a 30-day savings description to the shared builder sb2 and then applies a line-height
 * span. The description alternates grey label text with red amounts. The amount falls by one each
 * day from number. Each amount and the total pass through toInt before printing, so they show
 * without a decimal part.
 */
package com.raldador.ttjz.ui.savings

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.raldador.ttjz.utils.Utils

internal class PlanTextDay30Lambda(private val sb2: SpannableStringBuilder,
    private val number: Float) : (String) -> Unit {
  override fun invoke(it: String) {
    with(sb2) {
      append("第一天存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append(number.toInt().toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元，第二天存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append((number - 1).toInt().toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元，第三天存", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append((number - 2).toInt().toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元……以此类推，第30天存",
          ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // The daily amount drops by one each day; result ends as day 30's amount, add as the total
      var result = number
      var add = 0f
      // Thirty passes add number, number−1, …, number−29. The decrement is skipped on the last
      // pass, so result stops at day 30's amount. For number = 100, result = 71 and add = 30·100 −
      // 435 = 2565.
      for (i in 1 until 31) {
        add += result
        if (i < 30) {
          result -= 1f
        }
      }
      // toInt truncates toward zero. For number = 100.5, day 30 (71.5) shows as 71 and the total
      // 2580.0 shows as 2580.
      append(result.toInt().toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元。这样一个月可以存",
          ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append(add.toInt().toString(), ForegroundColorSpan(Color.parseColor("#FF5D5D")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append("元。", ForegroundColorSpan(Color.parseColor("#999999")),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // The span runs from 0 to the full length, so it also covers any text sb2 held before this
      // call.
      setSpan(SavingPlanCreateActivity.CustomLineHeightSpan(Utils.dp2px(25f)), 0, this.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
  }
}
