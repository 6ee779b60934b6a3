package com.raldador.ttjz.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Amount arithmetic on the String amounts the beans carry. Null, blank or unparsable input counts
 * as 0 (Utils.toBig), and display values are rounded half-up to 2 places.
 */
object CalUtil {

    /** "1234.5" -> "1234.50": the 2-place plain text of textBig, which Utils.formatNumber groups. */
    fun text(num: String? = null, big: BigDecimal? = null): String = textBig(num, big).toPlainString()

    fun text(num: BigDecimal?): String = textBig(num).toPlainString()

    /** [big] when given, else [num] parsed; rounded to 2 places. */
    fun textBig(num: String? = null, big: BigDecimal? = null): BigDecimal =
        (big ?: Utils.toBig(num)).setScale(2, RoundingMode.HALF_UP)

    fun textBig(num: BigDecimal?): BigDecimal = textBig(null, num)

    fun add(a: String?, b: String?): BigDecimal = Utils.toBig(a).add(Utils.toBig(b))

    fun subtract(a: String?, b: String?): BigDecimal = Utils.toBig(a).subtract(Utils.toBig(b))

    fun multiply(a: String?, b: String?): BigDecimal = Utils.toBig(a).multiply(Utils.toBig(b))

    /** Kept at 10 places so rates and averages survive until they are rounded for display; x / 0 gives 0. */
    fun divide(a: String?, b: String?): BigDecimal {
        val divisor = Utils.toBig(b)
        if (divisor.signum() == 0) return BigDecimal.ZERO
        return Utils.toBig(a).divide(divisor, 10, RoundingMode.HALF_UP)
    }

    fun strToInt(str: String): Int = str.trim().toIntOrNull() ?: 0
}
