/*
 * Lists repeat modes, each paired with an Int code; codes run 1 to 40 in declaration order, so
 * type equals ordinal + 1.
 */
package com.raldador.ttjz.bean

@Suppress("EnumEntryName")
enum class TimingType(val type: Int) {
    daily(1),//每天
    weekday(2),
    monday(3),//每周一
    tuesday(4),//每周二
    wednesday(5),//每周三
    thursday(6),//每周四
    friday(7),
    saturday(8),
    sunday(9),//周天
    /**
     * one through thirty_one carry codes 10 to 40, the spelled number plus nine, e.g. fifteen is
     * 24.
     */
    one(10),
    two(11),
    three(12),
    four(13),
    five(14),
    six(15),
    seven(16),
    eight(17),
    nine(18),
    ten(19),
    eleven(20),
    twelve(21),
    thirteen(22),
    fourteen(23),
    fifteen(24),
    sixteen(25),
    seventeen(26),
    eighteen(27),
    nineteen(28),
    twenty(29),
    twenty_one(30),
    twenty_two(31),
    twenty_three(32),
    twenty_four(33),
    twenty_five(34),
    twenty_six(35),
    twenty_seven(36),
    twenty_eight(37),
    twenty_nine(38),
    thirty(39),
    thirty_one(40)
}
