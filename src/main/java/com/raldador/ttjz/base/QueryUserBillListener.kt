/*
 * One step of the login sync chain. Bills from getSyncBill(false) are split by remark images.
 * Bills without images are marked sync = true in list, bills with images go unmarked into list2.
 * With neither, it calls requestUserBill; otherwise uploadImgBill or updateBill follows.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseListener

/**
 * 监听查询用户流水
 *
 * @property appDatabase                数据库类
 * @property listener                   登录回调
 */
class QueryUserBillListener(private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener): DatabaseListener<List<Bill>?> {

    override fun startTask(appDatabase: AppDatabase): List<Bill>? {
        return appDatabase.billDao().getSyncBill(false)
    }

    override fun onComplete(result: List<Bill>?) {
        val list = ArrayList<Bill>()
        val list2 = ArrayList<Bill>()
        if (!result.isNullOrEmpty()) {
            result.forEach { entity ->
                entity?.let {
                    // Only bills without images are marked here; image bills keep their current
                    // sync value.
                    if (it.remarkImages.isNullOrEmpty()) {
                        it.sync = true
                        list.add(it)
                    } else {
                        list2.add(it)
                    }
                }
            }
        }
        if (list2.isEmpty() && list.isEmpty()) {
            InitAndLoginPresenter.requestUserBill(appDatabase, listener)
        } else {
            // 带备注图片的流水先上传图片
            if (list2.isNotEmpty()) {
                // Receives list as well, so plain bills are carried along with the image uploads.
                // For example, three bills with one carrying images give list2 of size 1 and list
                // of size 2.
                InitAndLoginPresenter.uploadImgBill(appDatabase, list2, 0, list, listener)
            } else {
                InitAndLoginPresenter.updateBill(appDatabase, list, listener)
            }
        }
    }
}
