package com.raldador.ttjz.utils.nestedscrolling

import android.content.Context
import android.util.AttributeSet

/** SpringLayout that springs sideways, for horizontal rows. */
class HorizontalSpringLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpringLayout(context, attrs, defStyleAttr) {

    override val vertical: Boolean get() = false
}
