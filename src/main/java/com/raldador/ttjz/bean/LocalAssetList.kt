/*
 * Supplies fixed catalogues for setting up accounts. getAssetsList returns four named groups of
 * DefaultAsset entries and getBankList returns a flat list of banks. Three colour lookups map an
 * Assets type number to Android color resource ids. The list methods build new ArrayList instances
 * on every call, so a caller can sort or edit its result without touching another caller's copy.
 * The colour methods share one grouping of type numbers, differ only in the resources they return,
 * and fall back to a red resource for any type not listed.
 */
package com.raldador.ttjz.bean

import com.raldador.ttjz.R

import java.util.ArrayList

object LocalAssetList {

    /**
     * Returns the groups in a fixed order: assets with ids 1 to 8, credit with ids 11 to 15,
     * top-up with ids 21 to 29, and investment with ids 31 to 37. Ids stay unique across groups
     * because each group keeps to its own decade, so a new entry needs an unused id inside its
     * group's range.
     */
    fun getAssetsList(): java.util.ArrayList<AssetList> {
        val result = ArrayList<AssetList>()
        val list1 = ArrayList<DefaultAsset>()
        val assetsInfo01 = DefaultAsset(1, "现金", "assets_icon1")
        val assetsInfo02 = DefaultAsset(2, "储蓄卡", "assets_icon2")
        val assetsInfo03 = DefaultAsset(3, "微信钱包", "assets_icon3")
        val assetsInfo04 = DefaultAsset(4, "支付宝", "assets_icon4")
        val assetsInfo05 = DefaultAsset(5, "QQ钱包", "assets_icon5")
        val assetsInfo06 = DefaultAsset(6, "公积金", "assets_icon6")
        val assetsInfo07 = DefaultAsset(7, "医保", "assets_icon7")
        // The catch-all entry in every group uses the shared icon name "assets_icon0" instead of
        // one built from its id.
        val assetsInfo08 = DefaultAsset(8, "其他", "assets_icon0")
        list1.add(assetsInfo01)
        list1.add(assetsInfo02)
        list1.add(assetsInfo03)
        list1.add(assetsInfo04)
        list1.add(assetsInfo05)
        list1.add(assetsInfo06)
        list1.add(assetsInfo07)
        list1.add(assetsInfo08)

        val assetsList1 = AssetList()
        assetsList1.typeName = "资产账户"
        assetsList1.list = list1

        val list2 = ArrayList<DefaultAsset>()
        val liability01 = DefaultAsset(11, "信用卡", "assets_icon11")
        val liability02 = DefaultAsset(12, "花呗", "assets_icon12")
        val liability03 = DefaultAsset(13, "京东白条", "assets_icon13")
        val liability04 = DefaultAsset(14, "借呗", "assets_icon14")
        val liability05 = DefaultAsset(15, "其他", "assets_icon0")
        list2.add(liability01)
        list2.add(liability02)
        list2.add(liability03)
        list2.add(liability04)
        list2.add(liability05)

        val assetsList2 = AssetList()
        assetsList2.typeName = "信用账户"
        assetsList2.list = list2

        val list3 = ArrayList<DefaultAsset>()
        val charge01 = DefaultAsset(21, "饭卡", "assets_icon21")
        val charge02 = DefaultAsset(22, "公交卡", "assets_icon22")
        val charge03 = DefaultAsset(23, "校园卡", "assets_icon23")
        val charge04 = DefaultAsset(24, "会员卡", "assets_icon24")
        val charge05 = DefaultAsset(25, "其他", "assets_icon0")
        val charge06 = DefaultAsset(26, "电费", "assets_icon26")
        val charge07 = DefaultAsset(27, "话费", "assets_icon27")
        val charge08 = DefaultAsset(28, "燃气费", "assets_icon28")
        val charge09 = DefaultAsset(29, "水费", "assets_icon29")
        list3.add(charge01)
        list3.add(charge02)
        list3.add(charge03)
        list3.add(charge04)
        // Entries are added in a different order from the one they are built in: the catch-all
        // charge05 (id 25) is held back and appended last, so it becomes the ninth and final
        // entry.
        list3.add(charge06)
        list3.add(charge07)
        list3.add(charge08)
        list3.add(charge09)
        list3.add(charge05)

        val assetsList3 = AssetList()
        assetsList3.typeName = "充值账户"
        assetsList3.list = list3

        val list4 = ArrayList<DefaultAsset>()
        val investment01 = DefaultAsset(31, "股票", "assets_icon31")
        val investment02 = DefaultAsset(32, "基金", "assets_icon32")
        val investment03 = DefaultAsset(33, "其他", "assets_icon0")
        val investment04 = DefaultAsset(34, "存款", "assets_icon34")
        val investment05 = DefaultAsset(35, "黄金", "assets_icon35")
        val investment06 = DefaultAsset(36, "理财", "assets_icon36")
        val investment07 = DefaultAsset(37, "数字人民币", "assets_icon37")
        list4.add(investment01)
        list4.add(investment02)
        // The same happens here: the catch-all investment03 (id 33) is skipped and appended after
        // id 37, so it sits last of seven.
        list4.add(investment04)
        list4.add(investment05)
        list4.add(investment06)
        list4.add(investment07)
        list4.add(investment03)

        val assetsList4 = AssetList()
        assetsList4.typeName = "投资账户"
        assetsList4.list = list4

        // These adds fix the group order, so index 0 is always the asset group and index 3 the
        // investment group.
        result.add(assetsList1)
        result.add(assetsList2)
        result.add(assetsList3)
        result.add(assetsList4)

        return result
    }

