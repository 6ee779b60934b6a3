package com.raldador.ttjz.bean

/**
 * The network location answer; ip is the client's public address.
 */
data class Location(var ip: String? = null)
