package com.raldador.ttjz.utils

object DebugHelper {

    /**
     * 是否 是Debug 测试环境
     */
    fun isDebug(): Boolean {
        // This is the same "en" == 2 check that Configs.getImgUrl uses.
        return Configs.getInstance().decodeInt("en", 0) == 2
    }

    /** Property form of isDebug(), which callers use as well. */
    @get:JvmName("debug")
    val isDebug: Boolean get() = isDebug()

    /**
     * 设置是否为Debug 测试环境
     */
    fun setIsDebug(isDebug: Boolean) {
        Configs.getInstance().encode("setup_debug_api", isDebug)
    }

}
