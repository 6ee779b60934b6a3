/*
 * Bundles an optional timestamp, asset list and Next value.
 */
package com.raldador.ttjz.bean

data class AssetNetwork(var lastTime: Long? = null, var list: ArrayList<Assets>? = null, var next: Next? = null)
