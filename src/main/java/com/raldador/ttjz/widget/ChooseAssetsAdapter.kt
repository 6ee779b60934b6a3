/*
 * Shows a list of Assets as RecyclerView rows for the asset-choosing dialog. Each row has an icon,
 * a name and, for entries whose id is not 0, an amount with a sign and a currency symbol. The
 * dialog fills assetsList and selectedId before it attaches the adapter, and each bind reads both
 * to mark the matching row. Tapping a row passes that row's Assets to the listener.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

/**
 * isRemarkFirst makes row titles use remarkOrName() instead of accountName.
 */
class ChooseAssetsAdapter(
    private val context: Context,
    private val listener: ChooseAssetsDialog.ChooserListener?,
    private val isRemarkFirst: Boolean = false
) : BaseAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * Nothing in this class tells the RecyclerView to refresh, so changing these after the adapter
     * is attached leaves already-bound rows as they were.
     */
    var assetsList: ArrayList<Assets> = ArrayList()
    var selectedId = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MyHolder(
            LayoutInflater.from(context).inflate(R.layout.item_choose_assets, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a position past the end of the list.
        if (assetsList.size <= position) return
        val assets = assetsList[position]
        if (holder is MyHolder) {
            Utils.glideLoadImageLocal(
                context,
                assets.icon,
                holder.assetImg,
                R.mipmap.icon_account_default,
                "icon_account_default"
            )
            holder.assetName.text = if (isRemarkFirst) assets.remarkOrName() else assets.accountName
            // Entries with id 0 get no amount line, and GONE collapses the space it would take.
            if (assets.id != 0) {
                holder.countText.visibility = View.VISIBLE
                // The showAmount setting defaults to true, and when it is off the amount is
                // masked.
                if (Configs.getInstance().decodeBool("showAmount", true)) {
                    val decimal = BigDecimal(assets.amount)
                    val currency = LocalCurrencyList.getCurrency(assets.amountType)
                    // Falls back to the system currency symbol when LocalCurrencyList has no entry
                    // for amountType.
                    val symbol = currency?.symbol ?: RateUtil.systemCurrencySymbol
                    // A negative amount gets a leading "-" before the symbol, so -12.5 renders as
                    // "-", then the symbol, then Utils.formatNumber of that decimal.
                    holder.countText.text =
                        "${if (decimal < BigDecimal(0)) "-" else ""}${symbol}${
                            Utils.formatNumber(
                                decimal
                            )
                        }"
                } else {
                    holder.countText.text = "******"
                }
            } else {
                holder.countText.visibility = View.GONE
            }
            // This is set on every bind because recycled holders keep the previous row's state.
            holder.assetImg.isSelected = selectedId == assets.id
            // The click lambda captures the Assets bound at this moment, so a tap reports the item
            // this holder currently shows.
            holder.itemView.setOnClickListener {
                clickOperate()
                listener?.onSelected(assets)
            }
        }
    }

    override fun getItemCount(): Int = assetsList.size

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val assetName = view.findViewById<TextView>(R.id.assetName)
        val countText = view.findViewById<TextView>(R.id.countText)
        val assetImg = view.findViewById<ImageView>(R.id.assetImg)
    }
}
