/*
 * Lets the user set a budget amount for one expense category of a ledger on a given date. Setup
 * reads the date, ledger and type from the launching intent, fills a fixed four-column grid with
 * the ledger's visible expense categories, and asks the presenter to process the application's
 * budgets for that date. Tapping the amount area swaps the label for an edit field and opens a
 * keyboard dialog whose callbacks keep the amount and label in step. Save hands the amount,
 * selected category, ledger, date and type to the presenter.
 */
package com.raldador.ttjz.ui.budget_category

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ActivityBudgetCategoryBinding
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.KeyboardDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar

class BudgetCategoryActivity :
    BasePresenterActivity<BudgetCategoryContract.MyPresenter, BudgetCategoryContract.MyView>(),
    BudgetCategoryContract.MyView {
    lateinit var date: DateBean
    /**
     * Weak handle to the current keyboard dialog, checked before opening another and used to
     * dismiss it on completion.
     */
    var keyboardDialog: WeakReference<KeyboardDialog>? = null
    private var ledger: Ledger? = null
    /**
     * Overwritten from the intent's "type" extra, with the same default of 2, and passed to both
     * presenter calls.
     */
    var detailType: Int = 2
    /**
     * Starts at zero and changes only through the keyboard dialog's setAmount callback; it seeds
     * the dialog and is what save sends.
     */
    private var amount: BigDecimal = BigDecimal(0)
    private lateinit var adapter: BudgetCategoryAdapter
    /**
     * Replaced in initView by the ledger's currency symbol.
     */
    private var symbol: String = RateUtil.getSystemCurrencySymbol()
    private lateinit var binding: ActivityBudgetCategoryBinding

    override fun setPresenter(): BudgetCategoryContract.MyPresenter {
        return BudgetCategoryPresenter()
    }

    override fun getContentView(): View {
        binding = ActivityBudgetCategoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        val currentDate = Calendar.getInstance()
        // Without a date extra, today is used; the month is Calendar's zero-based value, so
        // January gives 0.
        date =
            intent.getParcelableExtra("date") ?: DateBean(
                currentDate[Calendar.YEAR],
                currentDate[Calendar.MONTH],
                currentDate[Calendar.DAY_OF_MONTH]
            )
        ledger = intent.getParcelableExtra("ledger")
        detailType = intent.getIntExtra("type", 2)

        binding.layoutTitle.subtitleText.visibility = View.VISIBLE
        binding.layoutTitle.subtitleText.text = "保存"

        symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
        binding.budgetText.text = "${symbol}0"

        // A local copy keeps the null check valid inside the callback; with no ledger the adapter
        // is never created, so save checks that it is initialized and otherwise sends a null
        // category.
        val currentLedger = ledger
        if (currentLedger != null) {
            (application as MyApplication).getCategoryList(currentLedger) { list: ArrayList<Category> ->
                val categoryList = ArrayList<Category>()
                for (category: Category in list) {
                    if (category.isExpense && category.isShow)
                    //只显示支出类型的分类
                        categoryList.add(category)
                }
                adapter = BudgetCategoryAdapter(this)
                adapter.categoryList = categoryList
                binding.recycler.adapter = adapter
                // Both scroll directions are switched off, so the grid itself never scrolls.
                binding.recycler.layoutManager =
                    object :
                        GridLayoutManager(this@BudgetCategoryActivity, 4) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }

                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }
                    }
            }
        }

        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        binding.layoutTitle.subtitleText.setOnClickListener {
            clickOperate()
            mPresenter.saveBudget(
                AppDatabase.getDatabase(),
                amount,
                if (::adapter.isInitialized) adapter.getSelectedCategory() else null,
                ledger,
                date,
                detailType,
                true
            )
        }


        binding.amountBg.setOnClickListener {
            clickOperate()
            // Hides the formatted label and shows the edit field focused with the cursor after its
            // text before the keyboard opens.
            binding.budgetText.visibility = View.GONE
            binding.budgetAmount.visibility = View.VISIBLE
            binding.budgetAmount.requestFocus()
            binding.budgetAmount.setSelection(binding.budgetAmount.text.length)
            showKeyboardDialog()
        }


        mPresenter.dealBudget(
            (application as MyApplication).getBudgetList(date),
            ledger,
            detailType,
            date
        )
    }

    private fun showKeyboardDialog() {
        var keyboardDialog: KeyboardDialog? = null
        // A new dialog is built only when none is held or the held one is no longer showing;
        // otherwise nothing is shown.
        if (this.keyboardDialog?.get() == null || !this.keyboardDialog?.get()!!.isShowing) {
            val dialog = KeyboardDialog()
            val bundle = Bundle()
            // The dialog starts from the current amount and is told not to allow negative values.
            bundle.putString("amount", amount.toString())
            bundle.putBoolean("isAllowMinus", false)
            dialog.arguments = bundle
            dialog.setListener(
                object : KeyboardDialog.ChooserListener {
                    override fun setEquation(equation: String) {
                        binding.budgetAmount.setText(equation)
                        binding.budgetAmount.setSelection(equation.length)
                    }

                    override fun setAmount(num: BigDecimal) {
                        amount = num
                        // The label gets a minus before the symbol only for a negative amount,
                        // followed by the formatted number.
                        binding.budgetText.text =
                            (if (num >= BigDecimal(0)) "" else "-") + symbol + Utils.formatNumber(
                                num
                            )

                    }

                    override fun complete() {
                        this@BudgetCategoryActivity.keyboardDialog?.get()?.dismiss()
                    }

                    // Whenever the dialog closes, the label returns and the edit field hides,
                    // undoing the swap made on tap.
                    override fun onDismiss() {
                        binding.budgetText.visibility = View.VISIBLE
                        binding.budgetAmount.visibility = View.GONE
                    }
                }
            )
            keyboardDialog = dialog
            this.keyboardDialog = WeakReference(keyboardDialog)
        } else {
            // Already showing
            return
        }
        keyboardDialog.show(
            supportFragmentManager
        )
    }
}
