/*
 * Finds, for one ledger and a weekly (type 1) or monthly (type 2) cycle, the total budget that
 * covers a chosen date and the category budgets under each total, then saves a new category
 * budget. dealBudget fills thisBudget and budgetHashMap, and saveBudget and getUpdateList read
 * them, so dealBudget must run first for the same ledger and type. saveBudget checks the input and
 * refuses a duplicate category. getUpdateList adds each total whose category sum must rise, and
 * doSave writes the whole list at once.
 */
package com.raldador.ttjz.ui.budget_category

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.biz.repo.BudgetRepo
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

class BudgetCategoryPresenter : BudgetCategoryContract.MyPresenter() {

    /**
     * Cleared only in the failure callback, so repeated taps are ignored while a write is in
     * flight; on success the screen closes instead.
     */
    private var isSaving = false

    override fun dealBudget(
        mBudgetList: ArrayList<Budget>,
        ledger: Ledger?,
        type: Int,
        date: DateBean
    ) {
        // Both are rebuilt from scratch on every call, so a pick from another ledger or cycle type
        // never carries over.
        thisBudget = null
        budgetHashMap.clear()
        for (b in mBudgetList) {
            if (ledger?.id == b.ledgerId) {
                if (b.categoryId != null && b.categoryId == 0
                    && (type == 1 && b.isWeek == true || type == 2 && b.isMonth == true)
                ) {
                    var calendar = Utils.getBudgetFirstDay(date, type, ledger?.monthStartTime ?: 1, true)
                    var calendarB = Utils.getBudgetFirstDay1(b.fDate ?: 0, type, ledger?.monthStartTime ?: 1, false)
                    var calendarThis = Utils.getBudgetFirstDay1(thisBudget?.fDate ?: 0, type, ledger?.monthStartTime ?: 1, false)
                    // t1 is how far b's cycle start lies before the date's cycle, and t2 is how
                    // far the current pick lies; b wins when it starts at or before the date's
                    // cycle and later than the pick. E.g. with monthly totals from January and
                    // April and a March date, April gives a negative t1 and is skipped, and
                    // January is kept.
                    var t1 = calendar.timeInMillis - calendarB.timeInMillis
                    var t2 = calendar.timeInMillis - calendarThis.timeInMillis
                    if (t1 in 0 until t2) {
                        thisBudget = b
                    }
                    // Keeps, for each category, the latest category budget that starts in or
                    // before this total's own cycle.
                    var dataList = ArrayList<Budget>()
                    for (d in mBudgetList) {
                        if (ledger?.id == d.ledgerId) {
                            if ((d.categoryId == null || d.categoryId != 0)
                                && (type == 1 && d.isWeek == true || type == 2 && d.isMonth == true)
                            ) {
                                var c = -1
                                // Finds the slot this category already holds; with no slot, dd is
                                // null and the comparison uses fDate 0.
                                for (i in dataList.indices) {
                                    if (dataList[i].categoryId == d.categoryId) {
                                        c = i
                                    }
                                }
                                var dd= if (c in 0 until dataList.size) dataList[c] else null
                                var calendarB1 = Utils.getBudgetFirstDay1(b.fDate ?: 0, type, ledger?.monthStartTime ?: 1, false)
                                var calendarB2 = Utils.getBudgetFirstDay1(d.fDate ?: 0, type, ledger?.monthStartTime ?: 1, false)
                                var calendarD = Utils.getBudgetFirstDay1(dd?.fDate ?: 0, type, ledger?.monthStartTime ?: 1, false)
                                // The same rule as above, measured from b: d replaces dd only when
                                // it starts no later than b and later than dd.
                                var t1 = calendarB1.timeInMillis - calendarB2.timeInMillis
                                var t2 = calendarB1.timeInMillis - calendarD.timeInMillis
                                if (t1 in 0 until t2) {
                                    if (c in 0 until dataList.size) {
                                        dataList[c] = d
                                    } else {
                                        dataList.add(d)
                                    }
                                }
                            }
                        }
                    }
                    // Every matching total gets its own list, not just thisBudget, so
                    // getUpdateList can raise later totals too.
                    budgetHashMap[b] = dataList

                }
            }
        }
    }

