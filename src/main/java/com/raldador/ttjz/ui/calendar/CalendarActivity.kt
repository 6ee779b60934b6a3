/*
 * Shows a ledger's bills for one week, month or year, with CalendarVM holding the data and this
 * activity only rendering it and forwarding taps. initIntent hands the intent extras to the view
 * model. initViews then wires the buttons, registers LiveData observers and creates the bill list.
 * Every date change, arrow tap, picker choice or Bill event on RxBus goes through vm.refreshData,
 * and the billListLD observer then picks the week grid, month pager or year grid by vm.detailType.
 * A selection mode lets the user batch-edit or batch-delete the bills held in vm.editBillList. The
 * RxBus subscription is released in onDestroy.
 */
package com.raldador.ttjz.ui.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.raldador.ttjz.base.BaseFragmentPagerAdapter
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ActivityCalendarBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.business.adapter.BillListAdapter
import com.raldador.ttjz.ui.detail.MonthFragmentNew
import com.raldador.ttjz.ui.detail.WeekDetailAdapterNew
import com.raldador.ttjz.ui.detail.YearDetailAdapter
import com.raldador.ttjz.ui.transfer_detail.TransferDetailActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.EditBillDialog
import java.lang.ref.WeakReference
import java.util.Calendar
import rx.Subscription

class CalendarActivity : BaseVMActivity<ActivityCalendarBinding, CalendarVM>() {
    /**
     * isScroll, isSelected and indexPosition are written only by the month pager's listener, so
     * that a refresh runs once a swipe has both moved and landed on a page.
     */
    private var isScroll = false
    private var isSelected = false
    private var indexPosition = 0
    /**
     * Dialogs are held weakly and read back only for the isShowing check; a collected dialog reads
     * as not showing, so a new one may open.
     */
    private var editBillDialog: WeakReference<EditBillDialog>? = null
    private var confirmDialog: WeakReference<ConfirmDialog>? = null
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null
    /**
     * Set at the end of initViews and unsubscribed in onDestroy.
     */
    private var mSubscription: Subscription? = null
    /**
     * Fed by titleBillListLD; its isEdit flag switches the rows between opening a bill and
     * toggling its selection.
     */
    internal var mAdapter: BillListAdapter? = null
    private var mAdapterWeek: WeekDetailAdapterNew? = null
    private var yearDetailAdapter: YearDetailAdapter? = null
    override fun initIntent() {
        // Only the ledger's id reaches the view model; without a usable "type" extra the detail
        // type falls back to 2, the month view.
        intent?.let {
            vm.init(
                it.getParcelableExtra<DateBean>("date"),
                it.getParcelableExtra<Ledger>("ledger")?.id,
                it.getIntExtra("type", 2)
            )
        }
    }

