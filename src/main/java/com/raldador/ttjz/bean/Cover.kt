/*
 * Cover record whose id defaults to 0 and whose name and image default to null.
 */
package com.raldador.ttjz.bean

data class Cover(
    val id: Int = 0,
    val name: String? = null,
    val image: String? = null
)
