/*
 * Prepares the ledger list for the view and joins a shared ledger through the network. dealData
 * copies the ledgers and picks which id is selected from the per-user stored default. joinLedger
 * sends the join request, reports the result in a snackbar and then asks for the ledger list
 * again.
 */
package com.raldador.ttjz.ui.ledger_manager

import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.bean.resp.RespMultiLedgerJoinInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs

class LedgerManagerPresenter : LedgerManagerContract.MyPresenter() {

    override fun dealData(result: ArrayList<Ledger>) {
        val list = ArrayList<Ledger>()
        // The stored default is kept per user under "defaultId_" plus the user id, and is 1 when
        // nothing is stored.
        val userId = Configs.getInstance().decodeInt("userId", 0)
        //查询默认的账本 id
        var selectedId = 1
        val defaultId = Configs.getInstance().decodeInt("defaultId_$userId", 1)
        if (result.isNotEmpty()) {
            for (ledger in result) {
                if (ledger.id == defaultId) { //判断本地存储的id是否存在
                    selectedId = defaultId
                }
                list.add(ledger)
            }
        }
        // Called even for an empty result, in which case the view gets an empty list and id 1.
        mView?.showLedgerList(list, selectedId)
    }

    override fun joinLedger(content: String) {
        HttpMethods.getInstance(1).multiLedgerJoin(
            content, object :
                RequestListener<RespMultiLedgerJoinInfo?> {
                override fun onSuccess(res: RespMultiLedgerJoinInfo?) {
                    // A null response body shows nothing and skips the reload.
                    res?.let {
                        mView?.showSnackBar(1, "成功加入账本【${it.name}】")
                        //再次重新请求一遍接口
                        InitAndLoginPresenter.requestMultiLedger(
                            AppDatabase.getDatabase(),
                            object : InitAndLoginPresenter.InitAndLoginListener {
                                override fun getSuccess() {
                                }

                                override fun setUpdateInfo(
                                    info: UpdateInfo?,
                                    type: Int,
                                    loginType: Int
                                ) {
                                }

                                override fun loginSuccess() {
                                }

                                override fun loginError(e: RequestException?) {
                                }
                            })
                    }
                }

                override fun onError(e: RequestException?) {
                    // An error that needs a new login only triggers loginExpire and shows no
                    // message; otherwise the server message is shown with type 0 if one exists.
                    if (e?.isNeedReLogin == true) {
                        mView?.loginExpire()
                        return
                    }
                    e?.errorMsg?.let {
                        mView?.showSnackBar(0, it)
                    }
                }
            })
    }
}
