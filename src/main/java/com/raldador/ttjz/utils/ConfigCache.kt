/*
 * Maps individual app settings and one-time markers onto keys in the shared Configs MMKV store,
 * one key per setting. Every getter reads the store and every setter writes it directly, with
 * nothing held in memory, so a value set is seen by the next read. Settings that are not plain
 * types are kept as strings: "like" or "dislike" markers, a JSON-encoded ChatClose, and a
 * millisecond timestamp compared by calendar month.
 */
package com.raldador.ttjz.utils

import android.text.TextUtils
import com.raldador.ttjz.bean.ChatClose
import com.raldador.ttjz.bean.TimeUtils
import com.google.gson.Gson

/*
 * Callers use both the property and the function form of some members; where both exist, one of
 * the two carries a JVM name of its own so they don't clash.
 */
object ConfigCache {

    fun isShowAIGreetingBtn(): Boolean {
        // True only while the key holds no value; once either "like" or "dislike" is stored this
        // returns false, whereas isAIGreetingLike still returns true for "like".
        return TextUtils.isEmpty(Configs.getInstance().decodeString("show_ai_chat_btn", ""))
    }

    fun isAIGreetingLike(): Boolean {
        val data = Configs.getInstance().decodeString("show_ai_chat_btn", "")
        // An unset key counts as liked, so this stays true until "dislike" or any other non-empty
        // value is stored.
        return TextUtils.isEmpty(data) || data == "like"
    }

    @get:JvmName("aiGreetingLike")
    val isAIGreetingLike: Boolean get() = isAIGreetingLike()

    fun setShowAIGreetingBtn(isShow: Boolean) {
        Configs.getInstance().encode("show_ai_chat_btn", if (isShow) "like" else "dislike")
    }

    var showAIGreetingBtn: Boolean
        get() = isAIGreetingLike()
        @JvmName("showAIGreetingBtn") set(value) = setShowAIGreetingBtn(value)

    fun isShowAIEmojiBtn(): Boolean {
        // Same unset-only check as isShowAIGreetingBtn, on the emoji key.
        return TextUtils.isEmpty(Configs.getInstance().decodeString("SHOW_AI_CHAT_EMOJI_BTN", ""))
    }

    val isAIEmojiLike: Boolean
        get() {
            val data = Configs.getInstance().decodeString("SHOW_AI_CHAT_EMOJI_BTN", "")
            return TextUtils.isEmpty(data) || data == "like"
        }

    fun setShowAEmojiBtn(isShow: Boolean) {
        Configs.getInstance().encode("SHOW_AI_CHAT_EMOJI_BTN", if (isShow) "like" else "dislike")
    }

    var showAEmojiBtn: Boolean
        get() = isAIEmojiLike
        @JvmName("showAEmojiBtn") set(value) = setShowAEmojiBtn(value)

    fun isNeedShowMonthBillInputChat(): Boolean {
        //判定时间戳是否和此时同一月份，如果一致则不弹，否者弹
        val showMonthBillInputTimestamp =
            Configs.getInstance().decodeLong("month_bill_input_chat_timestamp", 0L)
        val currentTimestamp = System.currentTimeMillis()
        // A stored 0 means the marker was never set, so the chat is shown.
        if (showMonthBillInputTimestamp == 0L) return true
        // Both times are formatted as year and month, so a marker from the previous month, or from
        // the same month of another year, gives different strings and returns true, while any
        // check in the same month returns false.
        return TimeUtils.format(showMonthBillInputTimestamp, pattern = "yyyy-MM") !=
                TimeUtils.format(currentTimestamp, pattern = "yyyy-MM")
    }

    // 内置月度账单弹窗弹出标记
    fun setShowMonthBillInputTimestamp() {
        val currentTimestamp = System.currentTimeMillis()
        // Stores the current time, so isNeedShowMonthBillInputChat returns false for the rest of
        // this calendar month.
        Configs.getInstance().encode("month_bill_input_chat_timestamp", currentTimestamp)
    }

    /**
     * 获取默认选中的账户id
     */
    fun getDefSelectedAssetId(): Int {
        // Returns 0 when nothing has been stored.
        return Configs.getInstance().decodeInt("key_asset_selected_id", 0)
    }

    /**
     * 设置默认选中的账户id
     */
    var defSelectedAssetId: Int
        @JvmName("defSelectedAssetId") get() = getDefSelectedAssetId()
        set(id) {
            Configs.getInstance().encode("key_asset_selected_id", id)
        }

    /**
     * 判定是否显示过聊天界面的好评弹窗提示
     */
    fun isShowedChatCommentDialog(): Boolean {
        return Configs.getInstance().decodeBool("key_has_show_chat_comment", false)
    }

    /**
     * 标记好聊天界面的好评弹窗提示已显示
     */
    fun setChatCommentDialogShowed() {
        Configs.getInstance().encode("key_has_show_chat_comment", true)
    }

    var chatSupplementCache: ChatClose?
        get() = try {
            // Gson yields null for an empty stored string, and any parse failure is caught and
            // also gives null.
            Gson().fromJson(
                Configs.getInstance().decodeString("key_is_chat_ai_supplement_close", ""),
                ChatClose::class.java
            )
        } catch (e: Exception) {
            null
        }
        set(chatClose) {
            if (chatClose != null) {
                val bubblesInfo = Gson().toJson(chatClose)
                Configs.getInstance().encode("key_is_chat_ai_supplement_close", bubblesInfo)
            } else {
                // Clearing stores an empty string instead of removing the key, which both the
                // getter and isChatSupplementClose treat as no value.
                Configs.getInstance().encode("key_is_chat_ai_supplement_close", "")
            }
        }

