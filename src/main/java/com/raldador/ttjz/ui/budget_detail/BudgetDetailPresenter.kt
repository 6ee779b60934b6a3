/*
 * Presents the detail screen for one week or month budget of a ledger. dealList totals and sorts a
 * budget's bills for display. dealBudget picks the total budget in force for the viewed date and,
 * for each total budget, the category budgets in force at its start. saveBudget checks an edited
 * amount and builds the budget records to persist. dealBudget fills the shared thisBudget and
 * budgetHashMap that the save paths read, so it has to run before saveBudget for the current date
 * and ledger. Saves go through BudgetRepo.doSave, which posts a BillNetwork event on RxBus on
 * success and reports back to the view on failure.
 */
package com.raldador.ttjz.ui.budget_detail

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.biz.repo.BudgetRepo
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

/**
 * Type or detailType 1 stands for a weekly budget and 2 for a monthly one throughout, matching the
 * isWeek and isMonth flags the code reads and writes.
 */
class BudgetDetailPresenter : BudgetDetailContract.MyPresenter() {

    /**
     * Sums the search value of every non-null bill after passing it through Utils.toRMBString with
     * that bill's own amountType. It then stores the sum, converted for the requested amountType,
     * in total, so total is set even when the list ends up empty.
     */
    override fun dealList(budget: Budget?, amountType: Int?) {
        val billList: ArrayList<Bill> = ArrayList()
        var total = "0"
        budget?.billList?.forEach { bill ->
            if (bill != null) {
                val rmbAmount = Utils.toRMBString(bill.search, bill.amountType)
                total = Utils.addSameCurrency(total, rmbAmount)
                billList.add(bill)
            }
        }
        this.total = Utils.toCurrencyBig(total, amountType)
        // Sorting relies on Bill's own natural ordering; a null budget or a null bill list leaves
        // the list empty and shows the default view.
        billList.sort()
        if (billList.isEmpty()) mView?.showDefault()
        else mView?.setBillList(billList)
    }

