/*
 * Holds a no-op function that takes a category list and ignores it.
 */
package com.raldador.ttjz.ui.account

import com.raldador.ttjz.bean.Category

val saveBillAction = fun(t: List<Category>) {}
