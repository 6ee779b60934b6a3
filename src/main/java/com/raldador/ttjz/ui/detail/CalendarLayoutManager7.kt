/*
 * Seven-column vertical staggered grid whose vertical scrolling is turned off, so RecyclerView
 * never scrolls its rows itself.
 */
package com.raldador.ttjz.ui.detail

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 日历布局StaggeredGridLayoutManager
 */
class CalendarLayoutManager7 : StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL) {

    override fun canScrollVertically(): Boolean = false
}
