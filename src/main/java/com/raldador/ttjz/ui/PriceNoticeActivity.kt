/*
 * Shows a fixed price notice whose title and body come from string resources. The back button
 * calls clickOperate and then finishes.
 */
package com.raldador.ttjz.ui

import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityPriceNoticeBinding

class PriceNoticeActivity : BaseActivity() {

    private lateinit var binding: ActivityPriceNoticeBinding

    /**
     * binding is assigned only here, and initCreate relies on it already being set.
     */
    override fun getContentView(): View {
        binding = ActivityPriceNoticeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.setText(R.string.price_notice_title)
        binding.content.setText(R.string.price_notice_content)
    }

}
