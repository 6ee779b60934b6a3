/*
 * Builds analytics events for Umeng's MobclickAgent. Each helper assembles an optional parameter
 * map and passes it to send, which reports only while the application object exists and the stored
 * isAgreePrivacy flag is true. Many helpers, and every sendFromFlutter call, also add an is_simple
 * entry through putFlutterHomeType, which reads the stored home mode at the moment of the call.
 * Event names come from EventType constants, and no call order is required.
 */
package com.raldador.ttjz.event

import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.event.member.BizEventVip
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils
import com.umeng.analytics.MobclickAgent

class BizEvent {
    companion object {
        /**
         * Logs every call that gets past the application check, even when consent is missing, but
         * reports only when isAgreePrivacy is true; the flag defaults to false when unset. A
         * non-empty map goes to onEventObject with its parameters. A null or empty map falls back
         * to onEvent, so passing an empty map and passing no map report the same way.
         */
        fun send(eventName: String, dataMap: Map<String, Any>? = null) {
            // This return also skips the log line, so nothing is traced while MyApplication.app is
            // null.
            if (MyApplication.app == null) {
                return
            }
            LogUtil.d(null, null, "埋点数据<name:$eventName, dataMap:${dataMap}>")
            if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
                if (dataMap != null && !dataMap.isEmpty()) {
                    MobclickAgent.onEventObject(MyApplication.app, eventName, dataMap)
                } else {
                    MobclickAgent.onEvent(MyApplication.app, eventName)
                }
            }
        }
        
        /**
         * 首页：手动记账点击
         */
        fun sendShouDongJiZhangClick() {
            // No map is passed, so once consent is given this event goes through onEvent without
            // parameters, as do the other one-line helpers below.
            send(EventType.shoudongjizhangClick)
        }
        
        /**
         * 首页：资产账户点击
         */
        fun sendZiChanZhangHuClick() {
            send(EventType.zichanzhanghuClick)
        }
        
        
        /**
         * 首页：导入账单
         */
        fun sendDaoRuZhangDanClick() {
            send(EventType.daoruzhangdanClick)
        }

        /**
         * Flutter：统一新埋点，增加首页切换类型
         */
        fun sendFromFlutter(eventName: String?, dataMap: MutableMap<String, Any>? = null) {
            // A null or empty name is dropped silently, without even a log line. A map from the
            // caller is changed in place: is_simple is added or overwritten before sending, so the
            // caller sees that key afterwards. With no map, a fresh LinkedHashMap holding only
            // is_simple is sent, so these events always take the onEventObject path.
            if (!eventName.isNullOrEmpty()) {
                if (dataMap != null) {
                    putFlutterHomeType(dataMap)
                    send(eventName, dataMap)
                } else {
                    val map = LinkedHashMap<String, Any>()
                    putFlutterHomeType(map)
                    send(eventName, map)
                }
            }
        }

        /**
         * 查看分类账户
         */
        fun sendAccountSortClick() {
            send(EventType.accountSortClick)
        }

        /**
         * 启动闪屏页
         */
        fun sendFlashTime(time: Int) {
            // time is stored as an Int, and no home-mode key is added; sendADHotTime follows the
            // same pattern.
            val map = HashMap<String, Any>()
            map.put("time", time)
            send(EventType.flashTime, map)
        }

        /**
         * 账户列表删除
         */
        fun sendAccountDeleteClick() {
            send(EventType.accountDeleteClick)
        }

        /**
         * 广告热启动事件
         */
        fun sendADHotTime(time: Int) {
            val map = HashMap<String, Any>()
            map.put("time", time)
            send(EventType.adHotTime, map)
        }



        /**
         * 会员中心展示
         */
        fun sendMemberCenterView(source: String) {
            val map = HashMap<String, Any>()
            // is_member carries whatever BizEventVip.VipName.getCurVipName() returns at call time;
            // sendMemberDialogView fills it the same way.
            map.put("is_member", BizEventVip.VipName.getCurVipName())//是否为会员
            map.put("source", source)//进入会员中心的场景
            putFlutterHomeType(map)
            send(EventType.memberCenterView, map)
        }

