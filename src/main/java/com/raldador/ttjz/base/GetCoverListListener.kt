/*
 * Stores the cover list from the server as a Gson JSON string under "coverList". A null reply and
 * any error leave the key untouched.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Cover
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson

/**
 * 获取封面列表
 */
class GetCoverListListener: RequestListener<ArrayList<Cover>> {

    override fun onSuccess(t: ArrayList<Cover>?) {
        t?.let {
            Configs.getInstance().encode("coverList", Gson().toJson(it))
        }
    }

    override fun onError(e: RequestException?) {

    }
}
