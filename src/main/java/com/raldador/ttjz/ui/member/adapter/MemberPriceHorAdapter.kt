/*
 * Shows a list of MemberPrice entries as cards and draws the one at selIndex in a highlighted
 * style. setDataList stores the list and rebinds everything. setTimeTick and setSelIndex only
 * store values and show on the next bind, so calling them before setDataList makes them visible at
 * once. Tapping a card that is not selected moves selIndex to it, reports the position through
 * onSel and rebinds all cards, so the old and the new selection are both restyled.
 */
package com.raldador.ttjz.ui.member.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.MemberPrice

class MemberPriceHorAdapter(private val activity: Activity) :
    BaseAdapter<MemberPriceHorAdapter.MyHolder>(activity) {

    /**
     * Adapter position of the highlighted card. It starts at 0, so the first card is selected by
     * default. Nothing checks it against the list size, so an index past the end leaves no card
     * highlighted.
     */
    private var selIndex: Int = 0
    private var priceList: List<MemberPrice>? = null
    private var selectListener: ItemSelectListener? = null

    /**
     * Countdown text for the first card; null hides the countdown badge on every card.
     */
    private var timeTickStr: String? = null

    fun setTimeTick(timeTickStr: String?) {
        this.timeTickStr = timeTickStr
    }

    fun setDataList(priceList: List<MemberPrice>?) {
        this.priceList = priceList
        notifyDataSetChanged()
    }

    fun setSelIndex(selIndex: Int) {
        this.selIndex = selIndex
    }

    fun setSelListener(listener: ItemSelectListener) {
        this.selectListener = listener
    }

    override fun onCreateViewHolder(root: ViewGroup, position: Int): MyHolder {
        val context = activity
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_member_price_hor, root, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // The !! relies on getItemCount returning 0 while priceList is null, so binding only
        // happens after setDataList has given a list.
        val price = priceList!![position]
        holder.price.text = price.trueMoneyStr
        holder.originPrice.text = "￥${price.falseMoney}"
        holder.name.text = price.name
        holder.desc.text = price.description
        // The listener is replaced on every bind and captures this bind's position. A tap on the
        // card that is already selected does nothing, so onSel fires only when the selection
        // changes.
        holder.container.setOnClickListener {
            if (position != selIndex) {
                selIndex = position
                selectListener?.onSel(position)
                notifyDataSetChanged()
            }
        }
        // Background, colors and price size are written in both branches because holders are
        // recycled. For example, with selIndex 1, card 1 gets the selected background and a 28sp
        // price, while cards 0 and 2 get 22sp.
        if (position == selIndex) {
            //选中
            holder.container.setBackgroundResource(R.mipmap.bg_member_buy_hor_sel)
            holder.topSpace.visibility = View.VISIBLE
            holder.rmb.setTextColor(ContextCompat.getColor(activity, R.color.white))
            holder.price.setTextColor(ContextCompat.getColor(activity, R.color.white))
            holder.price.textSize = 28f
            holder.originPrice.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_white7_trans
                )
            )
            holder.ivOriginPriceLine.setBackgroundResource(R.drawable.shape_member_buy_origin_line)
            holder.name.setTextColor(ContextCompat.getColor(activity, R.color.color_white6))
            holder.desc.setTextColor(ContextCompat.getColor(activity, R.color.color_white6))
        } else {
            //未选中
            holder.container.setBackgroundResource(R.mipmap.bg_member_buy_hor_unsel)
            holder.topSpace.visibility = View.GONE
            holder.rmb.setTextColor(ContextCompat.getColor(activity, R.color.color_black_cc))
            holder.price.setTextColor(ContextCompat.getColor(activity, R.color.color_black_cc))
            holder.price.textSize = 22f
            holder.originPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_black_cc))
            holder.ivOriginPriceLine.setBackgroundResource(R.drawable.shape_member_buy_origin_line_green)
            holder.name.setTextColor(ContextCompat.getColor(activity, R.color.color_black_cc))
            holder.name.textSize = 16f
            holder.desc.setTextColor(ContextCompat.getColor(activity, R.color.color_grey28))
        }

        // Only position 0 can show the countdown, and only when timeTickStr is set. The else
        // branch clears it because a holder used at position 0 may be recycled to another
        // position.
        if (position == 0 && timeTickStr != null) {
            holder.bgCountDown.visibility = View.VISIBLE
            holder.tvCountDown.visibility = View.VISIBLE
            holder.tvCountDown.text = "限时 ${timeTickStr}"
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            holder.bgCountDown.visibility = View.INVISIBLE
            holder.tvCountDown.visibility = View.INVISIBLE
            holder.tvCountDown.text = ""
        }
    }

    override fun getItemCount(): Int {
        return priceList?.size ?: 0
    }

    /**
     * Looks up each child view once, when the holder is created, so binding only sets values. Each
     * id must exist in item_member_price_hor, or the non-null property fails at creation.
     */
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.cl_container)
        val topSpace: View = itemView.findViewById(R.id.view_top_space)
        val price: TextView = itemView.findViewById(R.id.tv_price)
        val rmb: TextView = itemView.findViewById(R.id.tv_rmb)
        val originPrice: TextView = itemView.findViewById(R.id.tv_origin_price)
        val name: TextView = itemView.findViewById(R.id.tv_type_name)
        val desc: TextView = itemView.findViewById(R.id.tv_desc)
        val ivOriginPriceLine: ImageView = itemView.findViewById(R.id.iv_origin_price_line)
        val bgCountDown: ImageView = itemView.findViewById(R.id.iv_count_down)
        val tvCountDown: TextView = itemView.findViewById(R.id.tv_count_down)
    }

}
