/*
 * Copies selected fields of the server config into Configs and ConfigCache, then hands the whole
 * config to the optional ConfigListener. setConfig is called on both paths: with the reply on
 * success, with null on error. A null reply still reaches setConfig, after the writes below have
 * run with null values.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Config
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson

/**
 * 监听获取配置
 */
class GetConfigListener(private val configListener: InitAndLoginPresenter.ConfigListener?) : RequestListener<Config> {

    override fun onSuccess(t: Config?) {
        // Stored as a Gson JSON string; this key and "share" are skipped when their value is null,
        // so earlier values stay.
        t?.receiptBottomHint?.let {
            Configs.getInstance().encode("receiptBottomHint", Gson().toJson(it))
        }
        t?.share?.let {
            Configs.getInstance().encode("share", it)
        }
        // These fields are written even when null; only autoCount has a fallback, 50, used when
        // the reply or autoBookkeep is null.
        ConfigCache.chatSupplementCache = t?.chatClose
        Configs.getInstance().encode("adManager", t?.adManager)
        Configs.getInstance().encode("visitorBuyVip", t?.visitorBuyVip)
        Configs.getInstance().encode("autoCount", t?.autoBookkeep ?: 50)
        Configs.getInstance().encode("jumpADInterceptionDialog", t?.jumpADInterceptionDialog)
        Configs.getInstance().encode("douyinShop", t?.douyinShop)
        Configs.getInstance().encode("customHead", t?.customHead)
        configListener?.setConfig(t)
    }

    override fun onError(e: RequestException?) {
        // Lets the caller continue without a config instead of waiting for one.
        configListener?.setConfig(null)
    }
}
