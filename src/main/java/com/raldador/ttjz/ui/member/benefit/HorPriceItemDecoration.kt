/*
 * Spaces the cards of a price list sideways. The first card gets a left edge margin, later cards
 * get a left gap, and the last card also gets a right edge margin. With exactly three items, the
 * margins come from the screen width left over after three 110dp cards; otherwise fixed 17dp and
 * 14dp values are used.
 */
package com.raldador.ttjz.ui.member.benefit

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.utils.Utils

class HorPriceItemDecoration :RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val childCount = adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        if (childCount == 3) {
            setCountThreeStyle(parent, outRect, position, childCount)
        } else {
            setNormalStyle(parent, outRect, position, childCount)
        }
    }

    private fun setCountThreeStyle(view: View, outRect: Rect, index: Int, childCount: Int) {
        val allWidth = view.resources.displayMetrics.widthPixels
        val itemW = Utils.dp2px(110f) * 3
        var space = allWidth - itemW
        if (space <= 0) {
            space = 0;
        }
        val edge: Int
        val middle: Int
        if (space > 0) {
            //通过空隙动态处理item的左右2边及中间部分间距;
            edge = space * 34 / 124 // 左右边界预留间距
            middle = space * 28 / 124 // item中间间距
        } else {
            edge = Utils.dp2px(17f)
            middle = Utils.dp2px(14f)
        }
        if (index == 0) {
            //第一个空出左侧空隙;
            outRect.left = edge;
        } else if (index == childCount - 1) {
            //最后一个空出左侧中间空隙+右侧;
            outRect.left = middle;
            outRect.right = edge;
        } else {
            //中间的item均会自带左侧中间空隙;
            outRect.left = middle;
        }
    }

    private fun setNormalStyle(view: View, outRect: Rect, index: Int, childCount: Int) {
        val edge = Utils.dp2px(17f)
        val middle = Utils.dp2px(14f)
        // With a single item, index 0 takes the first branch, so no right edge is added.
        if (index == 0) {
            //第一个空出左侧空隙;
            outRect.left = edge;
        } else if (index == childCount - 1) {
            //最后一个空出左侧中间空隙+右侧;
            outRect.left = middle;
            outRect.right = edge;
        } else {
            //中间的item均会自带左侧中间空隙;
            outRect.left = middle;
        }
    }
}
