package com.raldador.ttjz.bean

/**
 * Lists four sex constants, with OTHER and EMPTY kept as separate values.
 */
enum class SEX {
    MAN,
    WOMAN,
    OTHER,
    EMPTY,
}
