/*
 * Supplies a ViewPager with one full-size, centred ImageView per image path for the photo preview.
 * Paths starting with file: are loaded by Glide from the part after that prefix. Other paths are
 * appended to the configured server prefix or a debug or release default. getItemPosition returns
 * POSITION_NONE, so each setList call rebuilds every page, and each page click calls the single
 * listener set through setOnItemClick.
 */
package com.raldador.ttjz.ui.bill_detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.DebugHelper

class SamplePagerAdapter(val activity: FragmentActivity) : PagerAdapter() {
    private var list = mutableListOf<String>()
    private var mItemClick: (() -> Unit)? = null

    /**
     * A null or empty list clears every page.
     */
    fun setList(list: List<String>?) {
        this.list.clear()
        if (!list.isNullOrEmpty()) {
            this.list.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: () -> Unit) {
        mItemClick = listener
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val photoView = ImageView(container.context)
        photoView.scaleType = ImageView.ScaleType.FIT_CENTER
        // A position past the list's end yields a blank page that still responds to clicks.
        if (list.size > position) {
            var imgUrl = list[position]
            if (imgUrl.startsWith("file:")) {
                // For example, file:/sdcard/a.jpg becomes /sdcard/a.jpg, because splitting at the
                // leading prefix leaves an empty first element.
                imgUrl = imgUrl.split("file:")[1]
                Glide.with(activity)
                    .load(imgUrl)
                    .placeholder(R.mipmap.bg_select_img_holder)
                    .into(photoView)
            } else {
                val prefix = Configs.serverUrl() ?:
                    if (DebugHelper.isDebug) "http://gs.test.gateway.app.example/file/" else "https://cdn.app.example/"
                Glide.with(activity)
                    .load(prefix + imgUrl)
                    .placeholder(R.mipmap.bg_select_img_holder)
                    .into(photoView)
            }
        }
        // Add the ImageView to the ViewPager and return it
        photoView.setOnClickListener { mItemClick?.invoke() }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all visible
        // pages, so deletions show up immediately.
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key is the view itself, matching what instantiateItem returns and what
        // destroyItem removes.
        return view === `object`
    }
}
