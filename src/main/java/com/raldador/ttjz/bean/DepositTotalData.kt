/*
 * Holds a deposit summary's total money and headcount as nullable strings.
 */
package com.raldador.ttjz.bean

data class DepositTotalData(
        val money: String? = null,//  总金额
        val people: String? = null//  总人数
)
