/*
 * Holds two optional TaskInfo lists, both private and null unless passed in.
 */
package com.raldador.ttjz.bean

import java.util.ArrayList

data class AllTask(
    private var NEW_DAILY: ArrayList<TaskInfo>? = null,
    private var NEW_NEW: ArrayList<TaskInfo>? = null
)
