/*
 * Pairs user info with optional VIP goods; a null normalVipForever counts as not forever.
 */
package com.raldador.ttjz.bean

data class MemberOrderQuery(val user: UserInfo, val vipGoods: VipGoods?) {
    val isForever: Boolean
        get() = user.normalVipForever == true
}
