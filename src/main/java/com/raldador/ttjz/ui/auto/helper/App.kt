/*
 * Maps each supported app to its package name and looks an app up by name.
 */
package com.raldador.ttjz.ui.auto.helper

enum class App(val pkgName: String) {

    WX("com.tencent.mm"),
    ZFB("com.eg.android.alipaygphone"),
    MeiTuan("com.sankuai.meituan"),
    JD("com.jingdong.app.mall"),
    DouYin("com.ss.android.ugc.aweme"),
    InValid("invalid");

    companion object {

        /**
         * 根据包名找应用
         */
        fun getBy(name: String): App? {
            // Lowercases the input and compares it with each package name, returning null when
            // none match; for example, "invalid" yields InValid.
            var app: App? = null
            values().forEach {
                if (it.pkgName == name.lowercase()) {
                    app = it
                    return@forEach
                }
            }
            return app
        }
    }
}
