package com.raldador.ttjz.utils

import com.google.gson.Gson
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.SEX
import com.raldador.ttjz.bean.resp.RespBotInfo

/**
 * The user's AI role (the bot info the server keeps) plus the chat look kept only on this device.
 * Callers read each value both as a property and through its getX(); the functions carry a JVM
 * name of their own so the two forms don't clash.
 */
object AIRoleInfoCache {

    private const val KEY_BOT_INFO = "ai_role_bot_info"
    private const val KEY_VIRTUAL_AVATAR = "ai_role_virtual_avatar"
    private const val KEY_BACKGROUND_MODE = "ai_role_background_mode"
    private const val KEY_BACKGROUND_IMAGE = "ai_role_background_image"

    /** A null reply keeps what is stored. */
    fun saveBotInfo(info: RespBotInfo?) {
        if (info == null) return
        Configs.getInstance().encode(KEY_BOT_INFO, Gson().toJson(info))
    }

    fun saveVirtualAvatarImage(image: String) {
        Configs.getInstance().encode(KEY_VIRTUAL_AVATAR, image)
    }

    /** [mode] is a BackgroundChatMode ordinal. */
    fun saveBackgroundMode(mode: Int) {
        Configs.getInstance().encode(KEY_BACKGROUND_MODE, mode)
    }

    fun saveBackgroundImage(image: String) {
        Configs.getInstance().encode(KEY_BACKGROUND_IMAGE, image)
    }

    private val botInfo: RespBotInfo?
        get() = try {
            Gson().fromJson(Configs.getInstance().decodeString(KEY_BOT_INFO, ""), RespBotInfo::class.java)
        } catch (e: Exception) {
            null
        }

    val id: Int? get() = botInfo?.id

    val aiName: String get() = botInfo?.aiName ?: ""
    val AIName: String get() = aiName
    @JvmName("aiNameOf") fun getAIName() = aiName

    val roleNameMe: String get() = botInfo?.roleName ?: ""
    @JvmName("roleNameMeOf") fun getRoleNameMe() = roleNameMe

    /** The persona type, e.g. "幽默高情商". */
    val roleType: String get() = botInfo?.persona ?: ""
    @JvmName("roleTypeOf") fun getRoleType() = roleType

    /** A SEX ordinal; the server sends it as a string. */
    val roleSex: Int get() = botInfo?.sex?.toIntOrNull() ?: SEX.MAN.ordinal
    @JvmName("roleSexOf") fun getRoleSex() = roleSex

    /** The avatar picked on this device, else the bot's icon. */
    val virtualAvatarImage: String
        get() = Configs.getInstance().decodeString(KEY_VIRTUAL_AVATAR, "").takeUnless { it.isNullOrEmpty() }
            ?: botInfo?.icon ?: ""
    @JvmName("virtualAvatarImageOf") fun getVirtualAvatarImage() = virtualAvatarImage

    val backgroundMode: Int
        get() = Configs.getInstance().decodeInt(KEY_BACKGROUND_MODE, BackgroundChatMode.SIMPLE_MODE.ordinal)
    @JvmName("backgroundModeOf") fun getBackgroundMode() = backgroundMode

    val backgroundImage: String get() = Configs.getInstance().decodeString(KEY_BACKGROUND_IMAGE, "") ?: ""
    @JvmName("backgroundImageOf") fun getBackgroundImage() = backgroundImage
}
