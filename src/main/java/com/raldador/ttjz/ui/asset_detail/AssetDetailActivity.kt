/*
 * Shows one asset's bills and totals for a week, month or year around a chosen date. initView sets
 * the date to today and looks up the asset by the "assetsId" extra in the application's asset
 * list. It then attaches the adapter, subscribes to Bill events and asks the presenter for the
 * first result. The presenter replies through setBaseInfo, which restyles the three tab titles for
 * detailType and pushes the totals, date and bill list into the adapter. Tab clicks, Bill events
 * and updateDate all rerun dealResult with the shared detailType and date fields, so those fields
 * must be set before each call.
 */
package com.raldador.ttjz.ui.asset_detail

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.ActivityAssetDetailBinding
import com.raldador.ttjz.ui.edit_asset.EditAssetActivity
import com.raldador.ttjz.utils.RxBus
import rx.Subscription
import java.math.BigDecimal
import java.util.Calendar

class AssetDetailActivity : BasePresenterActivity<AssetDetailContract.MyPresenter, AssetDetailContract.MyView>(), AssetDetailContract.MyView {

    /**
     * Read from the "assetsId" extra, which falls back to 0 when the extra is absent.
     */
    private var assetsId: Int = 0
    /**
     * Set in initView only when the lookup succeeds, then replaced by the instance the presenter
     * hands back in setBaseInfo.
     */
    private lateinit var assets: Assets
    // 1 = week, 2 = month, anything else = year
    private var detailType: Int = 2
    /**
     * Built from Calendar, so the month is zero-based: for example, 5 March is stored with month
     * 2.
     */
    private lateinit var date: DateBean
    private lateinit var adapter: AssetDetailAdapter
    /**
     * Kept so onDestroy can cancel the Bill subscription.
     */
    private var mSubscription: Subscription? = null
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var binding: ActivityAssetDetailBinding

    override fun setPresenter(): AssetDetailContract.MyPresenter {
        return AssetDetailPresenter()
    }

    override fun getContentView(): View {
        binding = ActivityAssetDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        // The editor's result closes this screen only when it returns RESULT_OK with an int extra
        // "type" equal to 2. A missing extra reads as 0, so the screen stays open.
        intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                if (it.data!!.getIntExtra("type", 0) == 2) {
                    finish()
                }
            }
        }

        Calendar.getInstance().let {
            date = DateBean(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH))
        }

        assetsId = intent.getIntExtra("assetsId", 0)

        // If no asset matches the id, initView stops here. The adapter, subscription and click
        // listeners are then never set up.
        val nowAssets = mPresenter.getCurrentAssets((application as MyApplication).assetsList, assetsId) ?: return
        assets = nowAssets

        // Built with the initial mode 2. Later mode changes reach the adapter through
        // adapter.detailType in setBaseInfo.
        adapter = AssetDetailAdapter(this, this, supportFragmentManager, detailType)
        binding.detailRecycler.adapter = adapter
        binding.detailRecycler.layoutManager = LinearLayoutManager(this)

        // 监听账单更新
        mSubscription = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) {
            // The event payload is ignored. The whole list is re-evaluated with the current mode
            // and date.
            mPresenter.dealResult((application as MyApplication).assetsList, assets, detailType, date)
        }

        binding.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.editText.setOnClickListener {
            clickOperate()
            startEditAssetActivity()
        }
        binding.weekTitle.setOnClickListener {
            clickOperate()
            // The mode is stored before dealResult because setBaseInfo reads the field, not a
            // parameter, to pick the tab styling.
            detailType = 1
            mPresenter.dealResult((application as MyApplication).assetsList, assets, detailType, date)
        }
        binding.monthTitle.setOnClickListener {
            clickOperate()
            detailType = 2
            mPresenter.dealResult((application as MyApplication).assetsList, assets, detailType, date)
        }
        binding.yearTitle.setOnClickListener {
            clickOperate()
            detailType = 3
            mPresenter.dealResult((application as MyApplication).assetsList, assets, detailType, date)
        }
        // First load, in month mode for today's date.
        mPresenter.dealResult((application as MyApplication).assetsList, assets, detailType, date)
    }

    private fun startEditAssetActivity() {
        val intent = Intent(this, EditAssetActivity::class.java)
        // With "isAdd" false, the editor receives the current asset to change rather than starting
        // a new one.
        intent.putExtra("isAdd", false)
        intent.putExtra("assets", assets)
        intentActivityResultLauncher.launch(intent)
    }

    override fun setBaseInfo(assets: Assets, billList: ArrayList<Bill>, total: BigDecimal, expenditure: BigDecimal, income: BigDecimal) {
        this.assets = assets
        // Any value other than 1 or 2 falls to the year styling; for example, detailType 3 gives
        // setYearInfo.
        when (detailType) {
            1 -> setWeekInfo()
            2 -> setMonthInfo()
            else -> setYearInfo()
        }

        // Every adapter field is assigned before notifyDataSetChanged, so the full redraw sees a
        // consistent set of values.
        adapter.detailType = detailType
        adapter.date = date
        adapter.assets = assets
        adapter.total = total
        adapter.expenditure = expenditure
        adapter.income = income
        adapter.billInfoList = billList
        adapter.notifyDataSetChanged()
    }

    /**
     * The selected tab gets white bold text on the rounded green background, and the others get
     * plain green text. line1 shows only in year mode and line2 only in week mode, so both are
     * hidden in month mode.
     */
    private fun setWeekInfo() {
        binding.weekTitle.setTextColor(ContextCompat.getColor(this, R.color.color_white1))
        binding.weekTitle.typeface = Typeface.DEFAULT_BOLD
        binding.weekTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
        binding.line1.visibility = View.GONE
        binding.monthTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.monthTitle.typeface = Typeface.DEFAULT
        binding.monthTitle.background = null
        binding.line2.visibility = View.VISIBLE
        binding.yearTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.yearTitle.typeface = Typeface.DEFAULT
        binding.yearTitle.background = null
    }

    private fun setMonthInfo() {
        binding.weekTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.weekTitle.typeface = Typeface.DEFAULT
        binding.weekTitle.background = null
        binding.line1.visibility = View.GONE
        binding.monthTitle.setTextColor(ContextCompat.getColor(this, R.color.color_white1))
        binding.monthTitle.typeface = Typeface.DEFAULT_BOLD
        binding.monthTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
        binding.line2.visibility = View.GONE
        binding.yearTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.yearTitle.typeface = Typeface.DEFAULT
        binding.yearTitle.background = null
    }

    private fun setYearInfo() {
        binding.weekTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.weekTitle.typeface = Typeface.DEFAULT
        binding.weekTitle.background = null
        binding.line1.visibility = View.VISIBLE
        binding.monthTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.monthTitle.typeface = Typeface.DEFAULT
        binding.monthTitle.background = null
        binding.line2.visibility = View.GONE
        binding.yearTitle.setTextColor(ContextCompat.getColor(this, R.color.color_white1))
        binding.yearTitle.typeface = Typeface.DEFAULT_BOLD
        binding.yearTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
    }

    /**
     * Cancelling here stops Bill events from calling the presenter and the adapter after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mSubscription != null && !mSubscription!!.isUnsubscribed) {
            mSubscription!!.unsubscribe()
        }
    }

    /**
     * Replaces both the date and the mode, then reloads. Unlike the tab listeners, it does not
     * call clickOperate.
     */
    fun updateDate(date: DateBean, detailType: Int) {
        this.date = date
        this.detailType = detailType
        mPresenter.dealResult((application as MyApplication).assetsList, assets, detailType, date)
    }
}
