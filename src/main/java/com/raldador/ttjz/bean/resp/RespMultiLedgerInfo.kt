/*
 * Bundles nullable lists of budgets, categories, bills and ledgers with a nullable index string;
 * every field is mutable and may be null.
 */
package com.raldador.ttjz.bean.resp

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger

import java.util.ArrayList

data class RespMultiLedgerInfo(
    var userBudgetRecords: ArrayList<Budget>?,
    var userCategoryRecords: ArrayList<Category>?,
    var userBillRecords: ArrayList<Bill>?,
    var userLedgerRecords: ArrayList<Ledger>?,
    var index: String?
)
