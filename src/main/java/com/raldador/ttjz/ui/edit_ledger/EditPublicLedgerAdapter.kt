/*
 * Shows the members of a shared ledger as a read-only list. setData passes in the list, and each
 * row shows a nickname, a join time and an avatar loaded through Utils.glideLoadImage.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.bean.Visitor
import com.raldador.ttjz.databinding.ItemPublicLedgerUserBinding
import com.raldador.ttjz.utils.Utils

class EditPublicLedgerAdapter : RecyclerView.Adapter<BaseViewHolder<ItemPublicLedgerUserBinding>>() {
    private var mUserList: ArrayList<Visitor> = arrayListOf()

    fun setData(list: ArrayList<Visitor>) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show only
        // after the next setData or rebind.
        mUserList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemPublicLedgerUserBinding> {
        return BaseViewHolder(
            ItemPublicLedgerUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemPublicLedgerUserBinding>,
        position: Int
    ) {
        if (position < itemCount) {
            val item = mUserList[position]
            holder.binding.userName.text =
                if (position == 0) item.nickName + "（管理员）" else item.nickName
            holder.binding.addTime.text = item.addTime
            Utils.glideLoadImage(holder.binding.headImg.context, item.headImage, holder.binding.headImg)
        }
    }

    override fun getItemCount(): Int {
        return mUserList.size
    }
}
