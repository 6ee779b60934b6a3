/*
 * Concrete presenter for the category fragment; it adds no behavior of its own.
 */
package com.raldador.ttjz.ui.category

class CategoryPresenter : CategoryContract.MyPresenter() {
}
