/*
 * Caps the list's height at 200dp once it has more than three child views. With three or fewer it
 * measures normally, so it grows with its content up to that point.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.utils.Utils

class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight = Utils.dp2px(200f)

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With more than three children the height is capped at a fixed value
        if (this.childCount > 3) {
            setMeasuredDimension(widthMeasureSpec, Utils.dp2px(200f))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }
}
