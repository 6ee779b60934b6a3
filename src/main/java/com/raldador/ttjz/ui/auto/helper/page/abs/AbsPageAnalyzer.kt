/*
 * Pulls a bill out of the flat list of text nodes from one screen. process walks the nodes in
 * order and passes each non-empty text to overridable hooks, which fill a fresh TempAnalyze. Each
 * field comes from the first node that yields it, and later nodes never replace it. Subclasses
 * supply the page names and may override the tag sets, the per-field hooks, customAnalyze to stop
 * the walk early, and onAnalyzeFinish to see the outcome. The tag sets are built once, when the
 * analyzer is constructed.
 */
package com.raldador.ttjz.ui.auto.helper.page.abs

import com.raldador.ttjz.bean.AnalyzeSourceResult
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.ui.auto.checkAmount
import com.raldador.ttjz.ui.auto.checkCategory
import com.raldador.ttjz.ui.auto.helper.AnalyzeWrapper
import com.raldador.ttjz.ui.auto.helper.TempAnalyze
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.util.Locale

abstract class AbsPageAnalyzer {

    protected var curWindowId: Int? = null

    private val targetTags: Set<String> = createTargetTags()
    private val unTargetTags: Set<String>? = createUnTargetTags()

    open fun match(pageName: String, windowId: Int?): Boolean {
        // The page name is lower-cased with Locale.ROOT before the lookup, so pageNames must hold
        // lower-case entries: "Detail" matches only "detail". The default ignores windowId.
        return pageNames().contains(pageName.lowercase(Locale.ROOT))
    }

    /** Entry point. Returns whether this is the target page and the bill if one was found. */
    fun process(windowId: Int?, result : AnalyzeSourceResult?): AnalyzeWrapper {
        val nodes = result?.nodes
        // A null result or an empty node list returns a default AnalyzeWrapper, and
        // onAnalyzeFinish is not called.
        if(nodes.isNullOrEmpty()) return AnalyzeWrapper()

        val nodeSize = nodes.size
        val tempAnalyze = TempAnalyze()

        for (i in 0 until nodeSize) {
            val text = nodes[i].text
            if(text.isNullOrEmpty()) continue
            // Once a failure tag has set isTargetPage to false, the walk stops at the next
            // non-empty node, before any hook runs for it.
            if(tempAnalyze.isTargetPage == false) break
            // customAnalyze runs before the default hooks, so returning true leaves the current
            // node's fields unfilled.
            if (customAnalyze(tempAnalyze, text, i, nodes)) break

            if(tempAnalyze.isTargetPage == null) {
                // Only a null result keeps the search going. The first true or false is final.
                tempAnalyze.isTargetPage = analyzeSuccessTag(text, i, nodes)
            }
            // Zero stands for not found. A parsed zero is discarded, so a later node can still
            // supply the amount.
            if(tempAnalyze.amount.signum() == 0) {
                val amount = analyzeAmount(text,i,nodes)
                if(amount !=null && amount.signum() != 0) {
                    tempAnalyze.amount = amount
                }
            }
            if(tempAnalyze.remark.isNullOrEmpty()) {
                // This hook is tried again on every node until it returns non-empty text. Nodes
                // without a keyword give null.
                tempAnalyze.remark = analyzeRemark(text,i,nodes)
            }
            if(tempAnalyze.timeLong == null) {
                tempAnalyze.timeLong = analyzeTime(text, nodes, i)
            }
            if(tempAnalyze.categoryName.isNullOrEmpty()){
                tempAnalyze.categoryName = analyzeCategory(text)
            }
        }
        // The time is read once, so a fallback timeLong and the displayed date come from the same
        // instant.
        val currentTime = System.currentTimeMillis()
        // A bill needs both a success tag and a non-zero amount. The sign is checkAmount's: -12.50
        // gives amount "12.50" as an expense, 12.50 an income. Without a parsed time, the current
        // time is used.
        if(tempAnalyze.isTargetPage == true && tempAnalyze.amount != BigDecimal(0)){
            tempAnalyze.bill = Bill(
                categoryName = tempAnalyze.categoryName,
                amount = tempAnalyze.amount.abs().toString(),
                isIncome = tempAnalyze.amount > BigDecimal(0),//收入支出
                timeLong = tempAnalyze.timeLong ?: currentTime,//记录时间
                date = Utils.getDateFromTimeMillis2(currentTime),//显示时间
                note = tempAnalyze.remark//备注
            )
        }
        // success is true only when both a target tag and a non-zero amount were found.
        onAnalyzeFinish(tempAnalyze.bill != null, tempAnalyze.isTargetPage, windowId,tempAnalyze)

        return AnalyzeWrapper(tempAnalyze.isTargetPage,tempAnalyze.bill)
    }

