package com.raldador.ttjz.ui.auto.helper.page.zfb

import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import java.math.BigDecimal

/**
 * 支付宝账单详情: tried on every Alipay page the analyzers before it don't take. The page shows
 * "账单详情"; the signed amount after it ("-25.00" paid, "+25.00" received), the time after
 * "…时间" and the remark after "备注" (not the "标签和备注" heading) make the bill. A chat ("消息",
 * or the "聊天设置" button) is none.
 */
class ZFBBillDetailAnalyzer : AbsPageAnalyzer() {

    override fun match(pageName: String, windowId: Int?): Boolean = true

    override fun pageNames(): Set<String> = emptySet()

    override fun createUnTargetTags(): Set<String> = setOf("消息")

    override fun analyzeSuccessTag(text: String, i: Int, nodes: ArrayList<NodeWrapper>): Boolean? {
        if (nodes.any { it.description == "聊天设置" }) return false
        return super.analyzeSuccessTag(text, i, nodes)
    }

    override fun analyzeAmount(text: String, i: Int, nodes: ArrayList<NodeWrapper>): BigDecimal? {
        if (lastTextWith(nodes, i, "账单详情") == null) return null
        return super.analyzeAmount(text, i, nodes)?.takeIf { it.signum() != 0 }
    }

    override fun analyzeRemark(text: String, i: Int, nodes: ArrayList<NodeWrapper>): String? {
        if (!text.contains("备注") || text.contains("标签和备注")) return null
        return nodes.drop(i + 1).firstOrNull { !it.text.isNullOrEmpty() }?.text
    }
}
