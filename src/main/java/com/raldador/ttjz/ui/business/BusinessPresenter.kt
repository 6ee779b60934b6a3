/*
 * Narrows a list of bills to one ledger and one day, week, month or year window, totals its
 * expenses and income per day and overall, and finds the overall budget for the week or month
 * shown. The per-day maps, the unfiltered category lists and the total, expenditure and income
 * values are state kept on the presenter; dealList clears and refills them on each call. Saving
 * edited bills writes them to the database, reads them back, then uploads them unless they are
 * already marked as synced. A failed upload flags the bills unsynced and saves them once more as
 * synced-done, so no second upload follows.
 */
package com.raldador.ttjz.ui.business

import android.text.TextUtils
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import java.util.Calendar

class BusinessPresenter : BusinessContract.MyPresenter() {

    /**
     * A bill is kept only if it is in the chosen ledger (or the ledger covers all ledgers), is not
     * deleted, has fDate in the half-open window [time1, time) and is not removed by the filter.
     * The totals are kept as RMB strings while summing and are turned into the ledger's currency
     * at the end.
     */
    override fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?, type: Int, date: DateBean, filter: BillFilterEntity?): ArrayList<Bill> {
        val amountType = ledger?.amountType
        this.expenditureHashMap.clear()
        this.incomeHashMap.clear()
        // Only the window bounds and the ledger test use this fallback; the currency conversions
        // below still read the nullable ledger.
        val mLedger = ledger?:Ledger(0,"所有账本",0,0,1)
        val time: Long
        val time1: Long
        val currentData = Calendar.getInstance()
        val data1 = date
        // type: 0 = day, 1 = week, 2 = month, otherwise year
        when (type) {
            0 -> {
                time1 = Utils.getDayFirstTime(data1).getTimeInMillis()
                // 86400000 ms is 24 hours, so a day starting at T takes bills with T <= fDate < T
                // + 86400000.
                time = time1 + 86400000L
            }
            1 -> {
                time1 = Utils.getWeekFirstDay(data1).getTimeInMillis()
                // 604800000 ms is seven days, counted from the first day of the week.
                time = time1 + 604800000L
            }
            2 -> {
                // Month and year windows start on the ledger's monthStartTime day, not on the
                // calendar's first day.
                time1 = Utils.getCustomFirstDayMonth(data1, mLedger.monthStartTime).getTimeInMillis()
                time = Utils.getCustomEndDayMonth(data1, mLedger.monthStartTime).getTimeInMillis()
            }
            else -> {
                time1 = Utils.getCustomFirstDayYear(data1, mLedger.monthStartTime).getTimeInMillis()
                time = Utils.getCustomEndDayYear(data1, mLedger.monthStartTime).getTimeInMillis()
            }
        }

        var amountSum = "0" //某一时间段内的总金额
        var expendBooks = "0" //某一时间段内的总支出
        var incomeBooks = "0" //某一时间段内的总收入

        val billList = ArrayList<Bill>()

        // The unfiltered category lists are rebuilt only when there is no filter; with a filter
        // they keep what the last unfiltered call built.
        if(filter == null){
            expendCategoryListNoFilter.clear()
            incomeCategoryListNoFilter.clear()
        }

        // These sets stop a category id being added twice in one call and keep the order in which
        // ids first appear.
        val tempExpendCateIdSet = LinkedHashSet<Int>()
        val tempIncomeCateIdSet = LinkedHashSet<Int>()

        for(bill in mBillList){
            if((mLedger.isLedgerTypeAll || mLedger.id == bill.ledgerId) && !bill.isDelete){
                if((bill.fDate >= time1) && (bill.fDate < time)){

                    // Categories are collected before the filter check, so the lists also hold
                    // categories of bills that a filter would hide.
                    if(dealFilterAndCategoryList(filter,bill,tempExpendCateIdSet,tempIncomeCateIdSet,ledger)){
                        continue
                    }

                    currentData.setTimeInMillis(bill.fDate)
                    val month = currentData.get(Calendar.MONTH)
                    val day = currentData.get(Calendar.DAY_OF_MONTH)

                    // The key joins the 0-based month and the day with "-". For example, 5 March
                    // gives month 2 and day 5, so the key is "2-5".
                    if(expenditureHashMap["" + month + "-" + day] == null){
                        // Both maps get a "0" entry for every day that has any bill, so a day with
                        // only expenses still has an income value.
                        expenditureHashMap["" + month + "-" + day] = "0"
                    }

                    if(incomeHashMap["" + month + "-" + day] == null){
                        incomeHashMap["" + month + "-" + day] = "0"
                    }
                    val search = bill.search
                    // The bill amount is brought to RMB using the bill's own amount type; each
                    // stored day value is in the ledger currency, so it goes back to RMB, is added
                    // to, and is turned into the ledger currency again.
                    val rmb = Utils.toRMBString(search,bill.amountType)
                    if(bill.isExpense){
                        val res1 = Utils.addSameCurrency(Utils.toRMBString(expenditureHashMap["" + month + "-" + day],ledger?.amountType),rmb)
                        expenditureHashMap["" + month + "-" + day] = Utils.toCurrencyString(res1,ledger?.amountType)
                        expendBooks = Utils.addSameCurrency(expendBooks,rmb)
                        // amountSum is income minus expense; an expense of 30 and an income of 100
                        // in the window leave "70".
                        amountSum = Utils.subtractSameCurrency(amountSum,rmb)
                    }else{
                        val res2 = Utils.addSameCurrency(Utils.toRMBString(incomeHashMap["" + month + "-" + day],ledger?.amountType),rmb)
                        incomeHashMap["" + month + "-" + day] = Utils.toCurrencyString(res2,ledger?.amountType)
                        incomeBooks = Utils.addSameCurrency(incomeBooks,rmb)
                        amountSum = Utils.addSameCurrency(amountSum,rmb)
                    }

                    billList.add(bill)
                }
            }
        }

        //设置总结余、总支出及收入
        total = CalUtil.textBig(null, Utils.toCurrencyBig(amountSum,amountType))
        expenditure = CalUtil.textBig(null, Utils.toCurrencyBig(expendBooks,amountType))
        income = CalUtil.textBig(null, Utils.toCurrencyBig(incomeBooks,amountType))

        // Sorting with no comparator uses Bill's own compareTo.
        billList.sort()
        return billList
    }


    //处理筛选和各种分类
    private fun dealFilterAndCategoryList(filter: BillFilterEntity?,bill: Bill, tempExpendCateIdSet: MutableSet<Int>, tempIncomeCateIdSet: MutableSet<Int>,ledger: Ledger?): Boolean {
        // With no filter, each category is recorded once per direction; a bill with a null id or
        // an empty name adds nothing. The result is true only when a filter exists and isFilter
        // says to drop the bill.
        if (filter == null) {
            val isExpense = bill.isExpense
            val categoryId = bill.categoryId
            val categoryName = bill.categoryName
            val categoryIcon = bill.categoryIcon

            if (categoryId != null && !TextUtils.isEmpty(categoryName)) {
                if (isExpense && !tempExpendCateIdSet.contains(categoryId)) {
                    tempExpendCateIdSet.add(categoryId)
                    this.expendCategoryListNoFilter.add(
                        Category(
                            categoryId,
                            categoryName,
                            categoryIcon
                        )
                    )
                } else if (!isExpense && !tempIncomeCateIdSet.contains(categoryId)) {
                    tempIncomeCateIdSet.add(categoryId)
                    this.incomeCategoryListNoFilter.add(
                        Category(
                            categoryId,
                            categoryName,
                            categoryIcon
                        )
                    )
                }
            }
        }

        val isFilter = filter != null && filter.isFilter(bill,ledger?.amountType)
        return isFilter
    }

    //设置对应的预算
    override fun dealBudget(mBudgetList: ArrayList<Budget>, ledger: Ledger?, type: Int, date: DateBean): Budget? {
        // Year views never get a budget; a day view (type 0) matches no branch below and also gets
        // null.
        if(type == 3) return null
        var receiveBudget: Budget? = null
        val currentData = date
        for(budget in mBudgetList){
            // Only overall budgets (categoryId 0) of the same ledger and the matching period kind
            // count. The distance from the start of the budget's period to the start of the
            // current period must be zero or more and smaller than that of the best budget so far.
            // With no best yet, fDate 0 is used, so any budget that is not in a later period is
            // accepted. Example: current week W, budgets set in weeks W-2 and W give distances of
            // two weeks and 0, so the week-W budget wins; a budget in week W+1 gives a negative
            // distance and is skipped.
            val isOk = if(ledger?.id == budget.ledgerId){
                if(type == 1 && budget.isWeek == true && budget.categoryId == 0){
                    val dateFormat = Utils.getWeekFirstDay(currentData)
                    val dateFormat1 = Utils.getWeekFirstDay1(budget.fDate?:0L)
                    val dateFormat2 = Utils.getWeekFirstDay1(receiveBudget?.fDate?:0L)

                    val time1 = dateFormat.getTimeInMillis() - dateFormat1.getTimeInMillis()
                    val time2 = dateFormat.getTimeInMillis() - dateFormat2.getTimeInMillis()

                    0 <= time1 && time1 < time2
                }else if(type == 2 && budget.isMonth == true && budget.categoryId == 0){
                    val dateFormat = Utils.getCustomFirstDayMonth(currentData, ledger?.monthStartTime ?: 1)
                    val dateFormat1 = Utils.getCustomFirstDayMonth1(budget.fDate?:0L, ledger?.monthStartTime ?: 1)
                    val dateFormat2 = Utils.getCustomFirstDayMonth1(receiveBudget?.fDate?:0L, ledger?.monthStartTime ?: 1)

                    val time1 = dateFormat.getTimeInMillis() - dateFormat1.getTimeInMillis()
                    val time2 = dateFormat.getTimeInMillis() - dateFormat2.getTimeInMillis()

                    0 <= time1 && time1 < time2
                }else{
                    false
                }
            }else{
                false
            }
            if(isOk){
                receiveBudget = budget
            }
        }
        return receiveBudget
    }

    /**
     * Each bill is reread by uuid after the insert, so the next step gets the stored rows; a bill
     * that cannot be found again is left out.
     */
    override fun updateBillList(database: AppDatabase,editBillList: ArrayList<Bill>, isSyncSuccess: Boolean) {
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(database,object : DatabaseListener<ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                appDatabase.billDao().insertBillList(editBillList)
                val list = ArrayList<Bill>()
                for(bill in editBillList){
                    val queryBill = appDatabase.billDao().queryBillByUUID(bill.uuid)
                    if(queryBill != null){
                        list.add(queryBill)
                    }
                }
                return list
            }

            override fun onComplete(result: ArrayList<Bill>) {
                // Only bills not yet synced are uploaded; otherwise listeners are just told that
                // bill data changed.
                if(!isSyncSuccess){
                    syncUserBill(result,database)
                }else{
                    RxBus.getDefault().post(BillNetwork())
                }
            }
        })
    }

    //同步网上
    private fun syncUserBill(editBillList: ArrayList<Bill>,appDatabase: AppDatabase) {
        // The bills are sent as one Gson JSON array.
        HttpMethods.getInstance(type = 1).syncUserBill(Gson().toJson(editBillList),object : RequestListener<BillSyncResult>{
            override fun onSuccess(t: BillSyncResult?) {
                // The server's bill count is stored under a per-user key, so user id 7 writes
                // "autoNum_7"; without a saved userId the key becomes "autoNum_0".
                val userId = Configs.getInstance().decodeInt("userId",0)
                if(t != null){
                    // 保存账单条目数
                    Configs.getInstance().encode("autoNum_$userId",t.billCount)
                }
                RxBus.getDefault().post(BillNetwork())
            }

            override fun onError(e: RequestException?) {
                // The bills are saved again with isSyncSuccess true, so this second pass only
                // posts BillNetwork and cannot start another upload.
                for(bill in editBillList){
                    bill.sync = false
                }
                updateBillList(appDatabase,editBillList,true)
            }
        })
    }

}
