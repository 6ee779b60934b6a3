/*
 * Adds device-identity, version and sub-channel headers to every outgoing request, using the
 * stored umid (or uuid when absent) for both did and umid.
 */
package com.raldador.ttjz.https

import com.raldador.ttjz.utils.Configs
import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val umid = Configs.instance.decodeString("umid", Configs.instance.decodeString("uuid"))
        val channel = Configs.instance.decodeString("channel", "")

        val request = chain.request().newBuilder()
            .addHeader("did", umid ?: "")
            .addHeader("umid", umid ?: "")
            .addHeader("versionCode", "93")
            .addHeader("subChannel", channel ?: "")
            .build()

        return chain.proceed(request)
    }

}
