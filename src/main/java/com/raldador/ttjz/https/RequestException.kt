/*
 * Carries a numeric result code and a display message for a failed request, and classifies the
 * codes that call for a fresh login. The primary constructor takes both values. The code-only
 * constructor looks the message up in getRequestException, so an error can be raised from a code
 * alone. RequestListener.onError receives instances of it, and the companion constants define the
 * code space.
 */
package com.raldador.ttjz.https

class RequestException(val code: Int, val errorMsg: String) : RuntimeException(errorMsg) {

    /**
     * Example: RequestException(17402) gets the out-of-stock message, while an unlisted code gets
     * the unknown-error default.
     */
    constructor(code: Int) : this(code, getRequestException(code))

    /**
     * True for four codes: an expired token, a missing user, a third-party-bound account blocking
     * guest login, and invalid login info.
     */
    val isNeedReLogin: Boolean
        get() = TOKEN_EXPIRED_ERROR == code || BOOK_USER_NOT_EXIT_ERROR == code || USER_THIRD_ALREADY_LOGIN == code || BOOK_AUTHORIZE_ERROR == code

    /**
     * The property getter already compiles to isNeedReLogin() on the JVM, so this function is
     * renamed needReLogin to avoid a signature clash; both return the same value.
     */
    @JvmName("needReLogin")
    fun isNeedReLogin(): Boolean = isNeedReLogin

    /**
     * A narrower check: any code that is true here is also true for isNeedReLogin.
     */
    val isVisitorToSocial: Boolean
        get() = USER_THIRD_ALREADY_LOGIN == code

