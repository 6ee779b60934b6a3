/*
 * Shows the bills of one ledger and period as a list, with income, expense and balance totals, and
 * links to the app's other bookkeeping screens. Screen state lives in the view model: each user
 * action calls vm.refreshBillList with a new date, ledger, period type or filter, and the LiveData
 * observers copy the results into the views. mLoadState records whether the last list request came
 * from a pull-down or a load-more, so the list observer knows which spinner to stop and whether to
 * scroll. A batch edit mode collects bills in vm.editBillList, and these are then deleted or
 * changed together through the dialogs. A bus subscription reloads the data whenever a Bill event
 * is posted and is released in onDestroy.
 */
package com.raldador.ttjz.ui.business

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityBusinessNewBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.asset.AssetActivity
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.budget.BudgetActivity
import com.raldador.ttjz.ui.business.adapter.BillListAdapter
import com.raldador.ttjz.ui.calendar.CalendarActivity
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.ui.edit_ledger.EditLedgerActivity
import com.raldador.ttjz.ui.edit_ledger.EditPublicLedgerActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.ui.savings.SavingsPlanGuide
import com.raldador.ttjz.ui.savings.SavingsPlanListActivity
import com.raldador.ttjz.ui.search.SearchActivity
import com.raldador.ttjz.ui.statistics.StatisticsActivity
import com.raldador.ttjz.ui.transfer_detail.TransferDetailActivity
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.ViewUtils
import com.raldador.ttjz.widget.BillFilterDialog
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.EditBillDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import rx.Subscription

class NewBusinessActivity : BaseVMActivity<ActivityBusinessNewBinding, NewBusinessVM>() {

    /**
     * Tags for the last list request; the billListLD and scrollToPosLD observers read them through
     * mLoadState.
     */
    companion object {
        const val LOAD_STATE_INIT = 0
        const val LOAD_STATE_REFRESH = 1
        const val LOAD_STATE_MORE = 2
    }

    /**
     * Set only by the two refresh-layout listeners and never reset, so after the first pull it
     * keeps its last value until the next pull.
     */
    private var mLoadState: Int = LOAD_STATE_INIT
    /**
     * Bus subscription for Bill events, opened in initViews and released in onDestroy.
     */
    private var mSubscription: Subscription? = null
    private var mAdapter: BillListAdapter? = null

    /**
     * Each dialog is held weakly; the show guards read it with get(), so a cleared reference
     * counts as not showing and lets a new dialog open.
     */
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null
    private var billFilterDialog: WeakReference<BillFilterDialog>? = null
    private var confirmDialog: WeakReference<ConfirmDialog>? = null
    private var editBillDialog: WeakReference<EditBillDialog>? = null

    /**
     * -999 marks an absent or unusable extra, and in that case the view model keeps its default
     * ledger.
     */
    override fun initIntent() {
        if (intent.hasExtra("defaultId")) {
            val defaultLedgerId = intent.getIntExtra("defaultId", -999)
            if (defaultLedgerId != -999) {
                vm.setLedgerId(defaultLedgerId)
            }
        }
    }


