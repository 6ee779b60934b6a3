/*
 * Holds a nullable, mutable list of OpenListBean entries, null by default.
 */
package com.raldador.ttjz.bean

data class OpenListNet(
    var openVos: ArrayList<OpenListBean>? = null
)
