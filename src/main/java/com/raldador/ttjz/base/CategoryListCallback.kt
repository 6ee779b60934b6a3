/*
 * Wraps a category-list lambda in a named class that forwards each list unchanged.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Category

class CategoryListCallback(private val callback: (List<Category>) -> Unit) :
    (List<Category>) -> Unit {
    override fun invoke(result: List<Category>) {
        callback(result)
    }
}