    /**
     * Rebuilds the period state from scratch on each call: thisBudget and budgetHashMap are
     * cleared first, so entries from an earlier ledger or date do not carry over into this one.
     */
    override fun dealBudget(
        mBudgetList: ArrayList<Budget>,
        budget: Budget?,
        ledger: Ledger?,
        type: Int,
        date: DateBean
    ) {
        thisBudget = null
        budgetHashMap.clear()
        for (k in mBudgetList) {
            if (ledger?.id == k.ledgerId) {
                //总预算
                if (k.categoryId == 0 && ((type == 1 && k.isWeek == true) || (type == 2 && k.isMonth == true))) {
                    // weekStart is the start of the viewed period for date; monthStartTime falls
                    // back to 1 when the ledger is missing.
                    val weekStart =
                        Utils.getBudgetFirstDay(date, type, ledger?.monthStartTime ?: 1, true)

                    val thisTimeMillis =
                        Utils.getBudgetFirstDay1(k.fDate ?: 0, type, ledger?.monthStartTime ?: 1, false)
                    val timeMillis =
                        Utils.getBudgetFirstDay1(
                            thisBudget?.fDate ?: 0,
                            type, ledger?.monthStartTime ?: 1, false
                        )
                    val thisStart =
                        weekStart.timeInMillis - thisTimeMillis.timeInMillis
                    val nextStart =
                        weekStart.timeInMillis - timeMillis.timeInMillis
                    // k replaces the current choice when it starts on or before the viewed period
                    // (thisStart at least 0) and later than the current choice (thisStart below
                    // nextStart); with no choice yet, an fDate of 0 makes nextStart large.
                    // Example: the viewed week starts at T and totals start at T-14d and T-7d; the
                    // first wins against the empty choice, then the second gives 7d, which is
                    // below 14d, so it wins; a total starting at T+7d gives a negative offset and
                    // is skipped.
                    if (thisStart in 0 until nextStart) {
                        thisBudget = k
                    }

                    // Every matching total budget, not only the chosen one, gets its own list of
                    // category budgets, which updateAllBudget and getUpdateList later look up by
                    // that total.
                    val budgetList: ArrayList<Budget> = ArrayList()
                    mBudgetList.forEach { p ->
                        if (ledger?.id == p.ledgerId) {
                            if (p.categoryId != 0) {
                                if ((type == 1 && p.isWeek == true) || (type == 2 && p.isMonth == true)) {
                                    // index is the position of the budget already held for p's
                                    // category; the list holds at most one budget per category,
                                    // because a match is replaced rather than added.
                                    var index = -1
                                    budgetList.forEachIndexed { e, j ->
                                        if (j.categoryId == p.categoryId) {
                                            index = e
                                        }
                                    }
                                    var nextBudget: Budget? = null
                                    if (index in budgetList.indices) {
                                        nextBudget = budgetList[index]
                                    }
                                    val thisBudgetStart =
                                        Utils.getBudgetFirstDay1(
                                            k.fDate ?: 0,
                                            type,
                                            ledger?.monthStartTime ?: 1,
                                            false
                                        )
                                    val thisPStart =
                                        Utils.getBudgetFirstDay1(
                                            p.fDate ?: 0,
                                            type, ledger?.monthStartTime ?: 1, false
                                        )
                                    val thisNextBudgetStart =
                                        Utils.getBudgetFirstDay1(
                                            nextBudget?.fDate ?: 0,
                                            type, ledger?.monthStartTime ?: 1, false
                                        )
                                    val thisPStartS =
                                        thisBudgetStart.timeInMillis - thisPStart.timeInMillis
                                    val thisPStartE =
                                        thisBudgetStart.timeInMillis - thisNextBudgetStart.timeInMillis
                                    // Same rule as for the totals, measured against k's start: p
                                    // is kept when it starts on or before k and later than the
                                    // held budget for its category, so each list ends with the
                                    // latest category budget in force when k begins.
                                    if (thisPStartS in 0 until thisPStartE) {
                                        if (index in budgetList.indices) {
                                            budgetList[index] = p
                                        } else {
                                            budgetList.add(p)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The key is the Budget k itself, so later lookups by a Budget depend on
                    // Budget's equals and hashCode.
                    budgetHashMap[k] = budgetList

                }
            }
        }

        // A request for the total budget shows thisBudget, which is null when no total starts on
        // or before the viewed period.
        if (budget?.categoryId == null || budget.categoryId == 0) {
            mView?.setData(thisBudget)
        } else {
            // For a category request the view is only updated when the chosen total's list holds
            // that category; the return leaves dealBudget from inside the inline forEach at the
            // first match, and no match leaves the view untouched.
            budgetHashMap[thisBudget]?.forEach {
                if (budget.categoryId == it.categoryId) {
                    mView?.setData(it)
                    return
                }
            }
        }
    }

    /**
     * Dispatches on the edited budget's categoryId: null or 0 means a total budget, any other
     * value a category budget. With isConfirm false, a zero or negative amount only asks the view
     * to confirm; the save goes ahead when called again with isConfirm true.
     */
    override fun saveBudget(
        appDatabase: AppDatabase,
        amount: BigDecimal,
        budget: Budget?,
        ledger: Ledger?,
        date: DateBean,
        detailType: Int,
        isConfirm: Boolean
    ) {
        if (budget == null) {
            // A missing budget reports an error and calls setAmount on the view instead of saving.
            mView?.showSnackBar(0, "哎呀，出错啦")
            mView?.setAmount()
        } else {
            if (budget.categoryId == null || budget.categoryId == 0) {
                updateAllBudget(appDatabase, amount, budget, ledger, date, detailType, isConfirm)
            } else {
                updateCategoryBudget(appDatabase, amount, budget, ledger, date, detailType, isConfirm)
            }
        }
    }

    //编辑总预算
    private fun updateAllBudget(
        appDatabase: AppDatabase,
        amount: BigDecimal,
        nextBudget: Budget?,
        ledger: Ledger?,
        date: DateBean,
        detailType: Int,
        isConfirm: Boolean
    ) {
        if (ledger == null) {
            mView?.showSnackBar(0, "哎呀，没有账本信息~")
            return
        }
        val updateList: ArrayList<Budget> = ArrayList()
        // Category budgets attached to this total by dealBudget; an unknown total gives an empty
        // list, which makes the sum check pass.
        val categoryList = budgetHashMap[nextBudget] ?: ArrayList()
        if (amount.compareTo(BigDecimal(0)) <= 0 && !isConfirm) {
            mView?.showConfirmDialog(true)
            return
        }
        // A positive total may not fall below the sum of its category budgets. Example: categories
        // of 300 and 200 sum to 500, so 400 is rejected and 500 is accepted, since only a strictly
        // lower amount fails; compareTo ignores scale, so 500 and 500.00 count as equal.
        if (amount.compareTo(BigDecimal(0)) > 0) {
            var totalTypeBudget = BigDecimal(0)
            if (categoryList.isNotEmpty()) {
                categoryList.forEach {
                    totalTypeBudget = totalTypeBudget.add(BigDecimal(it.amount ?: "0"))
                }
            }
            if (amount.compareTo(totalTypeBudget) < 0) {
                val type = if (detailType == 1) "周" else "月"
                mView?.showSnackBar(0, "哎呀，${type}预算可不能低于${type}分类预算总和")
                mView?.setAmount()
                return
            }
        }
        // timeMillis is the start of the viewed period, used as date and fDate for any record
        // built for it.
        val weekStart =
            Utils.getBudgetFirstDay(date, detailType, ledger.monthStartTime, true)
        val timeMillis = weekStart.timeInMillis
        // A confirmed zero or negative total also sets every category budget under it to 0, each
        // with isSync false.
        if (amount.compareTo(BigDecimal(0)) <= 0) {
            if (categoryList.isNotEmpty()) {
                categoryList.forEach {
                    // When the viewed period differs from the total's or the category's period, a
                    // record with id 0 dated at the viewed period start is built; otherwise the
                    // existing id and dates are kept, so only the amount and the sync flag change.
                    val budget =
                        if (isBefore(timeMillis, nextBudget?.fDate, it.fDate, detailType, ledger)) {
                            Budget(
                                0,
                                it.ledgerId,
                                it.categoryId,
                                it.categoryName,
                                it.categoryIcon,
                                "0",
                                Utils.getDateFromTimeMillis(timeMillis),
                                timeMillis,
                                it.isMonth,
                                it.isWeek,
                                false
                            )
                        } else {
                            Budget(
                                it.id,
                                it.ledgerId,
                                it.categoryId,
                                it.categoryName,
                                it.categoryIcon,
                                "0",
                                it.date,
                                it.fDate,
                                it.isMonth,
                                it.isWeek,
                                false
                            )
                        }
                    updateList.add(budget)
                }
            }
        }
        // With no total, a total record with categoryId 0 is built, with isMonth and isWeek set
        // from detailType.
        if (nextBudget == null) {
            updateList.add(
                Budget(
                    0,
                    ledger.id,
                    0, null, null,
                    amount.toString(),
                    Utils.getDateFromTimeMillis(timeMillis),
                    timeMillis,
                    detailType == 2,
                    detailType == 1,
                    false
                )
            )
        } else {
            // Same split for the total itself: a different period gives a record with id 0 at the
            // viewed period start, while the same period keeps the existing id and dates and
            // changes only amount and isSync.
            val budget =
                if (isBefore(timeMillis, nextBudget.fDate, detailType, ledger)) {
                    Budget(
                        0,
                        nextBudget.ledgerId,
                        nextBudget.categoryId,
                        nextBudget.categoryName,
                        nextBudget.categoryIcon,
                        amount.toString(),
                        Utils.getDateFromTimeMillis(timeMillis),
                        timeMillis,
                        nextBudget.isMonth,
                        nextBudget.isWeek,
                        false
                    )
                } else {
                    Budget(
                        nextBudget.id,
                        nextBudget.ledgerId,
                        nextBudget.categoryId,
                        nextBudget.categoryName,
                        nextBudget.categoryIcon,
                        amount.toString(),
                        nextBudget.date,
                        nextBudget.fDate,
                        nextBudget.isMonth,
                        nextBudget.isWeek,
                        false
                    )
                }
            updateList.add(budget)
        }

        // Category records come first in updateList, followed by the total.
        doSave(appDatabase, updateList, ledger)
    }

    //更新某分类的预算
    private fun updateCategoryBudget(
        appDatabase: AppDatabase,
        amount: BigDecimal,
        nextBudget: Budget,
        ledger: Ledger?,
        date: DateBean,
        detailType: Int,
        isConfirm: Boolean
    ) {
        // This path has no check against the total; raising a category can instead raise the
        // totals in getUpdateList. The confirm dialog is requested with false to mark the category
        // case.
        if (amount.compareTo(BigDecimal(0)) <= 0 && !isConfirm) {
            mView?.showConfirmDialog(false)
            return
        }
        val weekStart =
            Utils.getBudgetFirstDay(date, detailType, ledger?.monthStartTime ?: 1, true)
        val timeMillis = weekStart.timeInMillis
        // The record is built with id 0 and dated at the viewed period start when the viewed
        // period differs from this category budget's period or from the chosen total's; otherwise
        // it keeps the existing id and dates.
        val budget =
            if (isBefore(timeMillis, nextBudget.fDate, thisBudget?.fDate, detailType, ledger)) {
                Budget(
                    0,
                    nextBudget.ledgerId,
                    nextBudget.categoryId,
                    nextBudget.categoryName,
                    nextBudget.categoryIcon,
                    amount.toString(),
                    Utils.getDateFromTimeMillis(timeMillis),
                    timeMillis,
                    nextBudget.isMonth,
                    nextBudget.isWeek,
                    false
                )
            } else {
                Budget(
                    nextBudget.id,
                    nextBudget.ledgerId,
                    nextBudget.categoryId,
                    nextBudget.categoryName,
                    nextBudget.categoryIcon,
                    amount.toString(),
                    nextBudget.date,
                    nextBudget.fDate,
                    nextBudget.isMonth,
                    nextBudget.isWeek,
                    false
                )
            }

        getUpdateList(appDatabase, budget, date, ledger, detailType)
    }


    //更新某分类预算要影响到的周或月的总预算
    private fun getUpdateList(
        appDatabase: AppDatabase,
        nextBudget: Budget,
        date: DateBean, ledger: Ledger?, detailType: Int
    ) {
        if (ledger == null) {
            mView?.showSnackBar(0, "哎呀，没有账本信息~")
            return
        }
        val updateList: ArrayList<Budget> = ArrayList()
        // The new total and the raised totals live only in this save, so a failed save leaves the
        // screen's budgets as they were for the next tap.
        val map = HashMap(budgetHashMap)
        // Category budgets of the chosen total, reused as the list for a total created for the
        // viewed period.
        val categoryList = budgetHashMap[thisBudget]
        val timeMillis =
            Utils.getBudgetFirstDay(date, detailType, ledger.monthStartTime, true).timeInMillis
        //增加总预算
        if (isBefore(timeMillis, nextBudget.fDate, thisBudget?.fDate, detailType, ledger)) {
            // When the viewed period differs from the category's or the chosen total's period, the
            // map also gets a total with id 0. It starts at the viewed period, carries the chosen
            // total's amount and shares its category list.
            val newBudget = Budget(
                0, ledger.id, 0, null, null, thisBudget?.amount,
                Utils.getDateFromTimeMillis(timeMillis),
                timeMillis, detailType == 2, detailType == 1, false
            )
            map[newBudget] = categoryList ?: ArrayList()
        }

        // Built from the same arguments as timeMillis, so it holds the same value.
        val newTimeMillis =
            Utils.getBudgetFirstDay(date, detailType, ledger?.monthStartTime ?: 1, true).timeInMillis
        // Each total in the map gets a fresh sum. Only totals starting at or after the viewed
        // period are summed; earlier ones keep allAmount at 0, so they are written only when their
        // own amount is at most 0, or when their id is 0.
        map.keys.forEach {
            //修改总预算
            val budgetGategory = map[it] ?: ArrayList()
            var allAmount = BigDecimal(0)
            //本周或本月开始后的
            val weekStart =
                Utils.getBudgetFirstDay1(it.fDate ?: 0, detailType, ledger?.monthStartTime ?: 1, false)
            if (weekStart.timeInMillis >= newTimeMillis) {
                // A total with no category budgets sums to the new category amount alone.
                if ((budgetGategory.isEmpty())) {
                    allAmount = allAmount.add(BigDecimal(nextBudget.amount ?: "0"))
                } else {
                    var hisCategory = false
                    budgetGategory.forEach { budget ->
                        if (budget.categoryId == nextBudget.categoryId) {
                            val weekStartS = Utils.getBudgetFirstDay1(
                                budget.fDate ?: 0,
                                detailType, ledger?.monthStartTime ?: 1,
                                false
                            )
                            // The matching category adds the new amount when it started no later
                            // than the viewed period and either the total, the old record and the
                            // new record do not all share one period or the old amount is not
                            // above the new one; otherwise the old amount stays in the sum.
                            if (weekStartS.timeInMillis <= newTimeMillis
                                && (isBefore(
                                    it.fDate,
                                    budget.fDate,
                                    nextBudget.fDate,
                                    detailType,
                                    ledger
                                ) || BigDecimal(budget.amount ?: "0") <= BigDecimal(nextBudget.amount ?: "0"))
                            ) {
                                allAmount = allAmount.add(BigDecimal(nextBudget.amount ?: "0"))
                            } else {
                                allAmount = allAmount.add(BigDecimal(budget.amount ?: "0"))
                            }

                            hisCategory = true
                        } else {
                            allAmount = allAmount.add(BigDecimal(budget.amount ?: "0"))
                        }
                    }
                    // A category not yet under this total is added on top of the others.
                    if (!hisCategory) {
                        allAmount = allAmount.add(BigDecimal(nextBudget.amount ?: "0"))
                    }
                }
            }
            // This step never lowers a total: the total is written with the sum only when its
            // amount is at most that sum. Example: a total of 500 over food 200 and transport 100;
            // setting food to 450 gives 550, so the total becomes 550, while setting food to 250
            // gives 350 and the total is left out. A total with id 0 is written as built even when
            // not raised.
            if (BigDecimal(it.amount ?: "0") <= allAmount && allAmount >= BigDecimal(0)) {
                updateList.add(it.copy(amount = allAmount.toString(), isSync = false))
            } else if (it.id == 0) {
                updateList.add(it)
            }
        }
        // The edited category record goes last, after the totals it affects.
        updateList.add(nextBudget)

        doSave(appDatabase, updateList, ledger)
    }

    // true when either date falls in a different week/month than timeMillis
    private fun isBefore(timeMillis: Long?, fDate: Long?, fDate1: Long?, detailType: Int, ledger: Ledger?): Boolean {
        // Null times count as 0 before getBudgetFirstDay1 is applied, and its results are compared
        // with equals, not by timeInMillis; the result is false only when all three match.
        val ts = Utils.getBudgetFirstDay1(
            timeMillis ?: 0,
            detailType, ledger?.monthStartTime ?: 1,
            false
        )
        val thisStart =
            Utils.getBudgetFirstDay1(
                fDate ?: 0,
                detailType, ledger?.monthStartTime ?: 1,
                false
            )
        val nextT =
            Utils.getBudgetFirstDay1(
                fDate1 ?: 0,
                detailType, ledger?.monthStartTime ?: 1,
                false
            )
        return ts != thisStart
                || ts != nextT
    }

    // true when the two dates fall in different weeks/months
    private fun isBefore(timeMillis: Long?, fDate: Long?, detailType: Int, ledger: Ledger?): Boolean {
        // Null times count as 0, so a null fDate is compared against the period that
        // getBudgetFirstDay1 gives for time 0.
        return Utils.getBudgetFirstDay1(
            timeMillis ?: 0,
            detailType, ledger?.monthStartTime ?: 1,
            false
        ) != Utils.getBudgetFirstDay1(
            fDate ?: 0,
            detailType, ledger?.monthStartTime ?: 1,
            false
        )
    }

    /**
     * Passes the ledger's isPublic flag to BudgetRepo.doSave together with a success and a failure
     * callback.
     */
    private fun doSave(appDatabase: AppDatabase, updateList: ArrayList<Budget>, ledger: Ledger) {
        BudgetRepo.doSave(
            appDatabase,
            updateList,
            ledger.isPublic,
            {
                // Success posts a BillNetwork event on RxBus for other listeners; the view itself
                // is not called on this path.
                RxBus.getDefault().post(BillNetwork())
            },
            {

                // An error that needs a new login calls loginExpire; any other error, or a null
                // one, shows its errorMsg or a fallback text.
                if (it != null && it.isNeedReLogin) {
                    mView?.loginExpire()
                } else {
                    mView?.showSnackBar(0, it?.errorMsg ?: "出错了～")
                }
            }
        )
    }
}
