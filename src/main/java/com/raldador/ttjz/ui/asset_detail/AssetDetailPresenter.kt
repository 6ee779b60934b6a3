/*
 * Builds one account's detail for a chosen period: dealResult re-reads the account from the list,
 * derives a half-open time window from timeType and the date, keeps the undeleted bills in it,
 * sorts them, sums income, expenditure and net, and hands all of it to the view in one setBaseInfo
 * call.
 */
package com.raldador.ttjz.ui.asset_detail

import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.utils.Utils

class AssetDetailPresenter : AssetDetailContract.MyPresenter() {

    override fun getCurrentAssets(assetsList: ArrayList<Assets>, assetsId: Int): Assets? {
        if (assetsList.isNullOrEmpty()) return null
        assetsList.forEach {
            // Deleted accounts never match.
            if (it.isDelete != true && it.id == assetsId) {
                return it
            }
        }
        return null
    }

    override fun dealResult(
        assetsList: ArrayList<Assets>,
        assets: Assets, timeType: Int, date: DateBean
    ) {
        var cashAssets = assets

        // Uses the list entry with the same id when one exists, otherwise the passed account.
        assetsList.forEach {
            if (it.id == cashAssets.id) {
                cashAssets = it
                return@forEach
            }

        }

        val startTime: Long
        val endTime: Long
        // timeType 0 is a day, 1 a week, 2 a month, anything else a year; e.g. a 31-day month ends
        // 31 × 86400000 = 2678400000 ms after its start.
        when (timeType) {
            0 -> {
                startTime = Utils.getDayFirstTime(date).timeInMillis
                endTime = startTime + 86400000L
            }
            1 -> {
                startTime = Utils.getWeekFirstDay(date).timeInMillis
                endTime = startTime + 604800000L
            }
            2 -> {
                startTime = Utils.getMonthFirstDay(date).timeInMillis
                endTime = startTime + 86400000L * Utils.getThisMonthMaxDay(date.year, date.month)
            }
            else -> {
                startTime = Utils.getYearFirstDay(date).timeInMillis
                // Leap rule: 2024 and 2000 get 366 days, 1900 gets 365.
                endTime = if ((date.year % 4 == 0 && date.year % 100 != 0) || date.year % 400 == 0) {
                    startTime + 86400000L * 366
                } else {
                    startTime + 86400000L * 365
                }
            }
        }

        val tempList = ArrayList<Bill>()


        cashAssets.billList?.apply {

            for (bill in this) {
                // Half-open window: a bill stamped exactly at endTime is left out.
                if (bill != null && !bill.isDelete && bill.fDate >= startTime && bill.fDate < endTime) {


                    tempList.add(bill)
                }
            }


        }


        tempList.sort()

        val type = cashAssets.amountType


        var all = "0"
        var income = "0"
        var expenditure = "0"


        for (bill in tempList) {
            val amount = Utils.toRMBString(bill.search, bill.amountType)
            // Income 100 and expense 30 give all = 70; each total is rounded with the account's
            // amountType.
            if (bill.isExpense) {
                expenditure = Utils.addSameCurrency(expenditure, amount)
                all = Utils.subtractSameCurrency(all, amount)
            } else {
                income = Utils.addSameCurrency(income, amount)
                all = Utils.addSameCurrency(all, amount)
            }
        }


        mView?.setBaseInfo(
            cashAssets,
            tempList,
            Utils.toCurrencyBig(all, type),
            Utils.toCurrencyBig(expenditure, type),
            Utils.toCurrencyBig(income, type)
        )
    }
}
