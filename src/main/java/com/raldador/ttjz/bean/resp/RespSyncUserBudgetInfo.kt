/*
 * Pairs a nullable integer lastTime with a nullable list of Budget records.
 */
package com.raldador.ttjz.bean.resp

import com.raldador.ttjz.bean.Budget

import java.util.ArrayList

data class RespSyncUserBudgetInfo(var lastTime: Int?, var list: ArrayList<Budget>?)
