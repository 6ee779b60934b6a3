package com.raldador.ttjz.https

import com.raldador.ttjz.bean.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Own ad/behaviour log service, reached through HttpBehavior.ADApi.
 */
interface AdApi {
    @POST("log/upload")
    suspend fun uploadLog(@Body body: RequestBody): HttpResult<Any>
}
