/*
 * Adapts the service's analyzeCommonCallbackNew into a plain four-argument function value, so it
 * can be passed wherever an (App, AbsPageAnalyzer, AnalyzeSourceResult, Int) -> Unit callback is
 * expected.
 */
package com.raldador.ttjz.ui.auto

import com.raldador.ttjz.bean.AnalyzeSourceResult
import com.raldador.ttjz.ui.auto.helper.App
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer

class AnalyzeCommonCallbackReference(
    private val service: MyAccessibilityService
) : (App, AbsPageAnalyzer, AnalyzeSourceResult, Int) -> Unit {
    override fun invoke(
        app: App,
        pageAnalyzer: AbsPageAnalyzer,
        analyzeSourceResult: AnalyzeSourceResult,
        position: Int
    ) {
        // Arguments pass through unchanged and in the same order.
        service.analyzeCommonCallbackNew(app, pageAnalyzer, analyzeSourceResult, position)
    }
}
