/*
 * Shows a list of suggested role names followed by one extra "+自定义" row for a custom name. The
 * selection is kept as a row index, set either from the current name in setDataList or by a click,
 * and every change redraws all rows. Each click passes the row's label, and whether it is the
 * extra row, to the caller's callback.
 */
package com.raldador.ttjz.ui.ai_role

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.databinding.ItemRoleYourNameBinding

//给你起个名字
class RoleYourNameAdapter(
    private val activity: Activity,
    private val onItemClickListener: (name: String, isCustom: Boolean) -> Unit,
) :
    BaseAdapter<RoleYourNameAdapter.MyHolder>(activity) {

    private var dataList:List<String> = mutableListOf()
    private var mCurRoleName:String? = null
    /**
     * A value of -1 means no row is selected; dataList.size means the extra custom row.
     */
    private var mSelIndex = -1

    fun setDataList(list:List<String>, curRoleName:String?){
        dataList = list
        mCurRoleName = curRoleName
        // Example: the list [A, B, C] with current name D gives index 3, the custom row. A null or
        // empty name leaves the previous index unchanged.
        if(curRoleName != null && curRoleName.isNotEmpty()){
            mSelIndex = if(list.contains(curRoleName))
                list.indexOf(curRoleName) else dataList.size
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(ItemRoleYourNameBinding.inflate(activity.layoutInflater))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding.apply {
            // Rows at or past dataList.size show the custom label; getItemCount allows exactly one
            // such row.
            val name:String = if(position >= dataList.size) "+自定义" else
                dataList.getOrNull(position) ?: ""

            this.tvName.text = name

            if(mSelIndex == position){
                this.tvName.setBackgroundResource(R.drawable.shape_rect_ai_type_selected1)
                this.tvName.setTextColor(ContextCompat.getColor(activity, R.color.color_green1))
            }else{
                this.tvName.setBackgroundResource(R.drawable.shape_rect_ai_type_unselected1)
                this.tvName.setTextColor(ContextCompat.getColor(activity, R.color.color_black1))
            }

            this.tvName.setOnClickListener {
                // The full refresh makes the previously selected row lose its highlight as well.
                mSelIndex = holder.adapterPosition
                onItemClickListener.invoke(name, position >= dataList.size)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Adds one row for the custom entry.
     */
    override fun getItemCount(): Int = dataList.size + 1

    /**
     * Returns null when nothing is selected or the custom row is selected, since getOrNull finds
     * no element at -1 or at dataList.size.
     */
    fun getCurName():String? = dataList.getOrNull(mSelIndex)

    inner class MyHolder(val binding:ItemRoleYourNameBinding, view: View): RecyclerView.ViewHolder(view) {
        // Uses the binding's root as the item view.
        constructor(binding: ItemRoleYourNameBinding) : this(binding, binding.root)
    }
}
