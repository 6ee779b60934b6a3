/*
 * Runs the currency conversion screen: it inflates the view binding, sets the page title, wires
 * the back and add-currency buttons, and shows a RateChangeAdapter in a vertical RecyclerView. The
 * adapter reloads its data in every onResume, so currencies added in ExchangeRateAddActivity
 * appear when the user comes back.
 */
package com.raldador.ttjz.ui.rate

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.LocalExchangeRateCache
import com.raldador.ttjz.databinding.ActivityExchangeRateBinding
import com.raldador.ttjz.ui.rate.adapter.RateChangeAdapter
import com.raldador.ttjz.ui.rate.convertadd.ExchangeRateAddActivity

/**
 * 汇率转换
 */
class ExchangeRateActivity : BasePresenterActivity<ExchangeRateContract.MyPresenter, ExchangeRateContract.MyView>(),
    ExchangeRateContract.MyView {
    /**
     * Assigned in getContentView and read in initView, so the base class must call getContentView
     * first or the lateinit access throws.
     */
    private lateinit var binding: ActivityExchangeRateBinding

    override fun getContentView(): View {
        binding = ActivityExchangeRateBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Created in initView and refreshed in onResume; if onResume ran before initView, this
     * lateinit read would throw.
     */
    private lateinit var adapter: RateChangeAdapter

    override fun initView() {
        LocalExchangeRateCache.setDefaultIfEmpty()
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "汇率转换"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.btnAddCurrency.setOnClickListener {
            clickOperate()
            startActivity(Intent(this,ExchangeRateAddActivity::class.java))
        }
        adapter = RateChangeAdapter(this)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        // With no item animator, refreshed rows are redrawn at once and no change animations run.
        binding.recycler.itemAnimator = null
        binding.recycler.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return to the screen.
        adapter.refreshDataList()
    }

    override fun setPresenter(): ExchangeRateContract.MyPresenter {
        return ExchangeRatePresenter()
    }
}
