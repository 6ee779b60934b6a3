/*
 * Mutable, keep-annotated holder of a type name, image, id and title flag.
 */
package com.raldador.ttjz.bean

import androidx.annotation.Keep

@Keep
data class Custom(
    var typeName: String? = null,
    var image: String? = null,
    var id: Int? = null,
    var isTitle: Boolean = false,

    )
