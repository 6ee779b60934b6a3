/*
 * Creates a MemberCardFragment for each page, passing the matching EnumMember tabIndex as
 * KEY_CARD_TYPE. It keeps the SIMPLE page's fragment so that refreshVisitVipTime can tell it to
 * reload user data.
 */
package com.raldador.ttjz.ui.member.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raldador.ttjz.ui.member.EnumMember

class MemberCardFragmentAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    private var simpleFragment: MemberCardFragment? = null

    override fun createFragment(position: Int): Fragment {
        val fragment = MemberCardFragment()
        //键值对传值
        val bundle = Bundle()
        // A position matching no tabIndex leaves the bundle empty, so the fragment reads type 0.
        if (position == EnumMember.VIP.tabIndex)
            bundle.putInt(KEY_CARD_TYPE, EnumMember.VIP.tabIndex)
        else if (position == EnumMember.NO_AD.tabIndex)
            bundle.putInt(KEY_CARD_TYPE, EnumMember.NO_AD.tabIndex)
        else if (position == EnumMember.SIMPLE.tabIndex)
            bundle.putInt(KEY_CARD_TYPE, EnumMember.SIMPLE.tabIndex)
        fragment.arguments = bundle
        // Only the most recently created SIMPLE fragment is kept; recreating the page replaces it.
        if (position == EnumMember.SIMPLE.tabIndex)
            simpleFragment = fragment
        return fragment
    }

    fun refreshVisitVipTime(){
        // Does nothing if no SIMPLE fragment has been created.
        simpleFragment?.refreshUserInfo()
    }

    override fun getItemCount(): Int {
        // ViewPager2 requests only positions 0 and 1 from createFragment.
        return 2
    }
}
