/*
 * Signs each outgoing request and stamps it with identity, session and app headers before passing
 * it down the chain. intercept picks what to sign from the method and body type, then hands that
 * string to createSign. createSign turns the JSON into a map, adds the timestamp and defers to
 * SignUtil. isPlaintext guards the body branch against binary content. Header values are read from
 * Configs, and a header summary with tokens masked is logged just before the request proceeds.
 */
package com.raldador.ttjz.https

import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.SignUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class HttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        val requestBody = request.body
        val hasRequestBody = requestBody != null
        // One timestamp feeds both the signed map and the time header, so the two always match.
        val nowTime: Long = System.currentTimeMillis()

        // Any failure while reading or parsing the body falls back to an empty sign, and the
        // request is still sent.
        val sign = try {
            // GET, form and zero-length POST requests are signed over the fixed string "[]" plus
            // the time, not over their content.
            if (request.method == "GET") {
                createSign("[]", nowTime.toString())
            } else if (request.method == "POST" && hasRequestBody && requestBody is FormBody) {
                createSign("[]", nowTime.toString())
            } else if (request.method == "POST" && hasRequestBody && requestBody!!.contentLength() == 0L) {
                createSign("[]", nowTime.toString())
            } else if (request.method == "POST" && hasRequestBody && (requestBody!!.contentLength() > 0)) {
                val buffer = Buffer()
                // The body is copied into a local buffer. isPlaintext only peeks at it, so
                // readString below still gets the full text.
                requestBody.writeTo(buffer)
                var charset: Charset? = StandardCharsets.UTF_8
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    charset = contentType.charset(StandardCharsets.UTF_8)
                }
                if (isPlaintext(buffer) && charset != null) {
                    val requestJson: String = buffer.readString(charset)
                    // Multipart text bodies are not parsed as JSON and get the fixed "[]" sign.
                    if (contentType != null && contentType.type.contains("multipart")) {
                        createSign("[]", nowTime.toString())
                    } else {
                        createSign(requestJson, nowTime.toString())
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // addHeader appends, so a name already on the request gains a second value; Content-Type
        // below uses header() to replace instead.
        val newHeads = builder.addHeader("sign", sign)
            .addHeader("time", nowTime.toString())

        newHeads.addHeader("i_am_a_simple_token", "whatever_you_want_to_set")
        newHeads.addHeader("appType", "38")
        // umid falls back to uuid. Missing values become empty strings because addHeader takes
        // non-null text.
        val umid = Configs.instance.decodeString("umid", Configs.instance.decodeString("uuid"))
        newHeads.addHeader("deviceCode", umid ?: "")
        newHeads.addHeader("loginType", Configs.instance.decodeInt("loginType", 0).toString())
        newHeads.addHeader("userId", Configs.instance.decodeInt("userId",0).toString())
        val token = Configs.instance.decodeString("token")
        newHeads.addHeader("np-book-token", token ?: "")
        val accessToken = Configs.instance.decodeString("ttjz_accessToken")
        newHeads.addHeader("accessToken", accessToken ?: "")
        val refreshToken = Configs.instance.decodeString("ttjz_refreshToken")
        newHeads.addHeader("refreshToken", refreshToken ?: "" )

        val versionName = Configs.instance.decodeString("versionName")
        newHeads.addHeader("version", versionName ?: "")
        newHeads.addHeader("versionCode",Configs.instance.decodeLong("versionCode",0).toString())
        newHeads.addHeader("sys","2")
        val channel = Configs.instance.decodeString("channel")
        newHeads.addHeader("channel", channel ?: "")

        val contentType = requestBody?.contentType()
        val isMultipartData = contentType != null && contentType.type.contains("multipart")
        val contentType1 = if (isMultipartData) {
            "multipart/form-data"
        } else {
            "application/json charset=utf-8"
        }
        newHeads.header("Content-Type", contentType1)
        val newRequest = newHeads.build()
        try {

            var httpLog = ""
            for (name in newRequest.headers.names()) {
                // token values are kept out of the log
                val value = if (name == "np-book-token" || name == "accessToken" || name == "refreshToken") {
                    "***"
                } else {
                    // When a name repeats, headers[name] yields only its last value.
                    newRequest.headers[name]
                }
                httpLog += "$name=$value&&"
            }

            LogUtil.d("HttpLog", null, httpLog)
        } catch (e: Exception) {
            LogUtil.d("HttpLog", null, "err:" + e.message)
        }

        return chain.proceed(newRequest)
    }

    companion object {
        /**
         * Samples at most the first 64 bytes and 16 code points. A non-whitespace control
         * character such as a leading 0x00 marks the body as binary, while tabs and newlines pass.
         */
        fun isPlaintext(buffer: Buffer): Boolean {
            return try {
                val prefix = Buffer()
                val byteCount: Long = if (buffer.size < 64) buffer.size else 64
                // copyTo leaves the source buffer unread.
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint: Int = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (e: EOFException) {
                false // Truncated UTF-8 sequence.
            }
        }
    }

    /**
     * Gson returns null for empty input, and that null is replaced by an empty map. JSON not
     * shaped as string-to-string pairs throws into intercept's catch. A body field named time is
     * overwritten by the timestamp.
     */
    private fun createSign(json: String, time: String): String {
        var maps: MutableMap<String, String>? = Gson().fromJson(
                json,
                object : TypeToken<Map<String, String>>() {}.type
                )
        if (maps == null) {
            maps = HashMap()
        }
        maps.put("time", time)
        return SignUtil.getSign(maps)
    }

}
