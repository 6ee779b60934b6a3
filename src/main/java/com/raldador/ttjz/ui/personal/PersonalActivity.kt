/*
 * Builds the personal-centre screen. initView asks the presenter for user info, wires the header
 * and tool click handlers, fills a four-column tool grid and subscribes to RxBus. After that,
 * login events re-fetch user info and bill events recount bills. The presenter answers through
 * updateUI, which sets vipType and the membership card; the member card click later reads vipType
 * to pick the EnumMember page to open. Every click handler calls clickOperate first, several start
 * helpers send visitors to LoginActivity instead, and onDestroy releases both subscriptions made
 * in initView.
 */
package com.raldador.ttjz.ui.personal

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.ad.FuseAdManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DouyinShop
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityPersonalBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.AboutUsActivity
import com.raldador.ttjz.ui.asset.AssetActivity
import com.raldador.ttjz.ui.auto.AutoAccountActivity
import com.raldador.ttjz.ui.editInfo.EditInfoActivity
import com.raldador.ttjz.ui.feedback.FeedbackActivity
import com.raldador.ttjz.ui.input_bill_course.InputBillCourseActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.notice.NoticeActivity
import com.raldador.ttjz.ui.output.OutputActivity
import com.raldador.ttjz.ui.password.PasswordHelper
import com.raldador.ttjz.ui.password_setting.PasswordSettingActivity
import com.raldador.ttjz.ui.personal_setting.PersonalSettingActivity
import com.raldador.ttjz.ui.rate.ExchangeRateActivity
import com.raldador.ttjz.ui.receipt_box.ReceiptBoxActivity
import com.raldador.ttjz.ui.savings.SavingsPlanGuide
import com.raldador.ttjz.ui.savings.SavingsPlanListActivity
import com.raldador.ttjz.ui.share.ShareActivity
import com.raldador.ttjz.ui.timer.TimerActivity
import com.raldador.ttjz.ui.widget.WidgetAllActivity
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.MarketUtils
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.showWarningSnackBar
import com.raldador.ttjz.widget.ChooseMarketDialog
import com.luck.picture.lib.utils.DoubleUtils
import java.lang.ref.WeakReference
import rx.Subscription

/**
 * Acts as its own MyView, so the presenter returned by setPresenter can push loaded LoginInfo back
 * through updateUI.
 */
class PersonalActivity : BasePresenterActivity<PersonalContract.MyPresenter, PersonalContract.MyView>(), PersonalContract.MyView {

    /**
     * Time in milliseconds of the last accepted shop-tile tap; showInsertAD rejects taps within
     * 1000 ms of it. Starting at 0 lets the first tap through.
     */
    private var time = 0L

    /**
     * Runs when an existing instance is launched again. An isLoginPage extra of true forwards
     * straight to LoginActivity, while a null intent or a missing extra does nothing beyond the
     * base call.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.getBooleanExtra("isLoginPage", false)) {
            LoginActivity.start(this)
        }
    }

    private lateinit var adapter: PersonalAdapter
    /**
     * Held weakly so this activity does not keep the dialog alive; once it is collected, get()
     * returns null and showMarketDialog treats it as not showing.
     */
    private var chooseMarketDialog: WeakReference<ChooseMarketDialog>? = null
    override fun setPresenter(): PersonalContract.MyPresenter {
        return PersonalPresenter()

    }

    /**
     * Both subscriptions are created in initView and released in onDestroy; the first reacts to
     * LoginInfo events, the second to Bill events.
     */
    private var mSubscription: Subscription? = null
    private var mBillSubscription: Subscription? = null
    private lateinit var binding: ActivityPersonalBinding

