package com.raldador.ttjz.ui.asset

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag to reorder the asset rows; the footer row stays put. The new order is handed to
 * AssetsAdapter.updateList once a drag that moved a row ends.
 */
class AssetItemTouchCallback(
    private val adapter: AssetsAdapter,
    context: Context
) : ItemTouchHelper.Callback() {

    private var moved = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder !is AssetsAdapter.MyHolder) return 0
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (target !is AssetsAdapter.MyHolder) return false
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        moved = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) adapter.clickOperate()
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) {
            moved = false
            adapter.updateList()
        }
    }
}
