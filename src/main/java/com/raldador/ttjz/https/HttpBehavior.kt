/*
 * Lazily builds the Retrofit services for Api and AdApi and exposes each through a read-only
 * getter. Both take their base URL from Configs.serverUrl(), with a fixed fallback when it is
 * null, and parse bodies with Gson. Each uses its own OkHttpClient from createOkClient.
 */
package com.raldador.ttjz.https

import com.raldador.ttjz.utils.Configs
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 基于Retrofit实现网络接口的访问
 */
object HttpBehavior {
    /**
     * Built on first access only, so a server URL that changes later is not picked up;
     * SYNCHRONIZED makes concurrent first callers wait and share one instance.
     */
    private val api: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(Configs.serverUrl() ?: "https://api.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkClient())
            .build().create(Api::class.java)
    }

    /**
     * Each read returns the same lazily built api instance.
     */
    val api6223419640: Api
                        get() = api

    private val adApi: AdApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(Configs.serverUrl() ?: "http://adlog.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkClient())
            .build().create(AdApi::class.java)
    }

    val ADApi: AdApi
        get() = adApi

    /**
     * Each call builds a separate client with its own connection pool. MyHeadInterceptor runs on
     * every request of both services.
     */
    private fun createOkClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(MyHeadInterceptor())
        // Each timeout applies to one phase, so a slow response that keeps delivering data within
        // 30 seconds per read is not cut off.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        return builder.build()
    }
}