        /**
         * 看到开通会员弹窗
         */
        fun sendMemberDialogView(triggerSource: String) {
            val map = HashMap<String, Any>()
            map.put("is_member", BizEventVip.VipName.getCurVipName())//是否为会员
            map.put("trigger_source", triggerSource)//触发场景
            putFlutterHomeType(map)
            send(EventType.memberDialogView, map)
        }
        
         /**
          * 会员购买点击
          */
         fun sendMemberShipClick(isSuccess: Boolean, memberType: String, payChannel: String, from: String) {
             val map = HashMap<String, Any>()
             map.put("member_type", memberType)//会员类型
             // Only two outcomes are reported: true becomes 支付成功 and false becomes 支付取消, so every
             // non-success case is recorded as a cancel.
             map.put("payment_results", if (isSuccess) "支付成功" else "支付取消")//支付结果
             map.put("payment_channel", payChannel)//支付渠道
             map.put("buy_source", from)//购买来源是点击会员中心还是弹窗
             // If formatting the time or reading userId throws, the exception is swallowed and the
             // event is still sent. time is put first, so a failure while reading userId leaves
             // time in the map without userId. userId defaults to 0 when it is not stored.
             try {
                 map.put("time", Utils.getDateFromTimeMillis2(System.currentTimeMillis()))//支付时间
                 map.put("userId", Configs.getInstance().decodeInt("userId", 0))//用户登录ID
             } catch (e: Exception) {
             }
             putFlutterHomeType(map)
             send(EventType.buyMembershipClick, map)
         }

        /**
         * 新增账单点击
         */
        fun sendAddAccountClick(clickSource: String) {
            val map = HashMap<String, Any>()
            map.put("click_source", clickSource)//点击来源
            putFlutterHomeType(map)
            send(EventType.addAccountClick, map)
        }


