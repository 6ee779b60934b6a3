/*
 * Collects app-wide constants into nested interfaces, grouped by area: login types, string keys,
 * ledger and category ids, chat texts and message types, activity types, virtual-assistant name
 * prefixes and a completion code. Fields declared in an interface are implicitly public static
 * final, so callers read them as Constants.Group.NAME. The int and String values are compile-time
 * constants, and the compiler copies them into the code that uses them. After a value changes,
 * that dependent code must be recompiled.
 */
package com.raldador.ttjz.utils;

public interface Constants {

    /**
     * The codes are not contiguous: PHONE is 11 while the others run 0 to 3. Compare against the
     * named constants instead of treating the codes as a range or an array index.
     */
    interface LoginType {
        /**
         * 游客
         */
        int VISITOR = 0;
        /**
         * 微信
         */
        int WX = 1;
        /**
         * qq
         */
        int QQ = 2;
        /**
         * password
         */
        int PASSWORD = 3;

        /**
         * phone
         */
        int PHONE = 11;
    }

    /**
     * Each value is an opaque lookup string. Renaming a field is harmless, but changing its string
     * means anything looked up by the old string is no longer found.
     */
    interface Key {

        String WIDGET_All_CACHE = "key_widget_all_cache";
        /**
         * 活动
         */
        String KEY_IS_EVENT_OPEN = "key_is_event_open";
        /**
         * 活动小红点
         */
        String KEY_IS_EVENT_RED_DOT_SHOW = "key_is_event_red_dot_show";
        /**
         * 分享小红点
         */
        String KEY_IS_SHARE_RED_DOT_SHOW = "key_is_share_red_dot_show";

        String KEY_ASSET_SELECTED_ID = "key_asset_selected_id";

        String KEY_IS_SHOW_DEPOSIT_GUIDE = "key_is_show_deposit_guide";

        String KEY_IS_INVITENEW_TASK = "key_inviteNewTasks";

        String KEY_APP_START_COUNT = "key_app_start_count";

        /**
         * Unlike the other keys, this value ends with an underscore. Changing its text changes
         * every key built from it.
         */
        String CHAT_SYNC_SERVER_TIME = "chat_sync_startTime_";
        //自动记账对话框是否已经显示过
        String KEY_HAS_SHOWN_AUTO_ACCOUNT_DIALOG = "key_has_shown_auto_account_dialog";
        //聊天首界面补充欢迎语是否关闭
        String KEY_IS_CHAT_AI_SUPPLEMENT_CLOSE = "key_is_chat_ai_supplement_close";
        //自动记账对话框补充欢迎语是否关闭
        String KEY_IS_AUTO_DIALOG_SUPPLEMENT_CLOSE = "key_is_auto_dialog_supplement_close";

        //智能记账开关
        String SHOW_AI_CHAT_BTN = "show_ai_chat_btn";
        String SHOW_AI_CHAT_EMOJI_BTN = "SHOW_AI_CHAT_EMOJI_BTN";
        //引导页是否已经显示
        String INTRODUCE_IS_SHOW_KEY = "introduce_has_shown_key";
        @Deprecated
        String KEY_IS_SHOW_CHAT_ACTIVITY = "key_is_show_chat_activity";
        //ABC测试的首页界面是否已经显示
        String KEY_IS_SHOW_ABC_TEST_MAINACTIVITY_UI = "KEY_IS_SHOW_ABC_TEST_MAINACTIVITY_UI";
        //聊天输入方式
        String KEY_CHAT_INPUT_TYPE = "key_chat_user_inputType";
        //聊天界面是否显示过评价条
        String KEY_HAS_SHOW_CHAT_COMMENT = "key_has_show_chat_comment";
        //月底账单导入提示的时间戳
        String MONTH_BILL_INPUT_CHAT_TIMESTAMP = "month_bill_input_chat_timestamp";
        String BOT_INFO = "bot_info";
        String IS_FIRST_INSTALL = "is_first_install";
        String SPLASH_START_FROM = "splash_start_from";

