/*
 * Holds a category list and delivers it to the stored callback when a chained step completes.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Category

class CheckCategoryResultCallback(val callback: (List<Category>) -> Unit, val result: List<Category>) : (() -> Unit) {
    override fun invoke() {
        callback(result)
    }
}
