/*
 * Shows a currency picker screen: a titled page whose back button runs clickOperate and then
 * closes, above a vertical list filled by RateChangeAddAdapter. getContentView inflates the
 * binding that initView relies on, so it must run first, and setPresenter supplies
 * ExchangeRateAddPresenter.
 */
package com.raldador.ttjz.ui.rate.convertadd

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.databinding.ActivityExchangeRateAddBinding
import com.raldador.ttjz.ui.rate.adapter.RateChangeAddAdapter

class ExchangeRateAddActivity : BasePresenterActivity<ExchangeRateAddContract.MyPresenter, ExchangeRateAddContract.MyView>(),
    ExchangeRateAddContract.MyView {
    private lateinit var binding: ActivityExchangeRateAddBinding
    private lateinit var adapter: RateChangeAddAdapter
    override fun getContentView(): View {
        binding = ActivityExchangeRateAddBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "选择货币"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        adapter = RateChangeAddAdapter(this)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        // With no item animator, item updates redraw in place instead of animating.
        binding.recycler.itemAnimator = null
        binding.recycler.adapter = adapter
    }

    override fun setPresenter(): ExchangeRateAddContract.MyPresenter {
        return ExchangeRateAddPresenter()
    }

}
