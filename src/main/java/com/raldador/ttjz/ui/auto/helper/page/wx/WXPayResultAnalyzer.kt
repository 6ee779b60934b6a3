package com.raldador.ttjz.ui.auto.helper.page.wx

import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import java.math.BigDecimal

/**
 * 微信支付成功页: the first positive amount from the "支付成功" node on is what was paid, an expense.
 */
class WXPayResultAnalyzer : AbsPageAnalyzer() {

    override fun pageNames(): Set<String> = setOf(
        "com.tencent.mm.plugin.wallet_core.ui.walletorderinfonewui",
        "com.tencent.mm.plugin.wallet_core.ui.walletorderinfoui",
    )

    override fun createTargetTags(): Set<String> = setOf("支付成功")

    override fun analyzeAmount(text: String, i: Int, nodes: ArrayList<NodeWrapper>): BigDecimal? {
        if (lastTextWith(nodes, i, "支付成功") == null) return null
        return super.analyzeAmount(text, i, nodes)?.takeIf { it > BigDecimal(0) }?.negate()
    }
}
