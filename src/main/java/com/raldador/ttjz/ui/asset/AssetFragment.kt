/*
 * Shows the user's asset accounts with a net amount, a total-assets figure, a liabilities figure
 * and a list. The data comes from the list held by the application object. initView and updateInfo
 * pass that list to the presenter's dealData, and the presenter's results are drawn by
 * showAssetList, or by setDefault when there are no entries. A toggle shows or masks the figures
 * and stores its state in Configs under "showAmount". Scroll and out-of-bounds events go to the
 * host activity when it implements BusinessListener; that link is set in onAttach and cleared in
 * onDetach.
 */
package com.raldador.ttjz.ui.asset

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.raldador.ttjz.base.BaseFragment
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.FragmentAssetBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.add_asset.AddAssetActivity
import com.raldador.ttjz.ui.asset_statics.AssetStaticsActivity
import com.raldador.ttjz.ui.business.BusinessListener
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils

import java.math.BigDecimal
import java.util.ArrayList

import rx.Subscription

/**
 * description：资产
 */
class AssetFragment : BaseFragment<AssetContract.MyPresenter, AssetContract.MyView>(), AssetContract.MyView {

    private lateinit var binding: FragmentAssetBinding
    private lateinit var adapter: AssetsAdapter

    /**
     * Read from the arguments under TYPE_PARAM in onCreate; stays 0 when the fragment has no
     * arguments.
     */
    private var type = 0
    /**
     * When false, every figure is drawn as asterisks instead of a number; loaded from Configs in
     * initView with a default of true.
     */
    private var showAmount = true
    /**
     * Replaced by the application's list in initView and updateInfo; if that lookup throws, the
     * previous list, empty at first, is passed on instead.
     */
    private var assetsList = ArrayList<Assets>()

    // 使用系统当前货币单位
    private var symbol = RateUtil.systemCurrencySymbol

    /**
     * Non-null only while attached to a host that implements BusinessListener.
     */
    private var mListener: BusinessListener? = null
    private var mSubscription: Subscription? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param type 类型，暂时无用
         * @return A new instance of fragment AssetFragment.
         */
        @JvmStatic
        fun newInstance(type: Int): AssetFragment {
            // Stores type in the arguments bundle so onCreate can read it back, including after
            // the fragment is recreated from saved state.
            val fragment = AssetFragment()
            val args = Bundle()
            args.putInt(TYPE_PARAM, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            type = requireArguments().getInt(TYPE_PARAM)
        }
    }

    override fun setPresenter(): AssetContract.MyPresenter {
        return AssetPresenter()
    }

