/*
 * Shows DefaultAsset entries as tappable items and highlights one of them by its list position.
 * The owning EditAssetActivity fills assetTypeList and may preset selected. Each tap stores the
 * new position and hands the tapped asset back through activity.setSelectedAsset. It then redraws
 * every row with notifyDataSetChanged, so the old highlight is cleared.
 */
package com.raldador.ttjz.ui.edit_asset

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.DefaultAsset
import com.raldador.ttjz.databinding.ItemChooseBankBinding
import com.raldador.ttjz.utils.Utils

class BankAdapter(private val activity: EditAssetActivity) :
    BaseAdapter<BankAdapter.MyHolder>(activity) {

    /**
     * Holds a row position, not an asset id. Because it starts at 0, the first entry is
     * highlighted before any tap. Nothing resets it when assetTypeList is replaced.
     */
    var selected = 0
    var assetTypeList: ArrayList<DefaultAsset> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemChooseBankBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val asset = assetTypeList[position]
        Utils.glideLoadImageLocal(
            activity,
            asset.image,
            holder.binding.bankImg,
            R.mipmap.icon_account_default,
            "icon_account_default"
        )
        holder.binding.bankImg.isSelected = selected == position
        holder.binding.bankText.text = asset.name
        // Both branches set the colour and the underline because holders are recycled. Dropping
        // the else branch would leave a stale highlight on a reused row.
        if (selected == position) {
            holder.binding.bankText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_green1
                )
            )
            holder.binding.underLine.visibility = View.VISIBLE
        } else {
            holder.binding.bankText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_black1
                )
            )
            holder.binding.underLine.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            clickOperate()
            // The position captured at bind time is stored. The full refresh below rebinds all
            // rows, so their listeners pick up fresh positions.
            selected = position
            activity.setSelectedAsset(asset)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = assetTypeList.size

    inner class MyHolder(val binding: ItemChooseBankBinding) :
        RecyclerView.ViewHolder(binding.root)
}
