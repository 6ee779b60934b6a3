/*
 * Shows the savings-plan introduction screen and records that it has been shown. Back and next
 * both close it, next then opens the plan list, and start launches it from any non-null context.
 */
package com.raldador.ttjz.ui.savings

import android.content.Context
import android.content.Intent
import android.view.View
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityDepositGuideBinding
import com.raldador.ttjz.utils.ConfigCache

//存钱计划入门教程
class SavingsPlanGuide : BaseActivity() {
    private lateinit var binding: ActivityDepositGuideBinding
    override fun getContentView(): View {
        binding = ActivityDepositGuideBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun initCreate() {
        // Marked as seen when the screen is created, before any button is pressed, so leaving by
        // back still counts as seen.
        ConfigCache.setDepositGuideShowAlready()
        binding.let {
            it.layoutTitle.ivBack.setOnClickListener {
                clickOperate()
                finish()
            }
            it.btnNext.setOnClickListener {
                finish()
                SavingsPlanListActivity.start(this@SavingsPlanGuide)
            }
        }
    }
    companion object {
        fun start(context: Context?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, SavingsPlanGuide::class.java)
            context.startActivity(intent)
        }
    }
}
