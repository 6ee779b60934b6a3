package com.raldador.ttjz.ui.auto.helper.page.wx

import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer

/**
 * 微信账单详情: tried on every WeChat page the other analyzers don't take, so it stands last in
 * AutoAccountHelper's list. A bill page shows "账单详情" or an order number ("…单号"); a chat,
 * moments or search page is none. The amount keeps its sign ("-25.00" paid, "+25.00" received),
 * the time follows "…时间" and the remark "付款方留言".
 */
class WXBillDetailAnalyzer : AbsPageAnalyzer() {

    override fun match(pageName: String, windowId: Int?): Boolean = true

    override fun pageNames(): Set<String> = emptySet()

    override fun createUnTargetTags(): Set<String> = setOf("朋友圈")

    override fun analyzeSuccessTag(text: String, i: Int, nodes: ArrayList<NodeWrapper>): Boolean? {
        if (text.contains("发表于") || nodes.any { it.description in notBillDescriptions }) return false
        if (text.contains("单号")) return true
        return super.analyzeSuccessTag(text, i, nodes)
    }

    private companion object {
        val notBillDescriptions = setOf("聊天信息", "切换到发消息", "切换到按住说话", "搜索")
    }
}