    override fun saveBudget(
        appDatabase: AppDatabase,
        amount: BigDecimal,
        category: Category?,
        ledger: Ledger?,
        date: DateBean,
        detailType: Int,
        isConfirm: Boolean
    ) {
        if (isSaving) {
            return
        }

        if (ledger == null) {
            mView?.showSnackBar(0, "哎呀，没有账本信息~")
            return
        }

        // compareTo ignores scale, so 0.00 is rejected just like 0.
        if (amount.compareTo(BigDecimal(0)) <= 0) {
            mView?.showSnackBar(0, "哎呀，预算金额不能小于等于0喔~")
            return
        }

        if(category == null){
            mView?.showSnackBar(0, "请选择一种分类哦~")
            return
        }


        var saveAmount = BigDecimal(0)
        var dataList = budgetHashMap[thisBudget] ?: ArrayList<Budget>()
        var time = Utils.getBudgetFirstDay(date, detailType, ledger?.monthStartTime ?: 1, true).timeInMillis
        var find = false
        var thisB: Budget? = null
        for (b in dataList) {
            // A category budget counts as a clash only when its cycle matches both the save cycle
            // and thisBudget's cycle.
            if (!isBefore(time, thisBudget?.fDate, b.fDate, detailType, ledger)) {
                if (b.categoryId != null && b.categoryId == category.id) {
                    // A positive amount means the category is already taken; a zero-amount record
                    // is reused through its id, so the save overwrites it instead of adding a row.
                    if (BigDecimal(b.amount ?: "0").compareTo(BigDecimal(0)) > 0) {
                        find = true
                    } else {
                        thisB = b
                    }
                }
            }
            saveAmount = saveAmount.add(BigDecimal(b.amount ?: "0"))
        }
        if (find) {
            mView?.showSnackBar(0, "哎呀，当前周期已有${category.name}分类预算啦~")
            return
        }

        // Set only after every check passes, so rejected input leaves the screen usable.
        isSaving = true
        var budget = Budget(
            thisB?.id ?: 0,
            ledger?.id,
            category.id,
            category.name,
            category.icon,
            amount.toString(),
            Utils.getDateFromTimeMillis(time),
            time,
            detailType == 2,
            detailType == 1,
            false
        )
        getUpdateList(appDatabase, budget, date, ledger!!, detailType)
    }


