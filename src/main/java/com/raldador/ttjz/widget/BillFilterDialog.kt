/*
 * Shows a bottom dialog for filtering bills by amount range, expense and income categories, remark
 * text and whether a remark has a picture. The arguments bundle carries a JSON filter and two JSON
 * category lists. init decodes these first, then builds one grid adapter per list, seeded with the
 * filter's selected sets. Amounts are typed in a separate KeyboardDialog whose callbacks write
 * lowPrice and highPrice straight into filter. On confirm, the adapters' selections and the remark
 * controls are copied into filter, which is passed to the FilterListener, or null is passed when
 * nothing is set.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.databinding.LayoutBillFilterDialogBinding
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * mActivity hosts the KeyboardDialog through its supportFragmentManager and shows the range
 * warning as a snackbar when it is a BaseActivity.
 */
class BillFilterDialog(val mActivity: FragmentActivity) :
    BaseDialogFragment<LayoutBillFilterDialogBinding>() {

    // Only the framework calls this, to rebuild the shown dialog, which then closes at once,
    // before anything uses the unattached activity.
    constructor() : this(FragmentActivity())
    override val closesWhenRebuilt = true

    /**
     * Both lists are filled only from the arguments in initData; an empty list hides its whole
     * section.
     */
    private val expendList: MutableList<Category> = arrayListOf()
    private val incomeList: MutableList<Category> = arrayListOf()

    private lateinit var incomeAdapter: BillFilterAdapter
    private lateinit var expendAdapter: BillFilterAdapter

    /**
     * Points to the KeyboardDialog currently open, so a second tap cannot stack another one and
     * complete can dismiss it.
     */
    internal var keyboardDialog: WeakReference<KeyboardDialog>? = null

    /**
     * Working filter: amount edits change it at once, reset replaces it, and categories, remark
     * and picture flag are written into it only on confirm.
     */
    internal var filter = BillFilterEntity()
    var listener: FilterListener? = null
    /**
     * Returns this dialog so the call can be chained.
     */
    fun setListener(listener: FilterListener?) = apply { this.listener = listener }


    /**
     * initData must run before the two view builders, because the adapters read the lists and the
     * filter's selected sets; the adapters must exist before the select-all labels below query
     * them, or the lateinit fields throw.
     */
    override fun init() {
        initData()
        gravity = Gravity.BOTTOM
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        initExpandView()
        initIncomeView()
        refreshMinMoney()
        refreshMaxMoney()
        binding.view.setOnClickListener { dismiss() }
        // Type 0 means the minimum amount and 1 the maximum, throughout the keyboard code.
        binding.clMinMoney.setOnClickListener { showKeyboardDialog(0); }
        binding.clMaxMoney.setOnClickListener { showKeyboardDialog(1); }
        binding.etRemark.setText(if (TextUtils.isEmpty(filter.remark)) "" else filter.remark)
        binding.tvExpandSelAll.text = if (expendAdapter.isSelectAll()) "取消全选" else "全选"
        binding.tvExpandSelAll.setOnClickListener {
            expendAdapter.switchSelect()
        }
        binding.swPicRemark.isChecked = filter.isRemarkImg == true
        binding.tvIncomeSelAll.text = if (incomeAdapter.isSelectAll()) "取消全选" else "全选"
        binding.tvIncomeSelAll.setOnClickListener {
            incomeAdapter.switchSelect()
        }
        // A fresh entity drops any amounts, so the two refresh calls that follow redraw the labels
        // from the new state rather than the old one.
        binding.tvReset.setOnClickListener {
            filter = BillFilterEntity()
            expendAdapter.switchSelect(true)
            incomeAdapter.switchSelect(true)
            binding.swPicRemark.isChecked = false
            binding.etRemark.setText("")
            refreshMinMoney()
            refreshMaxMoney()
        }
        // The filter is built before dismiss, while the binding and adapters are still usable.
        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
            dismiss()
        }
    }

    /**
     * With lowPrice set, for example 12.5, the hidden edit field gets "12.5" and the label gets
     * the formatted value in black; with none, the field gets "0" and the label shows the grey
     * placeholder.
     */
    fun refreshMinMoney() {
        filter.lowPrice?.let {
            binding.etMinMoney.setText(it.toString())
            binding.tvMinMoney.text = Utils.formatNumber(it.toString())
            binding.tvMinMoney.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_black1
                )
            )
        } ?: kotlin.run {
            binding.etMinMoney.setText("0")
            binding.tvMinMoney.text = "最小金额"
            binding.tvMinMoney.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_grey5
                )
            )
        }
    }

    /**
     * Same as refreshMinMoney, but reads highPrice and fills the maximum field and label.
     */
    fun refreshMaxMoney() {
        filter.highPrice?.let {
            binding.etMaxMoney.setText(it.toString())
            binding.tvMaxMoney.text = Utils.formatNumber(it.toString())
            binding.tvMaxMoney.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_black1
                )
            )
        } ?: kotlin.run {
            binding.etMaxMoney.setText("0")
            binding.tvMaxMoney.text = "最大金额"
            binding.tvMaxMoney.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_grey5
                )
            )
        }
    }

    /**
     * Each of the three arguments is parsed on its own, so one bad value does not discard the
     * others. A malformed entity falls back to a new BillFilterEntity, and a malformed or null
     * list leaves its list empty.
     */
    private fun initData() {
        arguments?.let {
            filter = try {
                Gson().fromJson(
                    it.getString("entity"),
                    BillFilterEntity::class.java
                )
            } catch (e: Exception) {
                BillFilterEntity()
            }
            try {
                val list = Gson().fromJson<ArrayList<Category>>(it.getString("incomeList"),
                    object : TypeToken<ArrayList<Category>>() {}.type) ?: arrayListOf()
                incomeList.addAll(list)
            } catch (e: Exception) {
            }
            try {
                val list = Gson().fromJson<ArrayList<Category>>(it.getString("expendList"),
                    object : TypeToken<ArrayList<Category>>() {}.type) ?: arrayListOf()
                expendList.addAll(list)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * The grid has four columns with scrolling disabled, so the RecyclerView's height is set
     * explicitly from the adapter's getRealHeight, now and after every fold or expand toggle. The
     * saved selection is applied with selAddAll before setDataList.
     */
    private fun initIncomeView() {
        val recyclerView = binding.rvIncome
        binding.groupIncome.visibility = if (incomeList.isEmpty()) View.GONE else View.VISIBLE
        recyclerView.addItemDecoration(BillFilterCategoryDecoration())
        incomeAdapter =
            BillFilterAdapter(
                recyclerView.context,
                false,
                incomeList,
                object : BillFilterAdapter.Listener {
                    override fun onExpendFoldBtnClick(isExpend: Boolean) {
                        // Recomputes the height after a fold or expand, since the grid cannot
                        // scroll to show rows that do not fit.
                        recyclerView.layoutParams.height = incomeAdapter.getRealHeight()
                    }

                    override fun onSelectState(isSelAll: Boolean) {
                        binding.tvIncomeSelAll.text = if (isSelAll) "取消全选" else "全选"
                    }

                })
        incomeAdapter.selAddAll(filter.incomeSet)
        recyclerView.layoutManager =
            object : GridLayoutManager(activity, 4) {
                override fun canScrollHorizontally(): Boolean = false
                override fun canScrollVertically(): Boolean = false
            }
        recyclerView.adapter = incomeAdapter
        incomeAdapter.setDataList()

        recyclerView.layoutParams.height = incomeAdapter.getRealHeight()
    }

    private fun initExpandView() {
        val recyclerView = binding.rvExpand
        // Mirrors initIncomeView for expense categories; the only difference in the adapter call
        // is the true flag.
        binding.groupExpend.visibility = if (expendList.isEmpty()) View.GONE else View.VISIBLE
        recyclerView.addItemDecoration(BillFilterCategoryDecoration())
        expendAdapter =
            BillFilterAdapter(
                recyclerView.context,
                true,
                expendList,
                object : BillFilterAdapter.Listener {
                    override fun onExpendFoldBtnClick(isExpend: Boolean) {
                        recyclerView.layoutParams.height = expendAdapter.getRealHeight()
                    }

                    override fun onSelectState(isSelAll: Boolean) {
                        binding.tvExpandSelAll.text = if (isSelAll) "取消全选" else "全选"
                    }

                })
        expendAdapter.selAddAll(filter.expendSet)
        recyclerView.layoutManager =
            object : GridLayoutManager(activity, 4) {
                override fun canScrollHorizontally(): Boolean = false
                override fun canScrollVertically(): Boolean = false
            }
        recyclerView.adapter = expendAdapter
        expendAdapter.setDataList()
        recyclerView.layoutParams.height = expendAdapter.getRealHeight()
    }

    /**
     * Amounts need no copying here because the keyboard callbacks already stored them in filter.
     * The category sets are cleared before addAll, so categories the user deselected do not stay
     * in the filter.
     */
    private fun onConfirmClick() {
        if (isFilterEmpty()) {
            listener?.onFilterStart(null)
        } else {
            val expendSet = expendAdapter.selSet
            val incomeSet = incomeAdapter.selSet
            val remark = binding.etRemark.text.toString()
            val isRemarkImg = binding.swPicRemark.isChecked
            with(filter.expendSet) {
                clear()
                addAll(expendSet)
            }
            with(filter.incomeSet) {
                clear()
                addAll(incomeSet)
            }
            filter.remark = remark
            filter.isRemarkImg = isRemarkImg
            listener?.onFilterStart(filter)
        }
    }

    /**
     * Returns true only when there are no amounts, no selected categories, a blank remark and the
     * picture switch off. Remark and switch are read from the widgets, not from filter, because
     * filter is updated only on confirm.
     */
    private fun isFilterEmpty(): Boolean {
        if (filter.lowPrice != null) return false
        if (filter.highPrice != null) return false
        if (expendAdapter.selSet.isEmpty().not()) return false
        if (incomeAdapter.selSet.isEmpty().not()) return false
        if (TextUtils.isEmpty(binding.etRemark.text.toString()).not()) return false
        if (binding.swPicRemark.isChecked) return false
        return true
    }


    /**
     * The tapped box is highlighted green here and turned grey again in onDismiss. The current
     * bound goes to the keyboard as a string, or null when unset.
     */
    private fun showKeyboardDialog(type: Int) {
        if (keyboardDialog?.get()?.isShowing == true) {
            return
        }
        if (type == 0) {
            binding.clMinMoney.setBackgroundResource(R.drawable.shape_rect_green_radius10)
        } else {
            binding.clMaxMoney.setBackgroundResource(R.drawable.shape_rect_green_radius10)
        }
        val keyboardDialog = KeyboardDialog()
        keyboardDialog.setDimAmount(0.5f)
        val bundle = Bundle().apply {
            putFloat("customDimAmount", 0.2f)

            val amount = if (type == 0) filter.lowPrice else filter.highPrice
            putString("amount", amount?.toString())
            putBoolean("isCareInitAmount", false)
            putBoolean("isAllowMinus", false)
        }
        keyboardDialog.arguments = bundle

        keyboardDialog.setListener(object : KeyboardDialog.ChooserListener {

            // Called with the raw keyboard text. If that text is not a plain number, for example
            // "12+3", BigDecimal throws and the previous bound is kept, while the edit field still
            // shows the text.
            override fun setEquation(equation: String) {
                if (type == 0) {
                    binding.etMinMoney.setText(equation)
                    binding.etMinMoney.setSelection(equation.length)
                    try {
                        filter.lowPrice = BigDecimal(equation)
                    } catch (e: Exception) {
                    }
                    try {
                        binding.tvMinMoney.text = Utils.formatNumber(equation).toString()
                        binding.tvMinMoney.setTextColor(
                            ContextCompat.getColor(
                                keyboardDialog.requireContext(), R.color.color_black1
                            )
                        )
                    } catch (e: Exception) {
                    }
                } else {
                    binding.etMaxMoney.setText(equation)
                    binding.etMaxMoney.setSelection(equation.length)
                    try {
                        filter.highPrice = BigDecimal(equation)
                    } catch (e: Exception) {
                    }
                    try {
                        binding.tvMaxMoney.text = Utils.formatNumber(equation).toString()
                        binding.tvMaxMoney.setTextColor(
                            ContextCompat.getColor(
                                keyboardDialog.requireContext(), R.color.color_black1
                            )
                        )
                    } catch (e: Exception) {
                    }
                }
            }

            // Stores the computed amount and puts its formatted form in the edit field; the label
            // is left as setEquation set it.
            override fun setAmount(num: BigDecimal) {
                if (type == 0) {
                    filter.lowPrice = num
                    binding.etMinMoney.setText(Utils.formatNumber(num).toString())
                } else {
                    filter.highPrice = num
                    binding.etMaxMoney.setText(Utils.formatNumber(num).toString())
                }
            }

            // The keyboard is dismissed first, then filter.isIllegal is checked; the warning text
            // depends on which bound was being edited.
            override fun complete() {
                this@BillFilterDialog.keyboardDialog?.get()?.dismiss()
                if (filter.isIllegal) {
                    val tips = if (type == 0) "最小金额不能大于最大金额哟~"
                    else if (type == 1) "最大金额不能小于最小金额哟~"
                    else ""
                    if (mActivity is BaseActivity) {
                        mActivity.showSnackBar(0, tips, null)
                    } else {
                        ToastUtils.show(tips)
                    }
                }
            }

            // Runs however the keyboard closes, so the box always returns to label display with a
            // grey background.
            override fun onDismiss() {
                hideKeyboard(type)
                if (type == 0) {
                    binding.clMinMoney.setBackgroundResource(R.drawable.shape_rect_grey_radius10)
                } else {
                    binding.clMaxMoney.setBackgroundResource(R.drawable.shape_rect_grey_radius10)
                }
            }
        })
        //显示键盘
        this.keyboardDialog = WeakReference(keyboardDialog)
        // Shown through the host activity's fragment manager, so the keyboard is a sibling of this
        // dialog rather than its child.
        this.keyboardDialog?.get()?.show(mActivity.supportFragmentManager)

    }

    /**
     * Uses the remark field's window token, which belongs to this dialog's window, to close any
     * open soft keyboard.
     */
    private fun hideSoftKeyboard() {
        val imm =
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etRemark.windowToken, 0)
    }

    /**
     * Switches the given amount box back to its formatted label and hides its edit field.
     */
    internal fun hideKeyboard(type: Int) {
        hideSoftKeyboard()
        if (type == 0) {
            binding.tvMinMoney.visibility = View.VISIBLE
            binding.etMinMoney.visibility = View.GONE
        } else {
            binding.tvMaxMoney.visibility = View.VISIBLE
            binding.etMaxMoney.visibility = View.GONE
        }
    }

    /**
     * Clicks are wired directly in init, so this base hook is left empty.
     */
    override fun onClick(v: View) {
    }

    /**
     * Gives the base class the binding inflater for this layout.
     */
    override fun getInflate(): (LayoutInflater) -> LayoutBillFilterDialogBinding = LayoutBillFilterDialogBinding::inflate

    /**
     * Listeners are set in init instead of this base hook.
     */
    override fun setListeners() {
    }

    /**
     * onFilterStart gets the filled filter, or null when the user confirmed with no criteria set.
     */
    interface FilterListener {
        fun onFilterStart(billFilter: BillFilterEntity?)
    }

}
