/*
 * Collects the method-name strings that cross the Flutter method channel, split by the banner
 * comments into names native sends to Dart and names Dart sends to native. Only the string values
 * travel over the channel. Each value must therefore match the Dart side character for character,
 * while the Kotlin constant names can be renamed freely. Every member is a const val on the
 * companion, so each use is inlined as a literal and a changed value needs a rebuild of its
 * callers.
 */
package com.raldador.ttjz.flutter.constants

/**
 * 此处定义的逻辑供Flutter和原生之间调用
 */
class FlutterMethodConstants {
    /**
     * Kotlin code reads these as FlutterMethodConstants.NAME, and Java code also sees them as
     * static fields because they are const.
     */
    companion object {

        /******************原生调用flutter参数  */
        const val METHOD_SHOW_PAGE_TO_FLUTTER = "showPageToFlutter" //显示顶部页面
        const val METHOD_HIDE_PAGE_TO_FLUTTER = "hidePageToFlutter" //隐藏顶部页面
        const val METHOD_LOGIN_TO_FLUTTER = "loginedToFlutter" //登录成功后通知FLUTTER
        const val METHOD_SEND_ACCOUNT_TO_FLUTTER = "sendAccountingToFlutter" //记一笔数据能通msg返回给flutter
        const val METHOD_MODIFY_SOUND_TO_FLUTTER = "modifySoundToFlutter" //修改音效通知给FLUTTER
        /**
         * The value privacyState has no ToFlutter suffix, unlike its neighbours, so a search of
         * the Dart code by suffix will not find it.
         */
        const val METHOD_PRIVACY_STATE_TO_FLUTTER = "privacyState" //是否弹窗标识
        const val METHOD_SHOW_WELFARE_TO_FLUTTER = "showWelfareToFlutter" //显示红包页
        /**
         * This name and VISIT_MEMBER_TASK_TO_FLUTTER lack the METHOD_ prefix. Only the string
         * value matters on the channel.
         */
        const val MANAGER_BENEFITS_TO_FLUTTER = "managerBenefitsToFlutter" //通知flutter买返利相关
        const val METHOD_REQUEST_AWARD_TO_FLUTTER = "requestAwardToFlutter" //通知flutter看广告相关
        const val METHOD_OBTAIN_NEW_PROPS_TO_FLUTTER = "obtainNewPropsToFlutter" //通知FLUTTER新道具相关信息
        const val VISIT_MEMBER_TASK_TO_FLUTTER = "visitMemberTaskToFlutter" //通知flutter回到记账页相关
        /**
         * Like the next two entries, this has no description, but its value follows the same
         * ToFlutter pattern.
         */
        const val METHOD_REFRESH_HEADER_TO_FLUTTER = "refreshHeaderToFlutter"
        const val METHOD_SET_CACHE_PATH_TO_FLUTTER = "setCachePathToFlutter"
        const val METHOD_BOOKKEEPING_DATE_TO_FLUTTER = "bookkeepingDateToFlutter"
        /**
         * Name and value differ in wording (SETUP_DEBUG against setupDebugApiHeader), and Dart
         * matches the value.
         */
        const val METHOD_SETUP_DEBUG_TO_FLUTTER = "setupDebugApiHeader" //通知flutter入口
        /**
         * Neither the name nor the value vipBuySucc carries a direction suffix. It belongs to the
         * native-to-Flutter group only by its position.
         */
        const val METHOD_VIP_BUY_SUCC = "vipBuySucc" //vip购买成功


        /******************flutter调用原生参数  */
        const val CHANNEL_READY_FROM_FLUTTER = "channelReadyFromFlutter"
        /**
         * Values in this group arrive on the native side as MethodCall.method in
         * FlutterMethodChannel.onMethodCall. All values in this file are distinct, which lets a
         * receiver tell every call apart by name alone.
         */
        const val CLICK_STATISTICS_FROM_FLUTTER = "clickStatisticsFromFlutter" //统计
        const val CLICK_BOOKKEEPING_FROM_FLUTTER = "clickBookkeepingFromFlutter" //记账
        const val CLICK_DETAILS_FROM_FLUTTER = "clickDetailsFromFlutter" //明细
        const val CLICK_BUDGET_FROM_FLUTTER = "clickBudgetFromFlutter" //预算
        const val CLICK_MINE_FROM_FLUTTER = "clickMineFromFlutter" //我的
        const val PRELOAD_AD_FROM_FLUTTER = "preloadAdFromFlutter" //获取当前开屏激励视频广告是否预加载完成
        const val CLICK_FEEDBACK_FROM_FLUTTER = "clickFeedbackFromFlutter" //反馈
        const val CLICK_DEBUG_FROM_FLUTTER = "clickDebugFromFlutter" //打开测试页面
        const val CLICK_SOUND_FROM_FLUTTER = "clickSoundFromFlutter" //切换音乐
        const val CLICK_ASSETS_FROM_FLUTTER = "clickAssetsFromFlutter" //资产信息回调给Native
        const val CLICK_DAILY_DETAIL_FROM_FLUTTER = "clickDailyDetailsFromFlutter" //每日详情
        const val CLICK_GET_PRIVACY_STATE_FROM_FLUTTER = "getPrivacyStateFromFlutter" //隐私状态相关
        const val CLICK_SHOW_PRIVACY_DIALOG_FROM_FLUTTER = "showPrivacyDialogFromFlutter" //隐私弹窗标识
        const val CLICK_FILTER_FROM_FLUTTER = "clickSimpleFilterFromFlutter" //点击筛选
        /**
         * The name has no FROM, yet the value ends in FromFlutter, as in the rest of this group.
         */
        const val CLICK_TOKEN_EXPIRE_FLUTTER = "tokenExpiredFromFlutter" //TOKEN过期回调主页面
        /**
         * The name says BEFORE and the next constant's name says NEXT, while the value strings use
         * onSimpleLoad, not click.
         */
        const val CLICK_LOAD_BEFORE_FROM_FLUTTER = "onSimpleLoadBeforeFromFlutter" //点击上滑数据刷新
        const val CLICK_LOAD_NEXT_FROM_FLUTTER = "onSimpleLoadNextFromFlutter" //点击下滑数据刷新
        const val CLICK_LEDGER_CHOOSE_DLG_FROM_FLUTTER = "clickLedgerChooseDlgFromFlutter" //点击账本选择器对话框
        const val CLICK_SIGN_IN_SUCCESS_FROM_FLUTTER = "signInSuccessFromFlutter" //登录成功
        const val CLICK_CALENDAR_FROM_FLUTTER = "clickCalendarFromFlutter" //日历
        /**
         * The value is spelled updataPetFromFlutter, and the Dart side must send that exact
         * spelling.
         */
        const val CLICK_UPDATE_PET_FROM_FLUTTER = "updataPetFromFlutter" //更新宠物
        const val CLICK_LOGIN_TIP_CLOSE_FROM_FLUTTER = "clickLoginTipCloseFromFlutter" //关闭登录提示框
        const val VISIT_MEMBER_POPUP_FROM_FLUTTER = "visitMemberPopupFromFlutter" //vip弹窗
        const val CLICK_AUTO_BOOKKEEPING_FROM_FLUTTER = "clickAutoBookkeepingFromFlutter" //自动记账
        const val CLICK_AI_BOOKKEEPING_FROM_FLUTTER = "clickAiBookkeepingFromFlutter" //AI记账
        const val VISIT_MEMBER_BENEFITS_FROM_FLUTTER = "visitMemberBenefitsFromFlutter" //vip详情页
        /**
         * Split across two lines only for length. The value is one literal.
         */
        const val CLICK_SIMPLE_DATE_CHANGE_FROM_FLUTTER =
            "clickSimpleDateChangeFromFlutter" //flutter切换了日期通知原生
        /**
         * This value and syncCountDownTime drop the FromFlutter suffix. Here direction is shown
         * only by the group.
         */
        const val SHOW_VIP_BENEFIT_DIALOG = "showVipBenefitDlg" //通知native显示VIP弹框
        const val SYNC_COUNT_DOWN_TIME = "syncCountDownTime" //同步倒计时
        const val CLICK_SIMPLE_EYE_FROM_FLUTTER = "clickSimpleEyeFromFlutter" //顶部眼睛

        const val CLICK_DATE_SEL_DLG_FROM_FLUTTER = "clickDateSelDlgFromFlutter" //日期选择
        const val CLICK_BOOKKEEPING_SIMPLE_MODE_FROM_FLUTTER =
            "clickBookkeepingSimpleModeFromFlutter" //记账简单模式
        const val CLICK_SAVE_MONEY_FROM_FLUTTER = "clickSaveMoneyFromFlutter" //一起存钱
        /**
         * The push values follow a push-page-Page pattern with no direction suffix.
         */
        const val PUSH_TIMER_PAGE = "pushTimerPage" //跳转到计时器页面
        const val PUSH_REMIND_PAGE = "pushRemindPage" //跳转到提醒页面
        const val PUSH_PASSWORD_PAGE = "pushPasswordPage" //跳转到密码设置界面
        const val PUSH_MEMBER_PAGE = "pushMemberPage" //跳转到原生会员页面
        /**
         * The name splits BOOK_KEEP, while the value is pushAutoBookkeepPage.
         */
        const val PUSH_AUTO_BOOK_KEEP_PAGE = "pushAutoBookkeepPage" //跳转到自动记账界面
        const val PUSH_WIDGET_PAGE = "pushWidgetPage" //跳转到小组件页面
        const val PUSH_SPEECH_BILL_PAGE = "pushSpeechBillPage" //跳转到语音记账界面
        /**
         * The name keeps FROM_FLUTTER, but the value has the usual FromFlutter ending, so both
         * agree here.
         */
        const val IS_AD_FREE_FROM_FLUTTER = "isAdFreeFromFlutter" //是否需要去广告
        const val PUSH_TIKTOK_MALL_PAGE = "pushTiktokMallPage" //跳转到新版会员界面
        const val PUSH_TICKET_PAGE = "pushTicketPage" //跳转到优惠券界面
        const val PUSH_WEB_PAGE = "pushWebPage" //跳转到外部网页
        const val SEND_OPEN_LIST_FROM_FLUTTER = "sendOpenListFromFlutter" //本地开通列表数据，主要用于在提示框使用
        const val SEND_EVENT_TRACK_FROM_FLUTTER = "sendEventTrackFromFlutter" //上报打点数据
        const val SEND_COIN_INFO_FROM_FLUTTER = "sendCoinInfoFromFlutter" //获取金币 信息获取
        const val CLICK_SIMPLE_SEARCH_FROM_FLUTTER =
            "clickSimpleSearchFromFlutter" //点击搜索按钮回调到Native
        const val GET_HEADER_FROM_FLUTTER = "getHeaderFromFlutter" //获取通用头部数据
        const val CLICK_BILL_DETAIL_FROM_FLUTTER = "clickBillDetailFromFlutter" //点击账单详情
        /**
         * The name CLICK_BIZ_ACTION and the value bizActionFromFlutter do not share wording.
         * Search by the value when tracing the Dart caller.
         */
        const val CLICK_BIZ_ACTION = "bizActionFromFlutter" //处理业务层点击事件
    }
}
