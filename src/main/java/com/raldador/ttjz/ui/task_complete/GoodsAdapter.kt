/*
 * Shows goods as rows with their name, an image loaded through Utils.glideLoadImage and the count
 * prefixed with x. The owner assigns goodsList before attaching the adapter, which sends no change
 * notifications of its own.
 */
package com.raldador.ttjz.ui.task_complete

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.bean.GoodsInfo
import com.raldador.ttjz.databinding.ItemGoodsBinding
import com.raldador.ttjz.utils.Utils

class GoodsAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var goodsList = ArrayList<GoodsInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGoodsBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // A position past the end of goodsList leaves the row unbound, so its earlier contents
            // stay on screen.
            if (goodsList.size <= position) {
                return
            }
            val bean = goodsList[position]
            holder.binding.goodsName.text = bean.name
            Utils.glideLoadImage(activity, bean.imageUrl, holder.binding.img)
            // For example, a number of 5 shows as x5.
            holder.binding.strokeText.text = """x${bean.number}"""
        }
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    inner class MyHolder(val binding: ItemGoodsBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        constructor(binding: ItemGoodsBinding) : this(binding, binding.root)
    }
}
