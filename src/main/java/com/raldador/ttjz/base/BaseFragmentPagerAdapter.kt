/*
 * Pager adapter over a fixed list of fragments: getItem and getCount index straight into
 * mListViews. clear removes from the manager every fragment the pager has added, matching them by
 * the tags FragmentPagerAdapter assigns. The manager is unwrapped with !! at construction, so a
 * null manager throws immediately.
 */
package com.raldador.ttjz.base

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction

class BaseFragmentPagerAdapter(private val fm: FragmentManager?, private val mListViews: List<Fragment>) :
    FragmentPagerAdapter(fm!!) {

    private var mCurTransaction: FragmentTransaction? = null

    override fun getItem(position: Int): Fragment {
        return mListViews[position]
    }

    override fun getCount(): Int {
        return mListViews.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    /**
     * Rebuilds each page's tag from the container id and getItemId, which defaults to the
     * position; for container id X, page 2 becomes "android:switcher:X:2". The removals run
     * synchronously even after state has been saved, and the transaction is cleared so the next
     * call starts a fresh one.
     */
    fun clear(container: ViewGroup) {
        if (mCurTransaction == null) {
            mCurTransaction = fm?.beginTransaction()
        }
        for (i in mListViews.indices) {
            val itemId = getItemId(i)
            val name = makeFragmentName(container.id, itemId)
            val fragment = fm?.findFragmentByTag(name)
            if (fragment != null) {
                mCurTransaction?.remove(fragment)
            }
        }
        mCurTransaction?.commitNowAllowingStateLoss()
        mCurTransaction = null
    }

    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }


}
