/*
 * Forwards each page selection to service.updatePageSelect, along with the pager, the three image
 * views and the number layout captured at construction. Scroll callbacks are ignored, so all
 * reaction to a page change happens in the service.
 */
package com.raldador.ttjz.ui.auto

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

class PageSelectListener(
    private val service: MyAccessibilityService,
    private val viewPager: ViewPager?,
    private val expenditureImg: ImageView?,
    private val incomeImg: ImageView?,
    private val tuantuanImg: ImageView?,
    private val numberLayout: ConstraintLayout?
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        service.updatePageSelect(position, viewPager, expenditureImg, incomeImg, tuantuanImg, numberLayout)
    }
}
