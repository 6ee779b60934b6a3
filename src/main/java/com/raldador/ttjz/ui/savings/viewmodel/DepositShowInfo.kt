/*
 * Holds a Deposit with a fixed finish flag and a changeable ready flag.
 */
package com.raldador.ttjz.ui.savings.viewmodel

import com.raldador.ttjz.bean.Deposit

data class DepositShowInfo(
    var deposit: Deposit,
    val isFinish: Boolean = false,
    var isReady: Boolean = false
)
