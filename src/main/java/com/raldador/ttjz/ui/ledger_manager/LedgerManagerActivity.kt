/*
 * Shows the user's ledgers in a two-column grid and lets them start creating or joining one. The
 * presenter turns the application-wide ledger list into showLedgerList calls, and each Bill event
 * posted on RxBus reruns that step until the subscription is released in onDestroy. Creating goes
 * through a type-selection dialog, then createLedger checks VIP status and how many ledgers the
 * user counts as having created before opening EditLedgerActivity. Joining hands the typed number
 * to the presenter. A notice banner stays hidden once dismissed, through a persisted flag.
 */
package com.raldador.ttjz.ui.ledger_manager

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LedgerType
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityLedgerManagerBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.edit_ledger.EditLedgerActivity
import com.raldador.ttjz.ui.edit_ledger.JoinLedgerDialog
import com.raldador.ttjz.ui.edit_ledger.SelectLedgerTypeDialog
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import java.lang.ref.WeakReference
import rx.Subscription

class LedgerManagerActivity : BasePresenterActivity<LedgerManagerContract.MyPresenter, LedgerManagerContract.MyView>(),
    LedgerManagerContract.MyView {
    /**
     * Kept so onDestroy can unsubscribe; otherwise Bill events would keep calling the presenter
     * after the screen is gone.
     */
    private var mBillSubscription: Subscription? = null
    private lateinit var binding: ActivityLedgerManagerBinding
    private lateinit var adapter: LedgerManagerAdapter
    /**
     * Dialogs are held weakly, so the activity does not keep a dismissed dialog alive; a cleared
     * reference simply lets a new dialog be built.
     */
    private var joinLedgerDialog: WeakReference<JoinLedgerDialog>? = null
    private var selectLedgerTypeDialog: WeakReference<SelectLedgerTypeDialog>? = null
    override fun getContentView(): View {
        binding = ActivityLedgerManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.layoutTitle.titleText.text = "账本管理"
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        // The adapter's callback (its "new ledger" entry) opens the same type picker as
        // createText.
        adapter = LedgerManagerAdapter(this) {
            //新建账本
            showSelectLedgerTypeDialog()
        }

        binding.createText.setOnClickListener {
            //新建账本
            showSelectLedgerTypeDialog()
        }
        binding.joinText.setOnClickListener {
            //参与账本
            joinLedger()
        }

        binding.ledgerRecycler.adapter = adapter
        binding.ledgerRecycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        mBillSubscription = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) {
            Log.d("test_lock","LedgerManagerActivity getLedgerList")
            mPresenter.dealData((application as MyApplication).ledgerList)
        }


        // First load happens directly; later reloads come only from Bill events.
        mPresenter.dealData((application as MyApplication).ledgerList)

        BizEvent.sendAccountBookCount((application as MyApplication).ledgerList.size.toString())

        // A stored true means the user already closed the notice, so it stays hidden on later
        // visits.
        if(Configs.getInstance().decodeBool("isShowLedgerNotice", false)){
            binding.notice.visibility = View.GONE
        }else{
            binding.notice.visibility = View.VISIBLE
        }

        binding.noticeImg.setOnClickListener {
            clickOperate()
            Configs.getInstance().encode("isShowLedgerNotice", true)
            binding.notice.visibility = View.GONE
        }
        binding.noticeView.setOnClickListener {
            clickOperate()
            Configs.getInstance().encode("isShowLedgerNotice", true)
            binding.notice.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing an already unsubscribed subscription is skipped.
        if (mBillSubscription != null && !mBillSubscription!!.isUnsubscribed) {
            mBillSubscription!!.unsubscribe()
        }
    }

    override fun setPresenter(): LedgerManagerContract.MyPresenter {
        return LedgerManagerPresenter()
    }

    /**
     * Replaces the whole list and the default ledger id, then redraws every item.
     */
    override fun showLedgerList(list: ArrayList<Ledger>, id: Int) {
        adapter.ledgerList = list
        adapter.defaultId = id
        adapter.notifyDataSetChanged()
    }

    /**
     * 创建账本
     */
    private fun createLedger(ledgerType: LedgerType) {
        // Reads what the adapter last received, so the count reflects the most recent
        // showLedgerList call.
        val ledgerList = adapter.ledgerList

        val user = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        //已经登录的用户id
        var loginUserId = Configs.getInstance().decodeInt("userId", 0)
        // Counts private ledgers plus public ledgers whose first listed user is the logged-in
        // user; public ledgers with no users are skipped. Example: two private ledgers and one
        // public ledger led by another user give createNum 2.
        var createNum = 0

        for (ledger in ledgerList) {
            if (ledger.isPublic) {
                var userList = ledger.userList
                //如果userList没有人（已离开），也不算
                if (userList.isNullOrEmpty()) {
                    continue
                }

                //创建人并且有人（未离开）才添加
                var owner = userList[0]
                // A null first entry gives a null userId, which never equals the Int loginUserId,
                // so that ledger is not counted.
                val userId = owner?.userId
                if (userId != loginUserId) {
                    continue
                }
            }
            createNum++
        }
        // A missing login or a normalVipBoolean other than true counts as non-VIP; such a user is
        // sent to MemberBenefitActivity for any public type, and for a private type once createNum
        // reaches 2, with a different third argument in each case.
        val userInfo = user?.user

        //如果创建公共账本  并且不是开通了VIP 则弹出弹窗
        if (ledgerType.isPublic && (userInfo == null || userInfo.normalVipBoolean != true)) {
            MemberBenefitActivity.start(this, EnumMember.VIP, 3, false, "多账本")
            return
        }

        //如果创建账本数量达到2个  并且不是开通了VIP
        if (createNum >= 2 &&(userInfo == null || userInfo.normalVipBoolean != true)) {
            MemberBenefitActivity.start(this, EnumMember.VIP, 2, false, "多账本")
            return
        }

        // type 0 plus the chosen type's id, public flag, name and image are passed for
        // EditLedgerActivity to prefill.
        val intent = Intent(this, EditLedgerActivity::class.java)
        intent.putExtra("type", 0)
        intent.putExtra("ledgerType", ledgerType.id)
        intent.putExtra("isPublic", ledgerType.isPublic)
        intent.putExtra("ledgerName", ledgerType.name)
        intent.putExtra("ledgerCoverImg", ledgerType.img)
        startActivity(intent)
    }

    /**
     * 选择账本类型
     */
    private fun showSelectLedgerTypeDialog() {
        // Prevents stacking a second picker while one is still showing.
        if (selectLedgerTypeDialog?.get()?.isShowing == true) return
        val selectLedgerTypeDialog = SelectLedgerTypeDialog().apply {
            // Dismisses through the weak reference, then records the click before the quota checks
            // run.
            this.onClick = { ledgerType ->
                this@LedgerManagerActivity.selectLedgerTypeDialog?.get()?.dismiss()
                BizEvent.sendAccountBookClick(ledgerType.id)
                createLedger(ledgerType)
            }
        }
        // Shown through the reference just stored, so the field and the visible dialog stay the
        // same instance.
        this.selectLedgerTypeDialog = WeakReference(selectLedgerTypeDialog)
        this.selectLedgerTypeDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * 参与账本
     */
    private fun joinLedger() {
        if (joinLedgerDialog?.get()?.isShowing == true) return
        val joinLedgerDialog = JoinLedgerDialog().apply {
            // Empty input is ignored and the dialog stays open; otherwise the presenter handles
            // the join and the dialog closes.
            this.inputJoinNumber = { numberText ->
                if (numberText.isNotEmpty()) {
                    mPresenter.joinLedger(numberText)
                    this.dismiss()
                }
            }
        }
        this.joinLedgerDialog = WeakReference(joinLedgerDialog)
        this.joinLedgerDialog?.get()?.show(supportFragmentManager)
    }
}
