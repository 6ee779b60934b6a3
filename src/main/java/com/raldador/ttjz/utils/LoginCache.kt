/*
 * Keeps the signed-in session in the Configs key-value store under "loginInfo" and answers account
 * questions from it. Each query rereads and decodes the stored LoginInfo; saveUser writes the
 * whole object back with a new user. The selected ledger id is the only account value held in
 * memory here, and each assignment to it posts a BillReloadEvent. The default ledger is looked up
 * per stored user id, and a once-a-day login tip is tracked by storing a day string built from
 * DateBean.today().
 */
package com.raldador.ttjz.utils

import android.text.TextUtils
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UserInfo
import com.raldador.ttjz.eventbus.BillReloadEvent
import org.greenrobot.eventbus.EventBus

object LoginCache {
    fun getLoginCache(): LoginInfo? {
        // Returns null when nothing has been saved under "loginInfo", which hasLogin reads as
        // logged out.
        return Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
    }

    fun getUser(): UserInfo? {
        return getLoginCache()?.user
    }

    /*
     * Callers use both the property and the function form of some members; each property's
     * getter carries a JVM name of its own so the two don't clash.
     */
    @get:JvmName("user")
    val user: UserInfo? get() = getUser()

    fun saveUser(it: UserInfo?) {
        if (it == null) return
        val cache = getLoginCache()
        // When no LoginInfo is stored, cache is null, so the user is dropped and null is what gets
        // passed to encode.
        cache?.user = it
        Configs.getInstance().encode("loginInfo", cache)
    }

    /**
     * 是否登录
     */
    fun hasLogin(): Boolean {
        return getLoginCache() != null
    }

    /**
     * 是否是游客
     */
    fun isVisitor(): Boolean {
        // With no stored login the caller counts as a visitor.
        return getLoginCache()?.isVisitor() ?: true
    }

    @get:JvmName("visitor")
    val isVisitor: Boolean get() = isVisitor()

    /**
     * 是否vip，勾选的条件需全部满足
     */
    fun isVipCheckAnd(
        normal: Boolean = false,
        ad: Boolean = false,
        visit: Boolean = false
    ): Boolean {
        // Unchecked flags are skipped, so with no flags set the result stays true. Example:
        // normal=true and ad=true for a user who is a normal VIP but not an ad VIP gives true &&
        // false = false. A null user fails every checked flag.
        val user = getUser()
        var isTrue = true
        if (normal) {
            isTrue = isTrue && (user?.normalVipBoolean == true)
        }
        if (ad) {
            isTrue = isTrue && (user?.adVipBoolean == true)
        }
        if (visit) {
            isTrue = isTrue && (user?.visitVipBoolean == true)
        }
        return isTrue
    }

    /**
     * 是否vip，勾选的条件满足其一即可
     */
    fun isVipCheckOr(normal: Boolean = false, ad: Boolean = false, visit: Boolean = false): Boolean {
        val user = getUser()
        // Starts false, so with no flags set the result is false; the first branch can assign
        // directly because OR with false is the same value. Example: ad=true and visit=true where
        // only visitVipBoolean is true gives false || true = true.
        var isTrue = false
        if (normal) {
            isTrue = user?.normalVipBoolean == true
        }
        if (ad) {
            isTrue = isTrue || (user?.adVipBoolean == true)
        }
        if (visit) {
            isTrue = isTrue || (user?.visitVipBoolean == true)
        }
        return isTrue
    }

    /**
     * 是否绑定微信号
     */
    val isWXBind: Boolean
        get() = !TextUtils.isEmpty(getLoginCache()?.wxBind)

    /**
     * 是否绑定QQ号
     */
    fun isQQBind(): Boolean {
        return !TextUtils.isEmpty(getLoginCache()?.qqBind)
    }

    /**
     * 是否绑定手机号
     */
    fun isPhone(): Boolean {
        return !TextUtils.isEmpty(getLoginCache()?.phoneBind)
    }

    /**
     * 当前展示哪本账本，未选择时为空
     */
    var currentLedgerId: Int? = null
        set(value) {
            // The event is posted on every assignment, including the same value or null, so
            // listeners reload bills each time.
            field = value
            //当前账本更新，发送更新事件
            EventBus.getDefault().post(BillReloadEvent())
        }

    /**
     * 获取当前展示哪本账本，未选择时取默认账本
     */
    fun getCurrentLedgerIdOrDefault(): Int {
        return currentLedgerId ?: getDefaultLedgerId()
    }

    /**
     * 当前展示的账本，未选择时为0
     */
    fun getCurrentLedgerId_2(): Int = currentLedgerId ?: 0

    @get:JvmName("currentLedgerId2")
    val currentLedgerId_2: Int get() = getCurrentLedgerId_2()

    /**
     * 默认账本ID
     */
    fun getDefaultLedgerId(): Int {
        // A missing user id reads as 0 and a missing ledger as 1. Example: with userId 42 stored,
        // the key is "defaultId_42", and 1 comes back if that key was never written.
        val userId = Configs.getInstance().decodeInt("userId", 0)
        return Configs.getInstance().decodeInt("defaultId_${userId}", 1)
    }

    @get:JvmName("defaultLedgerId")
    val defaultLedgerId: Int get() = getDefaultLedgerId()

    //是否展示登录提示 每天只展示一次
    val isShowLoginTip: Boolean
        get() {
            //当前时间
            val today = DateBean.today()
            val currentTime = "${today.year}${today.month}${today.day}"
            val lastShowLoginTipTime = Configs.getInstance()
                .decodeString("lastShowLoginTipTime", null)
            // Before the first setLoginTipShowed call the stored value is null, so the tip shows.
            return currentTime != lastShowLoginTipTime
        }

    fun setLoginTipShowed() {
        //当前时间
        val today = DateBean.today()
        // Must build the string exactly as isShowLoginTip does, or the two would never match and
        // the tip would show on every check.
        val currentTime = "${today.year}${today.month}${today.day}"
        Configs.getInstance().encode("lastShowLoginTipTime", currentTime)
    }

    /**
     * 全部非绑定
     */
    fun isAllNotBind(): Boolean {
        // Returns true only when the WeChat, phone and QQ bind fields are all empty or null.
        return !isWXBind && !isPhone() && !isQQBind()
    }
}
