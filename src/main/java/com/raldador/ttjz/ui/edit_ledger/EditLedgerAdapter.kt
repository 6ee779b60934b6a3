/*
 * Lists Cover entries as ledger cover tiles and marks one as chosen by its id rather than its
 * position. The caller fills coverList and may preset selectedId. A tap stores the tapped cover's
 * id and redraws all rows.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Cover
import com.raldador.ttjz.databinding.ItemLedgerCoverBinding
import com.raldador.ttjz.utils.Utils

class EditLedgerAdapter(private val activity: Activity) :
    BaseAdapter<EditLedgerAdapter.MyHolder>(activity) {

    var coverList: ArrayList<Cover> = arrayListOf()
    /**
     * A value of -1 means no cover has been chosen yet. In that case the first row is drawn as
     * selected, while selectedId itself stays -1 until a tap.
     */
    var selectedId = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemLedgerCoverBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Returns without touching the holder when asked for a position beyond coverList.
        if (position >= coverList.size) {
            return
        }
        val cover = coverList[position]
        Utils.glideLoadImage(
            activity,
            cover.image,
            holder.binding.bgParent,
            R.mipmap.bg_ledger_cover,
            "bg_ledger_cover"
        )
        holder.binding.ledgerTitle.text = cover.name

        // For example, with selectedId -1 only position 0 matches. With selectedId 7, the cover
        // whose id is 7 matches wherever it sits, and duplicate ids would each be highlighted.
        if (selectedId == cover.id || (selectedId == -1 && position == 0)) {
            holder.binding.bgView.visibility = View.VISIBLE
            holder.binding.selectedImg.visibility = View.VISIBLE
        } else {
            holder.binding.bgView.visibility = View.INVISIBLE
            holder.binding.selectedImg.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            clickOperate()
            selectedId = cover.id
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = coverList.size

    inner class MyHolder(val binding: ItemLedgerCoverBinding) :
        RecyclerView.ViewHolder(binding.root)
}