    /**
     * Replaced, not appended to, by setBillSize with the application-wide list on each recount.
     */
    private var billList = arrayListOf<Bill>()
    /**
     * binding is lateinit, so this inflation has to happen before initView or updateUI touch any
     * view through it.
     */
    override fun getContentView(): View {
        binding = ActivityPersonalBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 会员的类型
     * 0 未开通会员
     * 1 普通会员
     * 2 免广告会员
     * 3 体验会员
     */
    private var vipType = 0

    override fun initView() {
        // The result arrives later through updateUI, so vipType stays 0 until then; a member-card
        // tap before that opens the VIP buy page.
        mPresenter.getUserInfo()
        binding.apply {
            layoutTitle.backImg.setOnClickListener {
                clickOperate()
                finish()
            }
            headBg1.setOnClickListener {
                clickOperate()
                startEditInfoActivity()
            }
            userNameText.setOnClickListener {
                clickOperate()
                startEditInfoActivity()
            }
            tipText.setOnClickListener {
                clickOperate()
                startEditInfoActivity()
            }
            bindText.setOnClickListener {
                clickOperate()
                startEditInfoActivity()
            }
            memberView.setOnClickListener {
                clickOperate()
                // Maps vipType to the buy page: 2 gives NO_AD, 3 gives SIMPLE, and both 0 and 1
                // fall through to VIP.
                val member = if (vipType == 2) {
                    EnumMember.NO_AD
                } else if (vipType == 3) {
                    EnumMember.SIMPLE
                } else EnumMember.VIP
                MemberBuyActivity.start(
                    this@PersonalActivity,
                    member,
                    "个人中心",
                    object : MemberBuyActivity.DismissCallback {
                        // The purchase result is not used here; the card only changes when
                        // updateUI runs again.
                        override fun dismiss(isBuy: Boolean) {
                        }
                    })
            }
            bgBookManager.setOnClickListener {
                clickOperate()
                startLedgerManagerActivity()
                BizEvent.sendToolClickClick("账本管理")
            }
            bgAssetManager.setOnClickListener {
                clickOperate()
                startBusinessActivity()
                BizEvent.sendToolClickClick("资产管理")
            }
            bgDesktopManager.setOnClickListener {
                clickOperate()
                startWidgetAllActivity()
                BizEvent.sendToolClickClick("桌面组件")
            }
            shareView.setOnClickListener {
                clickOperate()
                startShareActivity()
            }
            personView.setOnClickListener {
                clickOperate()
                startEditInfoActivity()
                BizEvent.sendToolClickClick("个人资料")
            }
            favorableView.setOnClickListener {
                clickOperate()
                // A false result means no store could be opened, so the chooser dialog is offered
                // instead. Only on success is the isComment flag stored and presenter task 2004
                // reported.
                if (!MarketUtils.startMarket(this@PersonalActivity)) {
                    showMarketDialog()
                } else {
                    Configs.instance.encode("isComment", true)
                    mPresenter.completeTask(2004)
                }
            }
            aboutUsView.setOnClickListener {
                clickOperate()
                startAboutUsActivity()
            }
        }
        // Each PersonalInfo pairs an icon resource and a label with the lambda to run when that
        // tile is tapped.
        val info1 = PersonalInfo(R.mipmap.icon_info, "个人资料") {
            clickOperate()
            startEditInfoActivity()
            BizEvent.sendToolClickClick("个人资料")
        }
        val info2 = PersonalInfo(R.mipmap.icon_savings, "心愿存钱") {
            clickOperate()
            startSavingsActivity()
            BizEvent.sendToolClickClick("心愿存钱")
        }
        val info3 = PersonalInfo(R.mipmap.icon_timer, "定时记账") {
            clickOperate()
            startTimerActivity()
            BizEvent.sendToolClickClick("定时记账")
        }
        val info4 = PersonalInfo(R.mipmap.icon_password, "密码锁") {
            clickOperate()
            // A user who already has a password always reaches password settings. Without one,
            // visitors are sent to log in and signed-in users still reach settings.
            if (PasswordHelper.hasPassword()) {
                startPasswordActivity()
            } else if (LoginCache.isVisitor) {
                LoginActivity.start(this)
            } else startPasswordActivity()
            BizEvent.sendToolClickClick("密码锁")

        }
        val info5 = PersonalInfo(R.mipmap.icon_notice_account, "记账提醒") {
            clickOperate()
            startNoticeActivity()
            BizEvent.sendToolClickClick("记账提醒")
        }

        val info6 = PersonalInfo(R.mipmap.icon_receipt, "小票机") {
            clickOperate()
            startReceiptBoxActivity()
            BizEvent.sendToolClickClick("小票机")
        }
        val info7 = PersonalInfo(R.mipmap.icon_input_account, "账单导入") {
            clickOperate()
            startInputBillCourseActivity()
            BizEvent.sendToolClickClick("账单导入")
        }
        val info8 = PersonalInfo(R.mipmap.icon_output_account, "账单导出") {
            clickOperate()
            startOutputActivity()
            BizEvent.sendToolClickClick("账单导出")
        }
        val info9 = PersonalInfo(R.mipmap.icon_personal_setting, "个性化") {
            clickOperate()
            startPersonalSettingActivity()
            BizEvent.sendToolClickClick("个性化")
        }
        val info10 = PersonalInfo(R.mipmap.icon_feedback, "意见反馈") {
            clickOperate()
            startFeedbackActivity()
            BizEvent.sendToolClickClick("意见反馈")
        }
        val info11 = PersonalInfo(R.mipmap.icon_auto, "自动记账") {
            clickOperate()
            startAutoActivity()
            BizEvent.sendToolClickClick("自动记账")
        }
        val info12 = PersonalInfo(R.mipmap.icon_exchange_rate, "汇率转换") {
            clickOperate()
            startExchangeRateActivity()
            BizEvent.sendToolClickClick("汇率转换")
        }
        val info13 = PersonalInfo(R.mipmap.douyin_shop_info_icon, "抖音商城") {
            clickOperate()
            showInsertAD()
            BizEvent.sendToolClickClick("抖音商城")
        }
        binding.feedbackView.setOnClickListener {
            clickOperate()
            startFeedbackActivity()
        }
        // Grid order follows this list, not the numbering of the info values, so info11 is the
        // first tile and info12 the last of the fixed ones.
        val list = arrayListOf(
            info11, info3, info4, info5, info6, info7, info8, info9, info2, info10, info12
        )
        // Read from the cached config; a missing entry or isShow() returning false leaves the shop
        // tile out, giving 11 tiles instead of 12.
        val douyinShop = Configs.instance.decodeParcelable("douyinShop", DouyinShop::class.java)
        if (douyinShop != null && douyinShop.isShow()) {
            list.add(info13)
        }
        adapter = PersonalAdapter(this)

        adapter.personalInfoList = list
        binding.recycler.adapter = adapter
        // Four columns with scrolling turned off in both directions, so the grid never scrolls by
        // itself. With equal-height tiles, 11 items fill rows of 4, 4 and 3.
        binding.recycler.layoutManager =
            object : StaggeredGridLayoutManager(4, VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

        // Any LoginInfo posted on the bus triggers a fresh fetch through the presenter; the posted
        // object itself is not used.
        mSubscription = RxBus.getDefault()
            .onSubscribe(RxBus.getDefault().toObservable(LoginInfo::class.java)) {
                mPresenter.getUserInfo()
            }
        // Bill events only recount; the direct call after subscribing fills the count for the
        // first display, before any event arrives.
        mBillSubscription = RxBus.getDefault()
            .onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) {
                setBillSize()
            }
        setBillSize()
    }

    /**
     * Returns early while a live dialog is showing, so repeated taps do not stack dialogs;
     * otherwise a new dialog replaces the old reference.
     */
    private fun showMarketDialog() {
        if (chooseMarketDialog?.get()?.isShowing == true) return
        chooseMarketDialog = WeakReference(ChooseMarketDialog())
        chooseMarketDialog?.get()?.show(supportFragmentManager)
    }

    private fun startShareActivity() {
        val intent = Intent(this, ShareActivity::class.java)
        intent.putExtra("shareType", 0)
        startActivity(intent)
    }

    private fun startTimerActivity() {
        val intent = Intent(this, TimerActivity::class.java)
        startActivity(intent)
    }

    private fun startPasswordActivity() {
        val intent = Intent(this, PasswordSettingActivity::class.java)
        startActivity(intent)
    }

    private fun startNoticeActivity() {
        val intent = Intent(this, NoticeActivity::class.java)
        startActivity(intent)
    }

    private fun startReceiptBoxActivity() {
        val intent = Intent(this, ReceiptBoxActivity::class.java)
        startActivity(intent)
    }

    private fun startPersonalSettingActivity() {
        val intent = Intent(this, PersonalSettingActivity::class.java)
        startActivity(intent)
    }

    private fun startInputBillCourseActivity() {
        val intent = Intent(this, InputBillCourseActivity::class.java)
        startActivity(intent)
    }

    private fun startOutputActivity() {
        // Membership is read from the LoginInfo cached in Configs, not from vipType. A missing
        // cache or user counts as non-member and opens the benefit page instead of the export
        // screen.
        val loginInfo = Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)
        val user = loginInfo?.user
        if (user?.normalVipBoolean == true) {
            startActivity(Intent(this, OutputActivity::class.java))
        } else {
            MemberBenefitActivity.start(
                this,
                EnumMember.VIP,
                10,
                false,
                "账单导出"
            )
        }
    }

