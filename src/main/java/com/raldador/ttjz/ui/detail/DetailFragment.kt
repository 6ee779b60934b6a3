/*
 * Shows a ledger's bills in a list, with data taken from static fields on BusinessActivity.
 * initView and updateInfo copy those fields into this fragment and then into the adapter. They
 * then rebuild tempList from billList and pick one of three displays: an empty list, the filtered
 * tempList in calendar mode, or the full billList. updateDate and setCalendar change the filter
 * inputs and repeat the same choice. When the host activity implements BusinessListener, it
 * receives scroll-bound and edit events through mListener.
 */
package com.raldador.ttjz.ui.detail

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.base.BaseFragment
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.FragmentDetailBinding
import com.raldador.ttjz.ui.business.BusinessActivity
import com.raldador.ttjz.ui.business.BusinessListener
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.util.Calendar

/**
 * 明细
 */

class DetailFragment : BaseFragment<DetailContract.MyPresenter, DetailContract.MyView>(), DetailContract.MyView {

    /**
     * Set in onAttach only when the host implements BusinessListener, and cleared in onDetach;
     * initView hands its current value to the adapter.
     */
    private var mListener: BusinessListener? = null

    /**
     * Full bill list; in calendar mode it stays unfiltered while the adapter shows tempList.
     */
    private var billList = arrayListOf<Bill>()
    var detailType = 2
    lateinit var date: DateBean
    var ledgerId = 1
    private var ledger: Ledger? = null
    private var budget: Budget? = null
    private var ledgerList = arrayListOf<Ledger>()
    private var expenditureHashMap = hashMapOf<String, String>()
    private var incomeHashMap = hashMapOf<String, String>()
    /**
     * Totals start at zero and are replaced by the shared BigDecimal values from BusinessActivity.
     */
    private var total = BigDecimal(0.0)
    private var expenditure = BigDecimal(0.0)
    private var income = BigDecimal(0.0)
    private var expendCategoryListNoFilter: List<Category> = arrayListOf()
    private var incomeCategoryListNoFilter: List<Category> = arrayListOf()

    lateinit var adapter: DetailAdapterEdit
    /**
     * Chooses which list is displayed: false shows billList, true shows tempList.
     */
    private var isCalendar = false
    var isEdit = false
    /**
     * Bills of billList that match the selected date, rebuilt by setTempData.
     */
    val tempList = arrayListOf<Bill>()
    var editBillList = arrayListOf<Bill>()

    private lateinit var binding: FragmentDetailBinding
    var lastBillFilter: BillFilterEntity? = null

    override fun setPresenter(): DetailContract.MyPresenter {
        return DetailPresenter()
    }

