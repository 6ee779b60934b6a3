/*
 * Mutable holder pairing a nullable category list with nullable lastTime and next.
 */
package com.raldador.ttjz.bean

import java.util.ArrayList

class CategoryList {
    var lastTime: Long? = null
    var list: ArrayList<Category>? = null
    var next: String? = null
}
