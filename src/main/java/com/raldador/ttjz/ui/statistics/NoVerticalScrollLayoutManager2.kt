/*
 * Same as the first variant: a LinearLayoutManager whose list never scrolls vertically on its own.
 */
package com.raldador.ttjz.ui.statistics

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoVerticalScrollLayoutManager2(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
