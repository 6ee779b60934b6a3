package com.raldador.ttjz.utils.listener

import androidx.viewpager.widget.ViewPager

/** ViewPager listener with empty callbacks, so callers override only what they need. */
open class SimpleOnPageChangeListener : ViewPager.SimpleOnPageChangeListener()
