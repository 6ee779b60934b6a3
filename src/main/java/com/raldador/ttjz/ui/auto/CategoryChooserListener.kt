/*
 * Applies a category chosen in ChooseCategoryDialog to the service: it records expense or income
 * and the category, refreshes the service's adapter, then reveals the number layout.
 */
package com.raldador.ttjz.ui.auto

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.widget.ChooseCategoryDialog

class CategoryChooserListener(
    private val service: MyAccessibilityService,
    private val numberLayout: ConstraintLayout?
) : ChooseCategoryDialog.ChooserListener {
    override fun onSelected(type: Int, category: Category?) {
        // Any type other than 0 makes isExpense false.
        service.isExpense = type == 0//0为支出
        service.mCategory = category
        service.adapter.category = category
        service.adapter.notifyDataSetChanged()
        numberLayout?.visibility = View.VISIBLE
    }

    override fun onClickAdd(type: Int) {

    }
}
