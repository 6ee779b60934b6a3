/*
 * Theme record of val properties, all defaulted; colours are strings, with expense and income
 * colours in separate lists.
 */
package com.raldador.ttjz.bean

import java.util.ArrayList

data class ThemeBean(
    val id:Int=0,
    val name:String?=null,
    val image:String?=null,
    val mainColor:String?=null,
    val mainSubColor:String?=null,
    val expenseColors:ArrayList<String>?=null,
    val incomeColors:ArrayList<String>?=null
)