        /**
         * 添加账户成功
         */
        fun sendAddAccountSuccess(isExpend: Boolean, category: String?, isNote: Boolean, timeStamp: Long, isUpdate: Boolean) {
            // The whole build and send is wrapped, so any exception only prints its stack trace
            // and the event is lost. A null category is reported as 未知.
            try {
                val map = HashMap<String, Any>()
                map.put("account_type", if (isExpend) "支出" else "收入")//账户类型
                map.put("account_sort", category ?: "未知")//账单分类
                map.put("is_notes", if (isNote) "是" else "否")//是否着账单添加备注
                val now = System.currentTimeMillis()
                // 是 only when isUpdate is true and timeStamp is more than 86,400,000 ms (24 h)
                // away from now in either direction. For example, editing a bill dated 25 hours
                // ago gives 是, while editing one dated 2 hours ago, or any call with isUpdate
                // false, gives 否.
                map.put("is_now", if (isUpdate && Math.abs(now - timeStamp) > (24 * 60 * 60 * 1000)) "是" else "否")//是否编辑了账单
                putFlutterHomeType(map)
                send(EventType.addAccountSuccess, map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



        /**
         * 我的：编辑分类点击
         */
        fun sendEditSortClick() {
            // The empty map exists only to carry is_simple, which moves this event onto the
            // onEventObject path instead of onEvent.
            val map = HashMap<String, Any>()
            putFlutterHomeType(map)
            send(EventType.editSortClick, map)
        }
        
        /**
         * 账单列表：新增分类界面展示
         */
        fun sendAddSortView() {
            val map = HashMap<String, Any>()
            putFlutterHomeType(map)
            send(EventType.addSortView, map)
        }

        /**
         * 新增分类成功
         */
        fun sendAddSortSuccess(sortName: String, isExpend: Boolean) {
            val map = HashMap<String, Any>()
            map.put("add_sort_name", sortName)//新增分类名称
            map.put("sort_type", if (isExpend) "支出" else "收入")//分类类型
            putFlutterHomeType(map)
            send(EventType.addSortSuccess, map)
        }

        /**
         * 账单详情展示
         */
        fun sendAccountDetailView() {
            val map = HashMap<String, Any>()
            putFlutterHomeType(map)
            send(EventType.accountDetailView, map)
        }

         /**
          * 账单编辑删除点击
          */
         fun sendAccountDetailClick(isEdit: Boolean) {
             val map = HashMap<String, Any>()
             map.put("click_type", if (isEdit) "编辑" else "删除")//编辑还是删除
             putFlutterHomeType(map)
             send(EventType.accountDetailClick, map)
         }
         /**
          * 搜索账单
          */
         fun sendSearchAccount() {
             val map = HashMap<String, Any>()
             putFlutterHomeType(map)
             send(EventType.searchAccount, map)
         }

         /**
          * 账单预算流水点击
          */
         fun sendDetailBudgetClick() {
             val map = HashMap<String, Any>()
             putFlutterHomeType(map)
             send(EventType.detailBudgetClick, map)
         }


         /**
          * 自动记账展示
          */
         fun sendAutoAccountView() {
             send(EventType.autoAccountView)
         }

         /**
          * 选择头像
          */
         fun sendAvatarPictureClick() {
             send(EventType.avatarPictureClick)
         }

        /**
         * 头像页面展示
         */
        fun sendAvatarViewClick() {
            send(EventType.avatarView)
        }

         /**
          * 票据分享
          */
         fun sendTicketShare() {
             val map = HashMap<String, Any>()
             putFlutterHomeType(map)
             send(EventType.ticketShare, map)
         }

         /**
          * 统计页面，时间选择按钮
          */
         fun sendStatTimeSelClick(filterType: Int) {
             val map = HashMap<String, Any>()
             // filterType 1, 2 and 3 map to 周, 月 and 年, and any other value, such as 0 or 4,
             // becomes 其他. The same chain is repeated in sendDetailTimeSelClick and
             // sendDetailTypeClick, so all three must change together.
             map.put("time_filter_type", if (filterType == 1) "周" else if (filterType == 2) "月" else if (filterType == 3) "年" else "其他")//时间筛选类型
             putFlutterHomeType(map)
             send(EventType.statTimeSelClick, map)
         }
         /**
          * 账单页面，时间选择按钮
          */
         fun sendDetailTimeSelClick(filterType: Int) {
             val map = HashMap<String, Any>()
             map.put("time_filter_type", if (filterType == 1) "周" else if (filterType == 2) "月" else if (filterType == 3) "年" else "其他")//时间筛选类型
             putFlutterHomeType(map)
             send(EventType.detailTimeSelClick, map)
         }

         /**
          * 账单页面，展示类型切换
          */
         fun sendDetailTypeClick(isCalendar: Boolean, filterType: Int) {
             val map = HashMap<String, Any>()
             // isCalendar true reports 日历 and false reports 流水; the filter mapping that follows
             // matches sendStatTimeSelClick.
             map.put("diaplay_type", if (isCalendar) "日历" else "流水")//展示类型
             map.put("time_filter_type", if (filterType == 1) "周" else if (filterType == 2) "月" else if (filterType == 3) "年" else "其他")//时间筛选类型
             putFlutterHomeType(map)
             send(EventType.detailTypeClick, map)
         }

        /**
         * 体验会员界面展示
         */
        fun sendExpMemberView() {
            val map = HashMap<String, Any>()
            putFlutterHomeType(map)
            send(EventType.expMemberView, map)
        }
         /**
          * 体验会员入口点击
          */
         fun sendExpMemberClick() {
             val map = HashMap<String, Any>()
             // trigger_source is fixed to 会员中心 whatever screen calls this.
             map.put("trigger_source", "会员中心")//场景
             putFlutterHomeType(map)
             send(EventType.expMemberClick, map)
         }
         /**
          * 体验会员弹窗确认点击
          */
         fun sendExpMemberSure(isSure: Boolean) {
             val map = HashMap<String, Any>()
             map.put("is_sure",  if (isSure) "是" else "否")//是否点击
             putFlutterHomeType(map)
             send(EventType.expMemberSure, map)
         }
         /**
          * 体验会员弹窗结果
          */
         fun sendExpMemberResult(isOk: Boolean) {
             val map = HashMap<String, Any>()
             map.put("results",  if (isOk) "是" else "否")//是否成功
             putFlutterHomeType(map)
             send(EventType.expMemberResult, map)
         }

         /**
          * 右侧面板展示
          */
         fun sendAutoPanelView() {
             send(EventType.autoPanelView)
         }

         /**
          * 右侧面板点击
          */
         fun sendAutoPanelClick() {
             send(EventType.autoPanelClick)
         }



         /**
          * 新版本首页底部工具点击
          */
         fun sendToolClickClick(type: String) {
             val map = HashMap<String, Any>()
             map.put("type", type)
             putFlutterHomeType(map)
             send(EventType.toolClick, map)
         }

         /**
          * 新版本：极简模式点击
          */
         fun sendSimpleClick() {
             val map = HashMap<String, Any>()
             putFlutterHomeType(map)
             send(EventType.simpleClick, map)
         }

        /**
         * 新版本：统计模式点击
         */
        fun sendStatisticalClick() {
            val map = HashMap<String, Any>()
            putFlutterHomeType(map)
            send(EventType.statisticalClick, map)
        }

         /**
         * 新版本：资产模式点击
         */
         fun sendPropertyClick() {
             val map = HashMap<String, Any>()
             putFlutterHomeType(map)
             send(EventType.propertyClick, map)
         }

         /**
          * 新版本：资产模式添加按钮点击
          */
         fun sendPropertyAddClick() {
             val map = HashMap<String, Any>()
             putFlutterHomeType(map)
             send(EventType.propertyAddClick, map)
         }

         /**
          * 新版本：资产模式图表点击
          */
         fun sendPropertyChartClick() {
             val map = HashMap<String, Any>()
             putFlutterHomeType(map)
             send(EventType.propertyChartClick, map)
         }

         /**
          * 新版本，首页切换方式
          */
         private fun putFlutterHomeType(map: MutableMap<String, Any>) {
             // Reads flutterHomeType with a default of 1 when unset. Only the value 1 gives 团团首页,
             // and any other stored number, such as 0 or 2, gives 极简模式. Because put overwrites,
             // the helpers call this after their own puts, so is_simple always reflects the stored
             // mode.
             map.put("is_simple", if (Configs.getInstance().decodeInt("flutterHomeType", 1) == 1) "团团首页" else "极简模式")//首页切换方式
         }


        /**
         * AB测试
         */
        fun aBtest(type: String) {
            // aBtest, aBtest1 and aBtest1_chaping differ only in the event name. Each passes
            // user_type through unchanged and adds no is_simple entry.
            val map = HashMap<String, Any>()
            map.put("user_type", type)
            send(EventType.ABtest, map)
        }

        /**
         * AI测试
         */
        fun aBtest1(type: String) {
            val map = HashMap<String, Any>()
            map.put("user_type", type)
            send(EventType.AI_test, map)
        }

        /**
         * 插屏测试
         */
        fun aBtest1_chaping(type: String) {
            val map = HashMap<String, Any>()
            map.put("user_type", type)
            send(EventType.chaping_Test, map)
        }

        /**
         * abTest 抖音事件
         */
        fun douyinClick() {
            send(EventType.douyinClick)
        }

         /**
          * abTest 聊天窗口点击回车或发送
          */
         fun sendChatSendClick(chatType: Int) {
             val map = HashMap<String, Any>()
             // Only chatType 0, 1 and 2 send anything, as voice, text and picture. Any other value
             // builds the map but never reaches send, so it produces neither an event nor a log
             // line.
             when (chatType) {
                 0 -> {
                     map.put("chat_type", "voice")
                     send(EventType.chatSendClick, map)
                 }
                 1 -> {
                     map.put("chat_type", "text")
                     send(EventType.chatSendClick, map)
                 }
                 2 -> {
                     map.put("chat_type", "picture")
                     send(EventType.chatSendClick, map)
                 }
             }
         }

         /**
          * 聊天页面ab测试展示
          */
         fun sendChatViewClick(chatType: String, viewType: String) {
             val map = HashMap<String, Any>()
             map.put("abtest", chatType)
             map.put("view_type", viewType)
             send(EventType.chatViewClick, map)
         }

        /**
         * 我的：查看头像
         */
        fun sendAvatarClick() {
            send(EventType.avatarClick)
        }

         /**
          * 账户成功页面点击
          */
         fun sendAccountSuccessClick(isAi: Boolean) {
             val map = HashMap<String, Any>()
             // isAi true reports AI, otherwise hand; no home-mode key is added.
             map.put("account_type", if (isAi)"AI" else "hand")
             send(EventType.accountSuccessClick, map)
         }

         /**
          * AI按钮点击
          */
         fun sendAIClick() {
             send(EventType.AI_click)
         }

         /**
          * 点击了保存按钮
          */
         fun sendAiPreviewModeBg(avatarType: String) {
             val map = HashMap<String, Any>()
             map.put("avatar_type", avatarType)
             send(EventType.aiPerviewModeBg, map)
         }

        /**
         * cunqian_pageview  用户进入存钱法挑战任务选择页面,channel_type   渠道信息
         * 点击：choose_cunqianfa 用户点击存钱法挑战任务选择,channel_type    渠道信息
         * 完成购买：点击：cunqian_done_click用户点击存钱法挑战任务选择,channel_type    渠道信息
         */
        fun sendChooseCunqianfa(type: Int) {
            val map = HashMap<String, Any>()
            // Indices 0 to 5 map to the labels 365, 52, 12, 30, fix and free. Any other index
            // still sends the event, with an empty channel_type. sendCunqianDoneClick repeats this
            // table, so the two must be edited together.
            map.put("channel_type", when(type) {
                0 -> "365"
                1 -> "52"
                2 -> "12"
                3 -> "30"
                4 -> "fix"
                5 -> "free"
                else -> ""
            })
            send(EventType.chooseCunqianfa, map)
        }

        /**
         * cunqian_pageview  用户进入存钱法挑战任务选择页面,channel_type   渠道信息
         * 点击：choose_cunqianfa 用户点击存钱法挑战任务选择,channel_type    渠道信息
         * 完成购买：点击：cunqian_done_click用户点击存钱法挑战任务选择,channel_type    渠道信息
         */
        fun sendCunqianDoneClick(type: Int) {
            val map = HashMap<String, Any>()
            map.put("channel_type", when(type) {
                0 -> "365"
                1 -> "52"
                2 -> "12"
                3 -> "30"
                4 -> "fix"
                5 -> "free"
                else -> ""
            })
            send(EventType.cunqianDoneClick, map)
        }

         /**
          * 分享成功事件
          */
         fun sendShareSuccess(type: Int) {
             val map = HashMap<String, Any>()
             // Indices 0 to 4 select the labels below, and any other index sends the event with an
             // empty channel_type.
             map.put("channel_type", when(type) {
                 0 -> "weixin"
                 1 -> "pengyouquan"
                 2 -> "weibo"
                 3 -> "QQ"
                 4 -> "xaizai"
                 else -> ""
             })
             send(EventType.shareSuccess, map)
         }

        /**
         * 账本页面展示，统计数量
         */
        fun sendAccountBookCount(count: String) {
            val map = HashMap<String, Any>()
            // count is sent exactly as the caller formatted it, since it already arrives as a
            // String.
            map.put("number", count)
            send(EventType.accountbookView, map)
        }

        /**
         * 账本点击，统计type
         */
        fun sendAccountBookClick(type: Int) {
            val map = HashMap<String, Any>()
            // type is sent as its decimal text, for example 2 becomes "2"; sendAccountBookDone
            // does the same, unlike sendFlashTime, which keeps an Int.
            map.put("type", type.toString())
            send(EventType.accountbookClick, map)
        }

        /**
         * 账本完成，统计type
         */
        fun sendAccountBookDone(type: Int) {
            val map = HashMap<String, Any>()
            map.put("type", type.toString())
            send(EventType.accountbookDone, map)
        }



         /**
          *     插屏类型埋点
          */
         fun sendChapingTest2(category: String) {
             // Like sendAbTest below, this passes its single argument through unchanged and adds
             // no is_simple entry.
             val map = HashMap<String, Any>()
             map.put("category", category)
             send(EventType.chapingTest2, map)
         }
         /**
          *     ab配置埋点
          */
         fun sendAbTest(ab: String) {
             val map = HashMap<String, Any>()
             map.put("ab", ab)
             send(EventType.ab, map)
         }

    }
}