    private fun startAutoActivity() {
        val intent = Intent(this, AutoAccountActivity::class.java)
        startActivity(intent)
    }

    private fun startExchangeRateActivity() {
        val intent = Intent(this, ExchangeRateActivity::class.java)
        startActivity(intent)
    }

    /**
     * Each subscription is unsubscribed unless it already is. A null subscription passes the
     * check, and the safe call then does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mSubscription?.isUnsubscribed != true) {
            mSubscription?.unsubscribe()
        }
        if (mBillSubscription?.isUnsubscribed != true) {
            mBillSubscription?.unsubscribe()
        }
    }

    private fun startLedgerManagerActivity() {
        val intent = Intent(this, LedgerManagerActivity::class.java)
        startActivity(intent)
    }

    private fun startBusinessActivity() {
        val intent = Intent(this, AssetActivity::class.java)
        startActivity(intent)
    }

    private fun startWidgetAllActivity() {
        val intent = Intent(this, WidgetAllActivity::class.java)
        startActivity(intent)
    }

    /**
     * Drops a second tap that falls within DoubleUtils' fast-click window. It then sends visitors
     * to login instead of the edit screen. The header views and the profile tile all share this
     * path.
     */
    private fun startEditInfoActivity() {
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        if (!LoginCache.isVisitor) {
            val intent = Intent(this, EditInfoActivity::class.java)
            startActivity(intent)
        } else {
            LoginActivity.start(this)
        }
    }

