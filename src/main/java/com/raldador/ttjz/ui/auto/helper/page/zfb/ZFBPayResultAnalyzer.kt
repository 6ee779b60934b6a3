package com.raldador.ttjz.ui.auto.helper.page.zfb

import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import java.math.BigDecimal

/**
 * 支付宝收银台结果页 ("支付成功" or "转账成功"): the first positive amount from there on is an expense.
 * A page with "消息" is a chat, not a result.
 */
class ZFBPayResultAnalyzer : AbsPageAnalyzer() {

    override fun pageNames(): Set<String> = setOf("com.alipay.android.msp.ui.views.mspcontaineractivity")

    override fun createTargetTags(): Set<String> = setOf("支付成功", "转账成功")

    override fun createUnTargetTags(): Set<String> = setOf("消息")

    override fun analyzeAmount(text: String, i: Int, nodes: ArrayList<NodeWrapper>): BigDecimal? {
        if (lastTextWith(nodes, i, "支付成功", "转账成功") == null) return null
        return super.analyzeAmount(text, i, nodes)?.takeIf { it > BigDecimal(0) }?.negate()
    }
}