    override fun getContentView(container: ViewGroup?): View {
        binding = FragmentDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(view: View) {
        // The adapter must exist before the copies below, since every copied field is pushed into
        // it.
        adapter = DetailAdapterEdit(requireActivity(), this, requireActivity().supportFragmentManager)

        // These assignments share references with BusinessActivity's static fields rather than
        // copying them, so the lists are the same objects the activity holds.
        billList = BusinessActivity.sBillList
        detailType = BusinessActivity.sDetailType
        date = BusinessActivity.sDate
        ledgerId = BusinessActivity.sLedgerId
        ledger = BusinessActivity.sLedger
        budget = BusinessActivity.sBudget
        ledgerList = BusinessActivity.sLedgerList
        expenditureHashMap = BusinessActivity.sExpenditureHashMap
        incomeHashMap = BusinessActivity.sIncomeHashMap
        total = BusinessActivity.sTotal
        expenditure = BusinessActivity.sExpenditure
        income = BusinessActivity.sIncome
        expendCategoryListNoFilter = BusinessActivity.sExpendCategoryListNoFilter
        incomeCategoryListNoFilter = BusinessActivity.sIncomeCategoryListNoFilter

        adapter.billList = billList
        adapter.detailType = detailType
        adapter.date = date
        adapter.ledgerId = ledgerId
        adapter.ledger = ledger
        adapter.budget = budget
        adapter.ledgerList = ledgerList
        adapter.expendCategoryListNoFilter = expendCategoryListNoFilter
        adapter.incomeCategoryListNoFilter = incomeCategoryListNoFilter
        adapter.mListener = mListener
        adapter.expenditureHashMap = expenditureHashMap
        adapter.incomeHashMap = incomeHashMap
        adapter.total = total
        adapter.expenditure = expenditure
        adapter.income = income
        adapter.isCalendar = isCalendar
        binding.detailRecycler.adapter = adapter
        binding.detailRecycler.layoutManager = LinearLayoutManager(requireContext())
        // Forwards the spring layout's out-of-bounds direction flag to the host.
        binding.springLayout.setOnOutOfBounds_2 { up ->
            mListener?.layoutBounds(up)
        }
        // tempList must be rebuilt before the branch below, because calendar mode displays it.
        setTempData()
        // An empty billList always shows an empty list, whatever the mode.
        when {
            billList.isEmpty() -> {
                setDefault()
            }
            isCalendar -> {
                showBillInfo(tempList, false)
            }
            else -> {
                showBillInfo(billList)
            }
        }
    }


    /**
     * Refreshes from BusinessActivity's shared state; unlike initView, it leaves adapter.mListener
     * and adapter.isCalendar unchanged.
     */
    fun updateInfo() {
        if (isCreated) {
            billList = BusinessActivity.sBillList
            detailType = BusinessActivity.sDetailType
            date = BusinessActivity.sDate
            ledgerId = BusinessActivity.sLedgerId
            ledger = BusinessActivity.sLedger
            budget = BusinessActivity.sBudget
            ledgerList = BusinessActivity.sLedgerList
            expenditureHashMap = BusinessActivity.sExpenditureHashMap
            incomeHashMap = BusinessActivity.sIncomeHashMap
            total = BusinessActivity.sTotal
            expenditure = BusinessActivity.sExpenditure
            income = BusinessActivity.sIncome
            expendCategoryListNoFilter = BusinessActivity.sExpendCategoryListNoFilter
            incomeCategoryListNoFilter = BusinessActivity.sIncomeCategoryListNoFilter

            adapter.billList = billList
            adapter.detailType = detailType
            adapter.date = date
            adapter.ledgerId = ledgerId
            adapter.ledger = ledger
            adapter.budget = budget
            adapter.ledgerList = ledgerList
            adapter.expenditureHashMap = expenditureHashMap
            adapter.incomeHashMap = incomeHashMap
            adapter.total = total
            adapter.expenditure = expenditure
            adapter.income = income
            adapter.expendCategoryListNoFilter = expendCategoryListNoFilter
            adapter.incomeCategoryListNoFilter = incomeCategoryListNoFilter
            setTempData()

            when {
                billList.isEmpty() -> {
                    setDefault()
                }
                isCalendar -> {
                    showBillInfo(tempList, false)
                }
                else -> {
                    showBillInfo(billList)
                }
            }
        } else {
            // Until the fragment reports itself created, the call retries every 10 ms until
            // isCreated is true.
            Handler().postDelayed({
                updateInfo()
            }, 10)
        }
    }


    /**
     * With isResetData false, billList keeps the full list, so later filtering still starts from
     * every bill.
     */
    fun showBillInfo(billInfoList: ArrayList<Bill>, isResetData: Boolean = true) {
        if (isResetData) billList = billInfoList
        adapter.billInfoList = billInfoList
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears the adapter's rows; billList is emptied too unless isResetData is false.
     */
    fun setDefault(isResetData: Boolean = true) {
        if (isResetData) billList = arrayListOf()
        adapter.billInfoList = arrayListOf()
        adapter.notifyDataSetChanged()
    }


    /**
     * For detailType 3, keeps a bill when its custom month equals that of date, with months
     * starting on ledger.monthStartTime, or on day 1 without a ledger. Otherwise, including type 3
     * bills outside that month, it keeps a bill only when it falls on the same day as date. For
     * example, a bill whose fDate gives year Y, zero-based month M and day D passes the day test
     * only if date holds Y, M and D, so DateBean months must be zero-based like Calendar.MONTH.
     */
    private fun setTempData() {
        tempList.clear()
        billList.forEach {
            // A fresh Calendar per bill, in the default time zone, turns the fDate milliseconds
            // into year, month and day.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.fDate
            val instance =
                DateBean(
                    calendar.get(Calendar.YEAR), calendar.get(
                        Calendar.MONTH
                    ), calendar.get(Calendar.DAY_OF_MONTH)
                )

            val monthCal = Utils.getCustomFirstDayMonth(
                instance,
                ledger?.monthStartTime ?: 1
            )
            val nowCal = Utils.getCustomFirstDayMonth(
                date,
                ledger?.monthStartTime ?: 1
            )
            if (detailType == 3 &&
                nowCal.get(Calendar.YEAR) == monthCal.get(Calendar.YEAR) &&
                nowCal.get(Calendar.MONTH) == monthCal.get(Calendar.MONTH)
            ) {
                tempList.add(it)
            } else {
                if (date.year == calendar.get(Calendar.YEAR) &&
                    date.month == calendar.get(Calendar.MONTH) &&
                    date.day == calendar.get(Calendar.DAY_OF_MONTH)
                ) tempList.add(it)
            }
        }
        // Sorted by Bill's natural ordering.
        tempList.sort()
    }


    /**
     * Passes the symbol to the host; nothing happens when no listener is attached.
     */
    fun showEditInfo(symbol: String) {
        mListener?.showEditInfo(symbol)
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


    /**
     * Calling this before initView touches the uninitialized adapter. The exception is caught and
     * printed, and this.date has already been updated by then.
     */
    fun updateDate(date: DateBean) {
        try {
            this.date = date
            adapter.date = date
            setTempData()
            when {
                billList.isEmpty() -> {
                    setDefault()
                }
                isCalendar -> {
                    showBillInfo(tempList, false)
                }
                else -> {
                    showBillInfo(billList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Does not rebuild tempList, so calendar mode shows the result of the last setTempData call.
     */
    fun setCalendar(isCalendar: Boolean) {
        this.isCalendar = isCalendar
        adapter.isCalendar = isCalendar
        when {
            billList.isEmpty() -> {
                setDefault()
            }
            isCalendar -> {
                showBillInfo(tempList, false)
            }
            else -> {
                showBillInfo(billList)
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): DetailFragment {
            val fragment = DetailFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
