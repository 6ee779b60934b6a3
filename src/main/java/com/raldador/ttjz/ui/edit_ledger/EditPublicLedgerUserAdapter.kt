/*
 * Shows the ledger's members as a single-choice list. setData copies in the members and the
 * current selection, and each row marks the signed-in user and the selected member. A tap on any
 * other row stores that member's id, reports it through onSelect and redraws every row, so only
 * one selection mark stays.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.bean.Visitor
import com.raldador.ttjz.databinding.ItemPublicLedgerUserManagerBinding
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils

class EditPublicLedgerUserAdapter(val onSelect: ((Int) -> Unit)?) :
    RecyclerView.Adapter<BaseViewHolder<ItemPublicLedgerUserManagerBinding>>() {
    private var mUserList: ArrayList<Visitor> = arrayListOf()
    private var mSelectUserId = -1

    fun setData(list: ArrayList<Visitor>, selectUserId: Int) {
        mUserList.clear()
        // Copies into its own list, so changes to the caller's list do not affect the rows until
        // setData is called again.
        mUserList.addAll(list)
        mSelectUserId = selectUserId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemPublicLedgerUserManagerBinding> {
        return BaseViewHolder(
            ItemPublicLedgerUserManagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemPublicLedgerUserManagerBinding>,
        position: Int
    ) {
        if (position < itemCount) {
            val item = mUserList[position]
            // Read on every bind and compared with each row's id to decide whether iconMine shows.
            val myUserId = Configs.getInstance().decodeInt("userId", 0)
            holder.binding.iconMine.visibility = if (myUserId == item.userId) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.binding.selected.visibility = if (item.userId == mSelectUserId) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.binding.userName.text =
                if (position == 0) item.nickName + "（管理员）" else item.nickName
            holder.binding.addTime.text = item.addTime
            Utils.glideLoadImage(holder.binding.headImg.context, item.headImage, holder.binding.headImg)
            holder.binding.contentLayout.setOnClickListener {
                // 自己不可被选中
                if (holder.binding.iconMine.visibility != View.VISIBLE) {
                    // A member with a null id selects -1, which the activity treats as nothing
                    // chosen.
                    mSelectUserId = item.userId ?: -1
                    onSelect?.invoke(mSelectUserId)
                    // Rebinds all rows so the mark on the previous choice is hidden.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mUserList.size
    }
}