    companion object {
        /**
         * Codes without a branch keep the default unknown-error text. These include
         * REQUEST_SUCCESS, NORMAL_OTHER and any code not listed here.
         */
        private fun getRequestException(code: Int): String {
            var result = "未知错误"
            when (code) {
                NORMAL_NULL -> result = "返回数据为空"
                NORMAL_NETWORK -> result = "网络错误"
                COPY_DATA_EMPTY -> result = "复制数据为空"
                RULE_EMPTY -> result = "未查询到配置信息"
                BIND_EXIST -> result = "账户已绑定"
                CREATE_USER_RPC_ERROR -> result = "rpc调用异常"
                TOKEN_FAILED -> result = "token获取失败"
                OPEN_ID_FAILED -> result = "openId获取失败"
                USER_INFO_FAILED -> result = "用户信息获取失败"
                LOGIN_PARAMS_ERROR -> result = "登陆参数异常"
                TOKEN_EXPIRED_ERROR -> result = "token失效异常"
                BIND_INNER_ERROR -> result = "三方登陆异常"
                BIND_EXIST_ERROR -> result = "三方账户已绑定"
                BOOK_BILL_IMPORT_ERROR -> result = "账单导入异常"
                BOOK_BILL_SYNC_ERROR -> result = "账单同步异常"
                BOOK_USER_NOT_EXIT_ERROR -> result = "用户不存在"
                USER_THIRD_ALREADY_LOGIN -> result = "用户已绑定三方禁止游客登陆"
                BOOK_AUTHORIZE_ERROR -> result = "诶呀，登录信息失效了，请重新登录哟~"
                LOCK_ERROR -> result = "你点太快啦！"
                TASK_NOT_VALUABLE_ERROR -> result = "任务不可用"
                DAILY_TASK_NULL_ERROR -> result = "用户任务为空"
                DAILY_TASK_ALREADY_RECEIVED_ERROR -> result = "当前任务奖励已经领取"
                DAILY_TASK_MISS_ERROR -> result = "当前任务奖励已经失效"
                DAILY_TASK_AWARD_TYPE_ERROR -> result = "签到任务类型异常"
                DAILY_TASK_NOT_FINISH_ERROR -> result = "完成喂食、喂水、铲屎后才能领取呢，喵~"
                DAILY_TASK_INDEX_OVER_ERROR -> result = "任务index异常"
                DAILY_TASK_NEW_USER_ALREADY_GET_ERROR -> result = "已经领取了新人礼包"
                USER_PACKAGE_ITEM_NOT_EXIST_ERROR -> result = "用户物品不存在相关配置"
                PARAM_LACK_ERROR -> result = "缺少参数错误"
                USER_PACKAGE_ITEM_USE_ERROR -> result = "用户物品使用异常"
                SHOPPING_NOT_EXIST -> result = "商品不存在"
                SHOPPING_STOCK_OVER -> result = "商品库存不足"
                SHOPPING_PERSON_LIMIT -> result = "商品达到个人限购数量"
                PERSON_COIN_NOT_ENOUGH -> result = "用户货币不足"
            }
            return result
        }

        //请求返回码
        const val REQUEST_SUCCESS = 0 //成功
        /**
         * Negative values here and for LOCK_ERROR and PARAM_LACK_ERROR sit apart from the positive
         * ranges. The 17xxx codes are grouped by hundreds per feature area, and 2001xxx and
         * 2002xxx cover bills and users.
         */
        const val NORMAL_NULL = -101 //数据为空
        const val NORMAL_NETWORK = -102 //网络错误
        const val NORMAL_OTHER = -103 //其他错误
        const val COPY_DATA_EMPTY = 17001 //数据为空;
        const val RULE_EMPTY = 17002 //配置为空
        const val BIND_EXIST = 17003 //账户已绑定
        const val CREATE_USER_RPC_ERROR = 17004 // rpc调用异常
        const val TOKEN_FAILED = 17005 // token获取失败
        const val OPEN_ID_FAILED = 17006 // openId获取失败
        const val USER_INFO_FAILED = 17007 // 用户信息获取失败
        const val LOGIN_PARAMS_ERROR = 17008 // 登陆参数异常
        const val TOKEN_EXPIRED_ERROR = 17009 // token失效异常
        const val BIND_INNER_ERROR = 17010 // 第三方登陆异常
        const val BIND_EXIST_ERROR = 17011 // 三方账户已绑定
        const val BOOK_BILL_IMPORT_ERROR = 2001001 // 账单导入异常
        const val BOOK_BILL_SYNC_ERROR = 2001002 // 账单同步异常
        const val BOOK_USER_NOT_EXIT_ERROR = 2002001 // 用户不存在
        const val BOOK_AUTHORIZE_ERROR = 2002003 // 登录信息失效
        const val USER_THIRD_ALREADY_LOGIN = 2002002 // 游客登陆第三方账户已存在
        const val LOCK_ERROR = -10 // 不可频繁点击

        //每日任务
        const val TASK_NOT_VALUABLE_ERROR = 17101 // 任务不可用
        const val DAILY_TASK_NULL_ERROR = 17102 // 用户任务为空;
        const val DAILY_TASK_ALREADY_RECEIVED_ERROR = 17103 // 当前任务奖励已领取;
        const val DAILY_TASK_MISS_ERROR = 17104 // 当前任务奖励已失效;
        const val DAILY_TASK_AWARD_TYPE_ERROR = 17105 // 签到任务类型异常;
        const val DAILY_TASK_NOT_FINISH_ERROR = 17106 // 任务每日任务未完成;
        const val DAILY_TASK_INDEX_OVER_ERROR = 17107 // 任务index异常;
        const val DAILY_TASK_NEW_USER_ALREADY_GET_ERROR = 17108 // 已经领取了新人礼包;

        // 物品
        const val USER_PACKAGE_ITEM_NOT_EXIST_ERROR = 17201 // 用户物品不存在相关配置;


        //物品使用
        const val PARAM_LACK_ERROR = -1 //缺少参数
        const val USER_PACKAGE_ITEM_USE_ERROR = 17301 // 用户物品使用异常;

        //商城
        const val SHOPPING_NOT_EXIST = 17401 //商品不存在
        const val SHOPPING_STOCK_OVER = 17402 //商品库存不足
        const val SHOPPING_PERSON_LIMIT = 17403 //商品达到个人限购数量
        const val PERSON_COIN_NOT_ENOUGH = 17404 //用户货币不足
    }
}