    /**
     * The savings guide keeps opening until ConfigCache records it as seen; after that the tile
     * goes straight to the plan list.
     */
    private fun startSavingsActivity() {
        if (ConfigCache.isDepositGuideShowAlready) {
            SavingsPlanListActivity.start(this)
        } else {
            SavingsPlanGuide.start(this)
        }
    }

    private fun startFeedbackActivity() {
        val intent = Intent(this, FeedbackActivity::class.java)
        startActivity(intent)
    }

    private fun startAboutUsActivity() {
        val intent = Intent(this, AboutUsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Checks run in the order normal, ad-free, experience, none, so a user flagged as both normal
     * and ad-free member is shown as vipType 1 with the normal card.
     */
    override fun updateUI(loginInfo: LoginInfo) {
        val user = loginInfo.user
        if (user != null && user.normalVipBoolean == true) {
            vipType = 1
            // Lifetime members get a fixed text and the lifetime card. Otherwise normalVipDt is
            // formatted as the expiry date, with null passed as 0.
            if (user.normalVipForever == true) {
                binding.date.text = "会员有效期至：永久"
                binding.memberView.background = ContextCompat.getDrawable(this, R.mipmap.bg_life_member)
            } else {
                binding.date.text = "会员有效期至：" + Utils.getDateFromTimeMillis9(
                    user.normalVipDt ?: 0
                )
                binding.memberView.background = ContextCompat.getDrawable(this, R.mipmap.bg_vip_member)

            }
            binding.date.setTextColor(ContextCompat.getColor(this@PersonalActivity, R.color.color_red18))
            binding.date.visibility = View.VISIBLE
        } else {
            // The ad-free branch mirrors the dated normal branch but uses adVipDt, a blue date
            // colour and its own card background.
            if (user != null && user.adVipBoolean == true) {
                vipType = 2
                binding.date.text = "会员有效期至：" + Utils.getDateFromTimeMillis9(
                    user.adVipDt ?: 0
                )
                binding.date.setTextColor(ContextCompat.getColor(this@PersonalActivity, R.color.color_blue11))
                binding.date.visibility = View.VISIBLE
                binding.memberView.background = ContextCompat.getDrawable(this, R.mipmap.bg_no_ad_member)

            } else if (user != null && user.visitVipBoolean == true) {
                // The experience card shows remaining days: getDaysCeiling rounds visitVipDtSub
                // up, and a day suffix is added inside the string resource.
                vipType = 3
                binding.date.text = getString(
                    R.string.member_experience_validity,
                    "${Utils.getDaysCeiling(user.visitVipDtSub ?: 0)}天"
                )
                binding.date.setTextColor(ContextCompat.getColor(this@PersonalActivity, R.color.color_purple1))
                binding.date.visibility = View.VISIBLE
                binding.memberView.background = ContextCompat.getDrawable(this, R.mipmap.bg_experience_member)
            } else {
                // Non-members hide the date line entirely rather than showing an empty one.
                vipType = 0
                binding.date.visibility = View.GONE
                binding.memberView.background = ContextCompat.getDrawable(this, R.mipmap.bg_not_member)
            }
        }
        // The avatar loads only when headImage is non-null; otherwise the image view is left as it
        // was.
        loginInfo.user?.headImage?.let {
            Utils.glideLoadImage(
                this,
                it,
                binding.userHeadImg,
                R.mipmap.app_icon,
                "app_icon"
            )
        }
        loginInfo.apply {
            // Visitors get a fixed not-logged-in name and the visitor ID prefix. Signed-in users
            // show nickName, or an empty name when it is null.
            if (isVisitor()) {
                binding.userNameText.text = "未登录"
                binding.tipText.text = "游客ID:" + loginInfo.user?.nickId
            } else {
                binding.userNameText.text = loginInfo.user?.nickName ?: ""
                binding.tipText.text = "用户ID:" + loginInfo.user?.nickId
            }
            // Shows 0 when the user or bookDays is missing.
            binding.dayText.text = loginInfo.user?.bookDays?.toString() ?: "0"
        }
    }

    /**
     * Counts only bills whose ledger is found and not marked deleted. For example, 5 bills with
     * one in a deleted ledger and one whose ledger is not found show 3.
     */
    private fun setBillSize() {
        billList = (application as MyApplication).billList
        var count = 0
        for (bill in billList) {
            val ledgerId = bill.ledgerId
            val ledger = (application as MyApplication).getLedgerById(ledgerId)
            if (ledger != null && !ledger.isDelete) {
                count++
            }
        }
        binding.countText.text = count.toString()
    }

    private fun showInsertAD() {
        // A tap within 1000 ms of the last accepted one shows a warning and returns without
        // updating time. The window is therefore measured from the last ad request, not the last
        // tap.
        if (System.currentTimeMillis() - time < 1000) {
            showWarningSnackBar(applicationContext, "点太快啦~")
            return
        }
        time = System.currentTimeMillis()
        // Every listener callback is empty or defers to its default, so nothing on this screen
        // changes when the ad loads, shows, closes or fails.
        FuseAdManager.getInstance().showInsertADTikTok(this, object : FuseAdManager.AdListener {
            override fun onLoadSuccess(adView: View?) {

            }
            override fun onAdClick() {
            }
            override fun onAdSkip() {
            }
            override fun onAdReward() {
            }
            override fun onError(adType: String, errcode: String, message: String?) {
                super.onError(adType, errcode, message)
            }
            override fun onAdClose(type: Int) {

            }
            override fun onAdShow(adType: String?) {
                super.onAdShow(adType)
            }
        })
    }
}
