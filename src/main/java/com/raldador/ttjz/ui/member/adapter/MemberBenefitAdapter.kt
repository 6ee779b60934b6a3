/*
 * Lists membership benefits in a RecyclerView, each row showing a name and an image loaded with
 * Glide. Tapping a row opens MemberBenefitActivity for the current vipType and that benefit's tab
 * index. Callers assign benefitList and vipType directly and must notify the adapter themselves
 * after changing them.
 */
package com.raldador.ttjz.ui.member.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.BenefitInfo
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity

class MemberBenefitAdapter(private val activity: Activity) :
    BaseAdapter<MemberBenefitAdapter.MyHolder>(activity) {

    var benefitList = ArrayList<BenefitInfo>()
    /**
     * The click lambda reads this property when the row is tapped, not when it is bound. A new
     * value therefore applies to the next tap even without a rebind.
     */
    var vipType = EnumMember.VIP

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_member_benefit, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = benefitList[position]
        // Set on every bind because holders are recycled; each listener captures the item bound at
        // that moment.
        holder.container.setOnClickListener {
            MemberBenefitActivity.start(
                activity,
                vipType, item.tabIndex, false, "会员中心"
            )
        }
        holder.text.text = item.name
        //加载图片
        Glide.with(activity).load(item.imgId).into(holder.img)

    }

    override fun getItemCount(): Int {
        return benefitList.size
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view.findViewById(R.id.cl_container)
        val text: TextView = view.findViewById(R.id.text)
        val img: ImageView = view.findViewById(R.id.img)
    }
}