    override fun initViews() {
        BizEvent.sendDetailTypeClick(true, vm.detailType)
        binding.backImg.setOnClickListener {
            finish()
        }
        binding.tvTime.setOnClickListener {
            clickDatePicker()
        }
        binding.gotoAccountText.setOnClickListener {
            val intent = Intent(this, AccountActivity::class.java)
            intent.putExtra("date", vm.date)
            intent.putExtra("ledgerId", vm.ledgerId)
            startActivity(intent)
            BizEvent.sendAddAccountClick("日历")
        }
        // Tapping a day in the week grid reloads data for that day.
        mAdapterWeek = WeekDetailAdapterNew(this, object : DatePickerDialog.DatePickerListener {
            override fun onSelectDate(date: DateBean) {
                vm.refreshData(targetDate = date)
            }
        })
        binding.recyclerWeek.adapter = mAdapterWeek
        // Seven columns, one per weekday, with vertical scrolling turned off so the grid never
        // scrolls by itself.
        binding.recyclerWeek.layoutManager = object : StaggeredGridLayoutManager(
            7, StaggeredGridLayoutManager.VERTICAL
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The arrows ask the view model for the previous or next period of the current detail
        // type.
        binding.ivTimeLeft.setOnClickListener {
            vm.refreshData(isPre = true)
        }
        binding.ivTimeRight.setOnClickListener {
            vm.refreshData(isNext = true)
        }

        binding.cancelText.setOnClickListener {
            clickOperate()
            closeEdit()
        }
        binding.editText.setOnClickListener {
            // Edit and delete do nothing while no bill is selected.
            if (vm.editBillList.isNotEmpty()) {
                clickOperate()
                showEditDialog()
            }
        }
        binding.deleteText.setOnClickListener {
            if (vm.editBillList.isNotEmpty()) {
                clickOperate()
                showDeleteDialog()
            }
        }

        // Data is requested before the observers exist; LiveData hands each observer its latest
        // value once it becomes active, so the first result still reaches the views.
        vm.refreshData()
        vm.dateLD.observe(this) {
            binding.tvTime.text = it
        }
        vm.editBillCountLD.observe(this) {
            binding.sizeText.text = it.toString()
        }
        vm.editIncomeLD.observe(this) {
            binding.editIncomeText.text = it.toString()
        }
        vm.editExpendLD.observe(this) {
            binding.editExpensesText.text = it.toString()
        }
        vm.billListLD.observe(this) {
            // 1 shows the week grid, 2 the month pager and 3 the year grid; any other value leaves
            // the visibility as it was. The green top bars are hidden only in the year view.
            when (vm.detailType) {
                1 -> {
                    mAdapterWeek?.date = vm.date
                    mAdapterWeek?.ledger = vm.ledger
                    mAdapterWeek?.billInfoList = it ?: ArrayList()
                    mAdapterWeek?.notifyDataSetChanged()

                    binding.recyclerWeek.visibility = View.VISIBLE
                    binding.viewPagerMonth.visibility = View.GONE
                    binding.recyclerYear.visibility = View.GONE
                    binding.viewGreenTop.visibility = View.VISIBLE
                    binding.viewGreenTopDivider.visibility = View.VISIBLE
                }
                2 -> {
                    // The month view ignores the emitted list and rebuilds every page, which read
                    // the presenter's expenditure and income maps instead.
                    initMonthAdapter(vm.ledger, vm.date)
                    binding.recyclerWeek.visibility = View.GONE
                    binding.viewPagerMonth.visibility = View.VISIBLE
                    binding.recyclerYear.visibility = View.GONE
                    binding.viewGreenTop.visibility = View.VISIBLE
                    binding.viewGreenTopDivider.visibility = View.VISIBLE
                }
                3 -> {
                    initYearAdapter(it)
                    binding.recyclerWeek.visibility = View.GONE
                    binding.viewPagerMonth.visibility = View.GONE
                    binding.recyclerYear.visibility = View.VISIBLE
                    binding.viewGreenTop.visibility = View.GONE
                    binding.viewGreenTopDivider.visibility = View.GONE
                }
            }
        }
        vm.titleBillListLD.observe(this) {
            mAdapter?.billInfoList = it
            mAdapter?.notifyDataSetChanged()
        }
        mAdapter = BillListAdapter(this)
        mAdapter?.emptyItemMarginTop = 15f
        // A row is drawn as selected exactly when its bill is in vm.editBillList.
        mAdapter?.setCheckBillEditListener {
            vm.editBillList.contains(it)
        }
        mAdapter?.setOnItemLongClickListener { bill, symbol ->
            showDeleteDialog(bill, symbol)
        }
        // In edit mode a tap toggles the bill's selection. Otherwise a non-zero categoryId opens
        // the bill detail, categoryId 0 with one of the two fixed category names opens the
        // transfer detail, and any other bill, such as one with a null categoryId, opens nothing.
        mAdapter?.setOnItemClickListener { bill, edit ->
            if (edit) {
                vm.addOrRemoveFromEditBillList(bill)
                showEditInfo("")
            } else {
                if (bill.categoryId != null && bill.categoryId != 0) {
                    val intent = Intent(this, BillDetailActivity::class.java)
                    intent.putExtra("bill", bill)
                    startActivity(intent)
                } else if (bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                    val intent = Intent(this, TransferDetailActivity::class.java)
                    intent.putExtra("bill", bill)
                    startActivity(intent)
                }

            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        // Any Bill posted on RxBus reloads the currently shown date.
        mSubscription = RxBus.getDefault()
            .onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) {
                vm.refreshData(targetDate = vm.date)
            }

    }

    /**
     * Builds 240 month pages, where page i is year 2010 + i / 12 and zero-based month i % 12, the
     * same form as Calendar.MONTH. For example page 185 is 2025, month 5. The pages cover 2010
     * through 2029.
     */
    private fun initMonthAdapter(ledger: Ledger?, date: DateBean) {

        val fragments = ArrayList<MonthFragmentNew>()
        for (i in 0 until 240) {
            val year: Int = i / 12 + 2010
            val month: Int = i % 12
            val mfn =
                MonthFragmentNew.newInstance(
                    year,
                    month,
                    ledger?.monthStartTime,
                    date,
                    vm.presenter.expenditureHashMap,
                    vm.presenter.incomeHashMap,
                    ledger
                )
            mfn.listener = object : DatePickerDialog.DatePickerListener {
                override fun onSelectDate(date: DateBean) {
                    vm.refreshData(targetDate = date)
                }
            }
            fragments.add(mfn)
        }
        // The old adapter is cleared with the pager before it is detached, so the next adapter
        // starts from fresh pages.
        if (binding.viewPagerMonth.adapter != null && binding.viewPagerMonth.adapter is BaseFragmentPagerAdapter) {
            (binding.viewPagerMonth.adapter as BaseFragmentPagerAdapter).clear(binding.viewPagerMonth)
        }
        binding.viewPagerMonth.adapter = null

        binding.viewPagerMonth.adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments)
        // Keeps two neighbouring pages on each side alive.
        binding.viewPagerMonth.offscreenPageLimit = 2

        // The starting page comes from the date together with the ledger's month start day, or 1
        // without a ledger.
        val month = Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1).get(Calendar.MONTH)
        val year = Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1).get(Calendar.YEAR)

