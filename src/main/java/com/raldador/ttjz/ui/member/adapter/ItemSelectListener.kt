/*
 * Receives the index of a list item the user has newly selected.
 */
package com.raldador.ttjz.ui.member.adapter

interface ItemSelectListener {
    fun onSel(index: Int)
}
