package com.raldador.ttjz.ui.auto.helper.page.jd

import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import java.math.BigDecimal

/**
 * 京东账单详情: tried on every JD page, told by the "账单详情" tag; the signed amount after it
 * ("-25.00" paid, "+25.00" received), the time after "…时间" and the remark make the bill.
 */
class JDBillDetailAnalyzer : AbsPageAnalyzer() {

    override fun match(pageName: String, windowId: Int?): Boolean = true

    override fun pageNames(): Set<String> = emptySet()

    override fun analyzeAmount(text: String, i: Int, nodes: ArrayList<NodeWrapper>): BigDecimal? {
        if (lastTextWith(nodes, i, "账单详情") == null) return null
        return super.analyzeAmount(text, i, nodes)?.takeIf { it.signum() != 0 }
    }
}
