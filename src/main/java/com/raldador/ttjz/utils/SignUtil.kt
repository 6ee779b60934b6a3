package com.raldador.ttjz.utils

import java.security.MessageDigest

/**
 * The "sign" request header: MD5 (lower-case hex) of the parameters sorted by key and joined as
 * "k1=v1&k2=v2". HttpInterceptor passes the JSON body's fields plus "time".
 */
object SignUtil {

    fun getSign(params: MutableMap<String, String>): String {
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }
}
