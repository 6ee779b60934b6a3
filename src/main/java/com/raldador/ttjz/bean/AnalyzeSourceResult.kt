/*
 * Wraps a mutable NodeWrapper list that starts empty when none is given.
 */
package com.raldador.ttjz.bean

import java.util.ArrayList

data class AnalyzeSourceResult(
    val nodes: ArrayList<NodeWrapper> = arrayListOf(),
)
