/*
 * Turns a parsed AI reply into Bill objects. analysis walks recognitionList and hands each entry
 * to singleBillAnalysis, which normalizes amount, direction, date, category, image, account and
 * currency through the private parsers below. Categories come from
 * MyApplication.app.allCategoryList filtered to the given ledger, so without a ledger or app no
 * category matches and default ids are used. Entries without a positive amount are dropped.
 */
package com.raldador.ttjz.bean.resp

import androidx.annotation.Keep
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.DebugHelper
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.util.Calendar

@Keep
data class RespChatCompletion(
    val recognitionList: List<RespChatCompletionBill>?,//账单列表
    val supplementaryInfo: String? = null,//补充信息
    val emotionUrl: String? = null //表情gif
) {

    /**
     * Returns the bills plus the supplementary text. The text is always returned when nothing was
     * recognized, otherwise only if isShowAIGreeting is true. Skipped entries can leave the list
     * empty but non-null.
     */
    fun analysis(
        isShowAIGreeting: Boolean,
        ledger: Ledger? = null
    ): Pair<List<Bill>?, String?> {
        if (recognitionList.isNullOrEmpty()) {
            return Pair(null, supplementaryInfo)
        }
        val list = arrayListOf<Bill>()
        recognitionList.indices.forEach { i ->
            val itemBll = recognitionList.getOrNull(i)
            itemBll?.let {
                val bill = singleBillAnalysis(it, ledger)
                bill?.let {//添加账单
                    list.add(it)
                }
            }
        }
        return Pair(list, if (isShowAIGreeting) supplementaryInfo else null)
    }

    private fun singleBillAnalysis(
        respBll: RespChatCompletionBill?,
        ledger: Ledger?
    ): Bill? {
        // 单个账单分析
        if (respBll == null) {
            return null
        }
        // A null amount means no bill is built at all, even if every other field parsed.
        val amount = amountAnalysis(respBll.amount)
        val isExpend = expendAnalysis(respBll.categoryName)
        val otherCategoryList = arrayListOf<Category>()

        val app = MyApplication.app
        // Candidates are shown or system categories of this ledger with a non-empty name.
        if (ledger != null && app != null) {//符合条件得分类
            app.allCategoryList.forEach {
                if (it.isShow || it.isSystem) {
                    if (it.ledgerId == ledger.id && !it.name.isNullOrEmpty()) {
                        otherCategoryList.add(it)
                    }
                }
            }
        }

        val date = dateAnalysis(respBll.date)
        val categoryList = categoryAnalysis(respBll.classification, otherCategoryList)

        val remark = respBll.remark
        val remarkImage = respBll.remarkImage

        var bill: Bill? = null
        if (amount != null) {
            val now = System.currentTimeMillis()
            // An unknown direction (null) counts as expense, both for picking the category and for
            // isExpense below.
            val isExpendV = isExpend == true
            //支出类型
            val category = categoryList?.firstOrNull {
                it.isExpense == isExpendV
            }
            //未匹配到分类时使用默认分类id
            val categoryId = category?.id ?: if (isExpendV) 48 else -15
            val categoryName = category?.name ?: "其他"

            val arr = arrayListOf<String>()
            remarkImage?.let {//图片处理
                val server = if (DebugHelper.isDebug()) {
                    "http://test.gateway.example/file/"
                } else {
                    "https://cdn.example/"
                }
                var image = it
                // Strips the current environment's file host so only the relative path is stored;
                // images from other hosts are kept unchanged.
                if (image.contains(server)) {
                    image = image.replace(server, "")
                }
                arr.add(image)
            }

            //账户处理
            val accountId = if (respBll.assetsId != null) respBll.assetsId else 0
            val accountName = if (respBll.assetsName.isNullOrEmpty()) {
                "不计入账户"
            } else {
                respBll.assetsName
            }

            //币种处理
            val amountType = respBll.amountType
                ?: ledger?.amountType
                ?: RateUtil.systemCurrencyAmountId


            // Currency falls back from the entry's amountType to the ledger's, then the system
            // default; an unparsed date falls back to now.
            bill = Bill(
                categoryId = categoryId,
                categoryName = categoryName,
                assetsId = accountId,
                assetsName = accountName,
                search = amount,
                amountType = amountType,
                isExpense = isExpend ?: true,
                fDate = date?.first ?: now,
                date = date?.second ?: Utils.getDateFromTimeMillis2(now),
                remark = remark, //标记
                remarkImages = arr,//多图
                isAI = true,//AI 记的账单
            )
        }
        return bill
    }

    /**
     * Keeps only strictly positive numbers, with their scale intact, e.g. "12.50" stays "12.50";
     * "0", "-3", "abc" or empty give null.
     */
    private fun amountAnalysis(amount: String?): String? {
        if (amount.isNullOrEmpty()) {
            return null
        }
        return try {
            val bigDecimal = amount.toBigDecimal()
            if (bigDecimal <= BigDecimal.ZERO) {
                null
            } else {
                bigDecimal.toString()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Income is checked first, so text containing both 收入 and 支出 yields false; text with neither
     * yields null.
     */
    private fun expendAnalysis(str: String?): Boolean? {
        return if (str.orEmpty().contains("收入")) {
            false
        } else if (str.orEmpty().contains("支出")) {
            true
        } else {
            null
        }
    }

    /**
     * Only exactly three dash-separated parts are accepted, otherwise null; if any part fails to
     * convert, the current time is used. The Calendar keeps the present time of day, so 2025-01-02
     * becomes that date at the current clock time.
     */
    private fun dateAnalysis(subStr: String?): Pair<Long, String>? {
        if (subStr.isNullOrEmpty()) {//未匹配到日期
            return null
        }
        //yyyy-MM-dd
        val yearMonthDay = subStr.split("-")
        if (yearMonthDay.size != 3) {
            return null
        }

        val now = System.currentTimeMillis()
        val year = CalUtil.strToInt(yearMonthDay.getOrNull(0).orEmpty())
        val month = CalUtil.strToInt(yearMonthDay.getOrNull(1).orEmpty())
        val date = CalUtil.strToInt(yearMonthDay.getOrNull(2).orEmpty())

        val timeInMillis: Long = if (year != null && month != null && date != null) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            // Calendar months are zero-based, so "01" maps to January.
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DATE, date)
            calendar.timeInMillis
        } else {
            now
        }
        val sdf = Utils.getDateFromTimeMillis2(timeInMillis)
        return Pair(timeInMillis, sdf)
    }

    /**
     * Keeps candidates whose name occurs inside the classification text, e.g. "Food lunch" matches
     * a category named "Food"; a null candidate list stays null.
     */
    private fun categoryAnalysis(
        subStr: String?,
        categoryList: List<Category>?
    ): List<Category>? {
        if (subStr.isNullOrEmpty()) {//未匹配到一级分类
            return null
        }
        var categoryList = categoryList
        categoryList = categoryList?.filter {
            !it.name.isNullOrEmpty() && subStr.contains(it.name.orEmpty())
        }
        return categoryList
    }

}