    /**
     * Types 2, 4, 12, 14 and 21 give color_blue5, types 3, 22, 23, 24 and 31 give color_green34,
     * and types 5 and 11 give color_blue3. Any other value falls through the when statement. For
     * example, type 12 returns color_blue5, while type 13 returns color_red8.
     */
    fun getBgColor(assets: Assets): Int {
        when (assets.type) {
            2, 4, 12, 14, 21 ->
                return R.color.color_blue5
            3, 22, 23, 24, 31 ->
                return R.color.color_green34
            5, 11 ->
                return R.color.color_blue3
        }
        // Reached only when no branch above has returned, so this is the result for any unlisted
        // or unknown type.
        return R.color.color_red8
    }

    /**
     * Uses the same three type groups as getBgColor, returning color_blue6, color_green35 or
     * color_blue4, with color_red9 for all other types. If a type is moved to another group in
     * only one method, the other methods keep giving it its old colour.
     */
    fun getStrokeColor(assets: Assets): Int {
        when (assets.type) {
            2, 4, 12, 14, 21 ->
                return R.color.color_blue6
            3, 22, 23, 24, 31 ->
                return R.color.color_green35
            5, 11 ->
                return R.color.color_blue4
        }
        return R.color.color_red9
    }

    /**
     * Returns the same resource as getStrokeColor for every type, with the same grouping and the
     * same color_red9 default.
     */
    fun getIconStrokeColor(assets: Assets): Int {
        when (assets.type) {
            2, 4, 12, 14, 21 ->
                return R.color.color_blue6
            3, 22, 23, 24, 31 ->
                return R.color.color_green35
            5, 11 ->
                return R.color.color_blue4
        }
        return R.color.color_red9
    }

