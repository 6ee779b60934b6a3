/*
 * Shows Currency rows with an icon, a localized name and an English name. The row whose id equals
 * amountType gets a selected icon and a visible check image, and a tap passes its Currency to the
 * listener. The icon is first looked up as a bundled mipmap named after currency.image, and a
 * remote image is used if that fails.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Currency
import com.raldador.ttjz.ui.rate.RateUtil
import java.util.Locale

class ChooseCurrencyAdapter(
    private val context: Context, private val listener: ChooseCurrencyDialog.ChooserListener?
) : BaseAdapter<RecyclerView.ViewHolder>(context) {
    var currencyList: ArrayList<Currency> = ArrayList()
    /**
     * Defaults to the system currency id until the owner sets the current selection.
     */
    var amountType: Int = RateUtil.systemCurrencyAmountId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MyHolder(
            LayoutInflater.from(context).inflate(R.layout.item_choose_currency, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (currencyList.size <= position) return
        val currency = currencyList[position]
        if (holder is MyHolder) {
            // Bundled mipmap first, remote image as fallback
            Glide.with(context)
                .load(
                    context.resources.getIdentifier(
                        currency.image?.lowercase(Locale.getDefault()),
                        "mipmap",
                        context.packageName
                    )
                )
                .error("https://cdn.currency-icons.example/" + currency.image)
                .into(holder.assetImg)
            holder.assetName.text = currency.name
            holder.assetENName.text = currency.enName
            // The selection flag and the check visibility below are both set on every bind, so a
            // recycled holder never keeps an earlier row's check mark.
            holder.assetImg.isSelected = amountType == currency.id
            // The lambda captures this bind's Currency, so a tap reports the row currently shown.
            holder.itemView.setOnClickListener {
                clickOperate()
                listener?.onSelected(currency)
            }
            holder.selImg.visibility = if (amountType == currency.id) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int {
        return currencyList.size
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val assetName = view.findViewById<TextView>(R.id.assetName)
        val assetENName = view.findViewById<TextView>(R.id.assetENName)
        val countText = view.findViewById<TextView>(R.id.countText)
        val assetImg = view.findViewById<ImageView>(R.id.assetImg)
        val selImg = view.findViewById<ImageView>(R.id.iv_sel)
    }
}
