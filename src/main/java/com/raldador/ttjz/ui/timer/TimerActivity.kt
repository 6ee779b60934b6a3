/*
 * Shows the user's timed bookkeeping tasks in two lists, open and ended, and decides whether a new
 * one may be created. Each onResume asks the presenter for the list. The presenter answers through
 * showTimerList with both lists or through setDefault for the empty state, and both answers update
 * canAdd. The title's add text and the default button both go through startEditTimerActivity,
 * which opens the editor or the membership screen.
 */
package com.raldador.ttjz.ui.timer

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.TimingTasks
import com.raldador.ttjz.databinding.ActivityTimerBinding
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.timer_edit.TimerEditActivity
import com.raldador.ttjz.utils.Configs

class TimerActivity : BasePresenterActivity<TimerContract.MyPresenter, TimerContract.MyView>(), TimerContract.MyView {
    private lateinit var binding: ActivityTimerBinding
    /**
     * Starts false and is set only by showTimerList or setDefault, so a non-VIP tap made before
     * the presenter answers leads to the membership screen.
     */
    private var canAdd = false
    private lateinit var openAdapter: TimerAdapter
    private lateinit var endAdapter: TimerAdapter

    /**
     * Assigns the lateinit binding that every other method here dereferences; touching binding
     * before this runs would throw UninitializedPropertyAccessException.
     */
    override fun getContentView(): View {
        binding = ActivityTimerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "定时记账"
        binding.layoutTitle.subtitleText.visibility = View.VISIBLE
        binding.layoutTitle.subtitleText.text = "+添加"
        // Both add entry points share startEditTimerActivity, so the same limit check applies to
        // each.
        binding.layoutTitle.subtitleText.setOnClickListener {
            clickOperate()
            startEditTimerActivity()
        }
        binding.defaultButton.setOnClickListener {
            clickOperate()
            startEditTimerActivity()
        }
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        // The open list uses the default type 0 and the ended list type 1, which the adapter draws
        // grey and dimmed; both hold the same category list for icon lookup.
        openAdapter = TimerAdapter(this)
        openAdapter.categoryList = (application as MyApplication).allCategoryList
        binding.openRecycler.adapter = openAdapter
        // Vertical scrolling is turned off, so neither list scrolls on its own.
        binding.openRecycler.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        endAdapter = TimerAdapter(this, 1)
        endAdapter.categoryList = (application as MyApplication).allCategoryList
        binding.endRecycler.adapter = endAdapter
        binding.endRecycler.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    /**
     * Refetching here, not once in initView, keeps the lists current each time the screen becomes
     * visible again, including after returning from the editor.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getTimerList()
    }

    private fun startEditTimerActivity() {
        // With no stored login info, user is null and both VIP checks are false, so only canAdd
        // decides.
        val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        val user = loginInfo?.user
        // Example: one open and one ended timer make canAdd false, so only a normal or visit VIP
        // user reaches the editor.
        if (canAdd || user?.normalVipBoolean == true || user?.visitVipBoolean == true) {
            val intent = Intent(this@TimerActivity, TimerEditActivity::class.java)
            // Sends type 0 with no timer extra, unlike the adapter, which sends type 1 with the
            // tapped timer.
            intent.putExtra("type", 0)
            startActivity(intent)
        } else {
            MemberBenefitActivity.start(this@TimerActivity, EnumMember.VIP, 8, false, "定时记账", null, null)
        }
    }

    override fun setPresenter(): TimerContract.MyPresenter {
        return TimerPresenter()
    }

    override fun showTimerList(
        openList: ArrayList<TimingTasks>,
        endList: ArrayList<TimingTasks>
    ) {
        // Without VIP, a new timer may only be added while fewer than two exist
        canAdd = (openList.size + endList.size) < 2
        // Swaps the empty-state group for the list layout, then hides each section's header
        // background, title and recycler when that section has no timers.
        binding.defaultGroup.visibility = View.GONE
        binding.layout.visibility = View.VISIBLE
        if (openList.isEmpty()) {
            binding.titleBg1.visibility = View.GONE
            binding.openTimerTitle.visibility = View.GONE
            binding.openRecycler.visibility = View.GONE
        } else {
            binding.titleBg1.visibility = View.VISIBLE
            binding.openTimerTitle.visibility = View.VISIBLE
            binding.openRecycler.visibility = View.VISIBLE
        }
        if (endList.isEmpty()) {
            binding.titleBg2.visibility = View.GONE
            binding.endTimerTitle.visibility = View.GONE
            binding.endRecycler.visibility = View.GONE
        } else {
            binding.titleBg2.visibility = View.VISIBLE
            binding.endTimerTitle.visibility = View.VISIBLE
            binding.endRecycler.visibility = View.VISIBLE
        }
        // The adapters take these list references as they are and redraw every row.
        openAdapter.timerList = openList
        openAdapter.notifyDataSetChanged()
        endAdapter.timerList = endList
        endAdapter.notifyDataSetChanged()
    }

    /**
     * The empty state sets canAdd to true, so a user without VIP may always create the first
     * timer.
     */
    override fun setDefault() {
        canAdd = true
        binding.defaultGroup.visibility = View.VISIBLE
        binding.layout.visibility = View.GONE
    }
}