    fun setIsEventOpenCache(isOpen: Boolean) {
        Configs.getInstance().encode("key_is_event_open", isOpen)
    }

    var honorAIFigurativeCache: Boolean
        get() = Configs.getInstance().decodeBool("HonorAIFigurative", false)
        set(isShow) {
            Configs.getInstance().encode("HonorAIFigurative", isShow)
        }

    fun isEventOpen(): Boolean {
        // False until setIsEventOpenCache writes the key.
        return Configs.getInstance().decodeBool("key_is_event_open", false)
    }

    fun isEventRedDotShow(): Boolean {
        // The red dot shows by default; only an explicitly stored false hides it.
        return Configs.getInstance().decodeBool("key_is_event_red_dot_show", true)
    }

    fun setIsEventRedDotShow(isShow: Boolean) {
        Configs.getInstance().encode("key_is_event_red_dot_show", isShow)
    }

    fun isShareRedDotShow(): Boolean {
        return Configs.getInstance().decodeBool("key_is_share_red_dot_show", true)
    }

    fun setIsShareRedDotShow(isShow: Boolean) {
        Configs.getInstance().encode("key_is_share_red_dot_show", isShow)
    }

    fun isChatSupplementClose(): Boolean {
        return try {
            val bubblesInfo =
                Configs.getInstance().decodeString("key_is_chat_ai_supplement_close", "")
            // With nothing stored Gson returns null, and the isClose call then throws, so the
            // catch returns false for both an empty value and a parse failure.
            val bubbles = Gson().fromJson(bubblesInfo, ChatClose::class.java)
            bubbles.isClose()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取当前应用启动次数
     */
    private fun getAppStartCount(): Int {
        return Configs.getInstance().decodeInt("key_app_start_count", 0)
    }

    /**
     * 启动次数增1
     */
    fun addAppStartCount() {
        val count = getAppStartCount()
        // Starts from 0 when unset, so the first call stores 1.
        Configs.getInstance().encode("key_app_start_count", count + 1)
    }

    /**
     * 启动次数为1、3、7时显示提醒弹框
     */
    fun isShowReminderDialog(): Boolean {
        val count = getAppStartCount()
        // Relies on addAppStartCount having run for this launch: after the third call the count is
        // 3 and this returns true, and after the fourth it is 4 and returns false.
        return count == 1 || count == 3 || count == 7
    }

    /**
     * 标记显示过自动记账弹框
     */
    fun setHasShowAutoAccountDialog() {
        Configs.getInstance().encode("key_has_shown_auto_account_dialog", true)
    }

    @Deprecated("1.2.0版本 - 废弃代码")
    fun setShowChatActivity(ab: String?) {
        // Any value other than "b", including null, stores true.
        Configs.getInstance().encode("key_is_show_chat_activity", ab != "b")
    }

    /**
     * ABC实验版本
     */
    fun isABCTestA(): Boolean {
        // At most one of the three checks is true; an unset key or any other value makes all three
        // false.
        return Configs.getInstance().decodeString("KEY_IS_SHOW_ABC_TEST_MAINACTIVITY_UI") == "a"
    }

    fun isABCTestB(): Boolean {
        return Configs.getInstance().decodeString("KEY_IS_SHOW_ABC_TEST_MAINACTIVITY_UI") == "b"
    }

    fun isABCTestC(): Boolean {
        return Configs.getInstance().decodeString("KEY_IS_SHOW_ABC_TEST_MAINACTIVITY_UI") == "c"
    }

    /**
     * 引导弹窗是否已显示
     */
    fun isDepositGuideShowAlready(): Boolean {
        return Configs.getInstance().decodeBool("key_is_show_deposit_guide", false)
    }

    @get:JvmName("depositGuideShowAlready")
    val isDepositGuideShowAlready: Boolean get() = isDepositGuideShowAlready()

    fun setDepositGuideShowAlready() {
        Configs.getInstance().encode("key_is_show_deposit_guide", true)
    }

    /**
     * 上次选择的输入类型
     */
    fun setUserChatInputType(type: String) {
        Configs.getInstance().encode("key_chat_user_inputType", type)
    }

    fun getUserChatInputType(): String {
        // The elvis operator covers a null from the store, so callers always get a non-null
        // String, "text" by default.
        return Configs.getInstance().decodeString("key_chat_user_inputType", "text") ?: "text"
    }

    /**
     * 首次聊天欢迎语标记
     */
    fun setFirstUserChatWelcomeMsg(bool: Boolean) {
        Configs.getInstance().encode("first_user_chat_welcome", bool)
    }

    fun isFirstUserChatWelcomeMsg(): Boolean {
        return Configs.getInstance().decodeBool("first_user_chat_welcome", false)
    }

    /**
     * 1.2.0版本 - 废弃代码
     */
    @Deprecated("1.2.0版本 - 废弃代码")
    fun isShowChatActivity(): Boolean {
        // Returns false no matter what setShowChatActivity stored.
        return false
    }

}
