package com.raldador.ttjz.ui.auto.helper.page.wx

import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import java.math.BigDecimal

/**
 * 微信红包详情 ("…的红包", or "红包金额…元，等待对方领取" for one's own): a red packet sent, still waiting
 * or counted "共…元", is an expense; one received is an income. The page that fills a red packet
 * ("塞钱进红包") has nothing paid yet.
 */
class WXRedPacketAnalyzer : AbsPageAnalyzer() {

    override fun pageNames(): Set<String> = setOf("com.tencent.mm.plugin.luckymoney.ui.luckymoneydetailui")

    override fun analyzeSuccessTag(text: String, i: Int, nodes: ArrayList<NodeWrapper>): Boolean? = when {
        text.contains("塞钱进红包") -> false
        text.contains("的红包") || text.contains("等待对方领取") -> true
        else -> null
    }

    override fun analyzeAmount(text: String, i: Int, nodes: ArrayList<NodeWrapper>): BigDecimal? {
        if (lastTextWith(nodes, i, "的红包", "等待对方领取") == null) return null
        val amount = super.analyzeAmount(text, i, nodes)?.abs()?.takeIf { it.signum() != 0 } ?: return null
        val sent = text.contains("共") || nodes.any { it.text?.contains("等待对方领取") == true }
        return if (sent) amount.negate() else amount
    }

    override fun analyzeCategory(text: String): String = "红包"
}
