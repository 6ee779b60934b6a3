package com.raldador.ttjz.bean

/**
 * A list item with its selection state.
 */
data class SelectItemBean<T>(var data: T? = null, var isSelected: Boolean = false)
