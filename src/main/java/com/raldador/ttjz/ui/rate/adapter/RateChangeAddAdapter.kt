/*
 * Lists every currency from LocalCurrencyList and lets the user toggle which ones are in
 * LocalExchangeRateCache, with a check mark showing membership. The list is read once when the
 * adapter is built, but membership is read from the cache on every bind, so a tap changes the
 * cache and then rebinds only that row.
 */
package com.raldador.ttjz.ui.rate.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Currency
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LocalExchangeRateCache
import com.raldador.ttjz.databinding.ItemChooseCurrencyBinding

class RateChangeAddAdapter(
    private val activity: Activity
) : BaseAdapter<RateChangeAddAdapter.MyHolder>(activity) {
    /**
     * Read once at construction, so later changes to LocalCurrencyList appear only in a new
     * adapter.
     */
    private var dataList: List<Currency> = LocalCurrencyList.getCurrencyList()

    inner class MyHolder(val binding: ItemChooseCurrencyBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemChooseCurrencyBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if (dataList.size <= position) return
        val item = dataList[position]

        var select = LocalExchangeRateCache.isContain(item.id)
        showCurrencyImg(item.image, holder)

        holder.binding.assetName.text = item.name ?: ""
        holder.binding.assetENName.text = item.enName ?: ""

        holder.binding.ivSel.visibility = if (select) View.VISIBLE else View.INVISIBLE

        // Toggles membership: the id is removed if present and added otherwise. Rebinding this row
        // reads the cache again and flips the check mark.
        holder.binding.bgParent.setOnClickListener {
            val id = item.id
            if (LocalExchangeRateCache.isContain(id)) {
                LocalExchangeRateCache.remove(id)
            } else {
                LocalExchangeRateCache.add(item.id)
            }
            notifyItemChanged(position)
        }
    }

    private fun showCurrencyImg(imgRes: String?, holder: MyHolder) {
        // Looks for a mipmap named by the lowercased image string; a null image uses an empty
        // name, and getIdentifier returns 0 when nothing matches.
        val imgId = activity.resources.getIdentifier(
            imgRes?.lowercase() ?: "", "mipmap", activity.packageName
        )
        val streamUrl = "https://cdn.example/" + imgRes

        // If the local resource fails to load, Glide falls back to the remote address built from
        // the raw image string.
        Glide.with(activity)
            .load(imgId)
            .error(streamUrl)
            .into(holder.binding.assetImg)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
