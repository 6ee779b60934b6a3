/*
 * A seven-column vertical staggered grid that never scrolls vertically, so every row must fit in
 * the view.
 */
package com.raldador.ttjz.ui.widget.service

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class CalendarLayoutManager : StaggeredGridLayoutManager(7, VERTICAL) {



    override fun canScrollVertically(): Boolean {
        return false
    }
}
