/*
 * Lays out a horizontal row of items that are each 75dp wide. getItemOffsets reads the adapter's
 * item count and the view's adapter position, then sets left and right offsets. With one to three
 * items, the spare width (screen width minus 30dp) is split into equal gaps around the items. With
 * any other count, each item except the last gets a fixed 15dp gap on its right.
 */
package com.raldador.ttjz.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.utils.Utils

class LedgerItemDecoration : RecyclerView.ItemDecoration() {
    private val itemWidth = Utils.dp2px(75f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val screenWidth = view.resources.displayMetrics.widthPixels - Utils.dp2px(30f)
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)

        when (itemCount) {
            1 -> setCount1Style(screenWidth, outRect)
            2 -> setCount2Style(screenWidth, outRect, position)
            3 -> setCount3Style(screenWidth, outRect, position)
            else -> setCountMoreStyle(outRect, position, itemCount)
        }
    }

    private fun setCount1Style(screenWidth: Int, outRect: Rect) {
        // A single item gets the same space on both sides, which centres it. For example, usable
        // width 300 and item width 100 give 100 on each side.
        val space = (screenWidth - itemWidth) / 2
        outRect.left = space
        outRect.right = space
    }

    private fun setCount2Style(screenWidth: Int, outRect: Rect, position: Int) {
        // Two items leave three gaps. The first item takes the left and middle gaps and the second
        // takes the right one. For example, (330 - 200) / 3 truncates to 43.
        val space = (screenWidth - itemWidth * 2) / 3
        if (position == 0) {
            outRect.left = space
            outRect.right = space
        } else {
            outRect.right = space
        }
    }

    private fun setCount3Style(screenWidth: Int, outRect: Rect, position: Int) {
        // Three items leave four gaps: the first item takes two of them and every later item takes
        // one on its right.
        val space = (screenWidth - itemWidth * 3) / 4
        if (position == 0) {
            outRect.left = space
            outRect.right = space
        } else {
            outRect.right = space
        }
    }

    private fun setCountMoreStyle(outRect: Rect, position: Int, itemCount: Int) {
        val space = Utils.dp2px(15f)
        // The last item gets no right offset, so the row ends flush with the parent.
        if (position == itemCount - 1) {
            outRect.right = 0
        } else {
            outRect.right = space
        }
    }
}
