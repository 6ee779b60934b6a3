/*
 * Builds the data for a bill-detail screen covering one ledger and one period (a week, month or
 * year), and packs it into a map for a Flutter view. Each refresh copies the app-wide bill list
 * and sorts it. It then moves the period or switches ledger, type or filter, and lets
 * BillRepository filter and total the bills. The result is regrouped into day sections headed by
 * title bills, and the totals are formatted as currency strings. State lives in the instance
 * between calls, so the getters and setDateText reflect the last refresh, which is why
 * createFlutterDate calls refresh first.
 */
package com.raldador.ttjz.ui.business

import android.text.TextUtils
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.flutter.SimpleDataHelper
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.util.Calendar

/**
 * description：BusinessDataHelper
 *
 */
class NewBusinessDataHelper {
    var ledgerId: Int = LoginCache.getDefaultLedgerId()

    /**
     * Anchor date of the shown period; its month is 0-based as in Calendar, which is why
     * setDateText adds 1 before printing it.
     */
    var date: DateBean
    /**
     * Period kind read by setDateText: 1 is a week, 2 is a month, and any other value is a year.
     */
    var detailType: Int
    /**
     * Output of setupBillListWithTitle; it stays null until the first refresh.
     */
    var titleBillList: List<Bill>? = null
    var mBillRepository: BillRepository = BillRepository()
    var ledgerName: String? = null
    /**
     * Replaced by refresh on every call, so a refresh without targetBillFilter clears the filter.
     */
    var billFilter: BillFilterEntity? = null

    constructor() {
        ledgerId = LoginCache.getDefaultLedgerId()
        val calendar = Calendar.getInstance()
        val userId = Configs.instance.decodeInt("userId", 0)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        date = DateBean(year, month, day)
        // The detail type is restored from a per-user key and defaults to 2 (month); refresh
        // writes the same key, so the choice survives new instances.
        detailType = Configs.instance.decodeInt("BusinessData_Type_" + userId, 2)
    }

    /**
     * A null argument leaves the current ledger unchanged.
     */
    fun setLedgerId(carryId: Int?) {
        carryId?.let {
            ledgerId = it
        }
    }

    fun getLedger(): Ledger? {
        return MyApplication.app?.getDefaultLedger(ledgerId)
    }

    /**
     * 刷新
     *
     * @param isPre        点击上一个
     * @param isNext       点击下一个
     * @param targetDate   改变日期
     * @param targetDetailType 改变详情类型
     */
    fun refresh(isFirst: Boolean = false, isPre: Boolean?=null, isNext: Boolean?=null, isForceNext: Boolean = false,
                targetLedgerId: Int?=null, targetDate: DateBean?=null, targetDetailType: Int?=null,
                targetBillFilter: BillFilterEntity?=null) {
        // The work is done on a sorted copy, so the app-wide list keeps its order;
        // setupBillListWithTitle merges only adjacent same-day bills, so the day grouping depends
        // on this order.
        val billList = MyApplication.app?.billList ?: ArrayList()

        val list = ArrayList(billList)
        list.sort()

        var changed = true
        // Only the first matching argument takes effect, in this order: previous, next, explicit
        // date, detail type, then ledger.
        if (isPre == true) {
            //点击上一个
            val ledger = getLedger()
            date = DateBean.clickPrevious(ledger?.monthStartTime, date, detailType)
        } else if (isNext == true) {
            val ledger = getLedger()
            //点击下一个
            date = DateBean.clickNext(ledger?.monthStartTime, date, detailType)
            // Stepping forward into the future snaps back to today unless isForceNext is set;
            // createFlutterDate always passes false.
            if (date.isFuture) {
                if (!isForceNext) {
                    date = DateBean.today()
                }
            }
        } else if (targetDate != null) {
            //改变日期
            date = targetDate
        } else if (targetDetailType != null) {
            //改变详情类型
            detailType = targetDetailType
            val ledger = getLedger()
            // Switching the period kind re-aligns the date to the new kind, using the ledger's
            // month start day.
            date = DateBean.resetDate(ledger?.monthStartTime, date, detailType)
        } else if (targetLedgerId != null) {
            ledgerId = targetLedgerId
        } else if (billFilter == null) {
            changed = false
        }
        if (!changed && isFirst) {
            list.firstOrNull()
        }

        billFilter = targetBillFilter

        // The getters below read the repository's totals, so they only match the period and filter
        // after this call.
        mBillRepository.dealList(list, getLedger(), detailType, date, billFilter)

        val sortedList = mBillRepository.tempBillList

        titleBillList = setupBillListWithTitle(sortedList ?: ArrayList(), getLedger())

        // The current detail type is saved under the same per-user key the constructor reads.
        Configs.instance.encode(
            "BusinessData_Type_" + Configs.instance.decodeInt("userId", 0),
            detailType
        )
    }

