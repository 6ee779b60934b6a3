/*
 * Pairs a nullable integer lastTime with a nullable list of Category records.
 */
package com.raldador.ttjz.bean.resp

import com.raldador.ttjz.bean.Category

import java.util.ArrayList

data class RespSyncUserCategoryInfo(
        var lastTime: Int?,
        var list: ArrayList<Category>?
)
