/*
 * Shows the purchase price options as cards with one selected position, which a tap changes and
 * reports through ItemSelectListener. setDataList replaces the list and redraws every card.
 * setSelIndex and setTimeTick only store their values, so the caller must refresh the adapter for
 * them to appear. The selected card is drawn white and larger on highlighted backgrounds, the
 * others in green, and only the first card can show a limited-time countdown.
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

class MemberPriceAdapter(private val activity: Activity) :
    BaseAdapter<MemberPriceAdapter.MyHolder>(activity) {

    /**
     * Null until setDataList is called; getItemCount returns 0 meanwhile, so no card binds without
     * a list.
     */
    private var priceList: List<MemberPrice>? = null
    /**
     * Defaults to 0, so the first option starts selected. It is not checked against the list size,
     * so an index past the end leaves no card selected.
     */
    private var selIndex = 0//选中的index
    private var selectListener: ItemSelectListener? = null
    /**
     * Countdown text for the first card; null hides the countdown.
     */
    private var timeTickStr: String? = null
    /**
     * Stores the value without notifying, so the new text appears only on the next bind.
     */
    fun setTimeTick(tick: String?) {
        this.timeTickStr = tick
    }

    fun setDataList(list: List<MemberPrice>?) {
        this.priceList = list
        notifyDataSetChanged()
    }

    /**
     * Neither notifies the adapter nor calls the listener; pair it with a refresh.
     */
    fun setSelIndex(index: Int) {
        this.selIndex = index
    }

    fun setSelListener(listener: ItemSelectListener) {
        this.selectListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_member_price, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = priceList!![position]
        holder.price.text = item.trueMoneyStr
        // falseMoney is shown as is, with a yuan sign prefixed.
        holder.originPrice.text = "￥${item.falseMoney}"
        holder.name.text = item.name
        holder.desc.text = item.description
        // The position is captured at bind time. Any change of selection rebinds every card, so
        // each listener gets a current position.
        holder.container.setOnClickListener {
            // Tapping the card that is already selected does nothing, so the listener fires only
            // when the selection really changes.
            if (position != selIndex) {
                selIndex = position
                selectListener?.onSel(position)
                // A full rebind is needed because both the old and the new selected card change
                // style.
                notifyDataSetChanged()
            }
        }

        // Both branches set every styled property, so a recycled holder never keeps the other
        // state's look.
        if (position == selIndex) {//选中
            holder.container.setBackgroundResource(R.mipmap.bg_member_buy_sel)
            holder.ivSel.setImageResource(R.mipmap.icon_member_buy_sel)
            holder.rmb.setTextColor(ContextCompat.getColor(activity, R.color.color_white5))
            holder.price.setTextColor(ContextCompat.getColor(activity, R.color.color_white5))
            // Text sizes are in sp: the price is 28 when selected against 21 when not, and the
            // name is 19 against 16.
            holder.price.textSize = 28f
            holder.originPriceContainer.setBackgroundResource(R.drawable.shape_member_buy_origin)
            holder.ivOriginPriceLine.setBackgroundResource(R.drawable.shape_member_buy_origin_line)
            holder.name.setTextColor(ContextCompat.getColor(activity, R.color.color_white5))
            holder.name.textSize = 19f
            holder.desc.setTextColor(ContextCompat.getColor(activity, R.color.color_white5))
        } else {//未选中
            holder.container.setBackgroundResource(R.mipmap.bg_member_buy_unsel)
            holder.ivSel.setImageResource(R.mipmap.icon_member_buy_unsel)
            holder.rmb.setTextColor(ContextCompat.getColor(activity, R.color.color_green49))
            holder.price.setTextColor(ContextCompat.getColor(activity, R.color.color_green49))
            holder.price.textSize = 21f
            holder.originPriceContainer.setBackgroundResource(R.drawable.shape_member_buy_origin_green)
            holder.ivOriginPriceLine.setBackgroundResource(R.drawable.shape_member_buy_origin_line_green)
            holder.name.setTextColor(ContextCompat.getColor(activity, R.color.color_green49))
            holder.name.textSize = 16f
            holder.desc.setTextColor(ContextCompat.getColor(activity, R.color.color_green49))
        }


        // For example, with a tick of 10:00 the first card reads 限时 10:00.
        if (position == 0 && timeTickStr != null) {
            holder.bgCountDown.visibility = View.VISIBLE
            holder.tvCountDown.visibility = View.VISIBLE
            holder.tvCountDown.text = "限时 $timeTickStr"
        } else {
            // The first card uses INVISIBLE, which keeps the countdown's space reserved; the other
            // cards use GONE, which frees it.
            holder.bgCountDown.visibility = if (position == 0) View.INVISIBLE else View.GONE
            holder.tvCountDown.visibility = if (position == 0) View.INVISIBLE else View.GONE
            // Clears the text so a recycled holder does not keep an earlier countdown.
            holder.tvCountDown.text = ""
        }
    }

    override fun getItemCount(): Int {
        return priceList?.size ?: 0
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.cl_container)
        val price: TextView = view.findViewById(R.id.tv_price)
        val rmb: TextView = view.findViewById(R.id.tv_rmb)
        val originPriceContainer: ConstraintLayout = view.findViewById(R.id.rl_origin_price_container)
        val originPrice: TextView = view.findViewById(R.id.tv_origin_price)
        val name: TextView = view.findViewById(R.id.tv_type_name)
        val desc: TextView = view.findViewById(R.id.tv_desc)
        val ivSel: ImageView = view.findViewById(R.id.iv_sel)
        val ivOriginPriceLine: ImageView = view.findViewById(R.id.iv_origin_price_line)
        val tvCountDown: TextView = view.findViewById(R.id.tv_count_down)
        val bgCountDown: ImageView = view.findViewById(R.id.iv_count_down)
    }
}
