/*
 * Describes one membership price option and derives display values from it: the part of trueMoney
 * before the first dot, so "12.50" gives "12", and a member name built from vipType and type.
 */
package com.raldador.ttjz.bean

data class MemberPrice(val description: String,
                       val falseMoney: String,
                       val id: String,
                       val isUse: Boolean,
                       val name: String,//产品名称
                       val ranking: Int,
                       val trueMoney: String,
                       val type: Int,//产品类型：0终身，1、3月度，2、4年度
                       val updateDt: Any,
                       val vipGroup: Int,//会员分类
                       val vipType: Int) {//vip特权类型：0vip，1免广告

    /**
     * 真实金额的整数部分
     */
    val trueMoneyStr: String
        get() = "${trueMoney.substringBefore(".")}"


    /**
     * 由vipType和type拼出的会员名称
     */
    val vipNameBiz: String
        get() {
            var typeName = when (vipType) {
                0 -> "vip"
                1 -> "免广告"
                else -> "体验"
            }

            // For example, vipType 1 and type 4 append the yearly label to the ad-free label.
            typeName += when (type) {
                0 -> "终身"
                1, 3 -> "月度"
                2, 4 -> "年度"
                else -> "未知"
            }

            return "${typeName}会员"
        }

    /**
     * Type 0 is the lifetime product; types 1 to 4 are monthly or yearly.
     */
    val isForeverVip: Boolean
        get() = type == 0
}
