/*
 * Runs the budget screen's logic: it picks the total budget (category id 0) that applies to a
 * viewed week or month, gathers that total's category budgets, and writes edits back. dealBudget
 * must run before the save methods, because it refills budgetHashMap, which saveBudget and
 * getUpdateList read to find a total's category budgets. An edit made in the period where a record
 * starts overwrites that record. An edit made in a later period adds a new record starting at that
 * period, so earlier periods keep their values. Every write goes through doSave, which posts a
 * BillNetwork event on success or reports the error to the view.
 */
package com.raldador.ttjz.ui.budget

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.biz.repo.BudgetRepo
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

class BudgetPresenter : BudgetContract.MyPresenter() {
    /**
     * Sums the non-deleted bills of the budget into this.total. Each bill's search value is
     * converted with its own amountType, and the sum is formatted with the amountType passed in. A
     * null budget or bill list leaves the total at "0".
     */
    override fun dealList(budget: Budget?, amountType: Int?) {
        val list = ArrayList<Bill>()

        // The running sum stays a string because the Utils currency helpers take and return
        // strings.
        var total = "0"
        if (budget?.billList != null) {
            for (bill in budget.billList!!) {
                if (bill != null && !bill.isDelete) {
                    total =
                        Utils.addSameCurrency(total, Utils.toRMBString(bill.search, bill.amountType))
                    list.add(bill)
                }
            }
        }
        this.total = Utils.toCurrencyBig(total, amountType)

        list.sort()
    }

