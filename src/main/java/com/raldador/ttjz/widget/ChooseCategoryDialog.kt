/*
 * Bottom-anchored dialog that pages between expenditure and income category lists in a ViewPager,
 * with two tab images and an indicator image that moves to the active tab. updatePageSelect keeps
 * index, the pager's current page, the tab selection state and the indicator's anchor in step. It
 * is called from tab clicks, from page swipes and once during init. The listener and the
 * preselected category go into CategoryViewPager when it is built, so setListener must come before
 * init.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.LayoutChooseCategoryBinding

class ChooseCategoryDialog : BaseDialogFragment<LayoutChooseCategoryBinding>() {
    interface ChooserListener {
        fun onSelected(type: Int, category: Category?)
        fun onClickAdd(type: Int)
    }

    var listener: ChooserListener? = null
    fun setListener(listener: ChooserListener?) = apply { this.listener = listener }

    // 0 = expenditure page, 1 = income page
    private var index = 0
    private var category: Category? = null
    private var ledger: Ledger? = null
    private var expenditureList: ArrayList<Category> = ArrayList()
    private var incomeList: ArrayList<Category> = ArrayList()

    override fun getInflate(): (LayoutInflater) -> LayoutChooseCategoryBinding =
        LayoutChooseCategoryBinding::inflate

    override fun onClick(p0: View) {

    }

    override fun init() {
        // Missing arguments give page 0, empty lists and null category and ledger.
        index = arguments?.getInt("index") ?: 0
        expenditureList = arguments?.getParcelableArrayList("expenditureList") ?: ArrayList()
        incomeList = arguments?.getParcelableArrayList("incomeList") ?: ArrayList()
        category = arguments?.getParcelable("category")
        ledger = arguments?.getParcelable("ledger")
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up

        // A limit of 2 covers both pages, so neither page is destroyed when the user switches
        // between them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter =
            CategoryViewPager(
                this@ChooseCategoryDialog,
                listener,
                category,
                expenditureList,
                incomeList
            )
        // Swipes go through the same path as tab clicks, so the tabs and indicator follow the
        // pager.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                updatePageSelect(position)
            }
        })

        // Syncs the tabs and indicator with the page given in the arguments before any user input.
        updatePageSelect(this.index)

        binding.expenditureImg.setOnClickListener {
            clickOperate()
            updatePageSelect(0)
        }

        binding.incomeImg.setOnClickListener {
            clickOperate()
            updatePageSelect(1)
        }
    }

    override fun setListeners() {
        
    }

    /**
     * Only 0 selects the expenditure branch, and any other value, such as 1 or 2, takes the income
     * branch.
     */
    private fun updatePageSelect(index: Int) {
        this.index = index
        binding.viewPager.currentItem = index
        
        if (index == 0) {
            binding.expenditureImg.isSelected = true
            binding.incomeImg.isSelected = false
            // Both branches set the same image, and only the indicator's anchor differs.
            binding.tuantuanImg.setImageResource(R.mipmap.happy1_1)
            val lp =
                binding.tuantuanImg.layoutParams as ConstraintLayout.LayoutParams
            // Aligns the indicator's end edge with the active tab's end edge, and assigning the
            // params back applies the change.
            lp.endToEnd = R.id.expenditureImg
            binding.tuantuanImg.layoutParams = lp
        } else {
            binding.expenditureImg.isSelected = false
            binding.incomeImg.isSelected = true
            binding.tuantuanImg.setImageResource(R.mipmap.happy1_1)
            val lp =
                binding.tuantuanImg.layoutParams as ConstraintLayout.LayoutParams
            lp.endToEnd = R.id.incomeImg
            binding.tuantuanImg.layoutParams = lp
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
