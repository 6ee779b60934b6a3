/*
 * Shows one ledger's expense and income categories and lets the user reorder, hide, restore and
 * add them. It loads them through the presenter, and `updateList` sorts them into shown, hidden
 * and removed lists. The adapter displays the shown and hidden lists for the current tab, and the
 * hide and show methods change those same lists. `onPause` writes them back as one list with fresh
 * timestamps. A `Bill` event on `RxBus`, or a result from `CustomCategoryActivity`, reloads the
 * data or changes the tab.
 */
package com.raldador.ttjz.ui.manage_category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ActivityManagerCategoryBinding
import com.raldador.ttjz.ui.custom.CustomCategoryActivity
import com.raldador.ttjz.ui.manage_category.ManagerCategoryContract.MyPresenter
import com.raldador.ttjz.ui.manage_category.ManagerCategoryContract.MyView
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DelCustomCategoryDialog
import com.google.gson.Gson
import java.lang.ref.WeakReference
import rx.Subscription

class ManagerCategoryActivity : BasePresenterActivity<MyPresenter, MyView>(), MyView {
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var binding: ActivityManagerCategoryBinding
    private lateinit var adapter: ManagerCategoryAdapter
    /**
     * Selects the tab and the list pair handed to the adapter. Each of `showIncome` and
     * `showExpenditure` rewrites it, as do the launcher callback and `initView`.
     */
    private var type = 0//0支出 1收入
    private var mSubscription: Subscription? = null
    /**
     * The list last loaded by the presenter. `onPause` compares against it to decide whether a
     * save is needed.
     */
    private var mCategoryList = ArrayList<Category>()
    private var showExpenditureList = ArrayList<Category>()
    private var hideExpenditureList = ArrayList<Category>()
    private var showIncomeList = ArrayList<Category>()
    private var hideIncomeList = ArrayList<Category>()
    /**
     * Holds non-system categories that are hidden. They are on neither tab, but `onPause` still
     * saves them with `isShow` false.
     */
    private var removeList = ArrayList<Category>()
    /**
     * Set by `hideCategory` and `showCategory`. It forces a save even when the rebuilt list equals
     * `mCategoryList`.
     */
    private var isUpdate = false
    private var mLedger: Ledger? = null

    /**
     * The dialog is held only weakly. It serves just to block a second dialog while one is
     * showing.
     */
    private var delDialog: WeakReference<DelCustomCategoryDialog>? = null

    companion object{
        /**
         * A null context is ignored. `type` uses 0 for expense and 1 for income.
         */
        fun start(context: Context?, type: Int, ledger:Ledger?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, ManagerCategoryActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("ledger", ledger)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View? {
        binding = ActivityManagerCategoryBinding.inflate(
            layoutInflater
        )
        return binding.getRoot()
    }

    override fun setPresenter(): MyPresenter {
        return ManagerCategoryPresenter()
    }

    override fun initView() {
        // A parcelable "ledger" extra wins. If it is absent, the ledger is derived from a
        // "categoryJson" extra.
        mLedger = intent.getParcelableExtra<Parcelable>("ledger") as Ledger?
            ?: ledgerOf(intent.getStringExtra("categoryJson"))
        // Without a ledger, no listeners, adapter or data load are set up.
        if (mLedger == null) {
            Log.d("yumi", "ManagerCategoryActivity mLedger isNull!")
            return
        }
        binding.layoutTitle.titleText.setVisibility(View.VISIBLE)
        binding.layoutTitle.titleText.setText("分类管理")
        binding.layoutTitle.backImg.setOnClickListener(View.OnClickListener { v: View? ->
            clickOperate()
            finish()
        })
        binding.addCategory.setOnClickListener(View.OnClickListener { v: View? ->
            clickOperate()
            startCustomCategoryActivity(null, mLedger)
        })
        // The adapter must exist before `showExpenditure` or `showIncome` runs below, because both
        // write to it.
        adapter = ManagerCategoryAdapter(this, mLedger)
        val callback: ItemTouchHelper.Callback =
            SimpleItemTouchCallback(adapter, this)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.showRecycler)
        binding.showRecycler.setAdapter(adapter)
        binding.showRecycler.setLayoutManager(LinearLayoutManager(this))
        binding.expenditureWay.setOnClickListener(View.OnClickListener { v: View? ->
            clickOperate()
            if (type == 1) {
                showExpenditure()
            }
        })
        binding.incomeWay.setOnClickListener(View.OnClickListener { v: View? ->
            clickOperate()
            if (type == 0) {
                showIncome()
            }
        })
        // The starting tab comes from the launch extra and defaults to expense.
        type = intent.getIntExtra("type", 0)
        if (type == 0) {
            showExpenditure()
        } else {
            showIncome()
        }
        // A RESULT_OK result carrying data switches to the tab named by its "type" extra. A result
        // without data is ignored.
        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data ?: return@registerForActivityResult
                type = intent.getIntExtra("type", 0)
                if (type == 0) {
                    showExpenditure()
                } else {
                    showIncome()
                }
            }
        }
        // Each `Bill` posted on the bus reloads the categories. The presenter answers through
        // `updateList`, which rebuilds every list.
        mSubscription = RxBus.getDefault().onSubscribe(
            RxBus.getDefault().toObservable(Bill::class.java)
        ) { o: Bill? ->
            mPresenter?.dealDate(mLedger!!)
        }
        mPresenter?.dealDate(mLedger!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus subscription so the destroyed activity no longer reacts to events.
        if (mSubscription != null && mSubscription?.isUnsubscribed != true) {
            mSubscription?.unsubscribe()
        }
    }