        String IS_SOCIAL_LOGIN = "isSocialLogin";

        String HonorAIFigurative = "HonorAIFigurative";
        String BEHAVIOR_TRACE_ID = "behavior_trace_id";

        String SETUP_DEBUG_API = "setup_debug_api";

        String BOT_SET_BACKGROUND_SRC = "BOT_SET_BACKGROUND_SRC";
        String BOT_SET_BACKGROUND_MODEL = "BOT_SET_BACKGROUND_MODEL";
        String BOT_SET_AVATAR_SRC = "BOT_SET_AVATAR_SRC";


    }


    /**
     * 账本ID：0表示所有账本，1表示默认账本
     */
    interface Ledger {

        /**
         * ALL_ID (0) is distinct from DEFAULT_ID (1), as the interface comment requires. Each name
         * string goes with the id declared beside it.
         */
        int ALL_ID = 0;
        String ALL_NAME = "所有账本";
        int DEFAULT_ID = 1;
        String DEFAULT_NAME = "默认账本";


    }

    /**
     * 收支分类分类ID
     */
    interface Category {
        /**
         * The income id is negative and the expense id positive, so the sign alone separates the
         * two "other" categories. Both use the single OTHER_NAME.
         */
        int INCOME_OTHER_ID = -15;
        int EXPEND_OTHER_ID = 48;
        String OTHER_NAME = "其他";
    }

    interface SavingPlan {

        String PRE_COVER_NAME = "tuantuan_savings/";
    }

    interface ActivityPage {
        // 会员
        String MEMBER = "1";
        // 自动化
        String AUTO = "3";
    }

    interface Chat {
        String WELCOME_TEXT0 = "吃饭23";
        String WELCOME_TEXT1 = "收红包200";
        String WELCOME_TEXT2 = "工资到账7000";
        String WELCOME_TEXT3 = "昨天中午吃饭32，晚上打车50";
        /**
         * This text starts with a comma, so it is meant to follow other text, with
         * SUFFIX_BILL_INPUT_TEXT placed after it. NETWORK_TEXT and SUFFIX_NETWORK_TEXT form the
         * same kind of pair.
         */
        String BILL_INPUT_TEXT = "，又到月底了，可以试试将微信/支付宝账单";
        String SUFFIX_BILL_INPUT_TEXT = "一键导入哦~";
        String NETWORK_TEXT = "当前网络状态不佳，请";
        String SUFFIX_NETWORK_TEXT = "点我手动记账~";

        String TODAY_GREETING_NET_PARAMS = "今日问候";


        /**
         * 聊天数据类型
         */
        int TYPE_EMPTY = 0;
        /**
         * Declaration order differs from value order (USER is 1, AI_GREET is 2). The int chat
         * types 0 to 6 are all distinct. The two voice types below are Strings, so they form a
         * separate set.
         */
        int TYPE_AI_GREET = 2;
        int TYPE_USER = 1;
        int TYPE_AI_CHAT = 3;
        int TYPE_BILL = 4;
        int TYPE_AI_CHAT_MSG_EMOJI = 5;

        String TEXT_VOICE_TYPE = "60";
        String IMG_VOICE_TYPE = "62";
        int TYPE_TYPE_USER_BILL_DISCERN = 6;
    }

    /**
     * 活动类型，SPLASH为开屏广告，INSERT为插屏广告，FLOAT为浮窗广告
     */
    interface ActiveType {
        /**
         * The values skip 4 and 5, so the types are not a dense range.
         */
        int SPLASH = 1;
        int INSERT = 2;
        int FLOAT = 3;
        int ChatFloat = 6;//chat专用悬浮框
        int INSERTAD = 7;

    }

    interface VirtualAI {

        String PRE_AVATAR_NAME = "ttjz/chat_header";
        String AVATAR_NAME = "app_yyzj_virtualAIAvatar";
        String PRE_BACKGROUND_NAME = "app_ttjz_virtualAIBackground";
    }

    interface ReportCompleteType {

        int COMPLETE_BILL = 2002;
    }
}
