package com.raldador.ttjz.event.member

import com.raldador.ttjz.utils.LoginCache

/**
 * Membership values reported with analytics events.
 */
class BizEventVip {
    object VipName {
        /** The stored user's membership, checked in the order the personal page shows it. */
        fun getCurVipName(): String {
            val user = LoginCache.getUser()
            return when {
                user?.normalVipBoolean == true -> "普通会员"
                user?.adVipBoolean == true -> "免广告会员"
                user?.visitVipBoolean == true -> "体验会员"
                else -> "未开通会员"
            }
        }
    }
}
