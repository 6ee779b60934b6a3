/*
 * Shows a bottom-anchored, dialog-styled screen with VIP benefit tabs, a horizontal price list and
 * a buy bar, and leaves the purchase logic to a presenter. A static start call packs the VIP type,
 * starting tab, about-link flag and source page into intent extras and keeps a dismiss callback in
 * the companion object. initView reads these back, builds the tab pager and asks the presenter for
 * user info and prices. The presenter then drives the UI through the view callbacks. finish is
 * overridden so that closing can, once, show a coupon dialog instead of leaving.
 */
package com.raldador.ttjz.ui.member.benefit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.MemberPrice
import com.raldador.ttjz.bean.VipBuyCountDown
import com.raldador.ttjz.databinding.ActivityMemberBenefitBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.ui.member.VipDiscountDialog
import com.raldador.ttjz.ui.member.adapter.ItemSelectListener
import com.raldador.ttjz.ui.member.adapter.MemberBenefitDlgAdapter
import com.raldador.ttjz.ui.member.adapter.MemberPriceHorAdapter
import com.raldador.ttjz.ui.member.buy_success.MemberBuySuccessActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.BindDialog
import com.raldador.ttjz.widget.LoadingAlertDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference

class MemberBenefitActivity : BasePresenterActivity<MemberBenefitContract.MyPresenter, MemberBenefitContract.MyView>(), MemberBenefitContract.MyView {
    /**
     * Dialogs are held weakly, so a collected dialog reads as null and is then treated as not
     * showing or created again.
     */
    private var bindDialog: WeakReference<BindDialog>? = null
    private lateinit var binding: ActivityMemberBenefitBinding
    private var tabIndex = 0
    private var showAbout = true

    private var vipType: Int = EnumMember.VIP.type

    private var loadingDialog: WeakReference<LoadingAlertDialog>? = null

    private lateinit var benefitAdapter: MemberBenefitDlgAdapter

    private var fragmentAdapter: MemberCardFragmentHorAdapter? = null

    private var priceAdapter: MemberPriceHorAdapter? = null

    var couponDialog: WeakReference<VipDiscountDialog>? = null

    private var pageFrom = ""  // 记录跳转来源

    companion object {

        /**
         * Static and shared by every instance; each start call overwrites it, and it is cleared
         * once handed on so it fires at most once.
         */
        private var dismissCallback: MemberBuyActivity.DismissCallback? = null

        /**
         * A null type falls back to VIP, and a given flag replaces the intent's flags outright;
         * the view event is sent after the activity is launched.
         */
        fun start(context: Context?, type: EnumMember? = EnumMember.VIP, tabIndex: Int = 0, showAbout: Boolean = true, pageFrom: String, dismissCallback: MemberBuyActivity.DismissCallback? = null, flag: Int? = null) {
            if (context == null) return
            val intent = Intent(context, MemberBenefitActivity::class.java)
            if (flag != null) {
                intent.flags = flag
            }
            intent.putExtra("vipType", (type ?: EnumMember.VIP).type)
            intent.putExtra("tabIndex", tabIndex)
            intent.putExtra("showAbout", showAbout)
            intent.putExtra("pageFrom", pageFrom)
            this.dismissCallback = dismissCallback
            context.startActivity(intent)

            BizEvent.sendMemberDialogView(pageFrom)
        }
    }

    override fun setPresenter() = MemberBenefitPresenter()

    private fun initData() {
        vipType = intent.getIntExtra("vipType", EnumMember.VIP.type)
        tabIndex = intent.getIntExtra("tabIndex", 0)
        showAbout = intent.getBooleanExtra("showAbout", true)
        // A missing source is recorded as "未知".
        pageFrom = intent.getStringExtra("pageFrom") ?: "未知"
    }

    /**
     * A full-width, content-height window at the bottom with a 0.6 dim makes the activity look
     * like a bottom sheet.
     */
    private fun initDialogStyle() {
        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setDimAmount(0.6f)
        overridePendingTransition(R.anim.dialog_bottom_up, R.anim.dialog_bottom_down)
    }