        binding.viewPagerMonth.clearOnPageChangeListeners()
        binding.viewPagerMonth.currentItem = (year - 2010) * 12 + month
        binding.viewPagerMonth.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                isScroll = true
            }

            override fun onPageSelected(position: Int) {
                isSelected = true
                indexPosition = position
                val year: Int = indexPosition / 12 + 2010
                val month: Int = indexPosition % 12
                updateLayoutParams(vm.ledger, year, month)
            }

            // Reloads only when the pager goes idle after both a scroll and a page selection. Both
            // flags are reset on every state change, so a settle without a new selection loads
            // nothing.
            override fun onPageScrollStateChanged(state: Int) {
                if (isScroll && isSelected && state == ViewPager.SCROLL_STATE_IDLE) {
                    val year: Int = indexPosition / 12 + 2010
                    val month: Int = indexPosition % 12
                    // Clamps the ledger's month start day to the target month's length. With a
                    // start day of 31 and getThisMonthMaxDay returning 28, the target day is 28.
                    val topDay = ledger?.monthStartTime ?: 1
                    val lastDayOfMonth: Int = Utils.getThisMonthMaxDay(year, month)
                    val realDay = if (topDay > lastDayOfMonth) lastDayOfMonth else topDay
                    vm.refreshData(
                        targetDate = DateBean(year, month, realDay)
                    )
                }
                isScroll = false
                isSelected = false
            }

        })
        updateLayoutParams(vm.ledger, year, month)
    }


    /**
     * Reuses the year adapter already on the grid if there is one. Otherwise it creates a
     * four-column, non-scrolling grid whose taps reload that date.
     */
    fun initYearAdapter(billInfoList: ArrayList<Bill>) {
        if (binding.recyclerYear.adapter != null && binding.recyclerYear.adapter is YearDetailAdapter) {
            yearDetailAdapter = binding.recyclerYear.adapter as YearDetailAdapter
        } else {
            yearDetailAdapter = YearDetailAdapter(this, object : DatePickerDialog.DatePickerListener {
                override fun onSelectDate(date: DateBean) {
                    vm.refreshData(targetDate = date)
                }
            })
            binding.recyclerYear.adapter = yearDetailAdapter
            binding.recyclerYear.layoutManager =
                object : StaggeredGridLayoutManager(
                    4, StaggeredGridLayoutManager.VERTICAL
                ) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
        }
        yearDetailAdapter?.date = vm.date
        yearDetailAdapter?.startDay = vm.ledger?.monthStartTime?:1
        yearDetailAdapter?.ledger = vm.ledger
        yearDetailAdapter?.billInfoList = billInfoList
        yearDetailAdapter?.notifyDataSetChanged()
    }

    /**
     * Sizes the pager to the rows the month needs plus one more, at 52dp per row. The weekday
     * offset is shifted by the start day and taken mod 7, with 0 mapped to 7, so it ranges 1..7.
     * Example: offset 3 with 31 days gives 2 + 31 = 33 cells. That rounds up to 5 rows, so the
     * height is dp2px(52 * 6), i.e. 312dp.
     */
    private fun updateLayoutParams(ledger: Ledger?, year: Int, month: Int) {
        val firstDayOfMonth: Int = (Utils.getWeekOfMonthBegin(year, month) + (ledger?.monthStartTime?:1) - 1) % 7
        val dayOfWeekTemp: Int = if (firstDayOfMonth == 0) 7 else firstDayOfMonth
        val lastDayOfMonth: Int = Utils.getThisMonthMaxDay(year, month)
        val animValue: Int = dayOfWeekTemp - 1 + lastDayOfMonth
        val weeksTemp = if (animValue % 7 == 0) animValue / 7 else (animValue / 7 + 1)

        val params: ViewGroup.LayoutParams = binding.viewPagerMonth.layoutParams
        params.height = Utils.dp2px(52f * (weeksTemp + 1))
        binding.viewPagerMonth.layoutParams = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes only when a subscription exists and is still active.
        if (mSubscription?.isUnsubscribed != true) mSubscription?.unsubscribe()
    }

    /**
     * The picker receives the detail type, the current date and the ledger's month start day.
     */
    private fun clickDatePicker() {
        //如果已经显示就不处理
        if (datePickerDialog?.get()?.isShowing == true) return
        val datePicker: DatePickerDialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", vm.detailType)
        bundle.putParcelable("date", vm.date)
        bundle.putInt("startMonthDay", vm.ledger?.monthStartTime ?: 1)
        datePicker.arguments = bundle
        datePicker.setListener(object : DatePickerDialog.DatePickerListener {
            // onTempDate reloads while the picker stays open, onSelectDate closes it first, and
            // changeType switches between week, month and year.
            override fun onTempDate(date: DateBean) {
                vm.refreshData(targetDate = date)
            }

            override fun onSelectDate(date: DateBean) {
                datePicker.dialog?.dismiss()
                vm.refreshData(targetDate = date)
            }

            override fun changeType(type: Int) {
                vm.refreshData(targetDetailType = type)
            }

        })
        datePickerDialog = WeakReference(datePicker)
        datePickerDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Leaves selection mode; vm.editBillList is not cleared here.
     */
    private fun closeEdit() {
        mAdapter?.isEdit = false
        mAdapter?.notifyDataSetChanged()
        binding.editLayout.visibility = View.GONE
    }

    fun showEditInfo(symbol: String) {
        if (binding.editLayout.visibility != View.VISIBLE)
            binding.editLayout.visibility = View.VISIBLE
        // Lets the view model recompute the selection figures shown in the edit bar without
        // toggling any bill.
        vm.addOrRemoveFromEditBillList(null)
    }

    private fun showEditDialog() {
        //如果已经显示就不处理
        if (editBillDialog?.get()?.isShowing == true) return

        // Refuses the whole batch if any selected bill has a non-zero userId that differs from the
        // stored user id, which defaults to 0. Bills with userId 0 are editable by anyone.
        val userId = Configs.getInstance().decodeInt("userId", 0)
        for (bill in vm.editBillList) {
            if (userId != bill.userId && bill.userId != 0) {
                showSnackBar(0, "只有创建者才能编辑账单", null)
                return
            }
        }

        val editDialog = EditBillDialog()
        val bundle = Bundle()
        // The dialog gets the selection plus the ledger and asset lists from MyApplication and the
        // category lists from the view model.
        bundle.putParcelableArrayList("editBillList", vm.editBillList)
        bundle.putParcelableArrayList("ledgerList", (application as MyApplication).ledgerList)
        bundle.putParcelableArrayList("assetsList", (application as MyApplication).assetsList)
        bundle.putParcelableArrayList("expenditureList", vm.expenditureList)
        bundle.putParcelableArrayList("incomeList", vm.incomeList)
        editDialog.arguments = bundle
        editDialog.setListener(object :
            EditBillDialog.ConfirmListener {
            // Confirming writes the edited bills back through updateBillList and then leaves
            // selection mode.
            override fun onSure(editBillList: ArrayList<Bill>) {
                editBillDialog?.get()?.dismiss()
                vm.updateBillList(AppDatabase.getDatabase(), editBillList)
                closeEdit()
            }

            override fun close() {
                editDialog.dialog?.dismiss()
            }
        })
        editBillDialog = WeakReference(editDialog)
        editBillDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Batch delete flags each selected bill with isDelete = true, changing the objects in
     * vm.editBillList themselves, and saves them through updateBillList.
     */
    private fun showDeleteDialog() {

        //如果已经显示就不处理
        if (confirmDialog?.get()?.isShowing == true) return
        val dialog = ConfirmDialog()
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                confirmDialog?.get()?.dismiss()
                val billList = ArrayList<Bill>()
                for (bill in vm.editBillList) {
                    bill.isDelete = true
                    billList.add(bill)
                }
                vm.updateBillList(AppDatabase.getDatabase(), billList)
                closeEdit()
            }
        })
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * On a long press, any earlier selection is cleared first, and the dialog offers either
     * deleting this one bill or entering batch edit.
     */
    private fun showDeleteDialog(bill: Bill, symbol: String) {
        //如果已经显示就不处理
        if (confirmDialog?.get()?.isShowing == true) return
        vm.editBillList.clear()
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "选择你想要的操作")
        bundle.putString("sureText", "删除")
        bundle.putString("cancelText", "批量编辑")
        bundle.putBoolean("isClose", true)
        dialog.arguments = bundle
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            // Turns on selection mode, shows the edit bar and redraws the rows with selection
            // boxes.
            override fun onEdit() {
                super.onEdit()
                dialog.dialog?.dismiss()
                mAdapter?.isEdit = true
                showEditInfo(symbol)
                mAdapter?.notifyDataSetChanged()
            }

            override fun onSure() {
                dialog.dialog?.dismiss()
                // Deletes only the long-pressed bill, through the view model's deleteBill rather
                // than the batch flagging path.
                vm.deleteBill(AppDatabase.getDatabase(), bill)

            }
        })
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(supportFragmentManager)
    }

    companion object {
        /**
         * @param detailType （1：周详情 2：月详情  3：年详情）
         */
        fun start(context: Context?, ledger: Ledger?, date: DateBean? = null, detailType: Int? = null) {
            // Returns without effect when there is no context; the date and type extras may be
            // null.
            if (context == null) return
            val intent = Intent(context, CalendarActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("ledger", ledger)
            intent.putExtra("type", detailType)
            context.startActivity(intent)
        }
    }
}
