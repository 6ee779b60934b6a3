/*
 * Runs a one-time repair of bills only when the stored versionName is "2.5.9" and the current
 * user's per-user check flag is still false. Each bill from getLegacyBills gets updateUuid(uuid,
 * false), then the flag is written so later calls skip the work.
 */
package com.raldador.ttjz.bean.repo

import android.util.Log

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.utils.Configs

object BillMigrationHelper {

    @Synchronized
    fun cleanAndRepairLegacyData(database: AppDatabase) {
        val versionName = Configs.instance.decodeString("versionName")
        if (versionName == "2.5.9") {
            val userId = Configs.instance.decodeInt("userId", 0)
            val key = "isOldChecked$userId"
            val isChecked = Configs.instance.decodeBool(key, false)
            if (!isChecked) {
                Log.d("test_lock", "cleanAndRepairLegacyData start")
                val billDao = database.billDao()

                // 1. 处理遗留账单
                val illegalBills = billDao.getLegacyBills()
                if (illegalBills.isNotEmpty()) {
                    for (b in illegalBills) {
                        billDao.updateUuid(b.uuid, false)
                    }
                }

                // 2. 防重复执行：记录已做完核查
                Configs.instance.encode(key, true)
                Log.d("test_lock", "cleanAndRepairLegacyData end")
            }
        }
    }
}
