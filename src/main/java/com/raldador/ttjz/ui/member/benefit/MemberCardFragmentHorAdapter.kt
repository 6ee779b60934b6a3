/*
 * Supplies a ViewPager2 with one MemberBenefitCardFragment per entry of BenefitInfo's default
 * benefit list, handing each page the big image resource for its position under the
 * "key_card_img_res" argument.
 */
package com.raldador.ttjz.ui.member.benefit

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MemberCardFragmentHorAdapter(activity: FragmentActivity, val type: Int):
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return BenefitInfo.defaultBenefitList().size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = MemberBenefitCardFragment()
        val bundle = Bundle()
        bundle.putInt("key_card_img_res",
            BenefitInfo.getBigImgRes(position))
        fragment.arguments = bundle
        return fragment
    }
}
