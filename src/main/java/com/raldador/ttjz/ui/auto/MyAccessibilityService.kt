/*
 * Watches accessibility events from other apps, snapshots the active window's node tree on a pool
 * thread and passes it to a page analyzer. A bill the analyzer yields is posted to the handler,
 * which shows either a timed bubble or a full-screen editing overlay. The overlay edits the amount
 * through an in-class expression string, along with category, ledger, asset, date and remark.
 * sure() validates the input, checks a per-user free count and saves the bill. Shared fields hold
 * the last recorded snapshot for dedup and the current selections. The companion init() must run
 * before the service connects, because onServiceConnected compares against the class it stores.
 */
package com.raldador.ttjz.ui.auto

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.AnalyzeSourceResult
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.EventWrapper
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.auto.cache.AutoAccountCache
import com.raldador.ttjz.ui.auto.helper.App
import com.raldador.ttjz.ui.auto.helper.AutoAccountHelper
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.ThreadUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseAssetsAdapter
import com.raldador.ttjz.widget.ChooseAssetsDialog
import com.raldador.ttjz.widget.ChooseLedgerAdapter
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.LedgerItemDecoration
import com.raldador.ttjz.widget.RoundImageView
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar
import java.util.Objects
import java.util.Stack
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * The class is also a CoroutineScope backed by MainScope, so launch blocks in it run on the main
 * dispatcher until onDestroy cancels the scope.
 */
@SuppressLint("SetTextI18n")
class MyAccessibilityService : AccessibilityService(), CoroutineScope by MainScope() {
    /**
     * Always true; onAccessibilityEvent returns early when it is false, so it works as a switch
     * for all event handling.
     */
    val enableListenApp: Boolean = true
    internal var windowManager: WindowManager? = null
    private var isSelectedYear = false
    /**
     * Time of the last submit that passed validation in sure(); another submit within 2000 ms of
     * it is ignored.
     */
    private var lastShowDialogTime = 0L
    /**
     * Counts consecutive near-identical snapshots of an already handled window in
     * analyzeSourceWechat; it is reset to 0 whenever the callback fires.
     */
    private var highNum = 0
    /**
     * Date chosen in the date picker; while it is null the picker adapter gets a fresh DateBean.
     */
    internal var mDateBean: DateBean? = null
    /**
     * Current selections used to build the Bill in sure(); a missing ledger, asset or category
     * falls back to ids 1, 0 and 1 there, but a null category blocks saving.
     */
    internal var mLedger: Ledger? = null
    internal var mAssets: Assets? = null
    internal var mCategory: Category? = null
    /**
     * The editing panel currently added to the window manager; sure() and syncUserBill remove this
     * view through removeViewSafe when they close the panel.
     */
    internal var floatingView: View? = null
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CategoryViewPager
    /**
     * True from showFloatingAnimation until the bubble is closed, tapped or times out, so only one
     * bubble exists at a time.
     */
    private var isShowAnimation = false
    /**
     * Window manager and view of the 1×1 overlay; a non-null mSystemServiceEmpty is the only sign
     * that it was added.
     */
    private var mSystemServiceEmpty: WindowManager? = null
    private var mViewEmpty: View? = null
    /**
     * Window manager and view of the debug overlay; a non-null mSystemService means it is showing,
     * and it is set back to null when the overlay is removed.
     */
    private var mSystemService: WindowManager? = null
    private var mView: View? = null
    /**
     * Created with the service, so messages sent from pool threads are handled on the looper of
     * the thread that built it, not on the pool.
     */
    internal val handler: MyHandler = MyHandler(this)
    /**
     * Visible categories of the current ledger, split by direction and sorted; setCategoryList
     * rebuilds them.
     */
    val expenseCategoryList = ArrayList<Category>()
    val incomeCategoryList = ArrayList<Category>()
    /**
     * Fallback category per direction; it becomes mCategory when the panel switches pages. See
     * setCategoryList for how it is picked.
     */
    var expenseOtherCategory: Category? = null
    var incomeOtherCategory: Category? = null
    /**
     * True while the editing panel is open, and showFloatingEdit returns early while it is set. It
     * is cleared after a sync success, on the limit redirect, or in code outside this class's
     * direct paths.
     */
    var isShow = false
    /**
     * Bills used by setAssetsList to compute each asset's balance, so setBillList has to be called
     * before it.
     */
    var mAllBillList = ArrayList<Bill>()
    var mLedgerList = ArrayList<Ledger>()
    var mAssetsList = ArrayList<Assets>()
    /**
     * Page index of the month shown in the date picker: (year − MIN_YEAR) × 12 + zero-based month.
     */
    internal var currentDayIndex = 0
    /**
     * Direction of the bill being edited; updatePageSelect sets it from the page index, where page
     * 0 means expense.
     */
    internal var isExpense = true
    /**
     * Absolute value of the detected amount, captured when the panel opens.
     */
    private var tempAmount=BigDecimal(0)
    @SuppressLint("NewApi")
    internal var timeLong = 0L//自动记账时间时间戳
    /**
     * Currency symbol shown beside the amount; clickChooseLedger replaces it with the selected
     * ledger's symbol.
     */
    internal var symbol = RateUtil.systemCurrencySymbol

    /**
     * Publishes this object as instance only when its runtime class equals specificServiceClass,
     * so init() must have run first; reading that lateinit earlier throws.
     */
    override fun onServiceConnected() {
        if (javaClass == specificServiceClass) {
            instance = this
        }
    }

