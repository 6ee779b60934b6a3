/*
 * Holds a fixed table of 26 currencies keyed by ids 0 to 25, each with a rate string, a symbol,
 * Chinese and English names and an icon, and builds the default ExchangeRate list from it. It also
 * tracks the user's system currency id, which is persisted in Configs under
 * "rateUtil_system_currency_id". init loads that id, and the systemCurrency properties look it up
 * in the table, using fixed fallbacks when it is missing. Function wrappers mirror those
 * properties for callers that use getter and setter calls.
 */
package com.raldador.ttjz.ui.rate

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.ExchangeRate
import com.raldador.ttjz.utils.Configs

class RateUtil {
    /**
     * All state and lookups live in the companion, so every caller in the process shares them.
     */
    companion object {

        /**
         * In-memory copy of the system currency id. It stays 0 until init reads the stored value,
         * and the property setter keeps it in step with Configs.
         */
        private var systemCurrencyId = 0

        /**
         * Call before reading systemCurrencyAmountId; until then, reads return 0 even if another
         * id was saved.
         */
        fun init() {
            // When nothing is stored, the default 0 selects table entry 0.
            systemCurrencyId = Configs.instance.decodeInt("rateUtil_system_currency_id", 0)
        }

        // 延迟加载,在使用的时候init
        private val map: Map<Int, RateDictItem> by lazy {
            // Built on first access, and Kotlin's lazy delegate synchronizes by default, so
            // concurrent first reads build it only once. mapOf keeps insertion order, so iteration
            // runs from id 0 to 25. Entry 0's rate is "1", while entries 21 and 22 carry a
            // thousands separator in their rate strings.
            mapOf(
                0 to RateDictItem(
                    0,
                    "1",
                    "¥",
                    "人民币",
                    "CNY",
                    R.mipmap.exchange_rate_0
                ),
                1 to RateDictItem(
                    1,
                    "0.1389",
                    "$",
                    "美元",
                    "USD",
                    R.mipmap.exchange_rate_1
                ),
                2 to RateDictItem(
                    2,
                    "21.070",
                    "JPY¥",
                    "日元",
                    "JPY",
                    R.mipmap.exchange_rate_2
                ),
                3 to RateDictItem(
                    3,
                    "186.29",
                    "KRW",
                    "韩元",
                    "KRW",
                    R.mipmap.exchange_rate_3
                ),
                4 to RateDictItem(
                    4,
                    "0.1281",
                    "€",
                    "欧元",
                    "EUR",
                    R.mipmap.exchange_rate_4
                ),
                5 to RateDictItem(
                    5,
                    "0.1094",
                    "￡",
                    "英镑",
                    "GBP",
                    R.mipmap.exchange_rate_5
                ),
                6 to RateDictItem(
                    6,
                    "1.0867",
                    "HK$",
                    "港币",
                    "HKD",
                    R.mipmap.exchange_rate_6
                ),
                7 to RateDictItem(
                    7,
                    "1.1178",
                    "MOP",
                    "澳门元",
                    "MOP",
                    R.mipmap.exchange_rate_7
                ),
                8 to RateDictItem(
                    8,
                    "4.4331",
                    "NT$",
                    "新台币",
                    "TWD",
                    R.mipmap.exchange_rate_8
                ),
                9 to RateDictItem(
                    9,
                    "0.1237",
                    "CHF",
                    "瑞士法郎",
                    "CHF",
                    R.mipmap.exchange_rate_9
                ),
                10 to RateDictItem(
                    10,
                    "0.2131",
                    "A$",
                    "澳大利亚元",
                    "AUD",
                    R.mipmap.exchange_rate_10
                ),
                11 to RateDictItem(
                    11,
                    "0.1889",
                    "C$",
                    "加拿大元",
                    "CAD",
                    R.mipmap.exchange_rate_11
                ),
                12 to RateDictItem(
                    12,
                    "0.2303",
                    "NZ$",
                    "新西兰元",
                    "NZD",
                    R.mipmap.exchange_rate_12
                ),
                13 to RateDictItem(
                    13,
                    "12.873",
                    "RUB",
                    "卢布",
                    "RUB",
                    R.mipmap.exchange_rate_13
                ),
                14 to RateDictItem(
                    14,
                    "0.5101",
                    "AED",
                    "迪拉姆",
                    "AED",
                    R.mipmap.exchange_rate_14
                ),
                15 to RateDictItem(
                    15,
                    "0.1867",
                    "S$",
                    "新加坡元",
                    "SGD",
                    R.mipmap.exchange_rate_15
                ),
                16 to RateDictItem(
                    16,
                    "0.6582",
                    "RM",
                    "林吉特",
                    "MYR",
                    R.mipmap.exchange_rate_16
                ),
                17 to RateDictItem(
                    17,
                    "5.0226",
                    "THB",
                    "泰国铢",
                    "THB",
                    R.mipmap.exchange_rate_17
                ),
                18 to RateDictItem(
                    18,
                    "291.32",
                    "K",
                    "缅币",
                    "MMK",
                    R.mipmap.exchange_rate_18
                ),
                19 to RateDictItem(
                    19,
                    "0.1862",
                    "B$",
                    "文莱元",
                    "BND",
                    R.mipmap.exchange_rate_19
                ),
                20 to RateDictItem(
                    20,
                    "11.551",
                    "INR",
                    "印度卢比",
                    "INR",
                    R.mipmap.exchange_rate_20
                ),
                21 to RateDictItem(
                    21,
                    "2,186.51",
                    "Rp",
                    "印尼盾",
                    "IDR",
                    R.mipmap.exchange_rate_21
                ),
                22 to RateDictItem(
                    22,
                    "3,441.06",
                    "VND",
                    "越南盾",
                    "VND",
                    R.mipmap.exchange_rate_22
                ),
                23 to RateDictItem(
                    23,
                    "7.8082",
                    "PHP",
                    "菲律宾比索",
                    "PHP",
                    R.mipmap.exchange_rate_23
                ),
                24 to RateDictItem(
                    24,
                    "38.718",
                    "Rs",
                    "巴基斯坦卢比",
                    "PKR",
                    R.mipmap.exchange_rate_24
                ),
                25 to RateDictItem(
                    25,
                    "0.7836",
                    "R$",
                    "巴西雷亚尔",
                    "BRL",
                    R.mipmap.exchange_rate_25
                )
            )
        }

        /**
         * Returns the same map instance each time; the first read triggers the lazy build.
         */
        val dictMap: Map<Int, RateDictItem> get() = map // 返回静态map对象就可以

        fun getItem(id: Int): RateDictItem? {
            // Ids outside the table, such as 26 or -1, yield null.
            return if (dictMap.containsKey(id)) {
                dictMap[id]
            } else {
                null
            }
        }

        /**
         * Returns a fresh list on each call, so callers can change it without affecting the table.
         */
        fun createDefRateList(): List<ExchangeRate> {
            val temp: MutableList<ExchangeRate> = ArrayList()
            // Follows table order, giving 26 items with ids 0 to 25.
            for (entry in dictMap.entries) {
                val dictItem = entry.value
                // Rate strings are copied unchanged, so entries 21 and 22 keep their commas;
                // RateCacheHelper.setRateList is the step that strips them. The third argument is
                // always 0.
                val i = ExchangeRate(
                    dictItem.id,
                    dictItem.r1,
                    0,
                    dictItem.symbol,
                    dictItem.moneyCNName,
                    dictItem.moneyENName
                )
                temp.add(i)
            }
            return temp
        }

        /**
         * Returns null for a null id or one outside the table; otherwise it returns the entry's
         * drawable resource id.
         */
        fun getMoneyIconRes(id: Int?): Int? {
            var res: Int? = null
            if (id != null && map.containsKey(id)) {
                res = map[id]?.imgRes
            }
            return res
        }

        /**
         * Same lookup as getItem, except that it also accepts a null id, which yields null.
         */
        fun getMoney(id: Int?): RateDictItem? {
            var dictItem: RateDictItem? = null
            if (id != null && map.containsKey(id)) {
                dictItem = map[id]
            }
            return dictItem
        }

        /**
         * Reading returns the cached value without touching Configs. Any int is accepted when
         * writing, including ids absent from the table, which then make the getters below use
         * their fallbacks.
         */
        var systemCurrencyAmountId: Int
            get() = systemCurrencyId
            set(id) {
                // The id is persisted before the cached field changes, so if encode throws, the
                // cached value stays as it was.
                Configs.instance.encode("rateUtil_system_currency_id", id)
                systemCurrencyId = id
            }


        /**
         * This getter and the three that follow look up the current id on every read, so they
         * track changes made through the setter.
         */
        val systemCurrencyName: String
            get() {
                val item = getItem(systemCurrencyAmountId)
                // For example, id 3 gives "韩元", while a stored id of 99 gives the fallback, which
                // matches entry 0's name.
                return item?.moneyCNName ?: "人民币"
            }

        val systemCurrencyENName: String
            get() {
                val item = getItem(systemCurrencyAmountId)
                // An id outside the table gives "CNY", the same English name as entry 0.
                return item?.moneyENName ?: "CNY"
            }

        val systemCurrencySymbol: String
            get() {
                val item = getItem(systemCurrencyAmountId)
                // This fallback symbol is written here directly, not read from the table.
                return item?.symbol ?: "￥"
            }

        val systemCurrencyIcon: Int
            get() {
                val item = getItem(systemCurrencyAmountId)
                // Falls back to entry 0's icon resource, so a drawable id is returned even for
                // unknown ids.
                return item?.imgRes ?: R.mipmap.exchange_rate_0
            }

        // Function forms of the properties above, which callers use as well; their own JVM names
        // keep them apart from the property accessors.
        @JvmName("systemCurrencyAmountIdOf")
        fun getSystemCurrencyAmountId() = systemCurrencyAmountId

        /**
         * Goes through the property setter, so it also persists the id to Configs.
         */
        @JvmName("systemCurrencyAmountIdTo")
        fun setSystemCurrencyAmountId(id: Int) {
            systemCurrencyAmountId = id
        }

        /**
         * Each of these wrappers returns whatever its matching property gives at call time; none
         * of them caches a value.
         */
        @JvmName("systemCurrencyNameOf")
        fun getSystemCurrencyName() = systemCurrencyName

        @JvmName("systemCurrencyENNameOf")
        fun getSystemCurrencyENName() = systemCurrencyENName

        @JvmName("systemCurrencySymbolOf")
        fun getSystemCurrencySymbol() = systemCurrencySymbol
    }
}
