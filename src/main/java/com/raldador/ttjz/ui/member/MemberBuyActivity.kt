/*
 * Shows the membership purchase screen: tabs over a pager of member cards, benefit blocks, a
 * horizontal price list, a payment choice and a buy button. The presenter does the data work and
 * calls back into the view methods here, such as showPriceList, changeBuyBarVisible and
 * showBenefitVIP. initView wires the listeners, attaches the tab mediator, selects the starting
 * tab from the intent and then sends the presenter's first requests. A bus subscription makes the
 * presenter refresh whenever a MemberPageRefresh event arrives. Closing goes through finish, which
 * may show a one-time discount dialog instead, and only on a real close passes the purchase result
 * to the callback that the start helpers store.
 */
package com.raldador.ttjz.ui.member

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.ExpVipTaskResult
import com.raldador.ttjz.bean.MemberPrice
import com.raldador.ttjz.bean.VipBuyCountDown
import com.raldador.ttjz.databinding.ActivityMemberBuyBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.PriceNoticeActivity
import com.raldador.ttjz.ui.WebComActivity
import com.raldador.ttjz.ui.member.adapter.ItemSelectListener
import com.raldador.ttjz.ui.member.adapter.MemberBenefitAdapter
import com.raldador.ttjz.ui.member.adapter.MemberPriceHorAdapter
import com.raldador.ttjz.ui.member.benefit.BenefitInfo
import com.raldador.ttjz.ui.member.benefit.HorPriceItemDecoration
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.member.buy_success.MemberBuySuccessActivity
import com.raldador.ttjz.ui.member.event.MemberPageRefresh
import com.raldador.ttjz.ui.member.fragment.MemberCardFragment
import com.raldador.ttjz.ui.member.fragment.MemberCardFragmentAdapter
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.widget.BindDialog
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.CoinGuideDialog
import com.raldador.ttjz.widget.ExpVipBuyDialog
import com.raldador.ttjz.widget.LoadingAlertDialog
import com.raldador.ttjz.ad.FuseAdManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import rx.Subscription
import rx.functions.Action1