    /**
     * 获取支出
     *
     * @return String
     */
    fun getExpend(amountType: Int): String {
        //单币种
        val symbol = LocalCurrencyList.getSymbol(amountType)
        // Values at or above zero get only the symbol as a prefix; anything below zero takes the
        // other branch.
        return if (mBillRepository.expenditure >= BigDecimal(0)) {
            symbol + Utils.formatNumber(mBillRepository.expenditure)
        } else {
            "-$symbol" + Utils.formatNumber(mBillRepository.expenditure)
        }
    }

    /**
     * 获取收入
     *
     * @return String
     */
    fun getIncome(amountType: Int): String {
        //单币种
        val symbol = LocalCurrencyList.getSymbol(amountType)
        return if (mBillRepository.income >= BigDecimal(0)) {
            symbol + Utils.formatNumber(mBillRepository.income)
        } else {
            "-$symbol" + Utils.formatNumber(mBillRepository.income)
        }
    }

    /**
     * 获取结余
     *
     * @return String
     */
    fun getBalance(amountType: Int): String {
        //单币种
        val symbol = LocalCurrencyList.getSymbol(amountType)
        return if (mBillRepository.total >= BigDecimal(0)) {
            symbol + Utils.formatNumber(mBillRepository.total)
        } else {
            "-$symbol" + Utils.formatNumber(mBillRepository.total)
        }
    }

    /**
     * 创建带标题的bill集合
     *
     * @param sortedList List
     * @return List
     */
    fun setupBillListWithTitle(sortedList: ArrayList<Bill>, ledger: Ledger?): List<Bill> {
        // The output holds, for each day, one title Bill followed by that day's bills; for
        // example, three bills over two days give five entries.
        val billList: MutableList<Bill> = ArrayList()
        if (sortedList.isNotEmpty()) {
            val accountCurrency = ledger?.amountType
            var i = 0
            while (i < sortedList.size) {
                val fDate = sortedList[i].fDate
                val time =
                    Utils.toRMBString(sortedList[i].search, sortedList[i].amountType)
                //当天总收入
                var incomeTotal: String
                //当天总消费
                var expendTotal: String
                val expend: String
                // The first bill of a day seeds the title amount and the matching day total; the
                // other total starts as the string "0".
                if (sortedList[i].isExpense) {
                    expend = "-$time"
                    expendTotal = time
                    incomeTotal = "0"
                } else {
                    expend = time
                    expendTotal = "0"
                    incomeTotal = time
                }
                // The title bill uses the ledger's currency, or the system currency when there is
                // no ledger.
                val titleBill = Bill(fDate, expend, true, accountCurrency ?: RateUtil.systemCurrencyAmountId)
                billList.add(titleBill)
                val titleBillPosition = billList.size - 1
                billList.add(sortedList[i])
                i++
                var k = i
                // Later bills are absorbed while they fall on the same day as the run's first
                // bill, and their amounts are added to the matching day total.
                while (i < sortedList.size && Utils.isSameDay(fDate, sortedList[i].fDate)) {
                    val time2 = Utils.toRMBString(sortedList[i].search,sortedList[k].amountType)
                    if (sortedList[i].isExpense) {
                        expendTotal = Utils.addSameCurrency(expendTotal, time2)
                    } else {
                        incomeTotal = Utils.addSameCurrency(incomeTotal, time2)
                    }
                    billList.add(sortedList[i])
                    k++
                    i++
                }
                val totalIncome = CalUtil.text(Utils.toCurrencyString(incomeTotal,accountCurrency?:RateUtil.systemCurrencyAmountId))
                val totalExpend = CalUtil.text(Utils.toCurrencyString(expendTotal,accountCurrency?:RateUtil.systemCurrencyAmountId))
                // A side whose total is still the literal "0" is left out, so a day with only
                // expenses shows just the "支出：" part.
                val strIncome: String = if (incomeTotal == "0") "" else "收入：" + Utils.formatDecimalMax2(totalIncome)
                val strExpend: String = if (expendTotal == "0") "" else "支出：" + Utils.formatDecimalMax2(totalExpend)
                val bill = billList[titleBillPosition]
                val title: String =
                    if (!TextUtils.isEmpty(strIncome) && !TextUtils.isEmpty(strExpend)) {
                        strIncome + "  " + strExpend
                    } else if (!TextUtils.isEmpty(strIncome)) {
                        strIncome
                    } else if (!TextUtils.isEmpty(strExpend)) {
                        strExpend
                    } else {
                        ""
                    }
                bill.titleText = title
                // The title bill's amount string is converted to the ledger's currency.
                billList[titleBillPosition].search = Utils.toCurrencyString(billList[titleBillPosition].search,accountCurrency)//账单标题金额
            }
        }
        return billList
    }

