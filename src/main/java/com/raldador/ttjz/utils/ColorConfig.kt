/*
 * Turns the theme settings saved in the Configs MMKV store into Android color ints. setThemeBean
 * decodes a JSON list of ThemeBean into an in-memory list. themeType holds the selected theme id
 * from the same store. Each getter scans the list for the first bean whose id equals the requested
 * type (themeType by default) and parses that bean's hex string, falling back to a built-in hex
 * value when no bean matches or the field is null (for the list fields, also when empty). Until
 * setThemeBean has run, the list is empty and every getter returns its fallback.
 */
package com.raldador.ttjz.utils

import android.graphics.Color
import com.raldador.ttjz.bean.ThemeBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ColorConfig {

    /**
     * Filled only by setThemeBean, and getters take the first bean with a matching id, so the list
     * order decides which of two beans with the same id is used.
     */
    private val themeList = ArrayList<ThemeBean>()

    /**
     * 获取保存在本地的主题类型值
     */
    var themeType: Int = Configs.getInstance().decodeInt("currentThemeType", 1)

    fun setThemeBean() {
        // Clearing happens before parsing, so repeated calls replace rather than append, and
        // malformed JSON, which Gson rejects with an exception not caught here, leaves the list
        // empty.
        themeList.clear()
        val themeJson = Configs.getInstance().decodeString("themeBean")
        val type = object : TypeToken<ArrayList<ThemeBean>>() {}.type
        val list: ArrayList<ThemeBean>? = Gson().fromJson(themeJson, type)
        // Gson returns null when the stored string is missing, and may place null elements in the
        // list, so both are skipped.
        if (!list.isNullOrEmpty()) {
            for (themeBean in list) {
                themeBean?.let { themeList.add(it) }
            }
        }
    }

    fun resetCurrentThemeType() {
        // Re-reads the stored id, so themeType reflects writes made to the store by any path.
        themeType = Configs.getInstance().decodeInt("currentThemeType", 1)
    }


    fun setCurrentThemeType(currentThemeType: Int) {
        // Writes first and then re-reads, so themeType ends up equal to what the store now holds.
        Configs.getInstance().encode("currentThemeType", currentThemeType)
        resetCurrentThemeType()
    }

    fun getFirstColor(selectThemeType: Int = themeType): Int {
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                // mainColor is stored without '#', which is prefixed here, so it must be a hex
                // form parseColor accepts, such as six digits.
                return Color.parseColor("#${themeBean.mainColor ?: "FFE241"}")
            }
        }
        return Color.parseColor("#FFE241")
    }

    fun getFirstColor95(selectThemeType: Int = themeType): Int {
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                // Prepends alpha F2, which is 242 of 255, about 95% opacity, to the same color.
                return Color.parseColor("#F2${themeBean.mainColor ?: "FFE241"}")
            }
        }
        return Color.parseColor("#F2FFE241")
    }

    fun getSecondColor(selectThemeType: Int = themeType): Int {
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                // Same lookup as getFirstColor, but on mainSubColor with fallback B3EFB5.
                return Color.parseColor("#${themeBean.mainSubColor ?: "B3EFB5"}")
            }
        }
        return Color.parseColor("#B3EFB5")
    }

    /**
     * 支出统计不同主题色值
     */
    fun getCategoryExpenseColor(selectThemeType: Int = themeType): Int {
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                // Alpha b2 is 178 of 255, about 70%. parseColor accepts lowercase hex, so this
                // matches the uppercase B2 in the fallback.
                return Color.parseColor("#b2${themeBean.mainColor ?: "FFE241"}")
            }
        }
        return Color.parseColor("#B2FFE241")
    }

    /**
     * 收入统计不同主题色值
     */
    fun getCategoryIncomeColor(selectThemeType: Int = themeType): Int {
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                return Color.parseColor("#b2${themeBean.mainSubColor ?: "B3EFB5"}")
            }
        }
        return Color.parseColor("#B2B3EFB5")
    }

    /**
     * 支出统计饼图不同主题色值
     */
    fun getPieExpenseColor(selectThemeType: Int = themeType): ArrayList<Int> {
        // A matching bean with a null or empty expenseColors keeps these five defaults, and the
        // loop stops at the first matching id either way.
        var expenseColors = arrayListOf("FF8000", "FF9500", "FFBB00", "FFCF0E", "FFEA00")
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                if (!themeBean.expenseColors.isNullOrEmpty()) {
                    // The bean's list is used as it is, so its length sets how many colors come
                    // back, and each entry must be a hex color without '#' that parseColor
                    // accepts.
                    expenseColors = themeBean.expenseColors
                }
                break
            }
        }
        val colors = ArrayList<Int>()
        // Conversion keeps the list order, one color int per entry.
        for (color in expenseColors) {
            colors.add(Color.parseColor("#$color"))
        }
        return colors
    }

    /**
     * 收入统计饼图不同主题色值
     */
    fun getPieIncomeColor(selectThemeType: Int = themeType): ArrayList<Int> {
        // Same selection as getPieExpenseColor, applied to incomeColors.
        var incomeColors = arrayListOf("81CF7A", "90DC89", "A9F493", "BBF9A5", "C9F9A5")
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                if (!themeBean.incomeColors.isNullOrEmpty()) {
                    incomeColors = themeBean.incomeColors
                }
                break
            }
        }
        val colors = ArrayList<Int>()
        for (color in incomeColors) {
            colors.add(Color.parseColor("#$color"))
        }
        return colors
    }

    /**
     * 统计图表不同主题色值
     */
    fun getChatExpenseColor(selectThemeType: Int = themeType): Int {
        var expenseColors = arrayListOf("FF8000", "FF9500", "FFBB00", "FFCFOE", "FFEAOO")
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                if (!themeBean.expenseColors.isNullOrEmpty()) {
                    expenseColors = themeBean.expenseColors
                }
                break
            }
        }
        // Only the first entry is used. Because an empty bean list keeps the non-empty defaults,
        // index 0 always exists.
        return Color.parseColor("#${expenseColors[0]}")
    }

    fun getChatIncomeColor(selectThemeType: Int = themeType): Int {
        var incomeColors = arrayListOf("81CF7A", "90DC89", "A9F493", "BBF9A5", "C9F9A5")
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                if (!themeBean.incomeColors.isNullOrEmpty()) {
                    incomeColors = themeBean.incomeColors
                }
                break
            }
        }
        // First income color, chosen the same way as in getPieIncomeColor.
        return Color.parseColor("#${incomeColors[0]}")
    }

    fun getChatExpenseColor30(selectThemeType: Int = themeType): Int {
        var expenseColors = arrayListOf("FF8000", "FF9500", "FFBB00", "FFCFOE", "FFEAOO")
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                if (!themeBean.expenseColors.isNullOrEmpty()) {
                    expenseColors = themeBean.expenseColors
                }
                break
            }
        }
        // Alpha 4D is 77 of 255, about 30%, applied to the first expense color.
        return Color.parseColor("#4D${expenseColors[0]}")
    }

    fun getChatIncomeColor30(selectThemeType: Int = themeType): Int {
        var incomeColors = arrayListOf("81CF7A", "90DC89", "A9F493", "BBF9A5", "C9F9A5")
        for (themeBean in themeList) {
            if (themeBean.id == selectThemeType) {
                if (!themeBean.incomeColors.isNullOrEmpty()) {
                    incomeColors = themeBean.incomeColors
                }
                break
            }
        }
        // The same 30% alpha, applied to the first income color.
        return Color.parseColor("#4D${incomeColors[0]}")
    }

}