    /**
     * Cancels the MainScope before teardown so that pending launch blocks (panel setup, ledger
     * category reload) stop. Clearing instance makes isServiceEnable() return false.
     */
    override fun onDestroy() {
        cancel()
        super.onDestroy()
        if (javaClass == specificServiceClass) {
            instance = null
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // Checks run in this order: the global switch, a non-null event, the user's
        // auto-bookkeeping setting, then the event type.
        if (!enableListenApp || event == null) return
        if(!AutoAccountCache.isAutoAccountOpen()) return

        // contains() compares for equality, so the event's type must equal one of the listed
        // values exactly; the list is not read as a bit mask.
        if (!listenEventTypeList.contains(event.eventType)) return

        // blankOrThis turns null or blank names into "", so one isBlank check rejects events
        // missing either name.
        val className = event.className.blankOrThis()
        val packageName = event.packageName.blankOrThis()
        if (className.isBlank() || packageName.isBlank()) return
        val eventType = event.eventType
        val windowId = event.windowId

        try {
            // Events from this app's own package never reach an analyzer; they only manage the
            // debug overlay and the 1×1 overlay.
            if (packageName == "com.raldador.ttjz") {
                // The "isDebugAuto" setting shows the debug overlay, and showFloatingDebug ignores
                // repeat calls while it is up. When the setting is off, an existing debug overlay
                // is removed and its manager reset.
                if(Configs.instance.decodeBool("isDebugAuto",false)){
                    showFloatingDebug()
                }else{
                    if(mSystemService!=null&&isServiceEnable()){
                        mSystemService?.removeViewImmediate(mView)
                        mSystemService=null
                    }
                }
                // The 1×1 overlay is added at most once, because this null check is the only guard
                // around showFloatingEmpty.
                if(mSystemServiceEmpty==null){
                    showFloatingEmpty()
                }
            } else {
                // When no analyzer matches this event type, package, class and window, the page is
                // not one to read and nothing is scheduled.
                val analyzer = AutoAccountHelper.findAnalyzer(eventType, packageName, className, windowId)
                if (analyzer == null) {
                    return
                } else {
                    // A package unknown to App.getBy makes the elvis return leave
                    // onAccessibilityEvent without scheduling work. Otherwise the snapshot runs on
                    // the pool and ends in analyzeCommonCallbackNew.
                    analyzeCommonPayNew(App.getBy(packageName) ?: return, analyzer, EventWrapper(packageName, className, eventType, windowId),
                        ::analyzeCommonCallbackNew)
                }
            }
        } catch (e: Exception) {
            // Any exception from analyzer lookup or scheduling is printed and dropped, so one bad
            // event does not stop later events.
            e.printStackTrace()
        }


    }


    /**
     * Snapshots the active window 100 ms after the call and collects the non-empty node texts. It
     * calls back only when they are not over 70% similar to the last recorded snapshot, and the
     * window id it passes is always 0.
     */
    fun analyzeSource(wrapper: EventWrapper? = null, callback: ((EventWrapper?, AnalyzeSourceResult, Int) -> Unit)? = null) {
        ThreadUtils.runOnThreadPool {
            Thread.sleep(100)
            // Stored so that currentEvent exposes the event being analyzed; the callback receives
            // this field, not the parameter.
            this.currentEventWrapper = wrapper
            val result = AnalyzeSourceResult(ArrayList())
            analyzeNode(rootInActiveWindow, result.nodes)
            val currentData = CopyOnWriteArrayList<String>()
            result.nodes.forEach {
                it.text?.let {
                    if(it.isNotEmpty()) {
                        currentData.add(it)
                    }
                }
            }
            if (!isEqualHighPercent(currentAnalyzeResult, currentData)) {
                callback?.invoke(currentEventWrapper, result, 0)
            }
        }
    }

    /**
     * Texts of the snapshot that last produced a bill. New snapshots are compared against it to
     * suppress repeat detections of the same screen, and it is reassigned as a whole rather than
     * edited.
     */
    var currentAnalyzeResult = CopyOnWriteArrayList<String>()
    /**
     * Windows that already produced a bill in analyzeCallBack; analyzeSourceWechat handles them
     * differently from new windows.
     */
    var hasShowWechatWindowId = CopyOnWriteArrayList<Int>()

    /**
     * A window not yet in hasShowWechatWindowId gets the callback on its first snapshot. For a
     * known window, similar snapshots are skipped six times in a row: highNum goes from 0 to 6
     * across six skips, then the seventh similar snapshot fails highNum <= 5 and fires. A null
     * window id fires nothing.
     */
    fun analyzeSourceWechat(wrapper: EventWrapper? = null, callback: ((EventWrapper?, AnalyzeSourceResult, Int) -> Unit)? = null) {
        ThreadUtils.runOnThreadPool {
            Thread.sleep(100)
            this.currentEventWrapper = wrapper
            val result = AnalyzeSourceResult(ArrayList())
            analyzeNode(rootInActiveWindow, result.nodes)
            val window = wrapper?.sourceWindowId
            if( window!=null && !hasShowWechatWindowId.contains(window)) {
                highNum = 0
                callback?.invoke(currentEventWrapper, result, window)
                return@runOnThreadPool
            } else if ( window!=null && hasShowWechatWindowId.contains(window)) {
                val currentData = CopyOnWriteArrayList<String>()
                result.nodes.forEach {
                    it.text?.let {
                        if(it.isNotEmpty()) {
                            currentData.add(it)
                        }
                    }
                }
                if (isEqualHighPercent(currentAnalyzeResult, currentData) && highNum <= 5) {
                    highNum ++
                    return@runOnThreadPool
                }
                highNum = 0
                callback?.invoke(currentEventWrapper, result, window)
            }
        }
    }

    /**
     * Windows that already produced a bill in analyzeCallBack2; analyzeSourceAliPay does not call
     * back for them again.
     */
    var hasShowAlipayWindowId = CopyOnWriteArrayList<Int>()


    /**
     * Takes a pool-thread snapshot with the stack-based traversal. Unlike analyzeSource it does no
     * similarity check itself and leaves that to the callback. It calls back only when the wrapper
     * has a window id, and exceptions inside the snapshot are swallowed.
     */
    private fun analyzeCommonPayNew(app: App, analyzer: AbsPageAnalyzer,wrapper: EventWrapper? = null, callback: ((App, AbsPageAnalyzer, AnalyzeSourceResult, Int) -> Unit)? = null) {
        ThreadUtils.runOnThreadPool {
            Thread.sleep(100)
            this.currentEventWrapper = wrapper
            try {
                val result = AnalyzeSourceResult(ArrayList())
                analyzeNodeIteration(rootInActiveWindow, result.nodes)
                val window = wrapper?.sourceWindowId
                if (window != null) {
                    callback?.invoke(app, analyzer, result, window)
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Works like analyzeCommonPayNew, but uses the recursive traversal, has no exception handling,
     * and passes the stored wrapper to the callback instead of an analyzer.
     */
    private fun analyzeCommonPay(app: App, wrapper: EventWrapper? = null, callback: ((App, EventWrapper?, AnalyzeSourceResult, Int) -> Unit)? = null) {
        ThreadUtils.runOnThreadPool {
            Thread.sleep(100)
            this.currentEventWrapper = wrapper
            val result = AnalyzeSourceResult(ArrayList())
            analyzeNode(rootInActiveWindow, result.nodes)
            val window = wrapper?.sourceWindowId
            if (window != null) {
                callback?.invoke(app, currentEventWrapper, result, window)
            }
        }
    }

    /**
     * Calls back only for windows not yet in hasShowAlipayWindowId and does no similarity check; a
     * null window id calls nothing.
     */
    fun analyzeSourceAliPay(wrapper: EventWrapper? = null, callback: ((EventWrapper?, AnalyzeSourceResult, Int) -> Unit)? = null) {
        ThreadUtils.runOnThreadPool {
            Thread.sleep(100)
            this.currentEventWrapper = wrapper
            val result = AnalyzeSourceResult(ArrayList())
            analyzeNode(rootInActiveWindow, result.nodes)
            val window = wrapper?.sourceWindowId
            if (window != null && !hasShowAlipayWindowId.contains(window)) {
                callback?.invoke(currentEventWrapper, result, window)
            }
        }
    }

    /**
     * Counts the entries of currentData found anywhere in the old list, then divides by the larger
     * list size with integer math; the result is true only above 70. Old 10 texts and new 8 all
     * matching gives 8×100/10 = 80, true. With 7 of 10 matching it is exactly 70, false.
     * Duplicates in currentData each count, and two empty lists give false.
     */
    private fun isEqualHighPercent(
        CurrentAnalyzeResult: CopyOnWriteArrayList<String>,
        currentData: CopyOnWriteArrayList<String>)
    : Boolean {
            val num = maxOf(CurrentAnalyzeResult.size, currentData.size)
            var count = 0
            for(temp in currentData) {
                if(CurrentAnalyzeResult.contains(temp)) {
                    count ++
                }
            }
            if(num == 0) {
                return false
            }
            return (count * 100 / num) > 70
        }

    /**
     * Walks the tree depth first, in pre-order, and records every node including the root, with
     * its bounds copied into a fresh Rect. Children are visited only when the count is between 1
     * and 100, so a node reporting more than 100 children is recorded but its subtree is skipped.
     * Recursion depth equals tree depth.
     */
    private fun analyzeNode(node: AccessibilityNodeInfo?, list: ArrayList<NodeWrapper>) {
        node ?: return
        val rect = Rect()
        node.getBoundsInScreen(rect)
        list.add(
            NodeWrapper(
                windowId = node.windowId,
                text = node.text.blankOrThis(),
                IdResourceName = node.viewIdResourceName.blankOrThis(),
                rect = rect,
                className = node.className.blankOrThis(),
                contentDescription = node.contentDescription.blankOrThis(),
                isClickable = node.isClickable,
                isScrollable = node.isScrollable,
                isEditable = node.isEditable,
                node = node
            )
        )
        if (node.childCount in 1..100) {
            for (index in 0 until node.childCount) {
                analyzeNode(node.getChild(index), list)
            }
        }
    }

    /**
     * Produces the same pre-order list as analyzeNode without recursion: children are pushed last
     * to first, so the first child pops next. Null children are not pushed.
     */
    private fun analyzeNodeIteration(node: AccessibilityNodeInfo?, list: ArrayList<NodeWrapper>) {
        node?: return
        val stack = Stack<AccessibilityNodeInfo?>()
        stack.push(node)
        while (stack.isNotEmpty()) {
            val top = stack.pop() ?: continue
            val rect = Rect()
            top.getBoundsInScreen(rect)
            list.add(
                NodeWrapper(
                    windowId = top.windowId,
                    text = top.text.blankOrThis(),
                    IdResourceName = top.viewIdResourceName.blankOrThis(),
                    rect = rect,
                    className = top.className.blankOrThis(),
                    contentDescription = top.contentDescription.blankOrThis(),
                    isClickable = top.isClickable,
                    isScrollable = top.isScrollable,
                    isEditable = top.isEditable,
                    node = top
                )
            )
            val childCount = top.childCount
            // Uses the same 1..100 child-count bound as analyzeNode, so large containers are
            // recorded but not descended into.
            if (childCount !in 1..100) continue
            for (i in childCount - 1 downTo 0) {
                val child = top.getChild(i)
                child?.let { stack.push(it) }
            }
        }
    }


    /**
     * Runs on the pool thread. Snapshots over 70% similar to the one that last produced a bill are
     * skipped; otherwise the analyzer is asked. Only a found bill updates currentAnalyzeResult, so
     * a page that yields nothing never blocks later ones. startService then hands the bill to the
     * handler.
     */
    internal fun analyzeCommonCallbackNew(app: App, analyzer: AbsPageAnalyzer, result: AnalyzeSourceResult, windowId: Int) {
        try {
            val currentData = CopyOnWriteArrayList<String>()
            result.nodes.forEach {
                it.text?.let {
                    if(it.isNotEmpty()) {
                        currentData.add(it)
                    }
                }
            }
            if (isEqualHighPercent(currentAnalyzeResult, currentData)) return
            val analyzeResult = analyzer.process(windowId, result)
            val bill = analyzeResult.bill
            if (bill != null) {
                // Stored before startService so that further events from the same screen are
                // filtered out at the similarity check above.
                currentAnalyzeResult = currentData
                startService(bill.search,bill.isExpense,bill.categoryName,bill.fDate,bill.remark)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Records the window in hasShowWechatWindowId and the snapshot texts in currentAnalyzeResult
     * before showing; both feed the checks in analyzeSourceWechat.
     */
    private fun analyzeCallBack(currentEventWrapper: EventWrapper?, result: AnalyzeSourceResult, windowId: Int) {
        val returnBill = result.findWechatInfo(this)
        returnBill?.let { bill ->
            hasShowWechatWindowId.add(windowId)
            val currentData = CopyOnWriteArrayList<String>()
            result.nodes.forEach {
                it.text?.let {
                    if(it.isNotEmpty()) {
                        currentData.add(it)
                    }
                }
            }
            currentAnalyzeResult = currentData
            startService(bill.search,bill.isExpense,bill.categoryName,bill.fDate,bill.remark)
        }
    }

    /**
     * Records the window so analyzeSourceAliPay skips it from then on; the snapshot dedup list is
     * not changed.
     */
    private fun analyzeCallBack2(currentEventWrapper: EventWrapper?, result: AnalyzeSourceResult, windowId: Int) {
        val returnBill = result.findAlipayInfo(this)
        returnBill?.let { bill ->
            hasShowAlipayWindowId.add(windowId)
            startService(bill.search,bill.isExpense,bill.categoryName,bill.fDate,bill.remark)
        }
    }


    /**
     * Rebuilds both lists from the visible categories. Each direction's fallback is taken from the
     * first visible item while the field is null, then replaced by any later item whose name
     * equals categoryName, so the last match wins. The fallback fields are not cleared here, so a
     * value from an earlier call survives unless a name match replaces it. A null list leaves both
     * lists empty.
     */
    fun setCategoryList(categoryList: List<Category>?,categoryName:String?){
        Log.d("test_viewPager","setCategoryList")
        expenseCategoryList.clear()
        incomeCategoryList.clear()
        categoryList?.let{
            Log.d("test_viewPager","setCategoryList categoryList != null")
            for(item in categoryList){
                if(item.isShow){
                    if(item.isExpense){
                        expenseCategoryList.add(item)
                        if(expenseOtherCategory==null||item.name==categoryName){
                            expenseOtherCategory=item
                        }
                    }else{
                        incomeCategoryList.add(item)
                        if(incomeOtherCategory==null||item.name==categoryName){
                            incomeOtherCategory=item
                        }
                    }
                }
            }
        }
        // sort() uses Category's natural ordering.
        expenseCategoryList.sort()
        incomeCategoryList.sort()
    }

    /**
     * Replaces the bill list; a null argument leaves it empty, as does setLedgerList below for
     * ledgers.
     */
    fun setBillList(billList:List<Bill>?){
        mAllBillList.clear()
        billList?.let{mAllBillList.addAll(it) }
    }

    fun setLedgerList(ledgerList:List<Ledger>?){
        mLedgerList.clear()
        ledgerList?.let{mLedgerList.addAll(it)}
    }

    /**
     * defaultId 0 returns a synthetic "所有账本" ledger with id 0, which is not added to mLedgerList.
     * Otherwise a non-deleted ledger with that id is moved to the front and returned. When none
     * matches and defaultId is 1, the last non-deleted ledger is moved to the front and returned.
     * For any other unmatched id the result is null and the list order does not change.
     */
    fun getDefaultLedger(defaultId:Int):Ledger?{
        if (defaultId==0) {
            return Ledger(0,"所有账本",0,0,1)
        }
        var ledger:Ledger? = null
        var defaultLedger:Ledger? = null
        for(item in mLedgerList){
            if(!item.isDelete){
                if(defaultId==item.id){
                    ledger = item
                }
                if(defaultId==1){
                    defaultLedger = item
                }
            }
        }
        return if(ledger!=null&&mLedgerList.isNotEmpty()){
            mLedgerList.remove(ledger)
            mLedgerList.add(0,ledger)
            ledger
        }else{
            if(defaultLedger!=null){
                mLedgerList.remove(defaultLedger)
                mLedgerList.add(0,defaultLedger)
            }
            defaultLedger
        }
    }

    /**
     * Rebuilds mAssetsList with a synthetic "不计入账户" entry (id 0) first, then adds each given asset
     * with its balance and bill list computed from mAllBillList. It then picks mAssets: the asset
     * linked to mCategory when the "categoryAssets" setting is on, else the user's stored default
     * asset id, else the synthetic entry.
     */
    fun setAssetsList(assetsList:List<Assets>?){
        mAssetsList.clear()
        val defaultAssets = Assets(0,"不计入账户","icon_account_default","不计入账户")
        val userId = Configs.instance.decodeInt("userId", 0)
        val defaultId = Configs.instance.decodeInt("assetsId_$userId", 0)
        var categoryAssets:Assets? = null
        var defaultIdAssets:Assets? = null

        mAssetsList.add(defaultAssets)

        assetsList?.let{
            for(item in assetsList){
                val accountId = item.amountType
                val billList = ArrayList<Bill>()
                var amountStr = "0"
                // The balance is kept as a running string. Each bill of this asset is first
                // converted with Utils.toRMBString from the bill's own amount type, then
                // subtracted for an expense or added for income. The total is formatted for the
                // asset's amountType, and the work is one pass over the bills per asset.
                for (billItem in mAllBillList) {
                    if(billItem.assetsId == item.id) {
                        val billStr = Utils.toRMBString(billItem.search, billItem.amountType)
                        if (billItem.isExpense) {
                            amountStr = Utils.subtractSameCurrency(amountStr, billStr)
                        } else if (!billItem.isExpense) {
                            amountStr = Utils.addSameCurrency(amountStr, billStr)
                        }
                        billList.add(billItem)
                    }
                }

                item.amount = CalUtil.text(Utils.toCurrencyString(amountStr,accountId))
                item.billList = billList

                if(defaultId==item.id) defaultIdAssets = item

                mCategory?.assetId?.let {
                    if(it==item.id) categoryAssets = item
                }

                mAssetsList.add(item)
            }
        }

        // The setting is read on every call, so changing it takes effect on the next call.
        val isGotoCategorySet = Configs.instance.decodeBool("categoryAssets",false)
        if(categoryAssets!=null&& isGotoCategorySet){
            mAssets = categoryAssets
        }else if(defaultIdAssets != null){
            mAssets = defaultIdAssets
        }else{
            mAssets = defaultAssets
        }

    }


    /**
     * Shows a small bubble anchored bottom-right, 20 px in and 800 px up, with a 10 s countdown.
     * Tapping the close text only removes it; tapping the animation removes it and opens the
     * editor with the same detected data. The isShowAnimation flag stops a second detection from
     * stacking another bubble.
     */
    private fun showFloatingAnimation(amount: String?, isExpense: Boolean, categoryName:String?,time: Long?, remark: String?) {
        if (isShowAnimation) return

        isShowAnimation = true
        // TYPE_APPLICATION_OVERLAY exists from API 26, and older releases use TYPE_PHONE; every
        // overlay below repeats this split.
        val layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        }

        layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        layoutParams.x = 20
        layoutParams.y = 800
        // This assignment replaces the flags given to the constructor, so
        // FLAG_FORCE_NOT_FULLSCREEN is dropped. Not focusable and not touch-modal lets touches
        // outside the bubble reach the app underneath.
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //默认可以点击外面
        val windowManager: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutInflater = LayoutInflater.from(this)
        val floatingView =
            layoutInflater.inflate(R.layout.layout_auto_animation, null)
        val loadingLottie = floatingView?.findViewById<LottieAnimationView>(R.id.loadingLottie)
        val closeText = floatingView?.findViewById<TextView>(R.id.closeText)
        // The first tick only sets the text and posts the next one, so the view is already
        // attached when the isAttachedToWindow check runs a second later.
        countDown(10,closeText,windowManager,floatingView)
        closeText?.setOnClickListener {
            if(isServiceEnable()){
                windowManager.removeViewImmediate(floatingView)
            }
            isShowAnimation = false
        }
        loadingLottie?.setOnClickListener {
            if(isServiceEnable()){
                windowManager.removeViewImmediate(floatingView)
            }
            isShowAnimation = false
            showFloatingEdit(amount,isExpense,categoryName,time, remark)
        }
        windowManager.addView(floatingView, layoutParams)
    }

    /**
     * Ticks once per second through handler.postDelayed. countDown(10) shows "10s后自动关闭", then 9
     * down to 1, and the call with 0 removes the view about ten seconds after the start. The chain
     * stops early when the flag is cleared or the view is no longer attached, so a closed bubble
     * is not removed twice.
     */
    private fun countDown(time:Int,closeText:TextView?,windowManager: WindowManager,floatingView: View){
        if(!isShowAnimation) return
        if(time<=0){
            try{
                if(isServiceEnable()){
                    windowManager.removeViewImmediate(floatingView)
                }
            }catch (e:Exception){

            }
            isShowAnimation = false
            return
        }
        closeText?.setText("${time}s后自动关闭")
        handler.postDelayed({
            if (floatingView.isAttachedToWindow) countDown(time-1,closeText,windowManager,floatingView)
        },1000)

    }

    /**
     * Keypad expression as typed, for example "12.5+3". The helpers below keep at most one pending
     * + or - in it and fold the earlier pair when a new operator arrives.
     */
    private var equation = "0"

    @SuppressLint("SetTextI18n")
    private fun showFloatingEdit(amount: String?, isExpense: Boolean, categoryName:String?,time: Long?, remark: String?) {
        if (isShow) return
        try {
            BizEvent.sendAutoPanelView()
        } catch (e: Exception) {
        }
        // BigDecimal throws NumberFormatException on text that is not a number, and the handler
        // around this call swallows it. Because isShow is set only after this line, the panel does
        // not open and later detections can still open it.
        tempAmount = BigDecimal(amount?:"0").abs()
        isShow = true
        isSoftKeyboardOpened = true  //默认打开键盘
        this.isExpense = isExpense
        timeLong = time ?: System.currentTimeMillis()
        val layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        }
        // Keeps the system keyboard hidden, since amounts come from the in-layout keypad.
        layoutParams.softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        // Stored in the field so that sure() and syncUserBill can later remove floatingView
        // through the same manager.
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutInflater = LayoutInflater.from(this)
        floatingView = layoutInflater.inflate(R.layout.layout_auto_edit, null)
        val closeImg = floatingView?.findViewById<ImageView>(R.id.closeImg)
        val parent = floatingView?.findViewById<ConstraintLayout>(R.id.parent)
        val bgView = floatingView?.findViewById<View>(R.id.bgView)
        val titleText = floatingView?.findViewById<TextView>(R.id.titleText)
        val changeAccountImg = floatingView?.findViewById<ImageView>(R.id.changeAccountImg)
        val countText = floatingView?.findViewById<TextView>(R.id.countText)
        val symbolText = floatingView?.findViewById<TextView>(R.id.symbolText)
        val accountImg = floatingView?.findViewById<ImageView>(R.id.accountImg)
        val todayView = floatingView?.findViewById<View>(R.id.todayView)
        val todayText = floatingView?.findViewById<TextView>(R.id.todayText)
        val remarkText = floatingView?.findViewById<TextView>(R.id.remarkText)
        val tuantuanImg = floatingView?.findViewById<ImageView>(R.id.tuantuanImg)
        val expenditureImg = floatingView?.findViewById<ImageView>(R.id.expenditureImg)
        val incomeImg = floatingView?.findViewById<ImageView>(R.id.incomeImg)
        val keyboard = floatingView?.findViewById<ConstraintLayout>(R.id.layout)
        val num0 = floatingView?.findViewById<TextView>(R.id.num0) //0
        val num1 = floatingView?.findViewById<TextView>(R.id.num1) //1
        val num2 = floatingView?.findViewById<TextView>(R.id.num2) //2
        val num3 = floatingView?.findViewById<TextView>(R.id.num3) //3
        val num4 = floatingView?.findViewById<TextView>(R.id.num4) //4
        val num5 = floatingView?.findViewById<TextView>(R.id.num5) //5
        val num6 = floatingView?.findViewById<TextView>(R.id.num6) //6
        val num7 = floatingView?.findViewById<TextView>(R.id.num7) //7
        val num8 = floatingView?.findViewById<TextView>(R.id.num8) //8
        val num9 = floatingView?.findViewById<TextView>(R.id.num9) //9
        val dotText = floatingView?.findViewById<TextView>(R.id.dot_text) //.
        val deleteImg = floatingView?.findViewById<ImageView>(R.id.deleteImg) //<
        val addText = floatingView?.findViewById<TextView>(R.id.addText) //+
        val reduceText = floatingView?.findViewById<TextView>(R.id.reduceText) //-
        val viewPager = floatingView?.findViewById<ViewPager>(R.id.viewPager)
        val completeText = floatingView?.findViewById<TextView>(R.id.completeText)
        val toastGroup = floatingView?.findViewById<Group>(R.id.toastGroup)
        val text = floatingView?.findViewById<TextView>(R.id.text)
        toastGroup?.visibility = View.GONE
        remarkText?.text = remark
        // launch on MainScope dispatches its block, so addView below runs before this setup
        // starts. The block reads the user's default ledger id (default 1) and then runs
        // showFloatingEditCoroutine on the IO dispatcher.
        launch {
            val userId = Configs.instance.decodeInt("userId", 0)
            val defaultId = Configs.instance.decodeInt("defaultId_$userId",1)
            withContext(Dispatchers.IO){
                showFloatingEditCoroutine(defaultId,categoryName,
                    symbolText,titleText,accountImg,todayText,remarkText,closeImg,parent,bgView,
                    amount,countText,num1,num2,num3,num7,num8,num9,num0,num4,num5,num6,
                    dotText,deleteImg,addText,reduceText,changeAccountImg,todayView,
                    completeText,viewPager,isExpense,expenditureImg,incomeImg,tuantuanImg,
                    keyboard,toastGroup,text)
            }
        }

        windowManager?.addView(floatingView, layoutParams)
    }

    /**
     * Reads the selected ledger's categories synchronously from the database and resets mCategory
     * to the fallback for the current direction; it does nothing when no ledger is selected.
     */
    internal fun updateCategory(categoryName: String?) {
        Log.d("test_viewPager","updateCategory")
        mLedger?.let{
            val mCategoryList = AppDatabase.getDatabase().categoryDao().getCategoryByLedgerId(it.id)
            setCategoryList(mCategoryList,categoryName)
            mCategory = if(isExpense){expenseOtherCategory}else{incomeOtherCategory}
        }
    }

    /**
     * Opens a centered remark editor over the panel and hides the panel (myParent) until the
     * editor closes. Tapping outside or the close icon discards the edit, and the confirm text
     * copies it into remarkText. Every path makes the panel visible again.
     */
    internal fun clickChangeRemark(remarkText: TextView, myParent: ConstraintLayout?) {

        val layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        }
        layoutParams.gravity = Gravity.CENTER

        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        val floatingView: View? = layoutInflater.inflate(R.layout.layout_edit_remark, null)
        val parent = floatingView?.findViewById<ConstraintLayout>(R.id.parent)
        val bgView = floatingView?.findViewById<View>(R.id.bgParent)
        val remarkEdit = floatingView?.findViewById<EditText>(R.id.remarkEdit)
        val sureText = floatingView?.findViewById<TextView>(R.id.sureText)
        val closeImg = floatingView?.findViewById<ImageView>(R.id.closeImg)
        val toastGroup = floatingView?.findViewById<Group>(R.id.toastGroup)
        val text = floatingView?.findViewById<TextView>(R.id.text)
        toastGroup?.visibility = View.GONE

        remarkEdit?.setText(remarkText.text)
       remarkEdit?.addTextChangedListener(RemarkTextWatcher(remarkEdit,text,toastGroup,this))

        parent?.setOnClickListener {
            if(isServiceEnable()){
                windowManager.removeViewImmediate(floatingView)
            }
            myParent?.visibility = View.VISIBLE
        }

        closeImg?.setOnClickListener {
            if(isServiceEnable()){
                windowManager.removeViewImmediate(floatingView)
            }
            myParent?.visibility = View.VISIBLE
        }
        sureText?.setOnClickListener {
            remarkText.text = remarkEdit?.text.toString()
            if(isServiceEnable()){
                windowManager.removeViewImmediate(floatingView)
            }
            myParent?.visibility = View.VISIBLE
        }
        // The empty listener consumes taps on the card so they do not fall through to parent,
        // which would dismiss the editor.
        bgView?.setOnClickListener {  }
        windowManager.addView(floatingView, layoutParams)
        myParent?.visibility = View.INVISIBLE
    }


    /**
     * Page 0 is expense and any other index is income. The method selects the matching tab, moves
     * the image's end constraint to that tab, and sets mCategory to that direction's fallback.
     * When there is no fallback the number area is hidden, so no amount can be entered without a
     * category.
     */
    internal fun updatePageSelect(index: Int, viewPager: ViewPager?, expenditureImg: ImageView?, incomeImg: ImageView?, tuantuanImg: ImageView?, numberLayout: View?) {
        isExpense = index == 0
        viewPager?.setCurrentItem(index)
        if (index == 0) {
            expenditureImg?.isSelected = true
            incomeImg?.isSelected = false
            tuantuanImg?.setImageResource(R.mipmap.happy1_1)
            // Reassigning layoutParams after editing endToEnd makes the layout apply the new
            // constraint.
            val toQuestion = if (tuantuanImg != null) tuantuanImg?.layoutParams as ConstraintLayout.LayoutParams else null
            toQuestion?.endToEnd = R.id.expenditureImg
            tuantuanImg?.layoutParams = toQuestion
        } else {
            expenditureImg?.isSelected = false
            incomeImg?.isSelected = true
            tuantuanImg?.setImageResource(R.mipmap.happy1_1)
            val toQuestion = if (tuantuanImg != null) tuantuanImg?.layoutParams as ConstraintLayout.LayoutParams else null
            toQuestion?.endToEnd = R.id.incomeImg
            tuantuanImg?.layoutParams = toQuestion
        }
        mCategory = if (isExpense) {
            expenseOtherCategory
        } else {
            incomeOtherCategory
        }
        if (mCategory == null) {
            numberLayout?.visibility = View.GONE
        } else {
            numberLayout?.visibility = View.VISIBLE
        }
    }


    /**
     * Replaces the whole expression with the number's string form; for example,
     * BigDecimal("12.50") gives "12.50".
     */
    internal fun setNum(num: BigDecimal?,countText:TextView?) {
        equation = num.toString()
        countText?.text = equation
    }

    /**
     * Appends a digit while limiting each operand to two decimals; the first operand reaches at
     * most 11 characters and the second 10 digits. A lone "0" is replaced instead of extended. For
     * "12.3+4", the first check passes because the text after the last dot, "3+4", holds an
     * operator. The "+" branch then sees "4" as the right operand, so 5 gives "12.3+45". "12.34"
     * refuses another digit.
     */
    internal fun appendNum( i: Int,countText:TextView?) {
        if (equation == "0") {
            equation = i.toString()
            countText?.text = equation
            return
        }

        if (equation.contains(".")) {
            val s = equation.split(".")
            val substring = s[s.size - 1]
            if (!substring.contains("+") && !substring.contains("-")) {
                if (substring.length >= 2) return
            }
        }

        if (equation.contains("+")) {
            val s = equation.split("+")
            val substring = s[1]
            if (substring.contains(".")) {
                val c = substring.split(".")[1]
                if (c.length >= 2) return
            } else {
                if (substring.length >= 10) return
            }
        } else if (equation.contains("-")) {
            val s = equation.split("-")
            val substring = s[1]
            if (substring.contains(".")) {
                val c = substring.split(".")[1]
                if (c.length >= 2) return
            } else {
                if (substring.length >= 10) return
            }
        } else if (equation.contains(".")) {
            val s = equation.split(".")[1]
            if (s.length >= 2) return
        } else {
            if (equation.length >= 11) return
        }

        equation += i

        countText?.text = equation
    }

    /**
     * Adds a decimal point to the current operand. Right after an operator it inserts "0.", so
     * "12+" becomes "12+0.". If the current operand already has a dot, nothing happens; otherwise
     * "." is appended. "12.5+3" becomes "12.5+3." because the text after the last dot, "5+3",
     * contains an operator.
     */
    internal fun appendDot(countText:TextView?){
        if (equation.contains("+")) {   //已经有+
            val s = equation.split("+")
            if (TextUtils.isEmpty(s[s.size - 1])) {//要输入0.
                equation += "0."
                countText?.text = equation
                return
            }
        }
        if (equation.contains("-")) { //已经有-
            val s = equation.split("-")
            if (TextUtils.isEmpty(s[s.size - 1])) {//要输入0.
                equation += "0."
                countText?.text = equation
                return
            }
        }
        if (equation.contains(".")) {
            val s = equation.split(".")
            val c = s[s.size - 1]
            if (!c.contains("+") && !c.contains("-")) {//已经输入过.了
                return
            }
        }

        equation += "."  //输入. 此时有可能是运算符的时候
        countText?.text = equation
    }

    /**
     * Removes the last character; a one-character expression resets to "0" rather than becoming
     * empty.
     */
    internal fun delete( countText:TextView?) {
        equation = if (equation.length > 1) {
            equation.removeRange(equation.length - 1, equation.length).toString()
        } else {
            "0"
        }
        countText?.text = equation
    }

    /**
     * Applies + or -. When an operator is already the last character, it is swapped: "2+" followed
     * by "-" gives "2-". When a full pair is pending, it is folded through Utils.addSameCurrency
     * or subtractSameCurrency and the new operator is appended, so "2+3" followed by "-" becomes
     * their sum plus "-". "+" is checked before "-".
     */
    internal fun operate(operator: String,countText:TextView?) {
        if (equation.contains("+")) {
            val s = equation.split("+")
            if (TextUtils.isEmpty(s[s.size - 1])) {  //如果输入2+再输入-时
                equation = equation.substring(0, equation.length - 1)
                equation += operator
                countText?.text = equation
                return
            }
            equation = Utils.addSameCurrency(s[0], s[1])
            equation += operator
            countText?.text = equation
        } else if (equation.contains("-")) {
            val s = equation.split("-")
            if (TextUtils.isEmpty(s[s.size - 1])) { //如果输入2-再输入+时
                equation = equation.substring(0, equation.length - 1)
                equation += operator
                countText?.text = equation
                return
            }
            equation = Utils.subtractSameCurrency(s[0], s[1])
            equation += operator
            countText?.text = equation
        } else {
            equation += operator
            countText?.text = equation
        }
    }

    /**
     * Folds any pending pair the same way, shows the result and parses it; text that BigDecimal
     * cannot parse returns 0, which sure() then rejects.
     */
    internal fun complete(countText:TextView?): BigDecimal {
        if (equation.contains("+")) {
            val s = equation.split("+")
            equation = Utils.addSameCurrency(s[0], s[1])
        } else if (equation.contains("-")) {
            val s = equation.split("-")
            equation = Utils.subtractSameCurrency(s[0], s[1])
        }
        countText?.text = equation
        return try {
            BigDecimal(equation)
        } catch (e: java.lang.Exception) {
            BigDecimal(0)
        }
    }


    /**
     * Submits the bill. It is ignored within 2 s of the last submit that passed validation, and an
     * amount of 0 or less or a missing category shows a 1 s hint instead. When the checks pass, it
     * builds a Bill from the current selections, with fallbacks of ledger 1, asset 0 and category
     * 1 and the ledger's currency, marked as sync and auto.
     */
    internal fun sure(remark:String?, toastGroup: Group?,text:TextView?,count: BigDecimal) {
        if (abs(lastShowDialogTime - System.currentTimeMillis()) < 2000) return
        try {
            BizEvent.sendAutoPanelClick()
        } catch (e: Exception) {
        }

        if (count <= BigDecimal(0)) {
            text?.text = "哎呀，金额不能为0哦~"
            toastGroup?.visibility = View.VISIBLE
            handler.postDelayed(Runnable {
                toastGroup?.visibility = View.GONE
            }, 1000)
            return
        }
        if (mCategory == null) {
            text?.text = "请选择一种分类哦~"
            toastGroup?.visibility = View.VISIBLE
            handler.postDelayed(Runnable {
                toastGroup?.visibility = View.GONE
            }, 1000)
            return
        }
        // Set only after both validations pass, so a rejected tap does not start the debounce.
        lastShowDialogTime = System.currentTimeMillis()
        val mLoginResult = Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)
        val user = mLoginResult?.user
        val userId = Configs.instance.decodeInt("userId", 0)
        // The free limit comes from "autoCount" (default 50). The per-user count defaults to that
        // same limit when nothing is stored, so a non-VIP user with no stored count takes the
        // limit branch below.
        val initAutoNum = Configs.instance.decodeInt("autoCount",50)
        val autoNum = Configs.instance.decodeInt("autoNum_$userId",initAutoNum)
        val isVip = (user?.normalVipBoolean==true||user?.visitVipBoolean == true)
        val bill = Bill(
            Utils.createUUID(),
            null,
            null,
            mCategory?.id ?: 1,
            mCategory?.name,
            mCategory?.icon,
            mLedger?.id ?: 1,
            mLedger?.name,
            mAssets?.id ?: 0,
            mAssets?.accountName,
            null,
            count.toString(),
            mLedger?.amountType ?: RateUtil.systemCurrencyAmountId,
            isExpense,
            timeLong,
            Utils.getDateFromTimeMillis2(timeLong),
            remark,
            null,
            isSync = true,
            isAuto = true,
        )
        // In the limit branch, the hint shows for 1 s, then ForegroundActivity opens with the bill
        // attached and the panel closes without saving here. FLAG_ACTIVITY_NEW_TASK is needed to
        // start an activity from a service context.
        if (autoNum >= initAutoNum&& isVip==false) {//超过次数 只有游客才弹窗，vip不超过弹窗
            text?.text = "开通会员，享受无限自动记账次数哦~"
            toastGroup?.visibility = View.VISIBLE
            handler.postDelayed(Runnable {
                toastGroup?.visibility = View.GONE
                val intent = Intent(this, ForegroundActivity::class.java)
                intent.putExtra("gotoType", 1)
                intent.putExtra("isAuto", true)
                intent.putExtra("bill", bill)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                if(isServiceEnable()){
                    removeViewSafe(windowManager,floatingView)
                }
                isShow = false
            }, 1000)
        } else {
            saveBill(bill, AppDatabase.getDatabase(),toastGroup,text)
        }
    }

    /**
     * Hands the database write to DatabaseHelper with a SaveBillListener; isSyncError tells that
     * listener this is the retry after a failed upload.
     */
    private fun saveBill(bill: Bill,appDatabase: AppDatabase,toastGroup: Group?,text:TextView?, isSyncError: Boolean = false) {
        DatabaseHelper<Bill>().doDatabaseTask(appDatabase, SaveBillListener(bill,isSyncError,this,appDatabase,toastGroup,text))
    }

        /**
         * Removes the view only while it is still attached, because removeViewImmediate throws
         * IllegalArgumentException for a detached view. The null checks cover a panel that was
         * never opened.
         */
        internal fun removeViewSafe(wm: WindowManager?, view: View?){
        if(wm!=null&&view!=null){
            if(view.isAttachedToWindow) {
                wm?.removeViewImmediate(view)
            }

        }

    }

    /**
     * Uploads the one bill as a JSON list. On success it reports the task, stores the server's
     * billCount as this user's count (read by sure()), posts BillNetwork on RxBus and closes the
     * panel after 1 s. An error needing re-login shows a toast and leaves the panel open. Any
     * other error saves the bill locally with sync set to false.
     */
    internal fun syncUserBill( bill: Bill, appDatabase: AppDatabase,toastGroup: Group?,text:TextView?) {
        val billList = ArrayList<Bill>()
        billList.add(bill)
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList), object : RequestListener<BillSyncResult?> {
            override fun onSuccess(result: BillSyncResult?) {
                completeTask()
                val userId = Configs.instance.decodeInt("userId", 0)
                result?.let {
                    // billCount replaces the local count outright; a null result leaves the stored
                    // count as it was.
                    Configs.instance.encode("autoNum_$userId",it.billCount)
                }
                text?.text = "叮咚，完成一笔新的记账~"
                toastGroup?.visibility = View.VISIBLE
                RxBus.getDefault().post(BillNetwork())
                handler.postDelayed(Runnable {
                    toastGroup?.visibility = View.GONE
                    if (isServiceEnable()) removeViewSafe(windowManager,floatingView)
                    isShow = false
                }, 1000)

            }

            override fun onError(error: RequestException?) {
                if (error!=null && error.isNeedReLogin) {
                    Toast.makeText(this@MyAccessibilityService, "哎呀，登录过期了~", Toast.LENGTH_SHORT).show()
                } else {
                    bill.sync = false
                    saveBill(bill, appDatabase,toastGroup,text, true)
                }
            }
        })
    }

    /**
     * Reports task completion to the server with the id 2002; handling of the result lives in
     * CompleteTaskListener.
     */
    internal fun completeTask() {
        HttpMethods.getInstance(1).completeTask(2002, CompleteTaskListener())
    }

    /**
     * Opens a month-paged date picker at the bottom, where each page is one month. The page index
     * is (year − MIN_YEAR) × 12 + zero-based month, so April (month 3) of year MIN_YEAR + 2 is
     * page 27. The arrows move one page, or twelve in year mode; tapping the year label turns year
     * mode on and tapping the month label turns it off.
     */
    internal fun showDatePickerDialog2( todayText:TextView?) {
        isSelectedYear = false
        currentDayIndex = 0
        val layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        }


        layoutParams.gravity = Gravity.BOTTOM

        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutInflater: LayoutInflater = LayoutInflater.from(this@MyAccessibilityService)
        val floatingView: View = layoutInflater.inflate(R.layout.layout_date_picker1, null)


        val year = floatingView?.findViewById<TextView>(R.id.year)
        val month = floatingView?.findViewById<TextView>(R.id.month)
        val dayViewPager = floatingView?.findViewById<ViewPager>(R.id.dayViewPager)
        val previousImg = floatingView?.findViewById<ImageView>(R.id.previousImg)
        val nextImg = floatingView?.findViewById<ImageView>(R.id.nextImg)
        val tuantuanImg = floatingView?.findViewById<ImageView>(R.id.tuantuanImg)
        val parent = floatingView?.findViewById<ConstraintLayout>(R.id.layout)
        val bgView = floatingView?.findViewById<View>(R.id.bgViewTop)
        val viewTop = floatingView?.findViewById<View>(R.id.viewTop)

        tuantuanImg?.setImageResource(R.mipmap.happy1_1)

        setDateText(year, month)


        dayViewPager?.offscreenPageLimit = 2
        dayViewPager?.adapter = DayViewPager1(this,mDateBean?:DateBean(), object : DatePickerListener {
            // Keeps the existing time of day from timeLong and replaces only the year, month and
            // day. The label shows "今天" for today, otherwise a zero-padded month.day built from
            // the zero-based month, so month 2, day 5 reads "03.05".
            override fun onSelectDate(result: DateBean) {
                mDateBean = result  //选择完后记录状态
                val todayBean = DateBean(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                val c = Calendar.getInstance()
                c.timeInMillis = timeLong
                c[Calendar.YEAR] = result.year
                c[Calendar.MONTH] = result.month
                c[Calendar.DAY_OF_MONTH] = result.day
                timeLong = c.timeInMillis

                if (todayBean.year == mDateBean!!.year
                        && todayBean.month == mDateBean!!.month
                        && todayBean.day == mDateBean!!.day) {
                    todayText?.text = "今天"
                } else {
                    val date = mDateBean!!
                    val month = if ((date.month + 1) < 10) "0" + (date.month + 1) else (date.month + 1).toString()
                    val day = if (date.day < 10) "0" + date.day else date.day.toString()
                    todayText?.text = "$month.$day"
                }
                if(isServiceEnable()){
                    windowManager.removeViewImmediate(floatingView)
                }
            }
        })
        dayViewPager?.addOnPageChangeListener(DatePickerPageChangeListener(year,month,this))
        // Clamps the stored date into the picker's range before the page is computed. Years below
        // MIN_YEAR become the first month of MIN_YEAR, and years above MAX_YEAR become December
        // (month 11) of MAX_YEAR. A null date stays null.
        if((mDateBean?.year ?: DatePickerDialog.MIN_YEAR) < DatePickerDialog.MIN_YEAR){
            mDateBean = DateBean(DatePickerDialog.MIN_YEAR)
        }
        if((mDateBean?.year ?: DatePickerDialog.MAX_YEAR) > DatePickerDialog.MAX_YEAR){
            mDateBean = DateBean(DatePickerDialog.MAX_YEAR,11)
        }
        year?.text = "${mDateBean?.year}年"
        month?.text = "${(mDateBean?.month ?: 0) + 1}月"

        currentDayIndex = ((mDateBean?.year ?: DatePickerDialog.MIN_YEAR) - DatePickerDialog.MIN_YEAR) * 12 + (mDateBean?.month ?: 0)

        dayViewPager?.currentItem = currentDayIndex
        year?.setOnClickListener {
            isSelectedYear = true
            setDateText(year, month)
        }
        month?.setOnClickListener {
            isSelectedYear = false
            setDateText(year, month)
        }
        previousImg?.setOnClickListener {
            dayViewPager?.apply{

                setCurrentItem(if (isSelectedYear) currentItem - 12 else currentItem - 1)

            }

        }
        nextImg?.setOnClickListener {
            dayViewPager?.apply {
                setCurrentItem(if (isSelectedYear) currentItem + 12 else currentItem + 1)
            }
        }
        parent?.setOnClickListener {
            if(isServiceEnable()){
                windowManager.removeViewImmediate(floatingView)
            }
        }
        bgView?.setOnClickListener { }
        viewTop?.setOnClickListener { }
        windowManager.addView(floatingView, layoutParams)
    }

    /**
     * Colors the active step unit green and the other one black; only the colors change here.
     */
    private fun setDateText(year: TextView?, month: TextView?) {
        if (isSelectedYear) {
            year?.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
            month?.setTextColor(ContextCompat.getColor(this, R.color.color_black1))
        } else {
            year?.setTextColor(ContextCompat.getColor(this, R.color.color_black1))
            month?.setTextColor(ContextCompat.getColor(this, R.color.color_green1))
        }

    }

    /**
     * Opens a bottom sheet listing mAssetsList. Its height is capped at 300 dp when there are more
     * than four entries, counting the synthetic "不计入账户" one. Picking an entry sets mAssets, loads
     * its icon into accountImg and closes the sheet. The preselected id defaults to 0, the
     * synthetic entry.
     */
    internal fun clickChooseAssets2(accountImg: ImageView?){
        val layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        }
        layoutParams.gravity = Gravity.BOTTOM

        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        val floatingView: View = layoutInflater.inflate(R.layout.layout_choose_assets2, null)


        val parent = floatingView?.findViewById<ConstraintLayout>(R.id.parent)
        val bgView = floatingView?.findViewById<View>(R.id.bgView)
        val view = floatingView?.findViewById<View>(R.id.view)
        val recycler = floatingView?.findViewById<RecyclerView>(R.id.recycler)
        val addText = floatingView?.findViewById<TextView>(R.id.addText)
        val params: ViewGroup.LayoutParams? = recycler?.layoutParams
        if (mAssetsList.size > 4) {
            params?.height = Utils.dp2px(300.0f)
        } else {
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recycler?.layoutParams = params


        val mAdapter = ChooseAssetsAdapter(this, object : ChooseAssetsDialog.ChooserListener {
            override fun onSelected(assets: Assets) {
                mAssets = assets
                accountImg?.let {
                    Utils.glideLoadImageLocal(this@MyAccessibilityService,mAssets?.icon,
                            accountImg,R.mipmap.icon_account_default,"icon_account_default")
                }
                if (isServiceEnable()) {
                    windowManager.removeViewImmediate(floatingView)
                }
            }
            override fun onClickAdd() {}
        })
        mAdapter.assetsList = mAssetsList
        mAdapter.selectedId = mAssets?.id ?: 0
        recycler?.setAdapter(mAdapter)
        recycler?.setLayoutManager(LinearLayoutManager(this))

        addText?.visibility = View.GONE

        parent?.setOnClickListener {
            if (isServiceEnable()) {
                windowManager.removeViewImmediate(floatingView)
            }
        }
        // The empty listeners keep taps on the sheet from reaching parent, whose listener closes
        // it.
        bgView?.setOnClickListener { }
        view?.setOnClickListener { }
        windowManager.addView(floatingView, layoutParams)
    }


    /**
     * Opens a horizontal bottom list of ledgers, preselected on mLedger (default id 1). Choosing
     * one updates mLedger, the currency symbol and the name label, and closes the list. It then
     * reloads categories for the new ledger through selectLedgerCategory inside the service's
     * MainScope.
     */
    internal fun clickChooseLedger(accountNameText:TextView?,symbolText:TextView?,categoryName:String?, numberLayout:View?){
        val layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        }
        layoutParams.gravity = Gravity.BOTTOM

        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        val floatingView: View = layoutInflater.inflate(R.layout.layout_choose_ledger, null)

        val parent = floatingView?.findViewById<ConstraintLayout>(R.id.layout1)
        val bgView = floatingView?.findViewById<View>(R.id.bgView)
        val recycler = floatingView?.findViewById<RecyclerView>(R.id.recycler)
        val allText = floatingView?.findViewById<TextView>(R.id.allText)
        val addText = floatingView?.findViewById<TextView>(R.id.addText)


        val mAdapter = ChooseLedgerAdapter(this, object : ChooseLedgerDialog.ChooserListener {
            override fun onSelected(ledger: Ledger) {
                mLedger = ledger
                symbol = LocalCurrencyList.getSymbol(ledger.amountType)
                symbolText?.text = symbol
                accountNameText?.text = ledger.name
                if (isServiceEnable()) {
                    windowManager.removeViewImmediate(floatingView)
                }
                launch {
                    selectLedgerCategory(this@MyAccessibilityService,categoryName, numberLayout)
                }
            }

            override fun lookAll() {}
            override fun onClickAdd() {}
        })
        mAdapter.ledgerList = mLedgerList
        mAdapter.selectedId = mLedger?.id ?: 1
        recycler?.setAdapter(mAdapter)
        recycler?.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        recycler?.addItemDecoration(LedgerItemDecoration())

        allText?.visibility = View.GONE
        addText?.visibility = View.GONE


        parent?.setOnClickListener {
            if (isServiceEnable()) {
                windowManager.removeViewImmediate(floatingView)
            }
        }
        bgView?.setOnClickListener { }
        windowManager.addView(floatingView, layoutParams)
    }


    /**
     * Not Context.startService: it packs the detected values into a Message for the handler.
     * Absent values are left out of the bundle so the handler can tell them apart. The what value
     * is 8 when the "autoShowDialog" setting is on, which opens the editor directly, and 7
     * otherwise, which shows the bubble first.
     */
    private fun startService(amount: String?,isExpense: Boolean,categoryName:String?, time: Long?,
        remark: String?) {
        val message = Message.obtain()
        val bundle = Bundle()
        amount?.let{ bundle.putString("amount", amount)}
        bundle.putBoolean("isExpense", isExpense)
        time?.let{bundle.putLong("time", time)}
        remark?.let{bundle.putString("remark", remark)}
        categoryName?.let{bundle.putString("categoryName", categoryName)}
        message.data = bundle
        message.what = if (Configs.instance.decodeBool("autoShowDialog", false)) {
            8
        } else {
            7
        }
        handler.sendMessage(message)
    }

    /**
     * Receives the messages from startService. It holds the service through a WeakReference and
     * calls it only while the service is reachable. what 7 opens the bubble and any other value
     * opens the editor; exceptions from either are swallowed.
     */
    inner class MyHandler(service: MyAccessibilityService) : Handler() {
        private var weakReference: WeakReference<MyAccessibilityService>? = null

        init {
            weakReference = WeakReference(service)
        }

        override fun handleMessage(msg: Message) {
            val bundle = msg.data
            val amount = bundle?.getString("amount")
            val isExpense = bundle?.getBoolean("isExpense") ?: true
            // getLong returns 0 for a missing key, so containsKey keeps an absent time as null,
            // which showFloatingEdit turns into the current time.
            val time = bundle?.takeIf { it.containsKey("time") }?.getLong("time")
            val remark = bundle?.getString("remark")
            val categoryName = bundle?.getString("categoryName")
            try {
                if (msg.what == 7) {
                    weakReference?.get()?.showFloatingAnimation(amount,isExpense,categoryName,time,remark)
                } else {
                    weakReference?.get()?.showFloatingEdit(amount,isExpense,categoryName,time,remark)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the debug bubble once, while mSystemService is set. Tapping its icon copies a line of
     * diagnostics to the clipboard: currentText, the stored user id, a device id from "umid"
     * falling back to "uuid", the version name and the device model. The close icon removes it and
     * resets mSystemService so it can be shown again.
     */
    private fun showFloatingDebug(){

        if(mSystemService!=null){
            return
        }

        val layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )

        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
        }

        layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        layoutParams.x = 20
        layoutParams.y = 400
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //默认可以点击外面

        mSystemService = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutInflater = LayoutInflater.from(this)
        mView = layoutInflater.inflate(R.layout.layout_auto_debug, null)
        val appIconImg = mView?.findViewById<ImageView>(R.id.appIconImg)
        val closeImg = mView?.findViewById<ImageView>(R.id.closeImg)
        closeImg?.setOnClickListener{
            if (isServiceEnable()) {
                mSystemService?.removeViewImmediate(mView)
                mSystemService=null
            }
        }
        appIconImg?.setOnClickListener {
            val mLoginResult = Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)
            val did = Configs.instance.decodeString("umid",Configs.instance.decodeString("uuid"))
            val appVersion = Configs.instance.decodeString("versionName")

            val content = "${currentText}userId: ${mLoginResult?.userId},  did:${did},  appVersion:${appVersion}" +
                    ", pt:${Build.MODEL}"
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("qq", content)
            cmb.setPrimaryClip(clipData)
        }
        mSystemService?.addView(mView, layoutParams)
    }
  /**
   * Adds a 1×1 px round app-icon overlay at 0.1 alpha that takes no focus and passes outside
   * touches on. mSystemServiceEmpty is set first and is what onAccessibilityEvent checks before
   * adding it.
   */
  private fun showFloatingEmpty(){
        mSystemServiceEmpty = getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val layoutParams: WindowManager.LayoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          WindowManager.LayoutParams(1, 1, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, PixelFormat.TRANSLUCENT)
      } else {
          WindowManager.LayoutParams(1, 1, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, PixelFormat.TRANSLUCENT)
      }

        layoutParams.alpha = 1f
        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        layoutParams.x = 20
        layoutParams.y = 20
        layoutParams.format= 1
        layoutParams.width = 1
        layoutParams.height = 1
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

         mViewEmpty = RoundImageView(applicationContext).apply { setImageResource(R.mipmap.app_icon_round) }
         mViewEmpty?.alpha = 0.1f
         mSystemServiceEmpty?.addView(mViewEmpty, layoutParams)
    }

    /**
     * Returns null instead of throwing when the framework call fails; analyzeNode and
     * analyzeNodeIteration then produce an empty snapshot.
     */
    override fun getRootInActiveWindow(): AccessibilityNodeInfo? {
        try {
            return super.getRootInActiveWindow()
        }catch (th: Throwable){
            th.printStackTrace()
        }
        return null
    }

    override fun onInterrupt() {
    }

    /**
     * Set by the analyze methods on pool threads and read through the companion's currentEvent;
     * only this class can assign it.
     */
    var currentEventWrapper: EventWrapper? = null
        private set
    //判断键盘是否打开
    private var isSoftKeyboardOpened = true

    companion object {

        /**
         * The live service, published by onServiceConnected and cleared in onDestroy;
         * isServiceEnable() is just a null check on it.
         */
        var instance: MyAccessibilityService? = null
        /**
         * init() must set this before the service connects, because onServiceConnected and
         * jumpAccessibilityServiceSettings both read it.
         */
        lateinit var specificServiceClass: Class<*>
        /**
         * Opens accessibility settings when the service is not live, but that does not connect it,
         * so the !! throws unless instance is already set. Use it only when the service is known
         * to be connected.
         */
        val require: MyAccessibilityService
            get() {
                requireAccessibility()
                return instance!!
            }
        val currentEvent: EventWrapper? get() = instance?.currentEventWrapper
        /**
         * Event types accepted by onAccessibilityEvent, matched by equality; init() can replace
         * the whole list.
         */
        private var listenEventTypeList: ArrayList<Int> = ArrayList<Int>().apply {
            this.add(AccessibilityEvent.TYPES_ALL_MASK)
            add(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
            add(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }
        @SuppressLint("warnManifest")
        fun init(context: Context, clazz: Class<*>, typeList: ArrayList<Int>? = null)  {
            MyAccessibilityService._appContext = context.applicationContext
            specificServiceClass = clazz
            typeList?.let {
              MyAccessibilityService.listenEventTypeList = it
            }
        }

        @SuppressLint("NewApi")
        fun requireAccessibility() {
            if (!isServiceEnable()) {
                jumpAccessibilityServiceSettings();
            }
        }

        private var _appContext: Context? = null
        /**
         * Throws NullPointerException with that message when init() has not run.
         */
        val appContext: Context get() = Objects.requireNonNull(_appContext, "需要在Application的onCreate()中调用init()")!!
        /**
         * Tries progressively broader screens. First it opens accessibility settings with extras
         * naming this service's component so Settings can point at its entry, then plain
         * accessibility settings, then the main settings screen. As a last step it shows a toast
         * asking the user to go there by hand. Each intent needs FLAG_ACTIVITY_NEW_TASK because it
         * starts from the application context.
         */
        fun jumpAccessibilityServiceSettings(): Unit {
        val context = appContext
        try {
            val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val name = ComponentName(appContext.packageName, specificServiceClass.name).flattenToString()
            intent.putExtra(":settings:fragment_args_key", name);
            val bundle = Bundle()
            bundle.putString(":settings:fragment_args_key", name)
            intent.putExtra(":settings:show_fragment_args", bundle)
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (ex: Exception) {
                try {
                    val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(settingsIntent)
                } catch (eee: Exception) {
                    try {
                        Toast.makeText(context, "请手动进入设置→无障碍服务", Toast.LENGTH_SHORT).show()
                    } catch (eeee: java.lang.Exception) {
                    }
                }
            }
        }
    }

    /**
     * Tells only whether a service of the registered class is connected and not yet destroyed; it
     * is checked before every overlay removal.
     */
    fun isServiceEnable(): Boolean  = instance != null

        /**
         * Returns "" for null or blank text and the string form otherwise, so the node fields
         * filled through it are never null.
         */
        fun CharSequence?.blankOrThis() = if (this.isNullOrBlank()) "" else this.toString()

        fun String?.blankOrThis() = if (this.isNullOrBlank()) "" else this
    }


}
