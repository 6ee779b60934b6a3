/*
 * Maps a server type code to one of three membership kinds, each carrying its tab index and tab
 * label. Any code that matches no entry falls back to VIP.
 */
package com.raldador.ttjz.ui.member

enum class EnumMember(val type: Int, val tabIndex: Int, val tabName: String) {
    VIP(0, 0, "VIP会员"),
    NO_AD(1, 1, "免广告"),
    SIMPLE(2, 2, "体验版");

    companion object {
        /**
         * 根据服务器类型找到对应的枚举值，找不到时返回VIP
         */
        fun revertByType(code: Int): EnumMember {
            for (member in EnumMember.values()) {
                if (member.type == code) {
                    return member
                }
            }
            return VIP
        }
    }
}
