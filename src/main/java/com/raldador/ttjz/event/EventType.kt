/*
 * Holds the analytics event names as compile-time constants in a companion object. BizEvent passes
 * them to send, which hands them to Umeng as the event ID. Because each is a const val, the string
 * is inlined at every call site, and the reported name is the string value, not the Kotlin
 * identifier. Changing a string changes what is reported without any caller changing.
 */
package com.raldador.ttjz.event

class EventType {
    companion object {
        const val shoudongjizhangClick = "shoudongjizhang_click"
        const val zichanzhanghuClick = "zichanzhanghu_click"
        const val daoruzhangdanClick = "daoruzhangdan_click"
        const val accountSortClick = "account_sort_click"
        const val flashTime = "flash_time"
        const val accountDeleteClick = "account_delete_click"
        const val adHotTime = "ad_hot_time"
        const val memberCenterView = "member_center_view"
        const val memberDialogView = "member_dialog_view"
        const val buyMembershipClick = "buy_membership_click"
        const val addAccountClick = "add_account_click"
        const val addAccountSuccess = "add_account_success"
        const val editSortClick = "edit_sort_click"
        const val addSortView = "add_sort_view"
        const val addSortSuccess = "add_sort_success"
        const val accountDetailClick = "account_detail_click"
        const val accountDetailView = "account_detail_view"
        const val searchAccount = "search_account"
        const val detailBudgetClick = "detail_budget_click"
        /**
         * Identifier and value differ here: autoAccountView reports autoaccount_view, so searches
         * by event name must use the string.
         */
        const val autoAccountView = "autoaccount_view"
        const val avatarPictureClick = "avatar_picture_click"
        const val avatarView = "avatar_view"
        const val ticketShare = "ticket_share"
        const val statTimeSelClick = "statistical_time_selector_click"
        const val detailTimeSelClick = "detail_time_selector_click"
        const val detailTypeClick = "detail_type_click"
        const val expMemberView = "expermember_view"
        const val expMemberClick = "expermember_click"
        const val expMemberSure = "expermember_sure"
        /**
         * The value ends in results, plural, while the identifier says Result.
         */
        const val expMemberResult = "expermember_results"
        const val autoPanelView = "auto_panel_view"
        const val autoPanelClick = "auto_panel_click"
        const val toolClick = "tool_click"
        const val simpleClick = "simple_click"
        const val statisticalClick = "statistical_click"
        const val propertyClick = "property_click"
        const val propertyAddClick = "property_add_click"
        const val propertyChartClick = "property_chart_click"
        const val xinjianClick = "xinjian_click"


        //---------------------------------
        const val ABtest= "ABtest"
        const val douyinClick = "douyin_click"
        /**
         * chatSendClick reports chat_sent, and chatViewClick below reports chat_view, with no
         * click suffix.
         */
        const val chatSendClick = "chat_sent"
        const val chatViewClick = "chat_view"
        const val shareClick = "share_click"
        const val avatarClick = "avatar_click"
        const val accountSuccessClick = "account_success"
        const val AI_click = "AI_click"
        const val nextClick = "next_click"
        const val cunqianPageview = "cunqian_pageview"
        const val chooseCunqianfa = "choose_cunqianfa"
        const val cunqianDoneClick = "cunqian_done_click"
        const val memberSuccess = "buy_member_success"
        const val shareSuccess = "share_success"
        const val accountbookView = "accountbook_view"
        const val accountbookClick = "accountbook_click"
        const val accountbookDone = "accountbook_done"
        const val dakaClick = "daka_click"
        const val dakaDone = "daka_done"
        /**
         * aiPerviewModeBg reports avatar_save; sendAiPreviewModeBg sends it with avatar_type.
         */
        const val aiPerviewModeBg= "avatar_save"
        const val AI_test= "AI_test"
        const val chaping_Test = "chaping_test"
        const val chapingTest2 = "chaping_test2"
        const val ab = "ab"




    }
}
