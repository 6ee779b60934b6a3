/*
 * Holds a Deposit with its DepositBill list, compared by value.
 */
package com.raldador.ttjz.event

import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill

data class CreateSavingsDepositEvent(val deposit : Deposit, val depositBillList : ArrayList<DepositBill>) {

}
