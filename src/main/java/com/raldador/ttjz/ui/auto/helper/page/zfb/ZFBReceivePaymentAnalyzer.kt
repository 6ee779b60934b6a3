package com.raldador.ttjz.ui.auto.helper.page.zfb

import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import java.math.BigDecimal

/**
 * 支付宝收钱页: an amount shown after a "收款" text is money received, an income.
 */
class ZFBReceivePaymentAnalyzer : AbsPageAnalyzer() {

    override fun pageNames(): Set<String> = setOf("com.alipay.mobile.payee.ui.payeeqractivity")

    override fun analyzeSuccessTag(text: String, i: Int, nodes: ArrayList<NodeWrapper>): Boolean? =
        if (text.contains("收款")) true else null

    override fun analyzeAmount(text: String, i: Int, nodes: ArrayList<NodeWrapper>): BigDecimal? {
        if (lastTextWith(nodes, i, "收款") == null) return null
        return super.analyzeAmount(text, i, nodes)?.abs()?.takeIf { it.signum() != 0 }
    }
}
