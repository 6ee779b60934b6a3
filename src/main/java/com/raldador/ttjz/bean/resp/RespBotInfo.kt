/*
 * Holds an AI bot's profile data as received; every field may be null.
 */
package com.raldador.ttjz.bean.resp

import androidx.annotation.Keep

@Keep
data class RespBotInfo(
    var id: Int?,
    var icon: String?,
    var aiName: String?,
    var roleName: String?,
    var persona: String?,
    var sex: String?
)