    /**
     * Builds 52 bank entries whose ids cover 1 to 52, each used once, but the list order differs
     * from id order. The order is ids 1 to 25, then 36 to 42 and 46 to 49, then the thirteen rural
     * commercial banks (ids 26 to 35 and 43 to 45), and finally 50 to 52. A lookup by id must
     * search the list instead of indexing it, because zero-based position 25 holds id 36.
     */
    fun getBankList(): ArrayList<DefaultAsset> {
        val list = ArrayList<DefaultAsset>()
        val bank01 = DefaultAsset(1, "中国银行", "assetsBank_icon1")
        val bank02 = DefaultAsset(2, "工商银行", "assetsBank_icon2")
        val bank03 = DefaultAsset(3, "建设银行", "assetsBank_icon3")
        val bank04 = DefaultAsset(4, "农业银行", "assetsBank_icon4")
        val bank05 = DefaultAsset(5, "招商银行", "assetsBank_icon5")
        val bank06 = DefaultAsset(6, "交通银行", "assetsBank_icon6")
        val bank07 = DefaultAsset(7, "中信银行", "assetsBank_icon7")
        val bank08 = DefaultAsset(8, "浦发银行", "assetsBank_icon8")
        val bank09 = DefaultAsset(9, "邮政银行", "assetsBank_icon9")
        val bank10 = DefaultAsset(10, "光大银行", "assetsBank_icon10")
        val bank11 = DefaultAsset(11, "兴业银行", "assetsBank_icon11")
        val bank12 = DefaultAsset(12, "民生银行", "assetsBank_icon12")
        val bank13 = DefaultAsset(13, "华夏银行", "assetsBank_icon13")
        val bank14 = DefaultAsset(14, "平安银行", "assetsBank_icon14")
        val bank15 = DefaultAsset(15, "广发银行", "assetsBank_icon15")
        val bank16 = DefaultAsset(16, "北京银行", "assetsBank_icon16")
        val bank17 = DefaultAsset(17, "上海银行", "assetsBank_icon17")
        val bank18 = DefaultAsset(18, "天津银行", "assetsBank_icon18")
        val bank19 = DefaultAsset(19, "重庆银行", "assetsBank_icon19")
        val bank20 = DefaultAsset(20, "南京银行", "assetsBank_icon20")
        val bank21 = DefaultAsset(21, "宁波银行", "assetsBank_icon21")
        val bank22 = DefaultAsset(22, "温州银行", "assetsBank_icon22")
        val bank23 = DefaultAsset(23, "江西银行", "assetsBank_icon23")
        val bank24 = DefaultAsset(24, "赣州银行", "assetsBank_icon24")
        val bank25 = DefaultAsset(25, "邯郸银行", "assetsBank_icon25")
        val bank26 = DefaultAsset(36, "江苏银行", "assetsBank_icon36")
        val bank27 = DefaultAsset(37, "浙商银行", "assetsBank_icon37")
        val bank28 = DefaultAsset(38, "微众银行", "assetsBank_icon38")
        val bank29 = DefaultAsset(39, "贵阳银行", "assetsBank_icon39")
        val bank30 = DefaultAsset(40, "西安银行", "assetsBank_icon40")
        val bank31 = DefaultAsset(41, "广东农信", "assetsBank_icon41")
        val bank32 = DefaultAsset(42, "中原银行", "assetsBank_icon42")
        val bank33 = DefaultAsset(46, "齐鲁银行", "assetsBank_icon46")
        val bank34 = DefaultAsset(47, "唐山银行", "assetsBank_icon47")
        val bank35 = DefaultAsset(48, "汉口银行", "assetsBank_icon48")
        val bank36 = DefaultAsset(49, "徽商银行", "assetsBank_icon49")
        val villageBank01 = DefaultAsset(26, "北京农商银行", "assetsBank_icon26")
        val villageBank02 = DefaultAsset(27, "上海农商银行", "assetsBank_icon27")
        val villageBank03 = DefaultAsset(28, "重庆农商银行", "assetsBank_icon28")
        val villageBank04 = DefaultAsset(29, "成都农商银行", "assetsBank_icon29")
        val villageBank05 = DefaultAsset(30, "深圳农商银行", "assetsBank_icon30")
        val villageBank06 = DefaultAsset(31, "天津农商银行", "assetsBank_icon31")
        val villageBank07 = DefaultAsset(32, "武汉农商银行", "assetsBank_icon34")
        val villageBank08 = DefaultAsset(33, "长沙农商银行", "assetsBank_icon32")
        val villageBank09 = DefaultAsset(34, "合肥农商银行", "assetsBank_icon33")
        val villageBank10 = DefaultAsset(35, "南通农商银行", "assetsBank_icon35")
        val villageBank11 = DefaultAsset(43, "浙江农商银行", "assetsBank_icon43")
        val villageBank12 = DefaultAsset(44, "昆山农商银行", "assetsBank_icon44")
        val villageBank13 = DefaultAsset(45, "贵州农商银行", "assetsBank_icon45")
        val bank37 = DefaultAsset(50, "渤海银行", "assetsBank_icon50")
        val bank38 = DefaultAsset(51, "杭州银行", "assetsBank_icon51")
        val bank39 = DefaultAsset(52, "网商银行", "assetsBank_icon52")

        list.add(bank01)
        list.add(bank02)
        list.add(bank03)
        list.add(bank04)
        list.add(bank05)
        list.add(bank06)
        list.add(bank07)
        list.add(bank08)
        list.add(bank09)
        list.add(bank10)
        list.add(bank11)
        list.add(bank12)
        list.add(bank13)
        list.add(bank14)
        list.add(bank15)
        list.add(bank16)
        list.add(bank17)
        list.add(bank18)
        list.add(bank19)
        list.add(bank20)
        list.add(bank21)
        list.add(bank22)
        list.add(bank23)
        list.add(bank24)
        list.add(bank25)
        list.add(bank26)
        list.add(bank27)
        list.add(bank28)
        list.add(bank29)
        list.add(bank30)
        list.add(bank31)
        list.add(bank32)
        list.add(bank33)
        list.add(bank34)
        list.add(bank35)
        list.add(bank36)

        // The rural commercial bank block is appended after bank36 even though its ids fall
        // numerically between earlier entries.
        list.add(villageBank01)
        list.add(villageBank02)
        list.add(villageBank03)
        list.add(villageBank04)
        list.add(villageBank05)
        list.add(villageBank06)
        list.add(villageBank07)
        list.add(villageBank08)
        list.add(villageBank09)
        list.add(villageBank10)
        list.add(villageBank11)
        list.add(villageBank12)
        list.add(villageBank13)

        // These three come after the rural block and carry the highest ids, 50 to 52.
        list.add(bank37)
        list.add(bank38)
        list.add(bank39)
        return list
    }
}