class MemberBuyActivity : BasePresenterActivity<MemberBuyContract.MyPresenter, MemberBuyContract.MyView>(),
    MemberBuyContract.MyView {
    private lateinit var binding: ActivityMemberBuyBinding
    private lateinit var fragmentAdapter: MemberCardFragmentAdapter
    /**
     * Created without a looper argument while the activity is constructed, so it posts to the main
     * thread; its only job is the delayed loading-dialog dismissal, which onDestroy removes.
     */
    private val handler = Handler()
    /**
     * Replaced, not merged, on every showBenefitVIP call, so it always holds just the default
     * benefit list.
     */
    private var benefitBeanList = arrayListOf<BenefitInfo>()
    private val dismissDlgRunnable = Runnable { dismissLoadingDlg() }
    private var pageRefreshSubscript: Subscription? = null
    /**
     * After the first tab selection this holds a tab position, not an EnumMember type value; the
     * benefit adapter gets the converted value through EnumMember.revertByType.
     */
    var vipType: Int = EnumMember.VIP.tabIndex

    private var benefitAdapter: MemberBenefitAdapter? = null
    private var priceAdapter: MemberPriceHorAdapter? = null

    /**
     * Weak references: once a dialog is collected, the show methods build a new one and the
     * dismiss methods do nothing.
     */
    private var loadingDialog: WeakReference<LoadingAlertDialog>? = null
    private var bindDialog: WeakReference<BindDialog>? = null

    override fun setPresenter(): MemberBuyContract.MyPresenter {
        return MemberBuyPresenter()
    }

    private fun initData() {
        vipType = intent.getIntExtra("vipType", EnumMember.VIP.type)
    }

    override fun initView() {
        // Every MemberPageRefresh event triggers a presenter refresh with true; the subscription
        // is kept so onDestroy can end it.
        pageRefreshSubscript = RxBus.getDefault()
            .onSubscribe(RxBus.getDefault().toObservable(MemberPageRefresh::class.java),
                object : Action1<MemberPageRefresh> {
                    override fun call(event: MemberPageRefresh?) {
                        mPresenter.refreshPage(true)
                    }
                }
            )

        binding.backImg.setOnClickListener { finish() }
        binding.tvCustomService.setOnClickListener { customerService() }
        binding.btnPaymentAgreement.setOnClickListener {
            val intent = Intent(this, WebComActivity::class.java)
            intent.putExtra("title", "付费协议")
            intent.putExtra("url", "http://vip-portal.example/membership.html")
            startActivity(intent)
        }
        binding.priceText.setOnClickListener { startActivity(Intent(this, PriceNoticeActivity::class.java)) }
        // The listener removes itself on its first call, so it runs once, after layout, when every
        // tab already has a view; it also stops long presses on the tabs.
        binding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                for (i in 0 until binding.tabLayout.tabCount) {
                    val tabView: View? = binding.tabLayout.getTabAt(i)?.view
                    tabView?.setLongClickable(false)

                    // 针对 8.0 及以上，设置为 null，拦截 TooltipText
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        binding.tabLayout.getTabAt(i)?.view?.setTooltipText(null);
                    }
                }
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The selected position is sent to the presenter and the benefit adapter; the
                // scroll to the top is posted so it runs after the new tab's content has laid out.
                vipType = binding.tabLayout.selectedTabPosition
                mPresenter.changeTab(vipType)
                benefitAdapter?.vipType = EnumMember.revertByType(vipType)
                binding.scrollView.post {
                    binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
        binding.viewPager.apply {
            fragmentAdapter = MemberCardFragmentAdapter(this@MemberBuyActivity)
            adapter = fragmentAdapter
            // Keeps up to two pages on each side of the current page alive, so their fragments
            // stay findable by tag in refreshVIPCard.
            setOffscreenPageLimit(2)
        }
        // Titles come from matching the position against each EnumMember's tabIndex; a position
        // matching none gets an empty title.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.text = if (position == EnumMember.VIP.tabIndex) {
                EnumMember.VIP.tabName
            } else if (position == EnumMember.NO_AD.tabIndex) {
                EnumMember.NO_AD.tabName
            } else if (position == EnumMember.SIMPLE.tabIndex) {
                EnumMember.SIMPLE.tabName
            } else {
                ""
            }
        }.attach()

        // Both radio states are passed as they stand; the presenter decides which payment path to
        // take.
        binding.btnBuy.setOnClickListener {
            val isWeChatPay = binding.rbWx.isChecked
            val isAliPay = binding.rbZfb.isChecked
            mPresenter.submit(isWeChatPay, isAliPay)
        }

        // Experience-VIP flow: confirm dialog, coin check, then a rewarded ad. With too few coins
        // the coin guide is shown and nothing else happens. The loading dialog closes when the ad
        // shows or fails, and the task is reported only if onAdReward fired before the ad closed.
        binding.viewVipBenefit.setExpVipClickCallback {
            BizEvent.sendExpMemberClick()
            ExpVipBuyDialog.showDlg(this) {
                BizEvent.sendExpMemberSure(true)
                if (CoinHelper.isBuyExpVipEnough().not()) {
                    CoinGuideDialog.showDlg(this)
                    return@showDlg
                }
                showLoadingDlg()
                FuseAdManager.getInstance().showRewardAD(this, object : FuseAdManager.AdListener {
                    // A field of this listener object, so each ad shown starts with it false.
                    var isReward = false
                    override fun onAdShow(adInfo: String?) {
                        super.onAdShow(adInfo)
                        loadingDialog?.get()?.dismiss()
                    }

                    override fun onAdClick() {

                    }

                    override fun onAdSkip() {
                    }

                    override fun onAdClose(closeType: Int) {
                        if (isReward) {
                            mPresenter.requestExpVipTaskOk()
                        }
                    }

                    override fun onLoadSuccess(adView: View?) {
                    }

                    override fun onError(adName: String?, code: String?, message: String?) {
                        super.onError(adName, code, message)
                        loadingDialog?.get()?.dismiss()
                    }

                    override fun onAdReward() {
                        isReward = true
                    }
                })
            }
        }

        // vipType is used as a tab position here, so the extra read in initData must hold a tab
        // index. It is read only now: attaching the mediator selects tab 0, which sets vipType.
        initData()
        // If vipType is out of range, getTabAt returns null and the selection stays on tab 0.
        binding.tabLayout.getTabAt(vipType)?.select()
        mPresenter.getUserInfo()
        // The flag tells the presenter whether the purchase countdown still has time left.
        mPresenter.requestPriceList(VipBuyCountDown.getVipBuyLimitSeconds() > 0)
        mPresenter.requestCoinNum()
        mPresenter.requestTaskList()
        // Selecting a tab that is already selected fires only onTabReselected, so this call makes
        // sure the presenter learns the start tab; when the selection did change, changeTab runs
        // twice.
        mPresenter.changeTab(binding.tabLayout.selectedTabPosition)

        // Set only by startByOpenMemberBenefit, which opens the benefit page on top of this screen
        // at the given index.
        val isOpenMember = intent.getBooleanExtra("isOpenMember", false)
        val openMemberIndex = intent.getIntExtra("openMemberIndex", 0)
        if (isOpenMember) {
            MemberBenefitActivity.start(this, null, openMemberIndex, false, "SplashFreeAdClick")
        }
    }

    /**
     * 打开微信客服
     */
    private fun customerService() {
        // Confirm first; on confirm, the customer-service chat request goes out only if the
        // installed client's API level passes the check, otherwise a snack bar is shown. The
        // dialog is dismissed in both cases.
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "即将打开微信APP（客服）")
        dialog.arguments = bundle
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                val appId = "YOUR_WECHAT_APP_ID"
                val api = WXAPIFactory.createWXAPI(this@MemberBuyActivity, appId, true)

                // 判断 api 是否支持该api，避免跳转到客户时提示用户升级微信客户端
                if (api.getWXAppSupportAPI() >= 671090490) {
                    val req: WXOpenCustomerServiceChat.Req = WXOpenCustomerServiceChat.Req()
                    // 企业ID
                    req.corpId = "YOUR_CORP_ID"

                    // 客服URL
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    api.sendReq(req)
                } else {
                    showSnackBar(0, "当前微信版本不支持客服功能")
                }
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager)
    }

    override fun getContentView(): View {
        binding = ActivityMemberBuyBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Shows the list and compare blocks and fills the grid with the default benefits; with 10
     * benefits the tip reads "10项VIP专属超级特权" and the grid has two rows of five.
     */
    override fun showBenefitVIP() {
        binding.llBenefitListBlock.visibility = View.VISIBLE
        binding.llCompareBlock.visibility = View.VISIBLE
        binding.ivVipBenefitList.setImageResource(R.mipmap.img_vip_benefit_list)
        benefitBeanList.clear()
        benefitBeanList = BenefitInfo.defaultBenefitList()
        binding.tvBenefitTip.text = benefitBeanList.size.toString() + "项VIP专属超级特权"
        if (benefitAdapter == null) {
            // Created once and reused, so a later call only swaps its list and rebinds it.
            benefitAdapter = MemberBenefitAdapter(this)
        }
        benefitAdapter?.benefitList = benefitBeanList
        binding.recycler.adapter = benefitAdapter
        // Five columns, with scrolling turned off both ways, so the grid never scrolls by itself
        // and the enclosing ScrollView does the scrolling.
        binding.recycler.layoutManager = object : StaggeredGridLayoutManager(5, VERTICAL) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        benefitAdapter?.notifyDataSetChanged()
        binding.viewVipBenefit.setupByType(EnumMember.VIP.type)
    }

    /**
     * Hides the list and compare blocks and leaves the benefit adapter and its list as they are.
     */
    override fun showBenefitNoAD() {
        binding.llBenefitListBlock.visibility = View.GONE
        binding.llCompareBlock.visibility = View.GONE

        binding.tvBenefitTip.text = "免广告专属权益"
        binding.viewVipBenefit.setupByType(EnumMember.NO_AD.type)
    }

    override fun showPriceList(list: List<MemberPrice>?) {
        if (list.isNullOrEmpty()) {
            binding.recyclerPrice.visibility = View.GONE
            return
        }
        binding.recyclerPrice.visibility = View.VISIBLE
        // With no item animator, changing the selection or the countdown item redraws items
        // without change animations.
        binding.recyclerPrice.itemAnimator = null
        // The adapter, layout manager and decoration are set only on the first non-empty list, so
        // the decoration is never added twice.
        if (priceAdapter == null) {
            priceAdapter = MemberPriceHorAdapter(this)
            binding.recyclerPrice.run {
                adapter = priceAdapter
                layoutManager = LinearLayoutManager(this@MemberBuyActivity, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(HorPriceItemDecoration())
            }
        }
        priceAdapter?.setDataList(list)
        // Every new list resets the highlight to the first price and attaches the listener that
        // reports later picks to the presenter.
        priceAdapter?.setSelIndex(0)
        priceAdapter?.setSelListener(object : ItemSelectListener {
            override fun onSel(index: Int) {
                mPresenter.setSelectPriceIndex(index)
            }
        })
    }

    override fun setupExpVipInfo(task: ExpVipTaskResult.Tasks.NEWDAILY?) {
        // A null task passes nulls through to the benefit view; the card fragments refresh their
        // visit time either way.
        binding.viewVipBenefit.setExpVipInfo(task?.name, task?.title, task?.isTaskAllFinish())
        fragmentAdapter.refreshVisitVipTime()
    }

    override fun changeBuyBarVisible(isShow: Boolean, priceInfo: MemberPrice?) {
        if (isShow && priceInfo != null) {
            binding.clBuyBar.run {
                visibility = View.VISIBLE

                // An empty listener still makes the bar clickable, so taps on it are consumed and
                // never reach the views beneath.
                setOnClickListener{

                }
            }
            binding.flipper.run {
                visibility = View.VISIBLE
                startFlipping()
            }
        } else {
            binding.clBuyBar.visibility = View.GONE
            binding.flipper.run {
                visibility = View.GONE
                stopFlipping()
            }
        }
        // The price texts are written even when the bar is hidden, so they are current when it is
        // shown again.
        binding.tvPrice.text = priceInfo?.trueMoneyStr
        binding.btnBuy.text = if (priceInfo?.isForeverVip == true) "特价开通" else "立即开通"
        binding.tvOriginPrice.text = "￥${priceInfo?.falseMoney}"
    }

    override fun onPause() {
        super.onPause()
        // Flipping resumes only when changeBuyBarVisible shows the bar again, not in onResume.
        binding.flipper.stopFlipping()
    }

    override fun onResume() {
        super.onResume()
        // While rbWx is checked, each resume schedules the loading dialog to close 3000 ms later.
        if (binding.rbWx.isChecked) {
            handler.postDelayed(dismissDlgRunnable, 3000)
        }
    }

    override fun refreshVIPCard(tabIndex: Int) {
        // The pager's fragment adapter tags its fragments "f" plus the item id, so tab 1 is looked
        // up as "f1"; nothing happens if that page has not been created.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("f$tabIndex")
        if (fragment != null && fragment is MemberCardFragment) {
            fragment.refreshUserInfo()
        }
    }

    override fun startBuySuccessActivity(type: EnumMember, isForever: Boolean) {
        MemberBuySuccessActivity.start(this, type, isForever)
    }

    override fun showBindDialog() {
        // A bind dialog that is still showing blocks a second one.
        if (bindDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = BindDialog()
        val bundle = Bundle()
        bundle.putString("transaction", "MemberBuyActivity")
        dialog.arguments = bundle
        isRequestQQ = true
        isRequestWechat = true
        dialog.setListener(getMIUiListener())
        bindDialog = WeakReference(dialog)
        bindDialog?.get()?.show(supportFragmentManager)
    }

    override fun onVipTimeTick(timeStr: String?) {
        priceAdapter?.setTimeTick(timeStr)
        // Only the first price item is redrawn, since it is the one that shows the countdown text.
        priceAdapter?.notifyItemChanged(0)
    }

    override fun showLoadingDlg() {
        if (loadingDialog?.get() == null) {
            loadingDialog = WeakReference(LoadingAlertDialog(this))
        }
        loadingDialog?.get()?.show()
    }

    override fun dismissLoadingDlg() {
        loadingDialog?.get()?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (pageRefreshSubscript?.isUnsubscribed == true) {
            pageRefreshSubscript?.unsubscribe()
        }
        binding.flipper.stopFlipping()
        // Together with the earlier check, this leaves the subscription unsubscribed whatever
        // state it was in.
        if (pageRefreshSubscript == null || !pageRefreshSubscript!!.isUnsubscribed()) {
            pageRefreshSubscript?.unsubscribe()
        }
        handler.removeCallbacks(dismissDlgRunnable)
    }

    var couponDialog: WeakReference<VipDiscountDialog>? = null
    /**
     * On the first close attempt in AbTest group "b", for a user without forever VIP and with
     * countdown time left, the coupon flag is saved as 1 and the discount dialog is shown instead
     * of closing. The flag stops it from showing again, so the next close attempt really finishes.
     */
    override fun finish() {
        val userInfo = mPresenter.getUserInfo(true)
        val abTest = Configs.getInstance().decodeString("AbTest")
        val showCoupon = Configs.getInstance().decodeInt("coupon", 0)
        if (abTest == "b" && userInfo?.normalVipForever != true && showCoupon != 1 && VipBuyCountDown.getVipBuyLimitSeconds() > 0) {
            Configs.getInstance().encode("coupon", 1)
            mPresenter.requestPriceList(VipBuyCountDown.getVipBuyLimitSeconds() > 0)
            showCouponDialog()
        } else {
            super.finish()

            // Runs only on a real close; clearing the callback afterwards means it fires at most
            // once per start call.
            dismissCallback?.dismiss(mPresenter.hasBuyVip())
            dismissCallback = null
        }
    }

    private fun showCouponDialog() {
        if (couponDialog?.get()?.isShowing == true) {
            return
        }
        couponDialog = WeakReference(VipDiscountDialog())
        couponDialog?.get()?.show(supportFragmentManager)
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by all instances; the last start call wins.
         */
        private var dismissCallback: DismissCallback? = null

        fun start(
            context: Context?,
            type: EnumMember,
            source: String,
            dismissCallback: DismissCallback? = null
        ) {
            context ?: return
            val intent = Intent(context, MemberBuyActivity::class.java)
            // The tab index, not the type value, is sent as vipType, because initView uses it as a
            // tab position.
            intent.putExtra("vipType", type.tabIndex)
            context.startActivity(intent)
            this.dismissCallback = dismissCallback
            // The source string goes to the member-center view event.
            BizEvent.sendMemberCenterView(source)
        }

        /**
         * Sends no vipType extra, so initData falls back to its default; the extras make initView
         * open the benefit page right away.
         */
        fun startByOpenMemberBenefit(activity: Context?, openIndex: Int, dismissCallback: DismissCallback? = null) {
            activity ?: return
            val intent = Intent(activity, MemberBuyActivity::class.java)
            intent.putExtra("isOpenMember", true)
            intent.putExtra("openMemberIndex", openIndex)
            activity.startActivity(intent)
            this.dismissCallback = dismissCallback
            BizEvent.sendMemberCenterView("")
        }
    }

    /**
     * Receives whether the presenter recorded a VIP purchase when the screen really closes.
     */
    interface DismissCallback {
        fun dismiss(isBuy: Boolean)
    }
}
