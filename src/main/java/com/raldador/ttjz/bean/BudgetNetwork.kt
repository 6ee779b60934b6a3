package com.raldador.ttjz.bean

/**
 * One page of budget/search; lastTime is the cursor for the next incremental search.
 */
data class BudgetNetwork(var lastTime: Long? = null, var list: ArrayList<Budget>? = null, var next: Next? = null)
