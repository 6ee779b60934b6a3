package com.raldador.ttjz.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.utils.Configs

/**
 * 选择应用商店
 */
class ChooseMarkAdapter (
    private val context: Context,
    private val chooseMarketDialog: ChooseMarketDialog.ChooseListener
) : BaseAdapter<RecyclerView.ViewHolder>(context) {

    var marketList = arrayListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_choose_market, parent, false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val marketPackage = marketList[position]
            holder.marketText.text = marketPackage
            holder.itemView.setOnClickListener {
                clickOperate()
                startThisMarket(marketPackage)
            }
        }
    }

    /**
     * 拉起应用商店评论
     * @param marketPackage 应用商店包名
     */
    private fun startThisMarket(marketPackage: String) {
        // 设置点击跳转应用商店标识
        Configs.getInstance().encode("isComment", true)
        // The isComment flag is stored before this block, so it is set even when the launch fails.
        try {
            val uri = Uri.parse("market://details?id=$marketPackage")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // setPackage limits resolution to the chosen store, and FLAG_ACTIVITY_NEW_TASK lets
            // the start work when context is not an Activity.
            intent.setPackage(marketPackage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            chooseMarketDialog.selected()
        } catch (e: Exception) {
            chooseMarketDialog.selected()
        }
    }

    override fun getItemCount(): Int {
        return marketList.size
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {

        val marketText: TextView = view.findViewById(R.id.marketText)

    }
}
