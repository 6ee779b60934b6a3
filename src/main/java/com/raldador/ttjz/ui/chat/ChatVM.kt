/*
 * View model for the chat screen. It loads Chat rows from ChatRepo a page at a time and keeps the
 * loaded window in mChatList. It looks up the bills those chats reference and caches them in
 * billMap, then turns each chat into an adapter bean and hands the result to publishChatList on
 * the main thread. Alongside the list it posts the current ledger and asset to LiveData and
 * inserts hint chats for poor network, month end and daily greetings. Most work runs inside launch
 * coroutines, so the shared list and map are thread-safe collections.
 */
package com.raldador.ttjz.ui.chat

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyException
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.repo.AIRepo
import com.raldador.ttjz.bean.repo.AssetRepo
import com.raldador.ttjz.bean.repo.ChatRepo
import com.raldador.ttjz.bean.repo.LedgerRepo
import com.raldador.ttjz.biz.repo.BillRepo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.FIleUtils
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.NetworkUtil
import com.raldador.ttjz.utils.ToastUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatVM : BaseViewModel() {

    var backgroundChatMode = 0

    //所有记账本
    var ledgerList = arrayListOf<Ledger>()

    //聊天背景图
    var backgroundCover = ""

    //定位参数账户id
    internal var mParamAssetId: Int? = null


    /**
     * Size of each older page fetched when scrolling back, and the smallest window a refresh
     * reloads.
     */
    private val mPageSize = 100


    /**分页加载的数据*/
    private val mChatList = Collections.synchronizedList(mutableListOf<Chat>())

    //只查询在原始列表中的bill
    private val billMap = ConcurrentHashMap<String, Bill>()

    private fun getBillBy(billId: String?): Bill? {
        // Null or empty ids return null here instead of being looked up in the map.
        if (billId.isNullOrEmpty()) return null
        return billMap[billId]
    }


    override fun onCleared() {
        // FIleUtils is cleared before the base class tears the view model down.
        FIleUtils.clear()
        super.onCleared()
    }

    private fun getChatSize(): Int {
        return mChatList.size
    }

    fun initData(intent: Intent) {
        // The work is in initDataWork, and it runs inside this view model's launch scope.
        launch({ initDataWork(intent) })
    }

    val chatListChangeLD by lazy { MutableLiveData<ChatOP>() }

    val loadingLD2 by lazy { MutableLiveData<Boolean>() }


    //发送消息, 让数据监听
    fun addChat(charStr: String?, chatType: Int, pathImg: String = "", voiceType: String = "60") {
        // addChatBlock builds the coroutine block and receives this view model. When the caller
        // leaves them out, pathImg is empty and voiceType is "60".
        launch(addChatBlock(voiceType, pathImg, this@ChatVM, charStr, chatType))
    }


    fun deleteChat(chat: Chat) {
        launch({ deleteChatWork(chat) })
    }

    fun deleteChatBill(bill: Bill?, chat: Chat?) {
        // If either argument is null, only a toast is shown and no coroutine starts.
        if (bill == null || chat == null) {
            ToastUtils.show("数据异常")
            return
        }
        launch({ deleteChatBillWork(bill, chat) })
    }

    internal suspend fun removeAdapterChat(chat: Chat) {
        // The chat leaves the in-memory window before its database row is deleted. Removing an
        // element shrinks getChatSize, which moves the offset of the next older page back by one.
        mChatList.remove(chat)

        // 删除操作
        ChatRepo.deleteDB(chat)
    }








    //无网络时插入手动记账的提示
    internal suspend fun checkNetworkInsertChat() {
        try {
            // When the network is available nothing is inserted. Otherwise a status 2 hint chat
            // with a tap prompt is written, and any exception is printed and swallowed.
            if (NetworkUtil.isNetworkAvailable)
                return
            val contentList = arrayListOf("点我手动记账~")
            val chat = Chat(
                content = "当前网络状态不佳，请",
                statusType = 2,
                contentList = contentList,
                isClick = false,
            )
            ChatRepo.insertDB(chat)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    internal suspend fun checkEveryMonthBillInputChat() {
        try {
            // The hint chat is inserted only when ConfigCache says it is due.
            if (!ConfigCache.isNeedShowMonthBillInputChat()) return
            val content = "${AIRoleInfoCache.getAIName()}，又到月底了，可以试试将微信/支付宝账单"
            val contentList = arrayListOf("一键导入哦~")
            val chat = Chat(
                content = content,
                statusType = 2,
                contentList = contentList,
                isClick = false
            )
            ChatRepo.insertDB(chat)
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here skips saving the timestamp, so a failed insert leaves the hint due
            // for the next check.
            return
        }
        try {
            // The timestamp is saved only after a successful insert, and a failure here is only
            // printed.
            ConfigCache.setShowMonthBillInputTimestamp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }






    internal fun completeTask(type: Int) {
        // The request fires asynchronously and CompleteTaskListener handles its result.
        HttpMethods.getInstance(1).completeTask(type, CompleteTaskListener())
    }


    internal fun checkShowCommentDialog() {
        launch {
            // Shows at most once. With a count of 1 for view type 4 nothing happens. With 2 or
            // more, true is posted and the shown flag is set.
            if (ConfigCache.isShowedChatCommentDialog()) return@launch
            val chatCount = AppDatabase.getDatabase().chatDao().getCountByViewType(4)
            if (chatCount < 2) return@launch
            commentDialogLD.postValue(true)
            ConfigCache.setChatCommentDialogShowed()
        }
    }


    private suspend fun queryBillPutMap(pageList: List<Chat>) {
        pageList.forEach {
            // Each non-empty UUID is queried separately. If two chats share a UUID, the later
            // query overwrites the same key.
            val billUUIdList = it.billUUIdList
            billUUIdList?.forEach { billUUid ->
                if (billUUid.isNotEmpty()) {
                    val queryByUUid = BillRepo.queryByUUid(billUUid)
                    queryByUUid?.let {
                        if (!it.isDelete) {
                            billMap[billUUid] = queryByUUid
                        }
                    }
                }
            }
        }
    }

    fun setParamAssetId(id: Int?) {
        // The id is stored first so that getParamsOrDefaultAsset, running in the coroutine, sees
        // it.
        mParamAssetId = id
        launch { assetsLD.postValue(getParamsOrDefaultAsset()) }
    }


    /**有参数账户就用参数账户, 否则选择默认账户*/
    val assetsLD by lazy { MutableLiveData<Assets>() }

    internal suspend fun getParamsOrDefaultAsset() : Assets? {
        // Precedence: a parameter id is used first, then a configured default id if it is not 0,
        // and otherwise a placeholder asset with id 0. For example, with the parameter null and
        // the default set to 5, asset 5 is looked up.
        if (null != mParamAssetId) {
            return AssetRepo.getAssetById(mParamAssetId)
        } else if (0 != ConfigCache.getDefSelectedAssetId()) {
            return AssetRepo.getAssetById(ConfigCache.getDefSelectedAssetId())
        }else{
            return Assets(0, "不计入账户", "icon_account_default", "不计入账户")
        }
    }

    val commentDialogLD by lazy { MutableLiveData<Boolean>() }
    val ledgerLD by lazy { MutableLiveData<Ledger>() }
    //获取之后, 把资产备注一下给 dialog做
    suspend fun getAssetDataForDialog(assetsList: ArrayList<Assets>): Pair<ArrayList<Assets>, Assets?> {
        val listTemp = arrayListOf<Assets>()
        // The placeholder asset with id 0 is always first in the list. An asset with isDelete null
        // is kept, and only true drops it.
        listTemp.add(Assets(0, "不计入账户", "icon_account_default", "不计入账户"))
        if (!assetsList.isNullOrEmpty()) {
            assetsList.forEach {
                if (it.isDelete != true) listTemp.add(it)
            }
        }
        // The second value of the pair is the asset the dialog should preselect.
        val assets = getParamsOrDefaultAsset()
        return Pair(listTemp, assets)
    }


    //免费次数
    internal fun addFreeCount() {
        launch {
            try {
                // VIP users return without a request. The outer catch turns failures into a
                // network error on errorLD.
                if (LoginCache.isVipCheckOr(true))return@launch
                try {
                    if (!LoginCache.isVipCheckOr(true)) {
                        HttpMethods.getInstance(1).addFreeImgAccount(AddFreeCountListener())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorLD.postValue(MyException(msg = "网络错误, 请稍后重试"))
            }
        }
    }

    fun updateLedger() {
        launch {
            val ledgerId =
                if (LoginCache.getCurrentLedgerId_2() == 0) LoginCache.getDefaultLedgerId() else LoginCache.getCurrentLedgerId_2()
            val ledger = LedgerRepo.getDefaultLedger(ledgerId)
            ledgerLD.postValue(ledger)
            assetsLD.postValue(getParamsOrDefaultAsset())
        }
    }


    fun loadData(
        scrollToNew: Boolean = true,//第一次加载数据, 和一些操作的定位
        addPrePage: Boolean = false,//是否是加载上一页
    ) {
        launch( {

            // The full ledger list and the current ledger and asset are refreshed on every load,
            // not only on the first one.
            ledgerList = ArrayList(LedgerRepo.getAll(true))
            val ledgerId =
                if (LoginCache.getCurrentLedgerId_2() == 0) LoginCache.getDefaultLedgerId() else LoginCache.getCurrentLedgerId_2()
            ledgerLD.postValue(LedgerRepo.getDefaultLedger(ledgerId))
            assetsLD.postValue(getParamsOrDefaultAsset())



            val offset = if (addPrePage) getChatSize() else 0
            // Example with 150 chats loaded: an older page uses offset 150 and limit 100, while a
            // refresh uses offset 0 and limit max(150, 100) = 150, so a refresh keeps the window
            // as large as it was.
            val limit = if (addPrePage) mPageSize else max(getChatSize(),mPageSize)
            val pageList = ChatRepo.query(offset, limit)

            // On an empty page mChatList stays as it was, and only the empty state is published.
            if (pageList.isEmpty()) {
                // 没有数据时的处理逻辑
                withContext(Dispatchers.Main) { publishEmptyChatList(this@ChatVM, scrollToNew, addPrePage) }
                return@launch
            }

            //查询当前页的账单, 放入map
            queryBillPutMap(pageList)

            val adapterList = arrayListOf<ChatAdapterBean.Base>()
            // The type checks run in this order and the first match wins. Any type not matched
            // falls through to Empty.
            pageList.forEach {
                if (it.isTypeLoading()) {
                    adapterList.add(ChatAdapterBean.LoadingBean(it))
                } else if (it.isTypeUser()) {
                    adapterList.add(ChatAdapterBean.UserBean(it))
                } else if (it.isTypeUserBillDiscern()) {
                    adapterList.add(ChatAdapterBean.UserBillDiscernBean(it))
                } else if (it.isTypeWelcome()) {
                    adapterList.add(ChatAdapterBean.WelcomeBean(it))
                } else if (it.isTypeAIChat() || it.isTypeAIGreet()) {
                    adapterList.add(ChatAdapterBean.AIMsgBean(it))
                } else if (it.isTypeBill()) {
                    //首先是去获取, 获取不到那么就说明被删除啦
                    val billBeanList = arrayListOf<ChatAdapterBean.BillBean>()
                    // index counts only bills that were found, so the first found bill gets the
                    // first flag. The last flag compares against the final UUID, so if that bill
                    // is missing, no bean is flagged last.
                    var index = 0
                    it.billUuid?.forEach { billUid ->
                        val bill = getBillBy(billUid)
                        if (bill != null) {
                            billBeanList.add(
                                ChatAdapterBean.BillBean(
                                    it, bill,index == 0,billUid == it.billUuid?.last()
                                )
                            )
                            index++
                        }
                    }
                    //需要反转账单列表
                    adapterList.addAll(billBeanList.reversed())
                } else if (it.isTypeAIChatMsgEmoji()) {
                    adapterList.add(ChatAdapterBean.AIChatEmojiImgBean(it))
                } else {
                    adapterList.add(ChatAdapterBean.Empty(it)) //空布局占距, 防止类型漏掉
                }
            }
            //根据加载上一页, 或者是列表刷新, 拼装最终的列表
            val newList = arrayListOf<Chat>()//更新viewModel数据
            // The older page goes in front of the chats already loaded, keeping the list in the
            // same order as the query results.
            if (addPrePage) {
                newList.addAll(pageList)
                newList.addAll(mChatList)
                mChatList.clear()
                mChatList.addAll(newList)
            } else {
                // A refresh replaces the whole window with the freshly queried rows.
                mChatList.clear()
                mChatList.addAll(pageList)
            }
            // LiveData and adapter updates are published on the main thread. Errors go to
            // ignoreLoadError.
            withContext(Dispatchers.Main) { publishChatList(this@ChatVM, scrollToNew, adapterList, addPrePage) }
            return@launch
        }, ::ignoreLoadError, {})
    }


    val finishLoadPreLD by lazy { MutableLiveData<Unit>() }


    /**最新一条不是AI问候时, 请求今日问候并插入聊天*/
    fun checkTodayGreetingMessage() {
        // The greeting is skipped entirely when the user has not enabled it in ConfigCache.
        if (!ConfigCache.isAIGreetingLike()) return
        launch {



            val firstChat = ChatRepo.query(0, 1).getOrNull(0)
            // An empty chat history gets no greeting, and neither does one whose first row is
            // already a greeting.
            if (firstChat == null) return@launch
            if (firstChat.isTypeAIGreet()) return@launch
            val ledgerId =
                if (LoginCache.getCurrentLedgerId_2() == 0) LoginCache.getDefaultLedgerId() else LoginCache.getCurrentLedgerId_2()
            val currentLedger = LedgerRepo.getDefaultLedger(ledgerId)
            val result = AIRepo.postByWord("今日问候")
            if (result != null && result.isOk()) {
                val ai = result.info?.analysis(true, currentLedger)
                // An analysis text that is null or empty is discarded and nothing is inserted.
                if ((ai?.second?.length ?: 0) <= 0) return@launch
                val tempChat = Chat(content = ai?.second, statusType = 2)
                ChatRepo.insertDB(tempChat)
                // The reload uses the defaults, so it is a refresh that scrolls to the newest
                // chat.
                loadData()
            }
        }
    }


    fun getActive() {
    }

    fun closeActive() {
    }


}
