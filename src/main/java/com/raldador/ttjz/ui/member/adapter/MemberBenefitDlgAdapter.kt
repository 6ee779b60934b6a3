/*
 * Builds the custom view for each TabLayout tab that a TabLayoutMediator creates from the benefit
 * list. Each tab gets the matching benefit's icon and name, with the icon background hidden and
 * the label grey. The list needs an entry for every tab position, because benefitList[position]
 * throws for an index past its end.
 */
package com.raldador.ttjz.ui.member.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.raldador.ttjz.R
import com.raldador.ttjz.ui.member.benefit.BenefitInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MemberBenefitDlgAdapter(
    var context: Context,
    val benefitList: ArrayList<BenefitInfo>
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabView: View =
            LayoutInflater.from(context).inflate(R.layout.item_dlg_member_benefit, null)
        var iv_tab_icon_bg = tabView.findViewById<ImageView>(R.id.iv_tab_icon_bg)
        val iv_tab_icon = tabView.findViewById<ImageView>(R.id.iv_tab_icon)
        var tv_tab_name = tabView.findViewById<TextView>(R.id.tv_tab_name)
        // Every tab starts in the unselected look, with its background hidden and grey text; this
        // method never switches it to a selected look.
        iv_tab_icon_bg.visibility = View.INVISIBLE
        tv_tab_name.setTextColor(ContextCompat.getColor(context,R.color.color_grey5))
        iv_tab_icon.setImageResource(benefitList[position].imgId)
        tv_tab_name.text = benefitList[position].name
        tab.customView = tabView


    }
}