    /**
     * Callers that send only "categoryJson" (the categories of the ledger they show) get the ledger
     * of those categories; an empty list gives the default ledger.
     */
    private fun ledgerOf(categoryJson: String?): Ledger? {
        // Malformed or null JSON yields null instead of throwing. The default ledger is then
        // requested with a null id.
        val categories = try {
            Gson().fromJson(categoryJson, Array<Category>::class.java)
        } catch (e: Exception) {
            null
        }
        // Only the first category's `ledgerId` is used. For example, "[]" gives `firstOrNull()`
        // null.
        return MyApplication.app?.getDefaultLedger(categories?.firstOrNull()?.ledgerId)
    }

    fun startCustomCategoryActivity(category: Category?, ledger:Ledger?) {
        val intent = Intent(this, CustomCategoryActivity::class.java)
        intent.putExtra("category", category)
        intent.putExtra("ledger", ledger)
        // An edited category opens on its own kind (0 for expense, 1 for income). A new one opens
        // on the current tab.
        if (category != null) {
            intent.putExtra("type", if(category.isExpense) 0 else 1)
        } else {
            intent.putExtra("type", type)
        }
        intentActivityResultLauncher.launch(intent)
    }

    private fun showIncome() {
        type = 1
        binding.expenditureWay.setTextColor(ContextCompat.getColor(this, R.color.color_grey5))
        binding.incomeWay.setTextColor(ContextCompat.getColor(this, R.color.color_orange12))
        binding.expenditureWay.setBackground(null)
        binding.incomeWay.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.shape_orange11_only_right
            )
        )
        // The adapter receives the list objects themselves, not copies. Later changes made by
        // `hideCategory` or `showCategory` therefore appear after `notifyDataSetChanged`.
        adapter.categoryList = showIncomeList
        adapter.hideList = hideIncomeList
        adapter.type = type
        adapter.notifyDataSetChanged()
    }

    private fun showExpenditure() {
        type = 0
        binding.expenditureWay.setTextColor(ContextCompat.getColor(this, R.color.color_orange12))
        binding.incomeWay.setTextColor(ContextCompat.getColor(this, R.color.color_grey5))
        binding.expenditureWay.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.shape_orange11_only_left
            )
        )
        binding.incomeWay.setBackground(null)
        adapter.categoryList = showExpenditureList
        adapter.hideList = hideExpenditureList
        adapter.type = type
        adapter.notifyDataSetChanged()
    }

    fun showChangeAccountDialog(category: Category) {
        // A tap while the dialog is still showing is ignored. This avoids stacking several delete
        // dialogs.
        if(delDialog?.get()?.isShowing == true){
            return
        }
        val dialog = DelCustomCategoryDialog()
        // The category is hidden only if the dialog invokes the callback.
        dialog.deleteCallback = {
            hideCategory(category)
        }
        delDialog = WeakReference(dialog)
        delDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Acts on the current tab's lists. A system category moves to the hidden list and can be
     * restored. A custom one goes to `removeList` and leaves the screen. For example, hiding a
     * custom expense category takes it out of `showExpenditureList` and leaves
     * `hideExpenditureList` unchanged.
     */
    fun hideCategory(category: Category) {
        isUpdate = true
        category.isShow = false
        if (type == 0) {
            showExpenditureList.remove(category)
            if (category.isSystem) {
                hideExpenditureList.add(category)
            } else {
                removeList.add(category)
            }
        } else {
            showIncomeList.remove(category)
            if (category.isSystem) {
                hideIncomeList.add(category)
            } else {
                removeList.add(category)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Restores at the end of the shown list, so the category comes back below the others rather
     * than at its old position.
     */
    fun showCategory(category: Category) {
        isUpdate = true
        category.isShow = true
        if (type == 0) {
            showExpenditureList.add(category)
            hideExpenditureList.remove(category)
        } else {
            showIncomeList.add(category)
            hideIncomeList.remove(category)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Sorts every category by kind, then by visibility. Hidden system categories go to the hidden
     * lists, and hidden custom ones to `removeList`. For example, an income category with `isShow`
     * false and `isSystem` true lands in `hideIncomeList`.
     */
    override fun updateList(categoryList: ArrayList<Category>) {
        mCategoryList = categoryList
        // The lists are cleared, not replaced, so the adapter keeps pointing at the same objects.
        showExpenditureList.clear()
        hideExpenditureList.clear()
        showIncomeList.clear()
        hideIncomeList.clear()
        removeList.clear()
        for (category in mCategoryList) {
            if (category.isExpense) {
                if (category.isShow) {
                    showExpenditureList.add(category)
                } else {
                    if (category.isSystem) {
                        hideExpenditureList.add(category)
                    } else {
                        removeList.add(category)
                    }
                }
            } else {
                if (category.isExpense) {
                    continue
                }
                if (category.isShow) {
                    showIncomeList.add(category)
                } else {
                    if (category.isSystem) {
                        hideIncomeList.add(category)
                    } else {
                        removeList.add(category)
                    }
                }
            }
        }
        // The adapter is re-pointed to the current tab's lists, because a reload can arrive on
        // either tab.
        if (type == 0) {
            adapter.categoryList = showExpenditureList
            adapter.hideList = hideExpenditureList
        } else {
            adapter.categoryList = showIncomeList
            adapter.hideList = hideIncomeList
        }
        adapter.type = type
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Rebuilds the list in display order: expense shown, expense hidden, income shown, income
        // hidden.
        val newList = ArrayList<Category>()
        newList.addAll(showExpenditureList)
        newList.addAll(hideExpenditureList)
        newList.addAll(showIncomeList)
        newList.addAll(hideIncomeList)
        // `ArrayList` equality compares the elements in order. A pure reorder therefore also
        // counts as a change, while no change and no hide or show skips the save.
        if (newList == mCategoryList && !isUpdate) { //没有修改，不保存
            return
        }
        // Removed categories are appended only after the comparison, so they do not affect the
        // check. They are still persisted.
        newList.addAll(removeList)
        // Each category gets `date + i`. For example, three items starting at time t get t, t+1
        // and t+2, so their timestamps are distinct and follow the saved order.
        val date = System.currentTimeMillis()
        for (i in newList.indices) {
            newList[i].isSync = true
            newList[i].fDate = date + i
            newList[i].date = Utils.getDateFromTimeMillis2(date + i)
        }
        mPresenter?.saveCategory(AppDatabase.getDatabase(), newList)
    }
}
