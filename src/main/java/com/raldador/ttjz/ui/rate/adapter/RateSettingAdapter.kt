/*
 * Lists every exchange rate except the anchor currency, showing each rate against that anchor, and
 * opens RateAdjustActivity through the given launcher for the tapped row. setAnchorRateId must be
 * called before any rows appear, because it stores the anchor, builds the list without it and
 * reloads. The colour of the rate text shows whether a manual R1 cache value exists for that
 * currency.
 */
package com.raldador.ttjz.ui.rate.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.ExchangeRate
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemRateSettingBinding
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.rate.adjust.RateAdjustActivity
import com.raldador.ttjz.utils.Utils

class RateSettingAdapter(
    private val activity: Activity,
    private val intentLauncher: ActivityResultLauncher<Intent>
) : BaseAdapter<RateSettingAdapter.MyHolder>(activity) {
    /**
     * Stays 0 until setAnchorRateId runs, and every rate shown and sent to RateAdjustActivity is
     * based on this anchor.
     */
    private var anchorRateId: Int = 0
    private var dataList: List<ExchangeRate?>? = null

    inner class MyHolder(val binding: ItemRateSettingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemRateSettingBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    fun setAnchorRateId(id: Int) {
        anchorRateId = id
        val list = LocalCurrencyList.getExchangeRateList()
        // Drops only the anchor; e.g. anchor 1 with ids 1, 2 and 3 gives rows for 2 and 3.
        dataList = list.filter { it.id != id }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if (dataList!!.size <= position) return
        val item = dataList!![position]

        holder.binding.assetImg.setImageResource(RateUtil.getMoneyIconRes(item!!.id) ?: 0)
        holder.binding.assetName.text = item.cn
        holder.binding.assetENName.text = item.en

        // True when getManualR1Cache returns null or an empty string for this currency; such rows
        // use color_black1, and rows with a cached value use color_green1.
        val isInHistory = TextUtils.isEmpty(RateCacheHelper.getManualR1Cache(item.id))
        // The same string is shown in the row and passed to RateAdjustActivity as the starting
        // rate.
        val editText = Utils.getManualRateBaseOn(anchorRateId, item.id)
        holder.binding.tvRate.text = editText
        if (isInHistory) holder.binding.tvRate.setTextColor(
            ContextCompat.getColor(activity, R.color.color_black1)
        ) else holder.binding.tvRate.setTextColor(
            ContextCompat.getColor(activity, R.color.color_green1)
        )

        holder.binding.bgParent.setOnClickListener {
            // Passes the anchor, this currency, the shown rate and the position captured at bind
            // time, and the result returns through intentLauncher.
            RateAdjustActivity.start(activity, intentLauncher, anchorRateId, item.id, editText, position)
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }
}
