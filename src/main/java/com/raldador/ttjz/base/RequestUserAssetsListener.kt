/*
 * Pages through the user's assets, where every non-empty page adds its non-null items to the
 * running list and requests page + 1. The first empty page ends the loop. If no earlier list was
 * passed in, the flow moves to queryUserLedger; otherwise the list is saved with saveAssets.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.AssetNetwork
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs

class RequestUserAssetsListener(private val lastList: ArrayList<Assets>?, private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener, private val page: Int, private val userId: Int) : RequestListener<AssetNetwork> {
    override fun onSuccess(t: AssetNetwork?) {
        if (!t?.list.isNullOrEmpty()) {
            val tempList = ArrayList<Assets>()
            t?.list?.let {
                for (item in it) {
                    if (item != null) {
                        tempList.add(item)
                    }
                }
            }
            // Example: pages of 3 and 2 items followed by an empty page lead to saveAssets with 5
            // assets.
            val box = lastList ?: ArrayList()
            box.addAll(tempList)
            InitAndLoginPresenter.requestUserAssets(appDatabase, listener, box, page + 1)
        } else {
            if (lastList == null) {
                InitAndLoginPresenter.queryUserLedger(appDatabase, listener)
            } else {
                // lastTime is read only from the final empty page and is stored as
                // asset_startTime_<userId>.
                if (t != null && t.lastTime != null) {
                    Configs.getInstance().encode("asset_startTime_$userId", t.lastTime!!)
                }
                InitAndLoginPresenter.saveAssets(appDatabase, lastList, false, listener)
            }
        }
    }

    override fun onError(e: RequestException?) {
        // Unlike the empty-page path, a failure stores no asset_startTime.
        if (lastList == null) {
            InitAndLoginPresenter.queryUserLedger(appDatabase, listener)
        } else {
            //将已获取的资产数据保存到本地
            InitAndLoginPresenter.saveAssets(appDatabase, lastList, false, listener)
        }
    }

}
