package com.raldador.ttjz.bean

/**
 * Converts an untyped list of maps into GoodsInfo objects, skipping null entries and returning an
 * empty list for null input.
 */
object Operate {

    fun getList(any: Any?): List<GoodsInfo> {
        val arrayList = arrayListOf<GoodsInfo>()
        (any as List<Map<String, Any?>?>?)?.forEach { json ->
            json?.let {
                arrayList.add(GoodsInfo(it))
            }
        }
        return arrayList
    }

}
