/*
 * Four-column vertical staggered grid that never scrolls vertically by itself.
 */
package com.raldador.ttjz.ui.detail

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class CalendarLayoutManager4 : StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {

    override fun canScrollVertically(): Boolean = false
}
