/*
 * Holds mutable flags and optional payloads with no logic of its own. Each field starts at false,
 * 0 or null, so the callers that set and read a field decide what it means.
 */
package com.raldador.ttjz

import com.raldador.ttjz.bean.ExpVipTaskResult
import com.raldador.ttjz.bean.UpdateInfo

class FlutterBizData {
    var updateInfo: UpdateInfo? = null

    var visitMemberTaskBean: ExpVipTaskResult.Tasks.NEWDAILY? = null

    var isExpense: Boolean = false
    var isChangePrivacyState: Boolean = false
    var isLoginExpire = false
    var isVisitMemberTask = false
    var isAccount = false
    var isShowWelFare = false

    var isPlayAd = false

    var isChangeEnvelopment = false

    var isUpdateDialog = false

    var adFrom = 0

    var vipBuySucc = false

    var isSimpleModeDataRefresh = false

    var isModifySound = false

    var simpleDateChange:SimpleDataChange? = null

    var isObtainNewProps = false

    var isVipStateChange = false
}