    override fun initViews() {
        //初始化adapter
        mAdapter = BillListAdapter(this)
        // The adapter asks this callback whether a bill is selected, so the check state always
        // comes from vm.editBillList and not from the rows.
        mAdapter?.setCheckBillEditListener { bill ->
            vm.editBillList.contains(bill)
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@NewBusinessActivity)
            itemAnimator = null
            adapter = mAdapter
        }
        with(binding.refreshLayout) {
            setEnableAutoLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            // Pull-down asks for the previous period (isPre) and pull-up asks for the next one
            // (isNext); the state is set first so the list observer can close the matching
            // spinner.
            setOnRefreshListener {
                mLoadState = LOAD_STATE_REFRESH
                vm.refreshBillList(isPre = true)
            }
            setOnLoadMoreListener {
                mLoadState = LOAD_STATE_MORE
                vm.refreshBillList(isNext = true)
            }
        }
        // Order matters: the listeners and observers are attached before the first
        // prepareData/refreshBillList, so the first results reach the views.
        with(vm) {
            initClickListener()
            initLiveDate()
            // 收到账单变更事件后重新准备数据并刷新列表
            mSubscription = RxBus.getDefault()
                .onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) {
                    // A Bill event can arrive before any ledger is chosen; ledger id 1 is then set
                    // so prepareData has one to work on.
                    if (ledger == null) {
                        setLedgerId(1)
                    }
                    prepareData()
                    vm.refreshBillList()
                }
            // 账单概览初始化数据
            prepareData()
            // First load of the list, with true as the first argument; mLoadState is still
            // LOAD_STATE_INIT here, so neither spinner is finished.
            refreshBillList(true)
        }
    }

    private fun initLiveDate() {
        with(vm){
            ledgerNameLD.observe(this@NewBusinessActivity) {
                binding.tvLedgerName.text = it
            }
            dateLD.observe(this@NewBusinessActivity) {
                binding.tvTime.text = it
            }
            incomeLD.observe(this@NewBusinessActivity) {
                binding.tvIncome.text = it
            }
            expendLD.observe(this@NewBusinessActivity) {
                binding.tvExpend.text = it
            }
            balanceLD.observe(this@NewBusinessActivity) {
                binding.tvBalance.text = it
            }
            editBillCountLD.observe(this@NewBusinessActivity) {
                binding.sizeText.text = it.toString()
            }
            editIncomeLD.observe(this@NewBusinessActivity) {
                binding.editIncomeText.text = it.toString()

            }
            editExpendLD.observe(this@NewBusinessActivity) {
                binding.editExpensesText.text = it.toString()

            }
            // true gives the button its selected look (green "sel" stroke, icon and
            // color_green58), and false gives the plain one.
            filterLD.observe(this@NewBusinessActivity) {
                if (it){
                    binding.btnBillFilter.setBackgroundResource(R.drawable.shape_corner_stroke_green_filter_sel)
                    binding.ivFilter.setImageResource(R.mipmap.icon_bill_filter_sel)
                    binding.tvFilter.setTextColor(ContextCompat.getColor(this@NewBusinessActivity, R.color.color_green58))
                }else{
                    binding.btnBillFilter.setBackgroundResource(R.drawable.shape_corner_stroke_green_filter)
                    binding.ivFilter.setImageResource(R.mipmap.icon_bill_filter)
                    binding.tvFilter.setTextColor(ContextCompat.getColor(this@NewBusinessActivity, R.color.color_green57))
                }
            }
            // Each emission replaces the whole list and redraws every row; the recycler's item
            // animator is null, so nothing animates.
            billListLD.observe(this@NewBusinessActivity){
                when(mLoadState){
                    LOAD_STATE_REFRESH -> {
                        // A delay of 0 stops the spinner at once, once the data has arrived.
                        binding.refreshLayout.finishRefresh(0)
                    }
                    LOAD_STATE_MORE -> {
                        binding.refreshLayout.finishLoadMore(0)
                    }
                }
                mAdapter?.billInfoList = it
                mAdapter?.notifyDataSetChanged()
            }
            // The scroll happens only if the last pull was a load-more; refreshes, arrows and
            // dialogs leave the position as it is while mLoadState is not MORE.
            scrollToPosLD.observe(this@NewBusinessActivity){
                if (mLoadState == LOAD_STATE_MORE){
                    binding.recyclerView.scrollToPosition(it)
                }
            }
            isShowLoginTipLD.observe(this@NewBusinessActivity) {
                binding.rlLoginTip.visibility = if (it) View.VISIBLE else View.GONE
            }
            isShowLedgerTipLD.observe(this@NewBusinessActivity) {
                binding.rlLedgerTip.visibility = View.VISIBLE
            }
        }
    }

    private fun initClickListener() {
        // A long press opens the action dialog for that one bill; symbol is passed on into
        // showEditInfo if batch edit is chosen.
        mAdapter?.setOnItemLongClickListener { item, symbol ->
            showDeleteDialog(item, symbol)
        }
        // In edit mode a tap toggles the bill in the selection and updates the edit bar; otherwise
        // it opens a detail screen.
        mAdapter?.setOnItemClickListener { bill, isEdit ->
            if (isEdit) {
                vm.addOrRemoveFromEditBillList(bill)
                showEditInfo("")
            } else {

                // In effect this is categoryId non-null and non-zero, which covers ordinary income
                // and expense bills. Category 0 goes to the transfer screen only with one of the
                // two names shown; bills with a null category, or category 0 with any other name,
                // open nothing.
                if (bill.categoryId != null && (bill.categoryId == null || bill.categoryId != 0)) {
                    val intent = Intent(this@NewBusinessActivity, BillDetailActivity::class.java)
                    intent.putExtra("bill", bill)
                    startActivity(intent)
                } else if (bill.categoryId != null && bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                    val intent = Intent(this@NewBusinessActivity, TransferDetailActivity::class.java)
                    intent.putExtra("bill", bill)
                    startActivity(intent)
                }
            }

        }
        with(binding) {
            with(backImg) {
                setOnClickListener {
                    finish()
                }
            }
            with(tvLedgerName) {
                setOnClickListener {
                    clickChooseLedger()
                }
            }
            with(tvTime) {
                setOnClickListener {
                    clickDatePicker()
                }
            }
            // The left arrow and its wider hit area move with isNext and the right ones with
            // isPre, matching the pull directions.
            with(viewTimeLeftClick) {
                setOnClickListener {
                    vm.refreshBillList(isNext = true)
                }
            }
            with(ivTimeLeft) {
                setOnClickListener {
                    vm.refreshBillList(isNext = true)
                }
            }
            with(viewTimeRightClick) {
                setOnClickListener {
                    vm.refreshBillList(isPre = true)
                }
            }
            with(ivTimeRight) {
                setOnClickListener {
                    vm.refreshBillList(isPre = true)
                }
            }
            //统计
            llStatistics.setOnClickListener {
                // Statistics, budget and calendar all receive the current ledger, date and period
                // type, so they open on the same period as this list.
                StatisticsActivity.start(
                    context = this@NewBusinessActivity,
                    ledger = vm.ledger,
                    date = vm.date,
                    detailType = vm.detailType
                )
            }
            llAsset.setOnClickListener {
                startActivity(
                    Intent(
                        this@NewBusinessActivity,
                        AssetActivity::class.java
                    )
                )
            }
            llBudget.setOnClickListener {
                BudgetActivity.start(
                    this@NewBusinessActivity,
                    vm.ledger,
                    vm.date,
                    vm.detailType
                )
            }

            llCalendar.setOnClickListener {
                CalendarActivity.start(
                    this@NewBusinessActivity,
                    vm.ledger,
                    vm.date,
                    vm.detailType
                )
            }
            llSavings.setOnClickListener {
                // The savings guide is shown until ConfigCache says it was seen, and after that
                // the plan list opens directly.
                if (ConfigCache.isDepositGuideShowAlready()) {
                    SavingsPlanListActivity.start(
                        this@NewBusinessActivity
                    )
                } else {
                    SavingsPlanGuide.start(this@NewBusinessActivity)
                }
            }
            btnBillFilter.setOnClickListener {
                startBillFilterDialog()
            }
            searchImg.setOnClickListener {
                startActivity(
                    Intent(
                        this@NewBusinessActivity,
                        SearchActivity::class.java
                    )
                )
            }
            gotoAccountText.setOnClickListener {
                // A new bill always starts on today's date in the current ledger, whatever period
                // is on screen.
                val intent = Intent(this@NewBusinessActivity, AccountActivity::class.java)
                intent.putExtra("date", DateBean.today())
                intent.putExtra("ledgerId", vm.ledgerId)
                startActivity(intent)
                BizEvent.sendAddAccountClick("明细")
            }
            // Leaving edit mode only hides the bar and the checkboxes; editBillList is not cleared
            // here, and the long-press path clears it.
            cancelText.setOnClickListener {
                clickOperate()
                closeEdit()
            }
            editText.setOnClickListener {
                // Edit and delete do nothing while no bill is selected.
                if (vm.editBillList.size > 0) {
                    clickOperate()
                    showEditDialog()
                }
            }
            deleteText.setOnClickListener {
                if (vm.editBillList.size > 0) {
                    clickOperate()
                    showDeleteDialog()
                }
            }
            rlLoginTip.setOnClickListener {
                LoginActivity.start(this@NewBusinessActivity)
            }
            // The close icon is small, so its touch area is widened by 30 before the listener is
            // attached.
            ViewUtils.expandTouchView(ivLoginClose, 30)
            ivLoginClose.setOnClickListener {
                binding.rlLoginTip.visibility = View.GONE
                LoginCache.setLoginTipShowed()
            }
            // Public ledgers open their own editor by id; private ones open EditLedgerActivity
            // with type 1 and the ledger object. The tip is hidden in both cases, and also when
            // ledger is null.
            rlLedgerTip.setOnClickListener {
                vm.ledger?.let {
                    if (it.isPublic == true) {
                        EditPublicLedgerActivity.start(this@NewBusinessActivity, it.id)
                    } else {
                        val intent =
                            Intent(this@NewBusinessActivity, EditLedgerActivity::class.java)
                        intent.putExtra("type", 1)
                        intent.putExtra("ledger", it)
                        startActivity(intent)
                    }
                }
                binding.rlLedgerTip.visibility = View.GONE
            }
            ViewUtils.expandTouchView(ivLedgerClose, 30)
            ivLedgerClose.setOnClickListener {
                binding.rlLedgerTip.visibility = View.GONE

                // Counts and times are kept per user through the key suffix; with no stored userId
                // the suffix is 0. Each close adds 1 to the count, for example 2 becomes 3, and
                // stores the current time in milliseconds.
                val userId = Configs.instance.decodeInt("userId", 0)
                val closeLedgerTipCount = Configs.instance.decodeInt("closeLedgerTipCount_" + userId, 0)
                Configs.instance.encode("closeLedgerTipCount_" + userId, closeLedgerTipCount + 1)
                Configs.instance.encode(
                    "closeLedgerTipTime_" + userId,
                    System.currentTimeMillis()
                )

            }
        }

    }

    /**
     * The date picker, ledger chooser and filter dialog share the same three checks, so only one
     * of them can be open at a time and repeated taps do not stack them.
     */
    private fun clickDatePicker() {
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        if (billFilterDialog?.get()?.isShowing == true) {
            return
        }
        val date = vm.date
        var dateType = vm.detailType
        val dialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", dateType)
        bundle.putParcelable("date", date)
        // Without a ledger the period starts on day 1 of the month.
        bundle.putInt("startMonthDay", vm.ledger?.monthStartTime ?: 1)
        dialog.arguments = bundle
        dialog.setListener(object : DatePickerDialog.DatePickerListener {
            // Browsing dates in the picker refreshes the list live without closing it; only
            // onSelectDate dismisses the picker and logs the event.
            override fun onTempDate(date: DateBean) {
                vm.refreshBillList(targetDate = date)
            }

            override fun onSelectDate(date: DateBean) {
                dialog.dialog?.dismiss()
                BizEvent.sendDetailTimeSelClick(vm.detailType)
                vm.refreshBillList(targetDate = date)
            }

            // Changing the period type (for example month or year) reloads the list with the new
            // type and keeps the picker open.
            override fun changeType(dateType: Int) {
                vm.refreshBillList(targetDetailType = dateType)
            }
        })
        datePickerDialog = WeakReference(dialog)
        datePickerDialog?.get()?.show(supportFragmentManager)
    }

    private fun clickChooseLedger() {
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        if (billFilterDialog?.get()?.isShowing == true) {
            return
        }

        val dialog = ChooseLedgerDialog()
        val bundle = Bundle()
        bundle.putInt("ledgerId", vm.ledgerId)
        bundle.putInt("type", 1)
        // The ledger list comes from the shared application object, not from the view model.
        bundle.putParcelableArrayList("ledgerList", (application as MyApplication).ledgerList)
        dialog.arguments = bundle
        dialog.setListener(object : ChooseLedgerDialog.ChooserListener {
            override fun onSelected(ledger: Ledger) {
                chooseLedgerDialog?.get()?.dismiss()
                vm.refreshBillList(targetLedgerId = ledger.id)
            }

            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
                Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)?.user
                // The manager screen is started from the dialog's own activity, right after its
                // dismiss has been requested.
                dialog.startActivity(
                    Intent(
                        dialog.activity,
                        LedgerManagerActivity::class.java
                    )
                )
            }

            // Choosing "look all" reloads the list with ledger id 0 instead of a real ledger.
            override fun lookAll() {
                chooseLedgerDialog?.get()?.dismiss()
                vm.refreshBillList(targetLedgerId = 0)
            }

        })
        chooseLedgerDialog = WeakReference(dialog)
        chooseLedgerDialog?.get()?.show(supportFragmentManager)
    }

    private fun startBillFilterDialog() {
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        if (billFilterDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = BillFilterDialog(this)
        val bundle = Bundle()
        // The filter and both category lists travel as JSON strings; the TypeToken keeps the
        // ArrayList<Category?> element type for Gson.
        bundle.putString("entity", Gson().toJson(vm.billFilter))
        bundle.putString(
            "expendList",
            Gson().toJson(vm.getExpendCategoryListNoFilter(), object : TypeToken<ArrayList<Category?>?>() {

            }.type)
        )
        bundle.putString(
            "incomeList",
            Gson().toJson(vm.getIncomeCategoryListNoFilter(), object : TypeToken<ArrayList<Category?>?>() {

            }.type)
        )
        dialog.arguments = bundle
        dialog.setListener(object : BillFilterDialog.FilterListener {
            // The dialog may return null, and that null is passed on to the view model as the
            // filter.
            override fun onFilterStart(billFilter: BillFilterEntity?) {
                vm.refreshBillList(targetBillFilter = billFilter)
            }
        })
        billFilterDialog = WeakReference(dialog)
        billFilterDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Shows the action dialog for one long-pressed bill. The selection is cleared first, so a
     * batch edit begun from here starts with no bills selected.
     */
    private fun showDeleteDialog(item: Bill, symbol: String) {
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        vm.editBillList.clear()
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "选择你想要的操作")
        bundle.putString("sureText", "删除")
        bundle.putString("cancelText", "批量编辑")
        bundle.putBoolean("isClose", true)
        dialog.arguments = bundle
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                dialog.dialog?.dismiss()
                // A bill may be deleted only by its creator; a bill whose userId is 0 may be
                // deleted by anyone. For example, current user 5 and bill user 7 are blocked,
                // while bill user 0 or 5 passes.
                if ((Configs.instance.decodeInt("userId", 0) != item.userId && item.userId != 0)) {
                    showSnackBar(
                        0,
                        "只有创建者才能删除账单", null
                    )
                } else {
                    vm.deleteBill(AppDatabase.database, item)
                }
            }

            override fun onCancel() {
                super.onCancel()
            }

            // The dialog's cancel button is labelled batch edit; it turns on the adapter's edit
            // mode, shows the edit bar and redraws the rows so they show checkboxes.
            override fun onEdit() {
                super.onEdit()
                dialog.dialog?.dismiss()
                mAdapter?.isEdit = true
                showEditInfo(symbol)
                mAdapter?.notifyDataSetChanged()
            }
        })
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Batch delete: a single bill owned by another non-zero user stops the whole action with a
     * snackbar before any dialog opens.
     */
    private fun showDeleteDialog() {
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        val userId = Configs.instance.decodeInt("userId", 0)
        for (bill in vm.editBillList) {
            if ((userId != bill.userId && bill.userId != 0)) {
                showSnackBar(0, "只有创建者才能删除账单", null)
                return
            }
        }
        val dialog = ConfirmDialog()
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            // Selected bills are not removed here: each gets isDelete = true and the list goes to
            // updateBillList, unlike the single delete path, which calls deleteBill.
            override fun onSure() {
                confirmDialog?.get()?.dismiss()
                val arrayList = ArrayList<Bill>()
                for (bill in vm.editBillList) {
                    bill.isDelete = true
                    arrayList.add(bill)
                }
                vm.updateBillList(AppDatabase.database, arrayList)
                closeEdit()
            }

            override fun onCancel() {
                super.onCancel()
            }

            override fun onEdit() {
                super.onEdit()
            }
        })
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Turns off edit mode in the adapter and hides the edit bar; the selection itself is kept.
     */
    private fun closeEdit() {
        mAdapter?.isEdit = false
        mAdapter?.notifyDataSetChanged()
        binding.editLayout.visibility = View.GONE
    }


    /**
     * Makes the edit bar visible and then calls addOrRemoveFromEditBillList with null instead of a
     * bill; the count, income and expense fields on the bar are filled by the observers in
     * initLiveDate.
     */
    fun showEditInfo(symbol: String) {
        if (binding.editLayout.visibility != View.VISIBLE) {
            binding.editLayout.visibility = View.VISIBLE
        }
        vm.addOrRemoveFromEditBillList(null)
    }

    /**
     * Batch edit follows the same ownership rule as batch delete, with its own message, and is
     * checked before the dialog is built.
     */
    private fun showEditDialog() {
        if (editBillDialog?.get()?.isShowing == true) {
            return
        }
        val userId = Configs.instance.decodeInt("userId", 0)
        for (bill in vm.editBillList) {
            if ((userId != bill.userId && bill.userId != 0)) {
                showSnackBar(0, "只有创建者才能编辑账单", null)
                return
            }
        }
        val dialog = EditBillDialog()
        val bundle = Bundle()
        // The dialog gets the selected bills plus the ledger and asset lists from the application
        // and the view model's expense and income category lists, so it can move bills between
        // them.
        bundle.putParcelableArrayList("editBillList", vm.editBillList)
        bundle.putParcelableArrayList("ledgerList", (application as MyApplication).ledgerList)
        bundle.putParcelableArrayList("assetsList", (application as MyApplication).assetsList)
        bundle.putParcelableArrayList("expenditureList", vm.expenditureList)
        bundle.putParcelableArrayList("incomeList", vm.incomeList)
        dialog.arguments = bundle
        dialog.setListener(object : EditBillDialog.ConfirmListener {
            // The edited bills returned by the dialog, not vm.editBillList, are written back, and
            // then edit mode closes.
            override fun onSure(editBillList: java.util.ArrayList<Bill>) {
                editBillDialog?.get()?.dismiss()
                vm.updateBillList(AppDatabase.database, editBillList)
                closeEdit()
            }

            // Closing only dismisses the dialog; edit mode and the selection stay as they are.
            override fun close() {
                dialog.dialog?.dismiss()
            }

        })
        editBillDialog = WeakReference(dialog)
        editBillDialog?.get()?.show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes only when a subscription exists and is still active, so the bus stops
        // calling into this finished activity.
        if (mSubscription?.isUnsubscribed != true) {
            mSubscription?.unsubscribe()
        }
    }
}