    private fun getUpdateList(
        appDatabase: AppDatabase,
        budget: Budget,
        date: DateBean,
        ledger: Ledger,
        detailType: Int
    ) {
        var list = ArrayList<Budget>()
        // The new total and the raised totals live only in this save, so a failed save leaves the
        // screen's budgets as they were for the next tap.
        val map = HashMap(budgetHashMap)
        var dataList = budgetHashMap[thisBudget]
        val time = Utils.getBudgetFirstDay(date, detailType, ledger.monthStartTime, true).timeInMillis
        // When the save falls in a different cycle from thisBudget, a zero total for that cycle is
        // added to the copy, seeded with the current category list.
        if (isBefore(time, thisBudget?.fDate, detailType, ledger)) {//本次记录不在当前周期内
            var newBudget = Budget(
                0, ledger.id, 0, null, null, "0",
                Utils.getDateFromTimeMillis(time), time, detailType == 2, detailType == 1, false
            )
            map[newBudget] = dataList ?: ArrayList<Budget>()
        }
        val t = Utils.getBudgetFirstDay(date, detailType, ledger.monthStartTime, true).timeInMillis
        for (b in map.keys) {
            var dataL = map[b] ?: ArrayList<Budget>()
            //将新记录按分类存放至每条总预算记录中
            //判断该记录是在总预算周期还是在下个周期或更之后
            var sa = BigDecimal(0)
            // Totals that start before the save cycle keep sa at 0, so the check below skips any
            // of them with a positive amount.
            if (Utils.getBudgetFirstDay1(b.fDate ?: 0, detailType, ledger.monthStartTime, false).timeInMillis >= t) {//总预算在本次预算周期之后
                if (dataL.isEmpty()) {
                    sa = sa.add(BigDecimal(budget.amount ?: "0"))
                } else {
                    var isCreate = false
                    for(d in dataL){
                        // For a category that is already present, the new amount replaces the old
                        // one when the old one starts no later than the save cycle and either the
                        // cycles differ or the old amount is not larger; otherwise the larger old
                        // amount stays.
                        if (d.categoryId == budget.categoryId) {//已存在此分类预算
                            isCreate = true
                            if (Utils.getBudgetFirstDay1(d?.fDate ?: 0, detailType, ledger?.monthStartTime ?: 1, false).timeInMillis <= t//该分类预算录入时间早于记账时间
                                && (isBefore(b.fDate, d.fDate, budget?.fDate, detailType, ledger)
                                        || BigDecimal(d.amount ?: "0").compareTo(BigDecimal(budget.amount ?: "0")) <= 0)
                            ) {
                                sa = sa.add(BigDecimal(budget.amount ?: "0"))
                            } else {
                                sa = sa.add(BigDecimal(d.amount ?: "0"))
                            }
                        }else {
                            sa = sa.add(BigDecimal(d.amount ?: "0"))
                        }
                    }
                    // A category not yet under this total adds the full new amount.
                    if(!isCreate){
                        sa = sa.add(BigDecimal(budget.amount ?: "0"))
                    }
                }

            }
            // Example: categories of 400 and 500 plus a new 300 give an sa of 1200, so a total of
            // 1000 is raised to 1200 and a total of 2000 is left alone.
            if (BigDecimal(b.amount?: "0").compareTo(sa) > 0
                || sa.compareTo(BigDecimal(0)) < 0
            ) {//总预算大于分类预算合计或合计为负时不更新
                continue
            }
            // copy keeps the id, so the total is updated in place and marked unsynced.
            list.add(b.copy(amount = sa.toString(), isSync = false))
        }

        // The new category budget goes last, after any raised totals, in the same save.
        list.add(budget)
        doSave(appDatabase, list, ledger)
    }

    /**
     * Despite the name, it returns true whenever the two times fall in different cycles, in either
     * direction.
     */
    private fun isBefore(time: Long?, fDate: Long?, detailType: Int, ledger: Ledger?): Boolean {
        return Utils.getBudgetFirstDay1(time ?: 0, detailType, ledger?.monthStartTime ?: 1, false) != Utils.getBudgetFirstDay1(fDate ?: 0, detailType, ledger?.monthStartTime ?: 1, false)
    }

    /**
     * Returns false only when all three times share one cycle.
     */
    private fun isBefore(timeL: Long?,fDateThis: Long?, timeM: Long?, detailType: Int, ledger: Ledger?): Boolean {
        return Utils.getBudgetFirstDay1(timeL ?: 0, detailType, ledger?.monthStartTime ?: 1, false) != Utils.getBudgetFirstDay1(fDateThis ?: 0, detailType, ledger?.monthStartTime ?: 1, false) || Utils.getBudgetFirstDay1(timeL ?: 0, detailType, ledger?.monthStartTime ?: 1, false) != Utils.getBudgetFirstDay1(timeM ?: 0, detailType, ledger?.monthStartTime ?: 1, false)
    }

    private fun doSave(appDatabase: AppDatabase, list: ArrayList<Budget>, ledger: Ledger) {
        // On success, other screens are told through RxBus that bill data changed, and then this
        // screen closes.
        BudgetRepo.doSave(appDatabase, list, ledger.isPublic, {
            RxBus.getDefault().post(BillNetwork())
            mView?.finishActivity()
        }, {
            // A session that needs a new login goes to loginExpire; any other failure shows the
            // error message or a fallback, and then isSaving is cleared so the user can retry.
            if(it?.isNeedReLogin == true){
                mView?.loginExpire()
            }else {
                mView?.showSnackBar(0, it?.errorMsg ?: "出错了～")
            }
            isSaving = false
        })
    }
}
