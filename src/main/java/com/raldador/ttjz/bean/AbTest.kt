/*
 * A data class wrapping one nullable string property, ab.
 */
package com.raldador.ttjz.bean

data class AbTest(var ab: String?)
