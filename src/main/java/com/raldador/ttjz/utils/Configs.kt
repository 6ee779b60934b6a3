package com.raldador.ttjz.utils

import com.tencent.mmkv.MMKV

/**
 * 添加存取配置简单工具类
 */
object Configs {

    /**
     * MMKV配置
     */
    var mmkv: MMKV? = null

    /**
     * Opens the shared MMKV_NAME store on the first call; multi-process mode lets the app's other
     * processes share it.
     */
    fun getInstance(): MMKV {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(MMKV_NAME, MMKV.MULTI_PROCESS_MODE)
        }
        return mmkv!!
    }

    /** Property form of getInstance() for Kotlin callers; Java keeps calling getInstance(). */
    @get:JvmName("instance")
    val instance: MMKV get() = getInstance()


    /**
     * 设置全局变量
     */
    //接口域名
    const val API_URL = "https://api.example"

    //图片域名
    const val IMG_URL = "https://img.example/"

    //下载域名
    const val DOWN_URL = "https://download.example"

    const val API_URL_TEST = "http://192.168.3.185:9991"

    const val IMG_URL_TEST = "http://img-test.example/file/"

    const val MMKV_NAME = "mmkv_data"
    const val AD_URL = "http://log.example"
    const val AD_URL_IP = "https://api.example/"
    const val CATEGORY_REQUEST_SIZE = 20

    /** 本机服务地址: when "serverUrl" is set (e.g. "http://127.0.0.1:PORT/"), every base URL is taken from it. */
    fun serverUrl(): String? = getInstance().decodeString("serverUrl")?.takeIf { it.isNotEmpty() }

    /** img 域名*/
    fun getImgUrl(path: String?): String {
        // When "en" is 2, the test image host is used. The path is appended as-is after a host
        // ending in "/".
        val img = serverUrl() ?:
            if (getInstance().decodeInt("en", 0) == 2) IMG_URL_TEST else IMG_URL
        return "$img$path"
    }
}
