/*
 * Shows asset rows in a RecyclerView followed by one footer row, which is why the item count is
 * the list size plus one. Each row takes its card and icon colours from LocalAssetList. It shows
 * the name, the remark or a fallback built from the name, and either the balance or a mask,
 * depending on the showAmount setting. Drag reordering swaps entries through onItemMove, and
 * updateList then hands the new order to the fragment. Tapping a row opens AssetDetailActivity
 * with the asset id.
 */
package com.raldador.ttjz.ui.asset

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.LocalAssetList
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemAssetsBinding
import com.raldador.ttjz.ui.asset_detail.AssetDetailActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.util.Collections

/**
 * 资产列表adapter
 */
class AssetsAdapter(
    private val activity: Activity,
    private val assetFragment: AssetFragment
) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * View type for asset rows, used by every position below assetsList.size.
     */
    val TYPE_NORMAL = 1
    /**
     * Backing data: positions 0 until size map into it, and position size is the footer.
     */
    var assetsList = ArrayList<Assets>()
    var TYPE_BOTTOM = 2

    /**
     * 交换位置 拖拽用
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Both indices must be below the list size, so a move that involves the footer position is
        // ignored; in a three-item list, moving 0 to 3 does nothing.
        if (fromPosition < assetsList.size && toPosition < assetsList.size) {
            Collections.swap(assetsList, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * 更新item顺序
     */
    fun updateList() {
        // onItemMove only reorders assetsList and the display, so this call is what passes the new
        // order on.
        assetFragment.updateList(assetsList)
    }

    /**
     * 判断当前item是底部
     * @param position Int
     * @return Int
     */
    override fun getItemViewType(position: Int): Int {
        // With three assets, positions 0 to 2 are normal rows and position 3 is the footer.
        return if (position >= assetsList.size) TYPE_BOTTOM else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_BOTTOM) {
            val bottomView: View = LayoutInflater.from(activity)
                .inflate(R.layout.layout_recyeler_bottom, parent, false)
            return BottomHolder(bottomView)
        }
        val binding = ItemAssetsBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (assetsList.size > position) {
            val assets = assetsList[position]
            if (holder is MyHolder) {
                // The row and icon backgrounds must be GradientDrawable shapes, otherwise these
                // casts throw ClassCastException.
                val bgDrawble = holder.binding.bgParent.background as GradientDrawable
                bgDrawble.setColor(
                    ContextCompat.getColor(
                        activity,
                        LocalAssetList.getBgColor(assets)
                    )
                )
                bgDrawble.setStroke(
                    Utils.dp2px(1f),
                    ContextCompat.getColor(
                        activity,
                        LocalAssetList.getStrokeColor(assets)
                    )
                )
                val iconColorBackground =
                    holder.binding.assetImg.background as GradientDrawable
                iconColorBackground.setStroke(
                    Utils.dp2px(1f),
                    ContextCompat.getColor(
                        activity,
                        LocalAssetList.getIconStrokeColor(assets)
                    )
                )
                Utils.glideLoadImageLocal(
                    activity,
                    assets.icon,
                    holder.binding.assetImg,
                    R.mipmap.icon_account_default,
                    "icon_account_default"
                )
                holder.binding.assetName.text = assets.accountName
                // A blank remark falls back to the asset's name followed by a fixed suffix.
                holder.binding.remarkText.text =
                    if (TextUtils.isEmpty(assets.remark)) assets.name + "余额" else assets.remark
                // Balances are shown unless the stored showAmount flag is false, and an unset flag
                // counts as true.
                val showMoney = Configs.getInstance().decodeBool("showAmount", true)
                val symbol = LocalCurrencyList.getSymbol(assets.amountType)
                if (showMoney) {
                    // The minus sign goes before the currency symbol, so a negative balance
                    // renders as "-", then the symbol, then whatever Utils.formatNumber returns
                    // for the value.
                    val decimal = BigDecimal(assets.amount)
                    holder.binding.countText.text = (if (decimal < BigDecimal(0)) "-" else "") +
                            symbol + Utils.formatNumber(decimal)

                } else {
                    holder.binding.countText.text = "******"
                }
                // The spacer is hidden only on the last asset row; with three assets, position 2
                // hides it while positions 0 and 1 show it.
                holder.binding.emptyHolder.visibility =
                    if (position >= assetsList.size - 1) View.GONE else View.VISIBLE

                //点击
                holder.itemView.setOnClickListener {
                    // clickOperate runs before the detail screen is launched, and that screen
                    // receives the asset's id under the key assetsId.
                    clickOperate()
                    val intent = Intent(activity, AssetDetailActivity::class.java)
                    intent.putExtra("assetsId", assets.id)
                    activity.startActivity(intent)
                }
            }
        } else if (holder is BottomHolder) {
            // In the footer, the noMoreCount text is hidden but still takes up layout space.
            holder.noMoreCount?.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return assetsList.size + 1
    }

    inner class MyHolder(
        val binding: ItemAssetsBinding,
        view: View = binding.root,
    ) : RecyclerView.ViewHolder(view)


    inner class BottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var noMoreCount: TextView? = null

        init {
            this.noMoreCount = itemView.findViewById(R.id.noMoreCount)
        }
    }
}
