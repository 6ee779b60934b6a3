/*
 * Carries a Deposit together with an optional DepositBill, which may be null.
 */
package com.raldador.ttjz.ui.savings.event

import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill

data class EditSavingsDepositEvent(
    val deposit: Deposit,
    val depositBill: DepositBill?
)