    protected open fun onAnalyzeStart(windowId: Int?) = Unit
    protected open fun onAnalyzeFinish(
        success: Boolean,
        isTargetPage: Boolean?,
        windowId: Int?,
        analyze: TempAnalyze
    ) =
        Unit

    /** The page name(s) this analyzer can handle (lower-case). */
    abstract fun pageNames(): Set<String>


    protected open fun analyzeRemark(
        text: String,
        i: Int,
        nodes: ArrayList<NodeWrapper>
    ): String? {
        // On a keyword node, the result is the first non-empty text after it, however far down the
        // list that text is.
        if (text.contains("留言") ||
            text.contains("说明")
        ) {
            if (nodes.size > i + 1) {
                for (j in i + 1 until nodes.size) {
                    val s = nodes[j].text
                    if (!s.isNullOrEmpty()) {
                        return nodes[j].text
                    }
                }
            }
        }
        return null
    }

    protected open fun analyzeCategory(text: String): String? {
        return checkCategory(text, null)
    }

    /** Custom hook: return true to break the loop. */
    protected open fun customAnalyze(
        analyze: TempAnalyze,
        text: String,
        i: Int,
        nodes: ArrayList<NodeWrapper>
    ): Boolean = false

    protected open fun analyzeAmount(
        text: String,
        i: Int,
        nodes: ArrayList<NodeWrapper>
    ): BigDecimal? {
        return try {
            // Any parse exception becomes null, which process treats the same as not found.
            checkAmount(text)
        } catch (_: Exception) {
            null
        }
    }

    /** Default: exact match against [createTargetTags], then against [createUnTargetTags]. */
    protected open fun analyzeSuccessTag(
        text: String,
        i: Int,
        nodes: ArrayList<NodeWrapper>
    ): Boolean? {
        if (targetTags.contains(text)) return true
        // A text in both sets counts as a target, because targetTags is checked first.
        if (!unTargetTags.isNullOrEmpty() && unTargetTags.contains(text)) return false
        return null
    }

    protected open fun analyzeTime(
        text: String,
        nodes: ArrayList<NodeWrapper>,
        i: Int
    ): Long? {
        var timeMillisFromDate : Long? = null
        // Scans forward from the next node and tries two date formats on each one. The first node
        // that parses wins. If none parses, the result is null.
        if (text.contains("时间")) {
            if (nodes.size > i + 1) {
                for (j in i + 1 until nodes.size) {
                    timeMillisFromDate = Utils.getTimeMillisFromDate5(nodes[j].text)
                    if(timeMillisFromDate == null) {
                        timeMillisFromDate = Utils.getTimeMillisFromDate6(nodes[j].text)
                    }
                    if (timeMillisFromDate != null) {
                        break
                    }
                }
            }
        }
        return timeMillisFromDate
    }

    protected fun getTextByPositionStrList(
        curIndex: Int,
        count: Int,
        list: List<String>
    ): String? {
        // The index is relative to curIndex: curIndex 3 and count -1 give list[2]. An index
        // outside the list gives null.
        val newPos = count + curIndex
        val size = list.size
        if (newPos < 0 || newPos >= size) return null
        return try {
            list[newPos]
        } catch (_: Exception) {
            null
        }
    }

    /** The nearest text at or before [i] that contains one of [tags], or null. */
    protected fun lastTextWith(nodes: List<NodeWrapper>, i: Int, vararg tags: String): String? =
        (i downTo 0).firstNotNullOfOrNull { j -> nodes[j].text?.takeIf { t -> tags.any { t.contains(it) } } }

    /** Override to provide page-specific success tags. */
    protected open fun createTargetTags(): Set<String> = setOf(
        "账单详情"
    )

    /** Override to provide failure-page tags. Null = no failure detection. */
    protected open fun createUnTargetTags(): Set<String>? = null
}
