/*
 * Shows remark strings in a RecyclerView for AccountActivity. Tapping a row passes its full text
 * back to the activity. Long-pressing any row switches delete mode on or off for all rows. A row's
 * delete button asks the activity to remove that remark.
 */
package com.raldador.ttjz.ui.account

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.databinding.ItemHistoryMarkBinding

class HistoryMarkAdapter(private val activity: AccountActivity) : BaseAdapter<HistoryMarkAdapter.MyHolder>(activity) {

    inner class MyHolder(val binding: ItemHistoryMarkBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemHistoryMarkBinding) : this(binding, binding.root)
    }

    var historyMarkList = arrayListOf<String>()
    /**
     * One flag shared by all rows, so delete mode is on or off for the whole list at once.
     */
    var isShowDelete = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemHistoryMarkBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(mHolder: MyHolder, position: Int) {
        // Guards against a position beyond the current list, which leaves the row unbound.
        if (historyMarkList.size <= position) return
        val mark = historyMarkList[position]?:return
        // Remarks of 9 or more characters show their first 5 and last 2 characters. For example,
        // "abcdefghij" becomes "abcde...ij". The click handlers still use the full mark.
        mHolder.binding.markText.text = if(mark.length<9) mark else "${mark.substring(0,5)}...${mark.substring(mark.length-2,mark.length)}"
        mHolder.binding.deleteRemark.visibility = if (isShowDelete) View.VISIBLE else View.INVISIBLE
        mHolder.itemView.setOnClickListener {
            clickOperate()
            activity.setRemarkText(mark)
        }
        mHolder.itemView.setOnLongClickListener {
            // Rebinding every row applies the new delete-button visibility to the whole list.
            isShowDelete = !isShowDelete
            notifyDataSetChanged()
            true
        }
        mHolder.binding.deleteRemark.setOnClickListener {
            clickOperate()
            activity.deleteRemarkText(mark)
        }
    }

    override fun getItemCount(): Int {
        return historyMarkList.size
    }


}
