/*
 * Action that starts the application's bill list query when invoked.
 */
package com.raldador.ttjz.base

class QueryBillListAction(private val application: MyApplication) : () -> Unit {
    override fun invoke() {
        application.queryBillList()
    }
}