    /**
     * 设置日期文字
     */
    fun setDateText(ledger: Ledger?): String {
        // In year mode, a January date before the ledger's custom first day counts toward the
        // previous year.
        return when (detailType) {
            1 -> {
                val weekFirstDate = Utils.getWeekFirstDay(date)
                // The end is seven days less one millisecond after the week's first instant; when
                // that first day starts at midnight on 30 March, the text becomes "3月30日-4月5日明细".
                val l: Long = weekFirstDate.timeInMillis + 86400000 * 7 - 1
                val weekLastDate = Calendar.getInstance()
                weekLastDate.timeInMillis = l
                weekFirstDate[Calendar.MONTH].plus(1)
                    .toString() + "月" + weekFirstDate[Calendar.DAY_OF_MONTH].toString() + "日" + "-" + weekLastDate[Calendar.MONTH].plus(
                    1
                ).toString() + "月" + weekLastDate[Calendar.DAY_OF_MONTH].toString() + "日明细"
            }
            2 -> {
                //自定义第一天
                val firstDayMonth = Utils.getCustomFirstDayMonth(
                    date,
                    ledger?.monthStartTime ?: 1
                )
                // A day before the custom month start belongs to the previous month, and January
                // rolls back to December of the prior year; with a start day of 10, 5 January 2024
                // gives "2023年12月明细".
                if (date.day < firstDayMonth[Calendar.DAY_OF_MONTH]) {
                    var year0: Int
                    year0 = if (date.month == 0) date.year - 1 else date.year
                    year0.toString() + "年" + ((if (date.month == 0) 11 else date.month - 1) + 1).toString() + "月明细"
                } else {
                    date.year.toString() + "年" + (date.month + 1).toString() + "月明细"
                }
            }
            else -> if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(
                    date,
                    ledger?.monthStartTime ?: 1
                )[Calendar.DATE]
            ) {
                (date.year - 1).toString() + "年明细"
            } else date.year.toString() + "年明细"
        }
    }

    fun getExpendCategoryListNoFilter():List<Category> = mBillRepository.expendCategoryListNoFilter
    fun getIncomeCategoryListNoFilter():List<Category> = mBillRepository.incomeCategoryListNoFilter

    /**
     * Runs refresh with isForceNext false, then returns the header strings and the titled bill
     * list for the Flutter view.
     */
    fun createFlutterDate(
        isFirst: Boolean = false,
        isPre: Boolean?=null,
        isNext: Boolean?=null,
        targetLedgerId: Int?=null,
        targetDate: DateBean?=null,
        targetDetailType: Int?=null,
        targetBillFilter: BillFilterEntity?=null): Map<String, Any> {

        refresh(isFirst, isPre, isNext, false, targetLedgerId, targetDate, targetDetailType, targetBillFilter)

        // Without a resolvable ledger, the map falls back to the default ledger id and the name
        // "所有账本", and the currency falls back to the system currency.
        val accountBookId = getLedger()?.id ?: LoginCache.getDefaultLedgerId()

        val accountBookName = getLedger()?.name ?: "所有账本"
        val curCurrencyType = getLedger()?.amountType ?: RateUtil.systemCurrencyAmountId

        val dateText = setDateText(getLedger())
        val income = getIncome(curCurrencyType)
        val expend = getExpend(curCurrencyType)
        val balance = getBalance(curCurrencyType)
        val billList = titleBillList

        // The flag defaults to 1, so amounts show unless the flag has been stored with another
        // value.
        val showNumber = if (Configs.instance.decodeInt("flutter_simple_eye_close", 1) == 1) "true" else "false"
        val filter = if (billFilter == null) "false" else "true"
        // The guide is shown when login tips are enabled and the login cache is missing or belongs
        // to a visitor, since a null isVisitor result also passes the != false check.
        val showNewUserGuidePopWindow = if ((LoginCache.getLoginCache()?.isVisitor() != false) && LoginCache.isShowLoginTip) "true" else "false"

        // All values go in as strings in a fixed positional order, with each label placed before
        // its amount; a missing bill list becomes empty.
        return SimpleDataHelper.createSimpleDate(arrayOf(
            accountBookId.toString(),
            accountBookName,
            dateText,
            "收入",
            income,
            "支出",
            expend,
            "结余",
            balance,
            showNumber,
            filter,
            showNewUserGuidePopWindow,
        ), billList ?: ArrayList())
    }
}
