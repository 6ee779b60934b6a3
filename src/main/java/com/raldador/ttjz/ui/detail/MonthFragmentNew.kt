/*
 * Shows one month of days as a seven-column grid for the detail screen, backed by
 * MonthDetailAdapter2New. The companion's newInstance stores year, month, start day, a DateBean,
 * an optional Ledger and per-day expenditure and income maps in the arguments Bundle. onCreate
 * restores them into fields, and onCreateView inflates the binding and runs initView. initView
 * builds the adapter from those fields and the listener, then fixes the grid layout.
 */
package com.raldador.ttjz.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.LayoutDetailMonthBinding
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DatePickerDialog
import java.util.Calendar

/**
 * These keys link newInstance to onCreate, and both must use the same strings.
 */
private const val YEAR_PARAM = "year"
private const val MONTH_PARAM = "month"
private const val START_DAY_PARAM = "startDay"
private const val DATE_BEAN = "dateBean"
private const val EXPENDITURE_HASHMAP = "expenditureHashMap"
private const val INCOME_HASHMAP = "incomeHashMap"
private const val LEDGER = "ledger"

/**
 * 月份
 */
class MonthFragmentNew : Fragment() {
    /**
     * These defaults apply only when arguments is null; newInstance always supplies all three
     * values.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var startDay: Int = 1
    private var ledger: Ledger? = null
    private var dateBean: DateBean = DateBean()
    private var expenditureHashMap = HashMap<String, String>()//每一天的支出情况
    private var incomeHashMap = HashMap<String, String>() //每一天的收入情况
    private lateinit var binding: LayoutDetailMonthBinding
    private var adapter: MonthDetailAdapter2New? = null
    private var isCreated = false

    /**
     * Not saved in the Bundle: it must be set before onCreateView, because initView passes its
     * value to the adapter constructor once. It is null after the system recreates the fragment.
     */
    var listener: DatePickerDialog.DatePickerListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            year = it.getInt(YEAR_PARAM)
            month = it.getInt(MONTH_PARAM)
            startDay = it.getInt(START_DAY_PARAM)
            // A null parcel becomes a new DateBean, so Utils.getCustomFirstDayMonth still receives
            // a value.
            dateBean = it.getParcelable(DATE_BEAN) ?: DateBean()
            // Both map reads cast without checking the element types, and a missing entry becomes
            // an empty HashMap instead of null.
            expenditureHashMap =
                    it.getSerializable(EXPENDITURE_HASHMAP) as HashMap<String, String>? ?: HashMap()
            incomeHashMap =
                    it.getSerializable(INCOME_HASHMAP) as HashMap<String, String>? ?: HashMap()
            ledger = it.getParcelable(LEDGER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This uses the fragment's own layoutInflater and no container. initView runs only after
        // binding is assigned.
        binding = LayoutDetailMonthBinding.inflate(layoutInflater)
        (binding.root).also {
            this.initView(it)
            return it
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCreated = true
    }

    fun initView(view: View) {
        // Only DAY_OF_MONTH of the returned Calendar reaches the adapter; year and month come from
        // the arguments.
        val customFirstDayMonth = Utils.getCustomFirstDayMonth(dateBean, startDay)
        adapter = MonthDetailAdapter2New(
            requireContext(),
            listener,
            year,
            month,
            customFirstDayMonth.get(Calendar.DAY_OF_MONTH),
            ledger,
            dateBean,
            expenditureHashMap,
            incomeHashMap
        )
        binding.dayRecycler.adapter = adapter
        // With a cache size of zero, no off-screen item views are held for reuse, so a returning
        // day cell goes through the adapter's bind step again.
        binding.dayRecycler.setItemViewCacheSize(0)
        // 7 columns, one per weekday; the grid itself never scrolls
        binding.dayRecycler.layoutManager = object : StaggeredGridLayoutManager(7, 1) {
            // Returning false means the grid never handles vertical drags. The second argument, 1,
            // is StaggeredGridLayoutManager.VERTICAL, which stacks rows of seven spans.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(
            year: Int,
            month: Int,
            startDay: Int?,
            dateBean: DateBean,
            expenditureHashMap: HashMap<String, String>,
            incomeHashMap: HashMap<String, String>,
            ledger: Ledger?
        ) =
            MonthFragmentNew().apply {
                arguments = Bundle().apply {
                    putInt(YEAR_PARAM, year)
                    putInt(MONTH_PARAM, month)
                    // A null startDay is saved as 1, matching the field's default.
                    putInt(START_DAY_PARAM, startDay ?: 1)
                    putParcelable(DATE_BEAN, dateBean)
                    putSerializable(EXPENDITURE_HASHMAP, expenditureHashMap)
                    putSerializable(INCOME_HASHMAP, incomeHashMap)
                    putParcelable(LEDGER, ledger)
                }
            }
    }
}