    /**
     * Returns the total budget in force for the period containing date (type 1 is week, type 2 is
     * month) and shows its positive category budgets. It also rebuilds budgetHashMap, which maps
     * every total budget of the ledger to its category budgets.
     */
    override fun dealBudget(
        mBudgetList: ArrayList<Budget>,
        ledger: Ledger?,
        type: Int,
        date: DateBean
    ): Budget? {
        // Type 3 returns before the clear, so budgetHashMap keeps whatever the last call stored.
        if (type == 3) return null
        budgetHashMap.clear()
        var thisBudget: Budget? = null
        for (budget in mBudgetList) {
            if (ledger?.id == budget.ledgerId) {
                // Only total budgets (categoryId 0) drive this outer loop. Category budgets are
                // matched to them in the inner loop.
                if (budget.categoryId != null && budget.categoryId == 0) {
                    if ((type == 1 && budget.isWeek == true) || (type == 2 && budget.isMonth == true)) {
                        val calendar = Utils.getBudgetFirstDay(
                            date,
                            type,
                            ledger?.monthStartTime ?: 1,
                            true
                        )
                        // Keeps the total whose period start is at or before the viewed period and
                        // closest to it. For example, viewing March with totals starting in
                        // January, March and May: January passes first, then March wins (gap 0),
                        // and May is skipped (negative gap). With no pick yet, the gap is measured
                        // from fDate 0. The strict < keeps the earlier-listed budget on a tie.
                        if ((calendar.timeInMillis - Utils.getBudgetFirstDay1(
                                budget.fDate ?: 0,
                                type,
                                ledger?.monthStartTime ?: 1,
                                false
                            ).timeInMillis) >= 0 && (calendar.timeInMillis - Utils.getBudgetFirstDay1(
                                budget.fDate ?: 0,
                                type,
                                ledger?.monthStartTime ?: 1,
                                false
                            ).timeInMillis) < (calendar.timeInMillis - Utils.getBudgetFirstDay1(
                                thisBudget?.fDate ?: 0,
                                type,
                                ledger?.monthStartTime ?: 1,
                                false
                            ).timeInMillis)
                        ) {
                            thisBudget = budget
                        }

                        // Built for every matching total, not only the picked one, so a save can
                        // find the categories of any total.
                        val list = ArrayList<Budget>()
                        for (b in mBudgetList) {
                            if (ledger?.id == b.ledgerId) {
                                if (b.categoryId == null || b.categoryId != 0) {
                                    if ((type == 1 && b.isWeek == true) || (type == 2 && b.isMonth == true)) {
                                        // isAdd ends as the index of the last list entry with b's
                                        // category, or -1 when that category has no entry yet.
                                        var isAdd = -1
                                        for (i in 0 until list.size) {
                                            if (list[i].categoryId == b.categoryId) {
                                                isAdd = i
                                            }
                                        }
                                        val thisBudget1 =
                                            if (isAdd >= 0 && isAdd < list.size) list[isAdd] else null
                                        // Keeps, per category, the record whose start is at or
                                        // before this total's start and closest to it. For a total
                                        // starting in March, category records from February and
                                        // April give February. The February record then replaces
                                        // any older January entry at index isAdd.
                                        if ((Utils.getBudgetFirstDay1(
                                                budget.fDate ?: 0,
                                                type,
                                                ledger?.monthStartTime ?: 1,
                                                false
                                            ).timeInMillis - Utils.getBudgetFirstDay1(
                                                b.fDate ?: 0,
                                                type,
                                                ledger?.monthStartTime ?: 1,
                                                false
                                            ).timeInMillis) >= 0 && (Utils.getBudgetFirstDay1(
                                                budget.fDate ?: 0,
                                                type,
                                                ledger?.monthStartTime ?: 1,
                                                false
                                            ).timeInMillis - Utils.getBudgetFirstDay1(
                                                b.fDate ?: 0,
                                                type,
                                                ledger?.monthStartTime ?: 1,
                                                false
                                            ).timeInMillis) < (Utils.getBudgetFirstDay1(
                                                budget.fDate ?: 0,
                                                type,
                                                ledger?.monthStartTime ?: 1,
                                                false
                                            ).timeInMillis - Utils.getBudgetFirstDay1(
                                                thisBudget1?.fDate ?: 0,
                                                type,
                                                ledger?.monthStartTime ?: 1,
                                                false
                                            ).timeInMillis)
                                        ) {
                                            if (isAdd >= 0 && isAdd < list.size) {
                                                list[isAdd] = b
                                            } else {
                                                list.add(b)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        budgetHashMap[budget] = list
                    }
                }
            }
        }
        // A missing pick or an unmapped total gives an empty list. Categories with amount 0 or
        // less are hidden, and showDefault runs when none remain.
        val budgetList = budgetHashMap[thisBudget] ?: ArrayList()
        val list = ArrayList<Budget>()
        for (b in budgetList) {
            if (BigDecimal(b.amount ?: "0") > BigDecimal(0)) list.add(b)
        }
        if (list.isEmpty()) {
            mView?.showDefault()
        } else mView?.setCategoryList(list)

        return thisBudget
    }

    /**
     * Saves amount as the week (detailType 1) or month (detailType 2) total for the viewed period.
     * An amount of zero or less also zeroes that total's category budgets.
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
        if (ledger == null) {
            // Aborts with the message that there is no ledger.
            mView?.showSnackBar(0, "哎呀，没有账本信息~")
            return
        }
        val mData = ArrayList<Budget>()
        // A null budget, or one not mapped by dealBudget, gives an empty category list.
        var budgetList = budgetHashMap[budget] ?: ArrayList()
        // A zero or negative amount first asks for confirmation. Only a second call with isConfirm
        // true goes on to clear.
        if (amount <= BigDecimal(0) && !isConfirm) {
            mView?.showConfirmDialog(true)
            return
        }
        if (amount > BigDecimal(0)) {
            var total = BigDecimal(0)
            if (budgetList.isNotEmpty()) {
                for (budget1 in budgetList) {
                    total = total.add(BigDecimal(budget1.amount ?: "0"))
                }
            }
            // The total may not drop below the categories under it. Categories of 300 and 200
            // reject 400 but accept 500, and setAmount is called on the view after a rejection.
            if (amount < total) {
                val title = if (detailType == 1) "周" else "月"
                mView?.showSnackBar(0, "哎呀，${title}预算可不能低于${title}分类预算总和")
                mView?.setAmount()
                return
            }
        }

        //新预算
        val timeInMillis =
            Utils.getBudgetFirstDay(date, detailType, ledger.monthStartTime, true).timeInMillis

        //修改旧的分类预算
        if (amount <= BigDecimal(0) && budgetList.isNotEmpty()) {
            // Clearing the total also writes each of its category budgets with amount "0".
            for (b in budgetList) {
                // When the total, this category and the viewed period do not all start in the same
                // period, a new record dated at the viewed period start is added. Otherwise the
                // existing record is overwritten in place, keeping its id and dates.
                if (isBefore(timeInMillis, budget?.fDate, b.fDate, detailType, ledger)) {
                    mData.add(
                        Budget(
                            0,
                            b.ledgerId,
                            b.categoryId,
                            b.categoryName,
                            b.categoryIcon,
                            "0",
                            Utils.getDateFromTimeMillis(timeInMillis),
                            timeInMillis,
                            b.isMonth,
                            b.isWeek,
                            false
                        )
                    )
                } else {
                    mData.add(
                        Budget(
                            b.id,
                            b.ledgerId,
                            b.categoryId,
                            b.categoryName,
                            b.categoryIcon,
                            "0",
                            b.date,
                            b.fDate,
                            b.isMonth,
                            b.isWeek,
                            false
                        )
                    )
                }
            }
        }

        // With no total yet, a new one is created with categoryId 0. Its month and week flags come
        // from detailType (2 is month, 1 is week).
        if (budget == null) {
            val newBudget = Budget(
                0,
                ledger.id,
                0,
                null,
                null,
                amount.toString(),
                Utils.getDateFromTimeMillis(timeInMillis),
                timeInMillis,
                detailType == 2,
                detailType == 1,
                false
            )
            mData.add(newBudget)
        } else {
            // An existing total that started in an earlier period gets a new record (id 0) from
            // the viewed period. One that started in this period is overwritten in place.
            if (isBefore(timeInMillis, budget.fDate, detailType, ledger)) {
                mData.add(
                    Budget(
                        0,
                        budget.ledgerId,
                        budget.categoryId,
                        budget.categoryName,
                        budget.categoryIcon,
                        amount.toString(),
                        Utils.getDateFromTimeMillis(timeInMillis),
                        timeInMillis,
                        budget.isMonth,
                        budget.isWeek,
                        false
                    )
                )
            } else {
                mData.add(
                    Budget(
                        budget.id,
                        budget.ledgerId,
                        budget.categoryId,
                        budget.categoryName,
                        budget.categoryIcon,
                        amount.toString(),
                        budget.date,
                        budget.fDate,
                        budget.isMonth,
                        budget.isWeek,
                        false
                    )
                )
            }

        }
        // Category records go into the list before the total record, and all of them are saved in
        // one call.
        doSave(appDatabase, mData, ledger)
    }

    /**
     * Sets one category budget of thisBudget to "0" and then recomputes the totals. The same rule
     * applies here: a new record starting at the viewed period, unless the total, the category and
     * the viewed period share one period start.
     */
    override fun updateCategoryBudget(
        appDatabase: AppDatabase,
        thisBudget: Budget?,
        deleteBudget: Budget?,
        ledger: Ledger?,
        date: DateBean,
        detailType: Int
    ) {
        // With nothing to remove, nothing is written.
        if (deleteBudget == null) return
        val timeInMillis = Utils.getBudgetFirstDay(
            date, detailType, ledger?.monthStartTime ?: 1, true
        ).timeInMillis
        val newBudget = if (isBefore(
                timeInMillis,
                thisBudget?.fDate,
                deleteBudget.fDate,
                detailType,
                ledger
            )
        ) {
            Budget(
                0,
                deleteBudget.ledgerId,
                deleteBudget.categoryId,
                deleteBudget.categoryName,
                deleteBudget.categoryIcon,
                "0",
                Utils.getDateFromTimeMillis(timeInMillis),
                timeInMillis,
                deleteBudget.isMonth,
                deleteBudget.isWeek,
                false
            )
        } else {
            Budget(
                deleteBudget.id,
                deleteBudget.ledgerId,
                deleteBudget.categoryId,
                deleteBudget.categoryName,
                deleteBudget.categoryIcon,
                "0",
                deleteBudget.date,
                deleteBudget.fDate,
                deleteBudget.isMonth,
                deleteBudget.isWeek,
                false
            )
        }
        // The zeroed record is passed on as deleteBudget, so in getUpdateList its amount is always
        // "0".
        getUpdateList(appDatabase, thisBudget, newBudget, date, ledger, detailType)
    }

    // Recomputes the total budgets after a category budget changed and saves them with it
    private fun getUpdateList(
        appDatabase: AppDatabase,
        thisBudget: Budget?,
        deleteBudget: Budget,
        date: DateBean,
        ledger: Ledger?,
        detailType: Int
    ) {
        // Aborts with the same no-ledger message as saveBudget.
        if (ledger == null) {
            mView?.showSnackBar(0, "哎呀，没有账本信息~")
            return
        }
        val mData = ArrayList<Budget>()
        // The new total and the raised totals live only in this save, so a failed save leaves the
        // screen's budgets as they were for the next tap.
        val map = HashMap(budgetHashMap)
        val budgets = budgetHashMap[thisBudget]

        // The start of the viewed period. defaultTimeInMillis below is computed the same way.
        val timeInMillis = (ledger.monthStartTime.let {
            Utils.getBudgetFirstDay(
                date, detailType, it, true
            ).timeInMillis
        })
        //添加新预算
        if (isBefore(timeInMillis, thisBudget?.fDate, detailType, ledger)) {
            // When thisBudget started in an earlier period (or is null), a new total for the
            // viewed period is added. It copies thisBudget's amount and category list, so the loop
            // below can raise it and save it.
            val newBudget = Budget(
                0,
                ledger.id,
                0,
                null,
                null,
                thisBudget?.amount,
                Utils.getDateFromTimeMillis(timeInMillis),
                timeInMillis,
                detailType == 2,
                detailType == 1,
                false
            )
            map[newBudget] = budgets ?: ArrayList()
            LogUtil.d(msg = "newBudget")
        }
        //修改旧的分类预算
        val defaultTimeInMillis = (ledger.monthStartTime.let {
            Utils.getBudgetFirstDay(
                date, detailType, it, true
            ).timeInMillis
        })
        // Each total's sum is its category amounts with deleteBudget swapped in for its category.
        for (budget in map.keys) {
            val budgetList = map[budget] ?: ArrayList()
            var total = BigDecimal(0)
            val timeInMillis1 = Utils.getBudgetFirstDay1(
                budget.fDate ?: 0, detailType,
                ledger.monthStartTime, false
            ).timeInMillis
            // Totals starting before the viewed period are left at a sum of 0.
            if (timeInMillis1 >= defaultTimeInMillis) {
                if (budgetList.isEmpty()) {
                    // A total with no category budgets sums to just deleteBudget's amount.
                    total =
                            total.add(BigDecimal(deleteBudget.amount ?: "0"))
                } else {
                    var isChange = false
                    for (budget1 in budgetList) {
                        if (budget1.categoryId == deleteBudget.categoryId) {
                            val timeInMillis2 = Utils.getBudgetFirstDay1(
                                budget1.fDate ?: 0, detailType,
                                ledger.monthStartTime, false
                            ).timeInMillis
                            // The changed category's entry is replaced by deleteBudget's amount in
                            // two cases. The entry must start no later than the viewed period, and
                            // then either the periods differ (by the three-way isBefore) or the
                            // entry's amount is not above deleteBudget's. Otherwise the entry's
                            // own amount counts.
                            if (timeInMillis2 <= defaultTimeInMillis && (isBefore(
                                        budget.fDate,
                                        budget1.fDate,
                                        deleteBudget.fDate,
                                        detailType,
                                        ledger
                                    )
                                    || BigDecimal(budget1.amount ?: "0") <= BigDecimal(
                                        deleteBudget.amount
                                            ?: "0"
                                    ))
                            ) {
                                total = total.add(
                                    BigDecimal(
                                        deleteBudget.amount
                                            ?: "0"
                                    )
                                )
                            } else {
                                total = total.add(
                                    BigDecimal(
                                        budget1.amount
                                            ?: "0"
                                    )
                                )
                            }
                            isChange = true
                            continue
                        }
                        total = total.add(BigDecimal(budget1.amount ?: "0"))
                    }
                    // A category that had no entry under this total adds deleteBudget's amount on
                    // top.
                    if (!isChange) {
                        total =
                                total.add(BigDecimal(deleteBudget.amount ?: "0"))
                    }
                }
            }

            // Totals are only raised, never lowered. With a total of 500 and categories of 200
            // (now 0) and 250, the sum is 250, so the stored total is not written. A new total (id
            // 0) is still saved with its copied amount.
            if (BigDecimal(budget.amount ?: "0") <= total && total >= BigDecimal(0)) {
                mData.add(budget.copy(amount = total.toString(), isSync = false))
            } else if (budget.id == 0) {
                mData.add(budget)
            }
        }
        // The changed category record is saved in the same batch as the totals.
        mData.add(deleteBudget)
        doSave(appDatabase, mData, ledger)
    }

    /**
     * Returns false only when all three values fall in the same period start. Null values count as
     * time 0.
     */
    private fun isBefore(
        timeInMillis: Long?,
        fDate1: Long?,
        fDate2: Long?,
        detailType: Int,
        ledger: Ledger?
    ): Boolean {
        val date1 = Utils.getBudgetFirstDay1(
            fDate1 ?: 0,
            detailType, ledger?.monthStartTime ?: 1, false
        )
        val date2 = Utils.getBudgetFirstDay1(
            fDate2 ?: 0,
            detailType, ledger?.monthStartTime ?: 1, false
        )
        val date3 = Utils.getBudgetFirstDay1(
            timeInMillis ?: 0,
            detailType, ledger?.monthStartTime ?: 1, false
        )
        return date1 != date2 || date1 != date3
    }

    /**
     * True when the two values fall in different periods. A null fDate1 counts as time 0.
     */
    private fun isBefore(
        timeInMillis: Long,
        fDate1: Long?,
        detailType: Int,
        ledger: Ledger?
    ): Boolean {
        val date1 = Utils.getBudgetFirstDay1(
            fDate1 ?: 0,
            detailType, ledger?.monthStartTime ?: 1, false
        )
        val date2 = Utils.getBudgetFirstDay1(
            timeInMillis,
            detailType, ledger?.monthStartTime ?: 1, false
        )
        return date1 != date2
    }

    /**
     * Stores the list through BudgetRepo, passing the ledger's isPublic flag.
     */
    private fun doSave(appDatabase: AppDatabase, list: ArrayList<Budget>, ledger: Ledger) {
        BudgetRepo.doSave(
            appDatabase,
            list,
            ledger.isPublic,
            {
                // The BillNetwork event is posted on RxBus after a successful save.
                RxBus.getDefault().post(BillNetwork())
            }, {
                // An error that needs re-login calls loginExpire. Any other error shows its
                // message, with a fallback text when it has none.
                if (it?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else mView?.showSnackBar(0, it?.errorMsg ?: "出错了～")
            }
        )
    }
}
