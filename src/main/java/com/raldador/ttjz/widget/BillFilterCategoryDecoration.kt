/*
 * Spaces the cells of a grid whose rows hold horSize items: each item's horizontal offsets depend
 * only on its column, and every item gets the same vertical gap below it. The column is the
 * adapter position modulo horSize.
 */
package com.raldador.ttjz.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.utils.Utils

class BillFilterCategoryDecoration(
    private val horSize: Int = 4,
    private val marginHor: Int = Utils.dp2px(20F),
    private val spaceHor: Int = Utils.dp2px(5F),
    private val spaceVer: Int = Utils.dp2px(8F)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val count = parent.adapter?.itemCount ?: 0
        // A view already removed from the adapter reports -1 here; in Kotlin -1 % 4 is -1, so it
        // falls to the else branch.
        val itemPosition = parent.getChildAdapterPosition(view)
        val bottomLine = itemPosition + horSize >= count
        horSpace(itemPosition, outRect)
        verSpace(bottomLine, outRect)
    }

    private fun verSpace(isBottomLine: Boolean, outRect: Rect) {
        outRect.bottom = spaceVer
    }

    private fun horSpace(index: Int, outRect: Rect) {
        when {
            // With horSize 4, positions 0, 4, 8 take the outer margin on the left, and 3, 7, 11
            // take it on the right.
            index % horSize == 0 -> {
                outRect.left = marginHor
            }
            index % horSize == horSize - 1 -> {
                outRect.left = spaceHor
                outRect.right = marginHor
            }
            else -> {
                outRect.left = spaceHor
            }
        }
    }
}
