/*
 * Shows a list of photo paths from the launching Intent as swipeable full-screen pages, starting
 * at a given index. initCreate reads the "photo_path" and "index" extras, then attaches
 * SamplePagerAdapter, which builds one ImageView per page. Each image is loaded with Glide, either
 * from a local path or from the server base plus a relative path. Tapping any image toggles the
 * title bar through showOrHideTitle.
 */
package com.raldador.ttjz.ui.bill_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityPreviewPhotoBinding
import com.raldador.ttjz.utils.Configs
import java.lang.ref.WeakReference

//图片预览
class PreviewPhotoActivity : BaseActivity() {
    private lateinit var binding: ActivityPreviewPhotoBinding
    private var index = 0
    private var photoPathStringList: ArrayList<String> = arrayListOf()

    override fun getContentView(): View {
        binding = ActivityPreviewPhotoBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    override fun initCreate() {
        binding.apply {
            val pathList = intent.getSerializableExtra("photo_path")
            // A missing extra leaves an empty list, so the pager shows no pages.
            photoPathStringList = pathList as ArrayList<String>? ?: arrayListOf()
            index = intent.getIntExtra("index", 0)
            backImg.setOnClickListener { finish() }
            titleText.text = "图片预览"
            viewPager.adapter = SamplePagerAdapter(this@PreviewPhotoActivity)
            // This is set after the adapter so the pages exist, and ViewPager clamps an index past
            // the end to the last page.
            viewPager.currentItem = index
        }
    }


    private fun showOrHideTitle() {
        if (binding.layoutTitle.visibility == View.VISIBLE) {
            binding.layoutTitle.visibility = View.GONE
        } else {
            binding.layoutTitle.visibility = View.VISIBLE
        }
    }

    inner class SamplePagerAdapter(activity: PreviewPhotoActivity) : PagerAdapter() {
        private val mWeakReference: WeakReference<PreviewPhotoActivity>
        override fun getCount(): Int {
            // Reports zero pages once the weak reference has been cleared.
            return mWeakReference.get()?.photoPathStringList?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            if (mWeakReference.get() == null) return imageView
            // Positions beyond the list still get an ImageView, which is just left empty.
            if ((mWeakReference.get()?.photoPathStringList?.size ?: 0) > position) {
                val url = mWeakReference.get()!!.photoPathStringList[position]
                if (url.startsWith("file:")) {
                    // For "file:/sdcard/a.jpg" this yields "/sdcard/a.jpg" at index 1, a plain
                    // local path that Glide can load.
                    val filePath = url.split("file:")
                    Glide.with(mWeakReference.get()!!).load(filePath[1])
                        .placeholder(R.mipmap.bg_select_img_holder).into(
                            imageView
                        )
                } else {
                    // Any other entry is treated as relative and appended to Configs.serverUrl(),
                    // or to a fixed base when that returns null.
                    Glide.with(mWeakReference.get()!!).load((Configs.serverUrl() ?: "https://cdn.images.example/") + url)
                        .placeholder(R.mipmap.bg_select_img_holder).into(
                            imageView
                        )
                }
            }
            imageView.setOnClickListener {
                mWeakReference.get()!!.showOrHideTitle()
            }
            container.addView(
                imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * instantiateItem returns the ImageView itself as the page key, so an identity comparison
         * is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        init {
            mWeakReference = WeakReference(activity)
        }
    }


}