    override fun getContentView(container: ViewGroup?): View {
        binding = FragmentAssetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View) {
        try {
            // The cast throws if the application is not a MyApplication; the exception is only
            // printed, so the fragment still loads.
            assetsList = (requireActivity().application as MyApplication).assetsList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showAmount = Configs.getInstance().decodeBool("showAmount", true)
        binding.amountStatus.setSelected(showAmount)
        // Both callbacks use a safe call, so events are dropped while no listener is attached.
        binding.springLayout.setOnOutOfBounds { mListener?.layoutBounds(it) }
        binding.scrollView.addOnScrollChangeListener { _, _, scrollY, _, _ -> mListener?.scrollY(scrollY) }
        // 查看金额状态，是否显示
        binding.amountStatus.setOnClickListener {
            clickOperate()
            // The flag is flipped before it is saved and before the views are redrawn, so both see
            // the new state.
            showAmount = !showAmount
            Configs.getInstance().encode("showAmount", showAmount)
            binding.amountStatus.setSelected(showAmount)
            // Redraws with the new flag; an empty presenter list uses the zero-value default view
            // instead of the list.
            if (mPresenter.list.isEmpty()) {
                setDefault()
            } else {
                showAssetList()
            }
        }
        // 跳转添加资产
        binding.addBg.setOnClickListener {
            clickOperate()
            startAddAssetActivity()
        }
        // 跳转资产报表
        binding.assetTrend.setOnClickListener {
            clickOperate()
            startAssetStaticsActivity()
        }
        // 让textview有下划线
        binding.assetTrend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        adapter = AssetsAdapter(
            requireActivity(),
            this
        )
        // AssetItemTouchCallback is built around the same adapter that is set on the recycler
        // below, so touch gestures act on the displayed list.
        val callback: ItemTouchHelper.Callback = AssetItemTouchCallback(
            adapter,
            requireContext()
        )
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.assetRecycler)
        binding.assetRecycler.setAdapter(adapter)
        // Vertical scrolling is turned off on the list so the outer scrollView handles scrolling,
        // and its offset is reported through mListener.
        binding.assetRecycler.setLayoutManager(object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        mPresenter.dealData(assetsList)
    }

    fun updateInfo() {
        // Before the view exists, the call is reposted every 10 ms until isCreated is true, and
        // then the refresh runs once.
        if (isCreated) {
            try {
                assetsList = (requireActivity().application as MyApplication).assetsList
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mPresenter.dealData(assetsList)
        } else {
            Handler().postDelayed({ updateInfo() }, 10)
        }
    }

    /**
     * Gives each item fDate = now + i, so the order of the passed list becomes strictly
     * increasing, unique timestamps. For example, three items at now = 1000 get 1000, 1001 and
     * 1002. date is built from the same value, and every item is marked sync before saving.
     */
    fun updateList(assetsList: ArrayList<Assets>) {
        val currentTimeMillis = System.currentTimeMillis()
        val count = assetsList.size
        for (i in 0 until count) {
            assetsList[i].sync = true
            assetsList[i].fDate = currentTimeMillis + i
            assetsList[i].date = Utils.getDateFromTimeMillis2(currentTimeMillis + i)
        }
        mPresenter.saveAssets(AppDatabase.getDatabase(), assetsList, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes only when a subscription exists and is still active; a null subscription
        // does nothing.
        if (mSubscription == null || !mSubscription!!.isUnsubscribed) {
            if (mSubscription != null) {
                mSubscription!!.unsubscribe()
            }
        }
    }

    /**
     * 跳转资产报表
     */
    private fun startAssetStaticsActivity() {
        BizEvent.sendPropertyChartClick()
        startActivity(
            Intent(
                requireContext(),
                AssetStaticsActivity::class.java
            )
        )
    }

    /**
     * 跳转添加资产
     */
    private fun startAddAssetActivity() {
        BizEvent.sendPropertyAddClick()
        val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        val info = loginInfo?.user
        // With 3 or more entries, a user who is not logged in, or whose normalVipBoolean and
        // visitVipBoolean are both not true, is sent to the member benefit page. A null Boolean
        // counts as not VIP. For example, a list of size 3 with no login info opens the benefit
        // page.
        if (mPresenter.list.size >= 3 && (info == null || info.normalVipBoolean != true) && (info == null || info.visitVipBoolean != true)) {
            MemberBenefitActivity.start(
                requireContext(),
                EnumMember.VIP,
                4,
                false,
                "资产账户",
                null,
                null
            )
            return
        }
        startActivity(
            Intent(
                requireContext(),
                AddAssetActivity::class.java
            )
        )
    }

    override fun showAssetList() {
        if (showAmount) {
            // The comparison uses BigDecimal ordering, so a scale difference such as 0.00 against
            // 0 still counts as non-negative; a "-" is prefixed only when amount is below zero.
            binding.assetAmount.text =
                (if (mPresenter.amount >= BigDecimal(0)) "" else "-") + symbol + Utils.formatNumber(
                    mPresenter.amount
                )
            binding.allAssetText.text = symbol + Utils.formatNumber(mPresenter.asset)
            // Liabilities are always shown with a leading minus sign.
            binding.liabilitiesText.text = "-" + symbol + Utils.formatNumber(
                mPresenter.liabilities
            )
        } else {
            binding.assetAmount.text = "*********"
            binding.allAssetText.text = "******"
            binding.liabilitiesText.text = "******"
        }
        binding.defaultGroup.visibility = View.GONE
        binding.assetRecycler.visibility = View.VISIBLE
        // The adapter gets the presenter's list itself, and the full refresh redraws every row.
        adapter.assetsList = mPresenter.list
        adapter.notifyDataSetChanged()
    }

    override fun setDefault() {
        if (showAmount) {
            binding.assetAmount.text = symbol + "0"
            binding.allAssetText.text = symbol + "0"
            binding.liabilitiesText.text = "-" + symbol + "0"
        } else {
            binding.assetAmount.text = "*********"
            binding.allAssetText.text = "******"
            binding.liabilitiesText.text = "******"
        }
        // Hides the list and shows the empty-state group, the reverse of showAssetList.
        binding.defaultGroup.visibility = View.VISIBLE
        binding.assetRecycler.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BusinessListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }
}

/**
 * Argument key shared by newInstance and onCreate.
 */
private const val TYPE_PARAM = "categoryType"
