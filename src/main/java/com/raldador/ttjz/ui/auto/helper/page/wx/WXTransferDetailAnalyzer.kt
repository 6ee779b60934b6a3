package com.raldador.ttjz.ui.auto.helper.page.wx

import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import java.math.BigDecimal

/**
 * 微信转账详情: the state text holds "收款"; "你已收款，…" is money received, any other state (such as
 * waiting for the other side to accept) money sent. The amount follows the state text.
 */
class WXTransferDetailAnalyzer : AbsPageAnalyzer() {

    override fun pageNames(): Set<String> = setOf("com.tencent.mm.plugin.remittance.ui.remittancedetailui")

    override fun analyzeSuccessTag(text: String, i: Int, nodes: ArrayList<NodeWrapper>): Boolean? =
        if (text.contains("收款")) true else null

    override fun analyzeAmount(text: String, i: Int, nodes: ArrayList<NodeWrapper>): BigDecimal? {
        if (lastTextWith(nodes, i, "收款") == null) return null
        val amount = super.analyzeAmount(text, i, nodes)?.abs()?.takeIf { it.signum() != 0 } ?: return null
        return if (nodes.any { it.text?.contains("你已收款") == true }) amount else amount.negate()
    }
}
