package com.raldador.ttjz.ui.add_asset

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.DefaultAsset
import com.raldador.ttjz.databinding.ItemAddAssetBinding
import com.raldador.ttjz.databinding.ItemAddAssetTitleBinding
import com.raldador.ttjz.utils.Utils

/**
 * Asset type grid: rows with isTitle are group headings, the others open the edit screen.
 */
class AddAssetAdapter(
    private val activity: AddAssetActivity,
    private val assetTypeList: ArrayList<DefaultAsset>
) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

    private val TYPE_TITLE = 0
    private val TYPE_NORMAL = 1

    override fun getItemViewType(position: Int): Int =
        if (assetTypeList[position].isTitle) TYPE_TITLE else TYPE_NORMAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITLE) {
            TitleHolder(ItemAddAssetTitleBinding.inflate(activity.layoutInflater, parent, false))
        } else {
            MyHolder(ItemAddAssetBinding.inflate(activity.layoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val asset = assetTypeList[position]
        if (holder is TitleHolder) {
            holder.binding.text.text = asset.name
        } else if (holder is MyHolder) {
            Utils.glideLoadImageLocal(
                activity,
                asset.image,
                holder.binding.assetTypeImg,
                R.mipmap.icon_account_default,
                "icon_account_default"
            )
            holder.binding.assetTypeText.text = asset.name
            holder.itemView.setOnClickListener {
                clickOperate()
                activity.startEditAssetActivity(asset)
            }
        }
    }

    override fun getItemCount() = assetTypeList.size

    inner class TitleHolder(val binding: ItemAddAssetTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class MyHolder(val binding: ItemAddAssetBinding) :
        RecyclerView.ViewHolder(binding.root)
}
