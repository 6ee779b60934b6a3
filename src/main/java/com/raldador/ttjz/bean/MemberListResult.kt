/*
 * Holds three optional price lists keyed 0 to 2 and looks up entries by number.
 */
package com.raldador.ttjz.bean

data class MemberListResult(val `0`: List<MemberPrice>?,
                            val `1`: List<MemberPrice>?,
                            val `2`: List<MemberPrice>?) {

    fun getListByIndex(index: Int): List<MemberPrice>? {
        return when (index) {
            0 -> `0`
            1 -> `1`
            2 -> `2`
            else -> null
        }
    }

    /**
     * An out-of-range subIndex makes get throw, and the exception is caught, so it also yields
     * null.
     */
    fun getPriceBean(index: Int, subIndex: Int): MemberPrice? {
        try {
            return getListByIndex(index)?.get(subIndex)
        } catch (e: Exception) {
        }
        return null
    }
}
