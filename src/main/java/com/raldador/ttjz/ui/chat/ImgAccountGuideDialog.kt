/*
 * Shows a paged image walkthrough in a centered dialog that does not close on an outside touch,
 * with a ViewPager2 that pages through the drawables in mImgList. A page-change callback swaps the
 * next button for the finish button on the last page. Next advances one page, and finish runs
 * mOnFinish before dismissing, so the caller must assign mOnFinish before the user reaches the
 * end.
 */
package com.raldador.ttjz.ui.chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutImageAccountGuideBinding
import com.raldador.ttjz.widget.BaseDialogFragment

class ImgAccountGuideDialog : BaseDialogFragment<LayoutImageAccountGuideBinding>() {
    /**
     * Optional callback run once from the finish button, just before dismiss; leaving it null only
     * closes the dialog.
     */
    var mOnFinish: (() -> Unit)? = null
    /**
     * Pages appear in list order, and the last index decides where the finish button appears, so
     * adding an image moves that point with it.
     */
    val mImgList = arrayListOf(
        R.mipmap.img_account_guide1,
        R.mipmap.img_account_guide2,
        R.mipmap.img_account_guide3,
    )

    override fun getInflate(): (LayoutInflater) -> LayoutImageAccountGuideBinding {
        return LayoutImageAccountGuideBinding::inflate;
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun init() {
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        val adapter = ImgAccountGuideAdapter(mImgList)
        binding.viewPager.adapter = adapter
        // With three images the positions are 0, 1 and 2, so selecting position 2 hides next and
        // shows finish, and swiping back to 1 restores next.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only the last page shows the finish button
                if (position == mImgList.size - 1) {
                    binding.btnNext.visibility = View.INVISIBLE
                    binding.btnFinish.visibility = View.VISIBLE
                } else {
                    binding.btnNext.visibility = View.VISIBLE
                    binding.btnFinish.visibility = View.INVISIBLE
                }
            }
        })
        binding.btnNext.setOnClickListener {
            // Taps move through pages 0, 1 and 2 in turn; on page 2 this button is invisible, so
            // only finish remains.
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        binding.btnFinish.setOnClickListener {
            // The callback runs while the dialog is still showing; dismiss follows it.
            mOnFinish?.invoke()
            dismiss()

        }
    }


}
