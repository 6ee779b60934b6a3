/*
 * Pairs an optional list of strings with an optional AllTask, both private.
 */
package com.raldador.ttjz.bean

data class NewTask(
        private var sort: ArrayList<String>?=null,
        private var tasks: AllTask?=null
)
