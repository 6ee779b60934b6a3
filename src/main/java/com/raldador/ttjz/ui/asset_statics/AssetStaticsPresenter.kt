/*
 * Computes account statistics for a year. dealData first resets the shared fields, then for each
 * month builds the running balance of every account with a bill list up to that month's last
 * millisecond, then each account's all-time balance into allList. dealCurrentData turns allList
 * into net, absolute, asset and liability totals plus ranked groups, and only then notifies the
 * view. Empty input still calls showAssetList, with the cleared fields.
 */
package com.raldador.ttjz.ui.asset_statics

import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.util.Calendar
import kotlin.collections.Map.Entry

class AssetStaticsPresenter : AssetStaticsContract.MyPresenter() {

    /**
     * 获取某月的最后一天
     */
    private fun getMonthLastDay(month: Int, year: Int): Long {
        // month is 0-based as in Calendar; the day comes from Utils.getThisMonthMaxDay and the
        // time is pinned to 23:59:59.999 so bills up to the month's last millisecond pass the <=
        // test in dealData.
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_MONTH, Utils.getThisMonthMaxDay(calendar[Calendar.YEAR], month))
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }


    override fun dealData(result: List<Assets>, year: Int) {
        // Must run first: the lists are appended to below, so stale results would otherwise stack
        // up.
        clearDate()


        if (result.isEmpty()) {
            mView?.showAssetList()
            return

        }

        // Balances are cumulative with no lower bound: a March bill counts in the March through
        // December snapshots, and bills from earlier years count in every month.
        for (i in 0..11) {
            val tempAssetList = ArrayList<Assets>()
            val tempExpenditureList = ArrayList<Assets>()
            val tempIncomeList = ArrayList<Assets>()

            val time = getMonthLastDay(i, year)

            result.forEach { cashAssets ->

                if (cashAssets.billList != null) {
                    // Snapshot entry: amount and billList are overwritten below, so each month
                    // gets its own bill list.
                    val assets = Assets(cashAssets)
                    var all = "0"
                    val tempBillList: ArrayList<Bill> = arrayListOf()

                    cashAssets.billList?.let { tempList ->
                        for (bill in tempList) {
                            if (bill != null && !bill.isDelete && bill.fDate <= time) {
                                bill.assetsName = cashAssets.accountName
                                // 用来计算各币种单独记账的总金额
                                val amount = Utils.toRMBString(bill.search, bill.amountType)
                                if (bill.isExpense) {
                                    all = Utils.subtractSameCurrency(all, amount)
                                } else if (!bill.isExpense) {
                                    all = Utils.addSameCurrency(all, amount)
                                }

                                tempBillList += bill
                            }
                        }
                    }

                    // Monthly snapshots are rounded with the account's own amountType, while the
                    // all-time pass below uses the system currency id.
                    val big = Utils.toCurrencyBig(all, cashAssets.amountType)

                    assets.amount = big.toString()
                    assets.billList = tempBillList

                    // Zero balances join no list; positive ones go to incomeList, negative ones to
                    // expenditureList, and either kind to list.
                    if (big > BigDecimal(0)) {
                        tempIncomeList += assets
                        tempAssetList += assets
                    } else if (big < BigDecimal(0)) {
                        tempExpenditureList += assets
                        tempAssetList += assets
                    }
                }
            }
            // Appended even when empty, so each of the three outer lists ends with exactly twelve
            // entries.
            list += tempAssetList
            expenditureList += tempExpenditureList
            incomeList += tempIncomeList
        }

        // 账户排名的处理
        result.forEach { cashAssets ->
            if (cashAssets.billList != null) {
                // All-time pass: same bill filter as above but without the date test.
                val assets = Assets(cashAssets)
                var all = "0"
                val tempBillList: ArrayList<Bill> = arrayListOf()
                cashAssets.billList?.let { tempList ->
                    for (bill in tempList) {
                        if (bill != null && !bill.isDelete) {
                            bill.assetsName = cashAssets.accountName
                            val amount = Utils.toRMBString(bill.search, bill.amountType)
                            if (bill.isExpense) {
                                all = Utils.subtractSameCurrency(all, amount)
                            } else if (!bill.isExpense) {
                                all = Utils.addSameCurrency(all, amount)
                            }
                            tempBillList += bill
                        }
                    }
                }

                val big = Utils.toCurrencyBig(all, RateUtil.systemCurrencyAmountId)
                assets.amount = big.toString()
                assets.billList = tempBillList

                // compareTo ignores scale, so "0.00" counts as zero and is dropped from allList.
                if (big.compareTo(BigDecimal(0)) != 0) {
                    this@AssetStaticsPresenter.allList += assets
                }
            }

        }

        dealCurrentData()

    }

    /**
     * Leaves currentRankExpenditureList and currentRankIncomeList alone because dealCurrentData
     * replaces them; currentRankList is cleared because it is appended to.
     */
    private fun clearDate() {

        list.clear()
        expenditureList.clear()
        incomeList.clear()
        allList.clear()

        total = BigDecimal(0)
        allAmount = BigDecimal(0)
        income = BigDecimal(0)
        expenditure = BigDecimal(0)

        currentRankList.clear()
    }


    private fun dealCurrentData() {

        // Accounts grouped by id; unless result holds duplicate ids each group has one account.
        val expenditureMap = hashMapOf<Int, ArrayList<Assets>>()
        val incomeMap = hashMapOf<Int, ArrayList<Assets>>()

        for (assets in allList) {

            if (assets.billList == null) continue
            // Recomputed from the filtered bills rather than read from assets.amount, and left
            // unrounded.
            var total = "0"
            for (bill in assets.billList!!) {

                if (bill != null && !bill.isDelete) {
                    val seachInSystemCurrency: String =
                        Utils.toRMBString(bill.search, bill.amountType)

                    if (bill.isExpense) {
                        total = Utils.subtractSameCurrency(total, seachInSystemCurrency)
                        continue
                    } else if (!bill.isExpense) {
                        total = Utils.addSameCurrency(total, seachInSystemCurrency)

                    }
                }
            }

            // Example: balances +500 and -200 give total 300, allAmount 700, income 500 and
            // expenditure -200, so expenditure is never positive.
            this.total = BigDecimal(Utils.addSameCurrency(this.total.toString(), total))
            this.allAmount =
                BigDecimal(
                    Utils.addSameCurrency(
                        this.allAmount.toString(),
                        BigDecimal(total).abs().toString()
                    )
                )

            if (BigDecimal(total) > BigDecimal(0)) {
                this.income = BigDecimal(
                    Utils.addSameCurrency(
                        this@AssetStaticsPresenter.income.toString(),
                        total
                    )
                )

                val id = assets.id
                if (incomeMap.containsKey(id) && incomeMap[id] != null) {
                    incomeMap[id]!!.add(assets)
                } else {
                    incomeMap[id] = arrayListOf()
                    incomeMap[id]!!.add(assets)
                }

            } else if (BigDecimal(total) < BigDecimal(0)) {
                this.expenditure = BigDecimal(
                    Utils.addSameCurrency(
                        this@AssetStaticsPresenter.expenditure.toString(),
                        total
                    )
                )

                val id = assets.id
                if (expenditureMap.containsKey(id) && expenditureMap[id] != null) {
                    expenditureMap[id]!!.add(assets)
                } else {
                    expenditureMap[id] = arrayListOf()
                    expenditureMap[id]!!.add(assets)
                }

            }

        }


        // Totals are only rounded here, after summing raw values, using the system currency id.
        this@AssetStaticsPresenter.total = Utils.toCurrencyBig(
            this@AssetStaticsPresenter.total.toString(),
            RateUtil.systemCurrencyAmountId
        )

        this@AssetStaticsPresenter.allAmount = Utils.toCurrencyBig(
            this@AssetStaticsPresenter.allAmount.toString(),
            RateUtil.systemCurrencyAmountId
        )

        this@AssetStaticsPresenter.expenditure = Utils.toCurrencyBig(
            this@AssetStaticsPresenter.expenditure.toString(),
            RateUtil.systemCurrencyAmountId
        )

        this@AssetStaticsPresenter.income = Utils.toCurrencyBig(
            this@AssetStaticsPresenter.income.toString(),
            RateUtil.systemCurrencyAmountId
        )

        // getRankList sorts ascending, so with negative liability amounts the largest debt comes
        // first, e.g. -500 before -100.
        currentRankExpenditureList = getRankList(expenditureMap)
        currentRankIncomeList = getRankList(incomeMap)

        // Two summary entries, 负债 holding the liability sum and 资产 the asset sum, built for
        // currentRankList.
        val linshiassets =
            Assets(
                accountName = "负债",
                amount = this@AssetStaticsPresenter.expenditure.toString()
            )
        val linshiassets1 =
            Assets(
                accountName = "资产",
                amount = this@AssetStaticsPresenter.income.toString()
            )

        val linshiList = arrayListOf<Assets>()
        val linshiList1 = arrayListOf<Assets>()
        linshiList += linshiassets
        linshiList1 += linshiassets1

        // The larger magnitude goes first: liabilities -800 against assets 500 puts 负债 first; a
        // tie puts 资产 first.
        if (this@AssetStaticsPresenter.expenditure.abs() > this@AssetStaticsPresenter.income) {
            currentRankList += linshiList
            currentRankList += linshiList1

        } else {
            currentRankList += linshiList1
            currentRankList += linshiList
        }

        // The view is notified only after every field above is set.
        mView?.showAssetList()
    }

    private fun getRankList(rankMap: HashMap<Int, ArrayList<Assets>>): ArrayList<ArrayList<Assets>> {

        val tempList = arrayListOf<ArrayList<Assets>>()

        // HashMap iteration order is arbitrary, so the order here means nothing until the sort.
        val itt: MutableIterator<Entry<Int, ArrayList<Assets>>> =
            rankMap.entries.iterator()
        while (itt.hasNext()) { //遍历map
            val entry = itt.next()
            tempList.add(entry.value)
        }

        // Each group's key is the sum of its accounts' amount strings passed through
        // Utils.toRMBString with their amountType; the key is recomputed on every comparison.
        tempList.sortWith(kotlin.Comparator { o1, o2 ->

            var amount1 = "0"

            o1.forEach {
                val seach = Utils.toRMBString(it.amount, it.amountType)
                amount1 = Utils.addSameCurrency(amount1, seach)
            }

            var amount2 = "0"

            o2.forEach {
                val seach = Utils.toRMBString(it.amount, it.amountType)
                amount2 = Utils.addSameCurrency(amount2, seach)
            }

            BigDecimal(amount1).compareTo(BigDecimal(amount2))

        })

        return tempList


    }


}
