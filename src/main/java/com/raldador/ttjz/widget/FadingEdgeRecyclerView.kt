/*
 * A RecyclerView that keeps the default top fading-edge strength but always reports zero at the
 * bottom, so only the top edge can fade.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    override fun getTopFadingEdgeStrength(): Float {
        return super.getTopFadingEdgeStrength()
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }
}