    override fun initView() {
        initDialogStyle()  // 设置展示在底部

        initData()

        binding.tvVipBenefit.text = "VIP权益"

        val list = BenefitInfo.defaultBenefitList()
        benefitAdapter = MemberBenefitDlgAdapter(this, list)

        if (!showAbout) {
            binding.tvAbout.visibility = View.GONE
        }

        binding.tvAbout.setOnClickListener {
            // The callback moves to the purchase screen and is nulled, so the finish call below
            // cannot deliver it a second time.
            MemberBuyActivity.start(this@MemberBenefitActivity, EnumMember.VIP, "会员权益弹窗", dismissCallback)
            dismissCallback = null
            finish()
        }

        binding.vp.let { vp ->
            fragmentAdapter = MemberCardFragmentHorAdapter(this, vipType)
            vp.adapter = fragmentAdapter
            vp.offscreenPageLimit = 1

            // NO_AD hides the tabs and pager entirely; SIMPLE lets the tab strip pick its own
            // mode.
            if (vipType == EnumMember.NO_AD.type) {
                binding.tabLayout.visibility = View.GONE
                binding.vp.visibility = View.GONE
            } else if (vipType == EnumMember.SIMPLE.type) {
                binding.tabLayout.tabMode = TabLayout.MODE_AUTO
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeTab(true, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTab(false, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // benefitAdapter acts as the mediator's tab setup strategy, so it configures each tab as
        // the pager is bound.
        TabLayoutMediator(binding.tabLayout, binding.vp, benefitAdapter).attach()

        // Selection waits 500 ms so the tabs exist; an out-of-range tabIndex gives a null tab and
        // nothing is selected. Selecting fires the listener above, which restyles the tab.
        binding.tabLayout.postDelayed({
            val tab = binding.tabLayout.getTabAt(tabIndex)
            tab?.select()
        }, 500)

        mPresenter.setVipType(EnumMember.revertByType(vipType))
        mPresenter.getUserInfo()
        // true while the limited-time countdown is still running.
        mPresenter.requestPriceList(VipBuyCountDown.getVipBuyLimitSeconds() > 0)
    }

    override fun getContentView(): View {
        binding = ActivityMemberBenefitBinding.inflate(layoutInflater)
        return binding.root
    }

    // 切换tab时改变tab的显示
    private fun changeTab(isSel: Boolean, tab: TabLayout.Tab?) {
        // A tab without a custom view is left unchanged, because every lookup is a safe call.
        val customView = tab?.customView
        val tabIcon = customView?.findViewById<ImageView>(R.id.iv_tab_icon_bg)
        val tabName = customView?.findViewById<TextView>(R.id.tv_tab_name)
        if (isSel) {
            tabIcon?.visibility = View.VISIBLE
            tabName?.setTextColor(ContextCompat.getColor(this, R.color.color_green2))
        } else {
            tabIcon?.visibility = View.INVISIBLE
            tabName?.setTextColor(ContextCompat.getColor(this, R.color.color_grey5))
        }
    }

    override fun getPageFrom(): String {
        return pageFrom
    }

    override fun showLoadingDlg() {
        // The existing dialog is reused unless it was collected.
        if (loadingDialog?.get() == null) {
            loadingDialog = WeakReference(LoadingAlertDialog(this))
        }
        loadingDialog?.get()?.show()
    }

    override fun dismissLoadingDlg() {
        loadingDialog?.get()?.dismiss()
    }

    override fun showPriceList(list: List<MemberPrice>?) {
        // A null or empty list hides the row and returns before the buy button gets its click
        // handler.
        if (list.isNullOrEmpty()) {
            binding.recycler.visibility = View.GONE
            return
        }
        binding.recycler.visibility = View.VISIBLE
        // 不使用条目动画
        binding.recycler.itemAnimator = null

        // The adapter and item decoration are created only once, so later price refreshes (such as
        // the one from finish) replace data without stacking decorations.
        if (priceAdapter == null) {
            priceAdapter = MemberPriceHorAdapter(this)
            binding.recycler.apply {
                adapter = priceAdapter
                layoutManager = LinearLayoutManager(this@MemberBenefitActivity, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(HorPriceItemDecoration())
            }
        }
        // A positive remaining countdown becomes display text; zero, a negative value or any
        // exception gives null, which clears the tick text.
        val txt = try {
            val seconds = VipBuyCountDown.getVipBuyLimitSeconds()
            if (seconds > 0) {
                Utils.formatMilliSecondsHHMMSS(seconds)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        onVipTimeTick(txt)
        priceAdapter?.setDataList(list)
        // Each new list resets the selection to the first price; later taps are forwarded to the
        // presenter.
        priceAdapter?.setSelIndex(0)
        priceAdapter?.setSelListener(object : ItemSelectListener {
            override fun onSel(index: Int) {
                mPresenter.setSelectPriceIndex(index)
            }
        })

        // The payment channel is passed as the checked state of the two radio buttons.
        binding.btnBuy.setOnClickListener {
            // 点击购买
            mPresenter.submit(binding.rbWx.isChecked, binding.rbZfb.isChecked)
        }
    }

    override fun changeBuyBarVisible(isShow: Boolean, priceInfo: MemberPrice?) {
        binding.clBuyBar.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvPrice.text = priceInfo?.trueMoneyStr
        binding.tvOriginPrice.text = "￥" + priceInfo?.falseMoney
        binding.btnBuy.text = if (priceInfo?.isForeverVip == true) "特价开通" else "立即开通"
        // The divider is shown exactly when the buy bar is hidden.
        binding.viewNoneDivider.visibility = if (!isShow) View.VISIBLE else View.GONE
    }

    override fun startBuySuccessActivity(type: EnumMember, isForever: Boolean) {
        MemberBuySuccessActivity.start(this, type, isForever)
        // super.finish skips the coupon check and the dismiss callback in the overridden finish.
        super.finish()
    }

    override fun showBindDialog() {
        if (bindDialog?.get()?.isShowing == true) return
        val dialog = BindDialog()
        val bundle = Bundle()
        bundle.putString("transaction", "MemberBenefitActivity")
        dialog.arguments = bundle
        setRequestQQ(true)
        setRequestWechat(true)
        dialog.setListener(mIUiListener)
        bindDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }

    override fun onVipTimeTick(timeStr: String?) {
        priceAdapter?.setTimeTick(timeStr)
        // Only the first item is redrawn for each tick.
        priceAdapter?.notifyItemChanged(0)
    }

    override fun finish() {
        // Calling the presenter here gives the user info used for the forever-VIP check.
        val userInfo = mPresenter.getUserInfo()
        val abTest = Configs.getInstance().decodeString("AbTest")
        val isCouponShow = Configs.getInstance().decodeInt("coupon", 0) == 1
        // 未开通永久会员、未弹过且倒计时未结束时显示优惠券弹窗
        if (abTest == "b" && (userInfo == null || userInfo.normalVipForever != true) && !isCouponShow && VipBuyCountDown.getVipBuyLimitSeconds() > 0) {
            Configs.getInstance().encode("coupon", 1)
            // The activity stays open here, and prices are requested again behind the coupon
            // dialog.
            mPresenter.requestPriceList(VipBuyCountDown.getVipBuyLimitSeconds() > 0)
            showCouponDialog()
        } else {
            super.finish()
            overridePendingTransition(R.anim.dialog_bottom_up, R.anim.dialog_bottom_down)
            // The callback receives the presenter's purchase result and is then cleared.
            dismissCallback?.dismiss(mPresenter.hasBuyVip())
            dismissCallback = null
        }
    }

    private fun showCouponDialog() {
        // A coupon dialog already on screen is not shown again.
        if (couponDialog?.get()?.isShowing == true) return
        val dialog = VipDiscountDialog()
        couponDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }
}
