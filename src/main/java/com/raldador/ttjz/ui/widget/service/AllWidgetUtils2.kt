/*
 * Builds and refreshes the app's home-screen widgets from one shared object: a bill calendar,
 * animated pet widgets, category shortcuts, expense and income trend charts, and plain launcher
 * widgets. The bill-based widgets take two passes. A call with isRequest false only starts a
 * database query through queryBillList and returns. A later call with isRequest true reads the
 * cached bills and ledgers, computes totals or draws an off-screen view into a bitmap, and pushes
 * RemoteViews through AppWidgetManager. Most widgets read the stored "isAgreePrivacy" flag and
 * show a holderImg placeholder when it is false; animated ones flip between two pet frames each
 * second on a java.util.Timer.
 */
package com.raldador.ttjz.ui.widget.service

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.PetInfo
import com.raldador.ttjz.ui.detail.MonthDetailAdapter
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.BitmapUtils
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.SimpleUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.LineItem
import com.raldador.ttjz.widget.LineStatisticsView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * All state lives in object fields, so every widget id of a given kind shares one cached bitmap,
 * one set of totals and one animation timer. The timer tasks call back into this object from their
 * own background threads while the update methods run on the caller's thread.
 */
object AllWidgetUtils2 {

    /**
     * True from the moment queryBillList hands a query over until setLedgerList runs. It blocks a
     * second bill query and makes getDefaultLedger return thisLedger unchanged. setLedgerList is
     * the only method in this object that resets it.
     */
    private var isQuery = false
    /**
     * Holds only the latest filtered bill list, keyed by billIndex. setBillList clears it before
     * each insert, so it never holds more than one entry.
     */
    private val map = HashMap<Int, ArrayList<Bill>>()
    /**
     * Last result of getDefaultLedger. It is returned as is while isQuery is true, and is null
     * until a ledger has been picked once.
     */
    var thisLedger: Ledger? = null

    /**
     * 查询账单列表
     */
    fun queryBillList(context: Context) {
        // The consent flag is read afresh on every call. Without consent no query is started and
        // isQuery stays false.
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            // Set before the task is handed over, so repeated widget updates during one query
            // don't start more queries.
            if (!isQuery) {
                isQuery = true
                // Hands the bill query to DatabaseHelper.doDatabaseTask on AppDatabase.database,
                // with a BillListListener built from the same context.
                DatabaseHelper().doDatabaseTask(
                    AppDatabase.database,
                    BillListListener(context)
                )
            }
        }
    }

    /**
     * 查询账本列表
     */
    var mLedgerList = ArrayList<Ledger>()
    /**
     * Starts a ledger query unconditionally. Unlike queryBillList it neither checks the privacy
     * flag nor looks at or sets isQuery.
     */
    fun queryLedgerList(context: Context) {
        DatabaseHelper().doDatabaseTask(
            AppDatabase.database,
            LedgerListListener(context)
        )
    }

    /**
     * 更新账单列表
     */
    private var billIndex = 0
    /**
     * Keeps only bills whose categoryId is non-null and non-zero in the list that getBillList
     * later returns. Trace: categoryId 5 passes both tests and is kept; null passes the outer test
     * but fails the inner one; 0 fails the outer test. Each call bumps billIndex and replaces the
     * single map entry. A null input therefore leaves an empty list under the new index rather
     * than the previous bills.
     */
    fun setBillList(billList: List<Bill>?) {
        val mBillList = ArrayList<Bill>()
        val bills = ArrayList<Bill>()
        if (billList != null) {
            for (bill in billList) {
                if (bill.categoryId != 0 || bill.categoryId == null) {
                    if (bill.categoryId != null) {
                        bills.add(bill)
                        mBillList.add(bill)
                    } else {
                        mBillList.add(bill)
                    }
                } else {
                    mBillList.add(bill)
                }
            }
        }
        // Incrementing before storing keeps getBillList, which reads map[billIndex], pointed at
        // the entry just written.
        billIndex++
        map.clear()
        map[billIndex] = bills
    }

    /**
     * Returns a fresh copy of the latest list, so callers may sort or filter it without touching
     * the cached one. Before any setBillList call billIndex is 0 and no entry exists, so the
     * result is empty.
     */
    fun getBillList(): ArrayList<Bill> {
        val billList = ArrayList<Bill>()
        val bills = map[billIndex]
        if (bills != null) {
            billList.addAll(bills)
        }
        return billList
    }

    /**
     * 更新账本列表
     */
    fun setLedgerList(context: Context, list: List<Ledger>?) {
        // Replaces the cached ledgers in place, keeping the same list object that getDefaultLedger
        // later reorders; a null input leaves it empty.
        mLedgerList.clear()
        if (list != null) {
            mLedgerList.addAll(list)
        }
        // setPackage limits the broadcast to this app. It carries isRequest=true, the same name
        // the updateWidget methods use for the flag that selects their data pass.
        val intent = Intent("ttjz.appwidget.action.UPDATE")
        intent.setPackage(context.packageName)
        intent.putExtra("isRequest", true)
        context.sendBroadcast(intent)
        // Clearing isQuery last lets the next queryBillList start a new query, and lets
        // getDefaultLedger resolve from the fresh list instead of returning thisLedger.
        isQuery = false
    }

    /**
     * Resolves the ledger id to show. 0 means all ledgers and yields a synthetic Ledger with id 0.
     * Any other id is looked up among non-deleted ledgers. When nothing matches, the non-deleted
     * ledger with id 1 is used, or null if there is none. The chosen ledger is moved to index 0 of
     * mLedgerList, so this call reorders the shared list.
     */
    fun getDefaultLedger(defaultId: Int): Ledger? {
        // While a query runs the cached ledger list may be stale, so the previous pick is reused.
        // This returns null if nothing was ever picked.
        if (isQuery) {
            return thisLedger
        }
        // Id 0 returns before the list is scanned, so mLedgerList order is left as it was for the
        // all-ledgers view.
        if (defaultId == 0) {
            thisLedger = Ledger(0, "所有账本", 0, 0, 1)
            return thisLedger
        }
        //默认账本
        var defaultLedger: Ledger? = null
        //备选账本：id为1的账本
        var firstLedger: Ledger? = null
        // One pass finds both candidates, and a deleted ledger is skipped even when its id
        // matches. Example: defaultId 3 with ledger 3 deleted and ledger 1 live ends with ledger 1
        // chosen and moved to the front.
        for (ledger in mLedgerList) {
            if (!ledger.isDelete) {
                if (defaultId == ledger.id) {
                    defaultLedger = ledger
                }
                if (ledger.id == 1) {
                    firstLedger = ledger
                }
            }
        }
        if (defaultLedger != null) {
            if (mLedgerList.isNotEmpty()) {
                mLedgerList.remove(defaultLedger)
                mLedgerList.add(0, defaultLedger)
            }
            thisLedger = defaultLedger
            return defaultLedger
        }
        if (firstLedger != null) {
            // remove drops the first element equal to the ledger and add(0) reinserts it, so the
            // ledger moves to the front without being duplicated.
            mLedgerList.remove(firstLedger)
            mLedgerList.add(0, firstLedger)
        }
        thisLedger = firstLedger
        return firstLedger
    }

    /**
     * 账单日历
     */
    fun updateWidgetCalendar(id: Int, context: Context, isRequest:Boolean = false) {
        // With consent, the first call (isRequest false) only starts the query and returns without
        // touching the widget. The call with isRequest true renders the calendar bitmap and then
        // falls through to the static update. Without consent neither happens, and the placeholder
        // layout is pushed at once.
        LogUtil.d(msg = "CalendarLargeService   updateWidget:"+Configs.instance.decodeBool("isAgreePrivacy", false))
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            LogUtil.d(msg = "CalendarLargeService  isAgreePrivacy")
            if (!isRequest) {
                LogUtil.d(msg = "CalendarLargeService  isEmpty")
                queryBillList(context)
                return
            } else {
                LogUtil.d(msg = "CalendarLargeService  isNotEmpty:"+isRequest)
                // Rendering must finish before updateStaticViewCalendar, which reads
                // bitmapCalendar.
                initViewCalendar(context)
            }
        }
        updateStaticViewCalendar(id, context)
    }

    /**
     * Last rendered calendar image, kept between calls. A static update without a fresh render
     * shows the previous render, or no image while this is null.
     */
    private var bitmapCalendar: Bitmap? = null

    private fun initViewCalendar(context: Context) {
        LogUtil.d(msg = "CalendarLargeService   initView")
        // The chosen ledger id is stored per user under "defaultId_<userId>". For example, userId
        // 42 reads "defaultId_42", and ledger 1 is the default when nothing is stored.
        val userId = Configs.instance.decodeInt("userId", 0)
        val defaultId = Configs.instance.decodeInt("defaultId_" + userId, 1)
        val defaultLedger = getDefaultLedger(defaultId)
        val billInfoList = dealListCalendar(getBillList(), defaultLedger)
        // Calendar.MONTH is zero-based, so DateBean receives 0 for January and 11 for December.
        val calendar = Calendar.getInstance()
        val dateBean = DateBean(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Without a ledger the month start falls back to 1 here and in the two calls below, so all
        // three period bounds agree.
        val startCalendar = Utils.getCustomFirstDayMonth(dateBean,
            defaultLedger?.monthStartTime ?: 1)
        val recyclerView = RecyclerView(context)
        // The adapter is built for the year and month of the period's start, with null as its
        // second argument and 1 as its last. It sits in a RecyclerView that is never attached to a
        // window and exists only to be drawn into a bitmap.
        val adapter = MonthDetailAdapter(
            context, null,
            startCalendar[Calendar.YEAR], startCalendar[Calendar.MONTH], 1
        )
        adapter.date = dateBean
        val startCalendar0 = Utils.getCustomFirstDayMonth(dateBean,
            defaultLedger?.monthStartTime ?: 1)
        val endCalendar0 = Utils.getCustomEndDayMonth(dateBean,
            defaultLedger?.monthStartTime ?: 1)
        // startDay and endDay bound the days the adapter covers. When the period crosses a month
        // end, endDay counts on past the first month. A period from the 15th of a 31-day month to
        // the 14th of the next gives 31 + 14 = 45; a period from the 1st to the 30th of one month
        // gives 30.
        adapter.startDay = startCalendar0[Calendar.DAY_OF_MONTH]
        val endDay = if (startCalendar0[Calendar.MONTH] ==
            endCalendar0[Calendar.MONTH]
        ) {
            endCalendar0[Calendar.DAY_OF_MONTH]
        } else {
            startCalendar0.getActualMaximum(Calendar.DAY_OF_MONTH) +
                    endCalendar0[Calendar.DAY_OF_MONTH]
        }
        adapter.endDay = endDay
        adapter.ledger = defaultLedger
        adapter.billInfoList = billInfoList
        recyclerView.adapter = adapter
        recyclerView.layoutManager = CalendarLayoutManager()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        // Some contexts report a tiny display width. Below 100 px the code uses 400 dp converted
        // to pixels instead.
        val width = if (outMetrics.widthPixels < 100) {
            Utils.dp2px(400f)
        } else {
            outMetrics.widthPixels
        }
        // Height equals the full width, while the laid-out width is 90 percent of it. On a 1080 px
        // screen the view is laid out at 972 x 1080 before capture.
        val height = width
        SimpleUtils.layoutView(recyclerView, width * 9 / 10, height)
        // SimpleUtils.getCacheBitmapFromView snapshots the laid-out view. The bitmap is kept for
        // updateStaticViewCalendar, so the RecyclerView itself can be discarded.
        bitmapCalendar = SimpleUtils.getCacheBitmapFromView(recyclerView)
    }

    /**
     * Keeps the bills of the current custom month for the chosen ledger, or for every ledger when
     * its id is 0, and drops deleted ones. The window is half-open, fDate >= start and < end, so a
     * bill stamped exactly at the end time falls outside. Unlike the trend filters it keeps both
     * expense and income bills. The result is sorted by Bill's own ordering.
     */
    private fun dealListCalendar(mBillList: ArrayList<Bill>, ledger: Ledger?): ArrayList<Bill> {
        // A null ledger becomes the all-ledgers ledger with id 0, so no bill is dropped for its
        // ledger and monthStartTime comes from that fallback.
        val selectLedger = ledger ?: Ledger(0, "所有账本", 0, 0, 1)
        val currentTime = System.currentTimeMillis()
        val firstTime = Utils.getCustomFirstDayMonth1(
            currentTime,
            selectLedger.monthStartTime
        ).timeInMillis
        val lastTime = Utils.getCustomEndDayMonth1(currentTime, selectLedger.monthStartTime)
            .timeInMillis
        val bills = ArrayList<Bill>()
        for (bill in mBillList) {
            if ((selectLedger.id == 0 || selectLedger.id == bill.ledgerId) && !bill.isDelete &&
                bill.fDate >= firstTime && bill.fDate < lastTime
            ) {
                bills.add(bill)
            }
        }
        bills.sort()
        return bills
    }

    /**
     * Builds the whole layout from scratch each time: click targets, consent-dependent visibility
     * and, when present, the cached calendar image. updateAppWidget then replaces what the widget
     * showed, so every view state this widget needs must be set here.
     */
    private fun updateStaticViewCalendar(id: Int, context: Context) {
        LogUtil.d(msg = "CalendarLargeService   updateStaticView")
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_calendar_large)
        // Request codes 4 and 1103 keep these two PendingIntents apart. Intents for the same
        // activity with the same request code resolve to one PendingIntent whatever their extras,
        // so FLAG_UPDATE_CURRENT would overwrite the first one's extras with the second's.
        rv.setOnClickPendingIntent(R.id.layout, clickLayout1(context, 4))
        rv.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(context, 1103))
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            rv.setViewVisibility(R.id.holderImg, View.GONE)
        } else {
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        }
        if (bitmapCalendar != null) {
            rv.setImageViewBitmap(R.id.calendar, bitmapCalendar)
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * Opens ForegroundActivity with gotoType 2 and selectedTab 0. From API 31 a PendingIntent must
     * declare FLAG_MUTABLE or FLAG_IMMUTABLE, so the mutable flag is added there. Older versions
     * get only FLAG_UPDATE_CURRENT, which refreshes the extras of an existing PendingIntent with
     * the same request code.
     */
    private fun clickLayout1(context: Context, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 2)
        clickIntent.putExtra("selectedTab", 0)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 图标
     */
    private var mTaskDevelopSmall: TimerTask? = null
    private var mTimerDevelopSmall: Timer? = null
    /**
     * Starts or restarts the frame timer only with consent, then always pushes the static layout.
     * The first tick fires with no delay on the timer thread, so the first frame and the static
     * update may reach the widget in either order; the next tick a second later sets the image
     * again.
     */
    fun updateWidgetDevelopSmall(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopSmallService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            updateAnimByTimerDevelopSmall(id, context)
        }
        updateStaticViewDevelopSmall(id, context)
    }

    /**
     * Cancels the old task and the old timer before making new ones. A cancelled java.util.Timer
     * cannot schedule again, so a new Timer is always built. Skipping the cancel would leave
     * earlier timers ticking beside the new one, and a second widget id of this kind replaces the
     * first id's timer.
     */
    private fun updateAnimByTimerDevelopSmall(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopSmallService   updateAnimByTimer")
        // A one-element array lets the task flip the frame number in place. It starts at 0, so the
        // first tick sets 1 and shows tuanPic1.
        val anim = intArrayOf(0)
        if (mTaskDevelopSmall != null) {
            mTaskDevelopSmall?.cancel()
        }
        mTaskDevelopSmall = null
        if (mTimerDevelopSmall != null) {
            mTimerDevelopSmall?.cancel()
        }
        mTimerDevelopSmall = null
        mTimerDevelopSmall = Timer()
        try {
            mTaskDevelopSmall = DevelopSmallAnimTask(anim, id, context)
            // Period 1000 ms with no initial delay, so frames alternate 1, 0, 1, ... once a second
            // for as long as the timer lives. Any exception from scheduling is caught and dropped,
            // which leaves the widget with only its static layout.
            mTimerDevelopSmall?.schedule(mTaskDevelopSmall, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on the Timer's background thread. Each run toggles anim[0] between 0 and 1 and pushes
     * the matching frame to the one widget id it was built with.
     */
    private class DevelopSmallAnimTask(
        private var anim: IntArray,
        private val id: Int,
        private val context: Context
    ) : TimerTask() {
        override fun run() {
            if (anim[0] == 1) {
                anim[0] = 0
            } else {
                anim[0] = 1
            }
            updateAnimDevelopSmall(id, context, anim[0])
        }
    }

    /**
     * Frame 0 loads tuanPic0.png and any other index loads tuanPic1.png from the app's files
     * directory through BitmapUtils.openImage with factor 0.7. When that yields null, the bundled
     * happy1_1 or happy1_2 image is used. partiallyUpdateAppWidget merges only this image into the
     * widget, so the click handlers and visibility set by the static update are kept.
     */
    fun updateAnimDevelopSmall(id: Int, context: Context, index: Int) {
        LogUtil.d(msg = "DevelopSmallService   updateAnimDevelopSmall" + id + ", " + index)
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_develop_small)
        if (index == 0) {
            val path = context.filesDir?.absolutePath + "/tuanPic0.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                LogUtil.d(msg = "DevelopSmallService   updateAnimDevelopSmall bitmap != null")
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            val path = context.filesDir?.absolutePath + "/tuanPic1.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                LogUtil.d(msg = "DevelopSmallService   updateAnimDevelopSmall bitmap != null")
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(id, rv)
    }

    /**
     * Both the content layout and the placeholder get clickLayout6 with request code 0, so they
     * share one PendingIntent. layout1 and layout2 are hidden in both states; only layout and
     * holderImg switch with consent.
     */
    private fun updateStaticViewDevelopSmall(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopSmallService   updateStaticView")
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_develop_small)
        rv.setOnClickPendingIntent(R.id.layout, clickLayout6(context, 0))
        rv.setOnClickPendingIntent(R.id.holderImg, clickLayout6(context, 0))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            LogUtil.d(msg = "DevelopSmallService1   isAgreePrivacy: false")
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.layout1, View.GONE)
            rv.setViewVisibility(R.id.layout2, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            LogUtil.d(msg = "DevelopSmallService1   isAgreePrivacy: true")
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            rv.setViewVisibility(R.id.layout1, View.GONE)
            rv.setViewVisibility(R.id.layout2, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.GONE)
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * Sends only gotoType 0, the same intent contents as clickPrivacy; the request code passed in
     * is all that separates the two.
     */
    private fun clickLayout6(context: Context, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 0)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private var mTaskDevelopMiddle: TimerTask? = null
    private var mTimerDevelopMiddle: Timer? = null
    /**
     * Same flow as the small pet widget but with its own timer fields, so each widget kind
     * animates on its own timer.
     */
    fun updateWidgetDevelopMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopMiddleService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            updateAnimByTimerDevelopMiddle(id, context)
        }
        updateStaticViewDevelopMiddle(id, context)
    }

    private fun updateAnimByTimerDevelopMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopMiddleService   updateAnimByTimer")
        // The consent check repeats the caller's, so a direct call without consent starts no
        // timer.
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            return
        }
        var petInfo = Configs.instance.decodeParcelable("pet", PetInfo::class.java)
        if (petInfo == null) {
            val loginInfo = Configs.instance.decodeParcelable(
                "loginInfo", LoginInfo::class.java
            )
            petInfo = loginInfo?.pet
        }
        // A new array for every restart, so the restarted animation always begins with frame 1 on
        // its first tick.
        val anim = intArrayOf(0)
        if (mTaskDevelopMiddle != null) {
            mTaskDevelopMiddle?.cancel()
        }
        mTaskDevelopMiddle = null
        if (mTimerDevelopMiddle != null) {
            mTimerDevelopMiddle?.cancel()
        }
        mTimerDevelopMiddle = null
        mTimerDevelopMiddle = Timer()
        try {
            mTaskDevelopMiddle = DevelopMiddleAnimTask(anim, id, context)
            // Ticks every 1000 ms from time zero on this widget kind's own timer thread;
            // scheduling errors are caught and dropped.
            mTimerDevelopMiddle?.schedule(mTaskDevelopMiddle, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Each run flips anim[0] and pushes that frame to the middle pet widget with the id it was
     * built with.
     */
    private class DevelopMiddleAnimTask(
        private var anim: IntArray,
        private val id: Int,
        private val context: Context
    ) : TimerTask() {
        override fun run() {
            if (anim[0] == 1) {
                anim[0] = 0
            } else {
                anim[0] = 1
            }
            updateAnimDevelopMiddle(id, context, anim[0])
        }
    }

    /**
     * Same frame files, 0.7 factor and fallbacks as the small variant, drawn into the petImg view
     * of widget_develop_middle with a partial update.
     */
    fun updateAnimDevelopMiddle(id: Int, context: Context, index: Int) {
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_develop_middle)
        if (index == 0) {
            val path = context.filesDir?.absolutePath + "/tuanPic0.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            val path = context.filesDir?.absolutePath + "/tuanPic1.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(id, rv)
    }

    /**
     * Request code 10 is used for both click targets, so the content and the placeholder share one
     * PendingIntent.
     */
    private fun updateStaticViewDevelopMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopMiddleService   updateStaticView")
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_develop_middle)
        rv.setOnClickPendingIntent(R.id.layout, clickLayout7(context, 10))
        rv.setOnClickPendingIntent(R.id.holderImg, clickLayout7(context, 10))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            rv.setViewVisibility(R.id.holderImg, View.GONE)
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * gotoType 0 only; API 31 and later get FLAG_MUTABLE as well, because a mutability flag is
     * required there.
     */
    private fun clickLayout7(context: Context, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 0)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private var mTaskDevelopLarge: TimerTask? = null
    private var mTimerDevelopLarge: Timer? = null
    /**
     * Same flow as the small and middle pet widgets, with its own timer fields.
     */
    fun updateWidgetDevelopLarge(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopLargeService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            updateAnimByTimerDevelopLarge(id, context)
        }
        updateStaticViewDevelopLarge(id, context)
    }

    private fun updateAnimByTimerDevelopLarge(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopLargeService   updateAnimByTimer")
        // Repeats the consent check, so no timer starts for a direct call without consent.
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            return
        }
        var petInfo = Configs.instance.decodeParcelable("pet", PetInfo::class.java)
        if (petInfo == null) {
            val loginInfo = Configs.instance.decodeParcelable(
                "loginInfo", LoginInfo::class.java
            )
            petInfo = loginInfo?.pet
        }
        // Previous task and timer are cancelled below before the new Timer is made; the fresh
        // array restarts the frames.
        val anim = intArrayOf(0)
        if (mTaskDevelopLarge != null) {
            mTaskDevelopLarge?.cancel()
        }
        mTaskDevelopLarge = null
        if (mTimerDevelopLarge != null) {
            mTimerDevelopLarge?.cancel()
        }
        mTimerDevelopLarge = null
        mTimerDevelopLarge = Timer()
        try {
            mTaskDevelopLarge = DevelopLargeAnimTask(anim, id, context)
            // One-second period, first tick at once; any scheduling exception is caught and
            // dropped.
            mTimerDevelopLarge?.schedule(mTaskDevelopLarge, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Flips anim[0] on each run and pushes that frame to the large pet widget.
     */
    private class DevelopLargeAnimTask(
        private var anim: IntArray,
        private val id: Int,
        private val context: Context
    ) : TimerTask() {
        override fun run() {
            if (anim[0] == 1) {
                anim[0] = 0
            } else {
                anim[0] = 1
            }
            updateAnimDevelopLarge(id, context, anim[0])
        }
    }

    /**
     * Frame 0 uses tuanPic0.png, any other index tuanPic1.png, each with the bundled image as
     * fallback when loading returns null; only petImg is updated.
     */
    fun updateAnimDevelopLarge(id: Int, context: Context, index: Int) {
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_develop_large)
        if (index == 0) {
            val path = context.filesDir?.absolutePath + "/tuanPic0.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            val path = context.filesDir?.absolutePath + "/tuanPic1.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(id, rv)
    }

    /**
     * Request code 12 for both targets; visibility swaps layout and holderImg by consent.
     */
    private fun updateStaticViewDevelopLarge(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopLargeService   updateStaticView")
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_develop_large)
        rv.setOnClickPendingIntent(R.id.layout, clickLayout8(context, 12))
        rv.setOnClickPendingIntent(R.id.holderImg, clickLayout8(context, 12))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            rv.setViewVisibility(R.id.holderImg, View.GONE)
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * Opens ForegroundActivity with gotoType 0; the mutable flag is added only from API 31.
     */
    private fun clickLayout8(context: Context, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 0)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 类别
     */
    private var mTaskCategoryMiddle: TimerTask? = null
    private var mTimerCategoryMiddle: Timer? = null
    /**
     * category1 to category4 are refreshed only by initViewCategoryMiddle. Without consent they
     * keep whatever the last consented update loaded.
     */
    var category1: Category? = null
    var category2: Category? = null
    var category3: Category? = null
    var category4: Category? = null
    /**
     * No database query is needed: the four slots come straight from Configs, so one call both
     * loads and draws, unlike the bill-based widgets.
     */
    fun updateWidgetCategoryMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "CategoryMiddleService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            initViewCategoryMiddle()
            updateAnimByTimerCategoryMiddle(id, context)
        }
        updateStaticViewCategoryMiddle(id, context)
    }

    private fun initViewCategoryMiddle() {
        LogUtil.d(msg = "CategoryMiddleService   initView")
        // Each slot is read from its own key. A null result from decodeParcelable is shown by the
        // static update as that slot's empty placeholder.
        category1 = Configs.instance.decodeParcelable("widget_category1", Category::class.java)
        category2 = Configs.instance.decodeParcelable("widget_category2", Category::class.java)
        category3 = Configs.instance.decodeParcelable("widget_category3", Category::class.java)
        category4 = Configs.instance.decodeParcelable("widget_category4", Category::class.java)
        LogUtil.d(msg = "CategoryMiddleService   category:" + category1?.name + ", " +
                category2?.name + ", " + category3?.name + ", " + category4?.name)
    }

    private fun updateAnimByTimerCategoryMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "CategoryMiddleService   updateAnimByTimer")
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            return
        }
        // Old task and timer are cancelled before a new Timer is built, since a cancelled Timer
        // cannot schedule again.
        val anim = intArrayOf(0)
        if (mTaskCategoryMiddle != null) {
            mTaskCategoryMiddle?.cancel()
        }
        mTaskCategoryMiddle = null
        if (mTimerCategoryMiddle != null) {
            mTimerCategoryMiddle?.cancel()
        }
        mTimerCategoryMiddle = null
        mTimerCategoryMiddle = Timer()
        try {
            mTaskCategoryMiddle = CategoryMiddleAnimTask(anim, id, context)
            // First frame at once, then one each second; scheduling errors are caught and dropped.
            mTimerCategoryMiddle?.schedule(mTaskCategoryMiddle, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Background-thread task that flips anim[0] and pushes the frame to the middle category
     * widget.
     */
    private class CategoryMiddleAnimTask(
        private var anim: IntArray,
        private val id: Int,
        private val context: Context
    ) : TimerTask() {
        override fun run() {
            if (anim[0] == 1) {
                anim[0] = 0
            } else {
                anim[0] = 1
            }
            updateAnimCategoryMiddle(id, context, anim[0])
        }
    }

    /**
     * Same two-frame pet image as the other widgets, drawn into widget_category_middle and merged
     * with a partial update.
     */
    fun updateAnimCategoryMiddle(id: Int, context: Context, index: Int) {
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_category_middle)
        if (index == 0) {
            val path = context.filesDir?.absolutePath + "/tuanPic0.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            val path = context.filesDir?.absolutePath + "/tuanPic1.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(id, rv)
    }

    /**
     * Every category view gets an explicit visibility in both branches. A RemoteViews applied with
     * updateAppWidget rebuilds the widget, so a view left unset would fall back to its layout
     * default. With consent each slot shows either its filled layout (name and icon) or its empty
     * placeholder, never both.
     */
    private fun updateStaticViewCategoryMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "CategoryMiddleService   updateStaticView")
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_category_middle)
        // The widget as a whole opens the add screen with no category under request code 6, while
        // each slot below uses its own code.
        rv.setOnClickPendingIntent(R.id.layout, click(context, null, 6))
        rv.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(context, 1104))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            rv.setViewVisibility(R.id.categoryLayout1, View.GONE)
            rv.setViewVisibility(R.id.categoryLayout2, View.GONE)
            rv.setViewVisibility(R.id.categoryLayout3, View.GONE)
            rv.setViewVisibility(R.id.categoryLayout4, View.GONE)
            rv.setViewVisibility(R.id.categoryNull1, View.GONE)
            rv.setViewVisibility(R.id.categoryNull2, View.GONE)
            rv.setViewVisibility(R.id.categoryNull3, View.GONE)
            rv.setViewVisibility(R.id.categoryNull4, View.GONE)
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.holderImg, View.GONE)
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            // Request codes 10041 to 10048 give every slot its own PendingIntent. With a shared
            // code, FLAG_UPDATE_CURRENT would leave every slot carrying the category of the last
            // one set.
            rv.setOnClickPendingIntent(R.id.categoryLayout1, click(context, category1, 10041))
            rv.setOnClickPendingIntent(R.id.categoryLayout2, click(context, category2, 10042))
            rv.setOnClickPendingIntent(R.id.categoryLayout3, click(context, category3, 10043))
            rv.setOnClickPendingIntent(R.id.categoryLayout4, click(context, category4, 10044))
            rv.setOnClickPendingIntent(R.id.categoryNull1, click(context, null, 10045))
            rv.setOnClickPendingIntent(R.id.categoryNull2, click(context, null, 10046))
            rv.setOnClickPendingIntent(R.id.categoryNull3, click(context, null, 10047))
            rv.setOnClickPendingIntent(R.id.categoryNull4, click(context, null, 10048))
            if (category1 == null) {
                rv.setViewVisibility(R.id.categoryLayout1, View.GONE)
                rv.setViewVisibility(R.id.categoryNull1, View.VISIBLE)
            } else {
                rv.setViewVisibility(R.id.categoryLayout1, View.VISIBLE)
                rv.setViewVisibility(R.id.categoryNull1, View.GONE)
                rv.setTextViewText(R.id.categoryName1, category1?.name)
                // The icon is loaded through setImg, which passes this RemoteViews, the icon view
                // id and the widget id on to a WidgetIdImageTarget.
                setImg(
                    context,
                    category1?.icon,
                    rv,
                    R.id.categoryIcon1,
                    id
                )
            }
            if (category2 == null) {
                rv.setViewVisibility(R.id.categoryLayout2, View.GONE)
                rv.setViewVisibility(R.id.categoryNull2, View.VISIBLE)
            } else {
                rv.setViewVisibility(R.id.categoryLayout2, View.VISIBLE)
                rv.setViewVisibility(R.id.categoryNull2, View.GONE)
                rv.setTextViewText(R.id.categoryName2, category2?.name)
                setImg(
                    context,
                    category2?.icon,
                    rv,
                    R.id.categoryIcon2,
                    id
                )
            }
            if (category3 == null) {
                rv.setViewVisibility(R.id.categoryLayout3, View.GONE)
                rv.setViewVisibility(R.id.categoryNull3, View.VISIBLE)
            } else {
                rv.setViewVisibility(R.id.categoryLayout3, View.VISIBLE)
                rv.setViewVisibility(R.id.categoryNull3, View.GONE)
                rv.setTextViewText(R.id.categoryName3, category3?.name)
                setImg(
                    context,
                    category3?.icon,
                    rv,
                    R.id.categoryIcon3,
                    id
                )
            }
            if (category4 == null) {
                rv.setViewVisibility(R.id.categoryLayout4, View.GONE)
                rv.setViewVisibility(R.id.categoryNull4, View.VISIBLE)
            } else {
                rv.setViewVisibility(R.id.categoryLayout4, View.VISIBLE)
                rv.setViewVisibility(R.id.categoryNull4, View.GONE)
                rv.setTextViewText(R.id.categoryName4, category4?.name)
                setImg(
                    context,
                    category4?.icon,
                    rv,
                    R.id.categoryIcon4,
                    id
                )
            }
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * Builds the add-bill intent with gotoType 1. index is 1 only for a non-null category whose
     * isExpense is false, and 0 for an expense category or null. The Category itself goes in as an
     * extra, null when no slot was chosen. Example: a category with isExpense false gives index 1.
     */
    private fun click(context: Context, category: Category?, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 1)
        clickIntent.putExtra("index", if (category != null && !category.isExpense) 1 else 0)
        clickIntent.putExtra("category", category)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 类别
     */
    private var mTaskCategorySmall: TimerTask? = null
    private var mTimerCategorySmall: Timer? = null
    /**
     * The single category of the small category widget, loaded from "widget_category0".
     */
    private var category: Category? = null
    /**
     * Needs today's bills, so it uses the two-pass flow: without isRequest it only starts the
     * query and returns.
     */
    fun updateWidgetCategorySmall(id: Int, context: Context, isRequest:Boolean = false) {
        LogUtil.d(msg = "CategorySmallService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            if (!isRequest) {
                queryBillList(context)
                return
            } else {
                LogUtil.d(msg = "CategorySmallService  isNotEmpty:"+isRequest)
                initViewCategorySmall()
                updateAnimByTimerCategorySmall(id, context)
            }
        }
        updateStaticViewCategorySmall(id, context)
    }

    /**
     * Today's expense total in the ledger's currency, shown by updateStaticViewCategorySmall. It
     * keeps its last value when no fresh calculation ran.
     */
    private var mExpense = BigDecimal(0)
    private fun initViewCategorySmall() {
        LogUtil.d(msg = "CategorySmallService   initView")
        category = Configs.instance.decodeParcelable("widget_category0", Category::class.java)
        val userId = Configs.instance.decodeInt("userId", 0)
        val defaultId = Configs.instance.decodeInt("defaultId_" + userId, 1)
        // getDefaultLedger may reorder mLedgerList and updates thisLedger as a side effect.
        val defaultLedger = getDefaultLedger(defaultId)
        mExpense = dealListCategorySmall(getBillList(), defaultLedger, category)
    }

    /**
     * Sums today's non-deleted expense bills of the ledger, or of every ledger for id 0. Each
     * amount goes through Utils.toRMBString with its own amountType and is added as a string. The
     * sum is converted once at the end with toCurrencyBig into the ledger's amountType, which is
     * null when no ledger was found.
     */
    private fun dealListCategorySmall(
        mBillList: ArrayList<Bill>,
        ledger: Ledger?,
        category: Category?
    ): BigDecimal {
        val selectLedger = ledger ?: Ledger(0, "所有账本", 0, 0, 1)
        val currentTime = System.currentTimeMillis()
        val firstTime = Utils.getDayFirstTime1(currentTime).timeInMillis
        // 24 * 3600 * 1000 = 86,400,000 ms fits in Int before it is added to the Long start,
        // giving the window [start of today, start + one day).
        val lastTime = firstTime + 24 * 3600 * 1000
        var expense = "0"
        for (bill in mBillList) {
            if (selectLedger.id == 0 || selectLedger.id == bill.ledgerId) {
                if (bill.isExpense && !bill.isDelete && bill.fDate >= firstTime && bill.fDate < lastTime) {
                    val rmbMoney = Utils.toRMBString(bill.search, bill.amountType)
                    expense = Utils.addSameCurrency(expense, rmbMoney)
                }
            }
        }
        return Utils.toCurrencyBig(expense, ledger?.amountType)
    }

    private fun updateAnimByTimerCategorySmall(id: Int, context: Context) {
        LogUtil.d(msg = "CategorySmallService   updateAnimByTimer")
        // Repeats the caller's consent check.
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            return
        }
        // The fresh array restarts the frames; the old task and timer are cancelled just below
        // before a new Timer replaces them.
        val anim = intArrayOf(0)
        if (mTaskCategorySmall != null) {
            mTaskCategorySmall?.cancel()
        }
        mTaskCategorySmall = null
        if (mTimerCategorySmall != null) {
            mTimerCategorySmall?.cancel()
        }
        mTimerCategorySmall = null
        mTimerCategorySmall = Timer()
        try {
            mTaskCategorySmall = CategorySmallAnimTask(anim, id, context)
            // One frame a second starting at once; any exception from schedule is caught and
            // dropped.
            mTimerCategorySmall?.schedule(mTaskCategorySmall, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Flips anim[0] on each run and pushes that frame to the small category widget.
     */
    private class CategorySmallAnimTask(
        private var anim: IntArray,
        private val id: Int,
        private val context: Context
    ) : TimerTask() {
        override fun run() {
            if (anim[0] == 1) {
                anim[0] = 0
            } else {
                anim[0] = 1
            }
            updateAnimCategorySmall(id, context, anim[0])
        }
    }

    /**
     * Loads frame 0 or 1 from the files directory, falls back to the bundled image, and merges
     * only petImg.
     */
    fun updateAnimCategorySmall(id: Int, context: Context, index: Int) {
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_category_small)
        if (index == 0) {
            val path = context.filesDir?.absolutePath + "/tuanPic0.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            val path = context.filesDir?.absolutePath + "/tuanPic1.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(id, rv)
    }

    /**
     * With consent, the category icon and the empty placeholder swap according to whether category
     * is null, and expensesText always shows mExpense through Utils.formatNumber. Request codes
     * 10081 and 10085 keep the two slot intents apart from the widget-wide code 20.
     */
    private fun updateStaticViewCategorySmall(id: Int, context: Context) {
        LogUtil.d(msg = "CategorySmallService   updateStaticView")
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_category_small)
        rv.setOnClickPendingIntent(R.id.layout, click(context, null, 20))
        rv.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(context, 1108))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.holderImg, View.GONE)
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            rv.setOnClickPendingIntent(R.id.categoryIcon1, click(context, category, 10081))
            rv.setOnClickPendingIntent(R.id.categoryNull1, click(context, null, 10085))
            if (category == null) {
                rv.setViewVisibility(R.id.categoryIcon1, View.GONE)
                rv.setViewVisibility(R.id.categoryNull1, View.VISIBLE)
            } else {
                rv.setViewVisibility(R.id.categoryIcon1, View.VISIBLE)
                rv.setViewVisibility(R.id.categoryNull1, View.GONE)
                setImg(
                    context,
                    category?.icon,
                    rv,
                    R.id.categoryIcon1,
                    id
                )
            }
            rv.setTextViewText(R.id.expensesText, Utils.formatNumber(mExpense))
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * 支出
     */
    private var expenditure = BigDecimal(0.0)
    /**
     * Count of this period's expense bills. It is reset in initViewTrendExpensesLarge, increased
     * in dealListTrendExpensesLarge and shown with the 笔 suffix.
     */
    private var size = 0
    /**
     * Currency symbol placed before each amount. It starts from the system currency and is
     * replaced by the ledger's symbol on each fresh calculation.
     */
    private var symbol: String? = RateUtil.getSystemCurrencySymbol()
    /**
     * Divisor for the daily average. It is set from Utils.getThisMonthMaxDay1 on each calculation
     * and is 30 until the first one.
     */
    private var maxDay = 30
    /**
     * Bucket of the day with the largest expense total; its fDate feeds the title and its search
     * holds the converted amount.
     */
    private var maxExpenditureBill: Bill? = null
    /**
     * Two-pass flow: the first call only queries; the isRequest call computes totals and renders
     * the chart before the static update reads them.
     */
    fun updateWidgetTrendExpensesLarge(id: Int, context: Context, isRequest:Boolean = false) {
        LogUtil.d(msg = "TrendExpensesLargeService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            if (!isRequest) {
                queryBillList(context)
                return
            } else {
                LogUtil.d(msg = "TrendExpensesLargeService  isNotEmpty:"+isRequest)
                initViewTrendExpensesLarge(context)
            }
        }
        updateStaticViewTrendExpensesLarge(id, context)
    }

    private var bitmapTrendExpensesLarge: Bitmap? = null
    private fun initViewTrendExpensesLarge(context: Context) {
        LogUtil.d(msg = "TrendExpensesLargeService   initView")
        // These fields accumulate, so they are reset before dealListTrendExpensesLarge adds to
        // them; otherwise size would grow with every refresh.
        expenditure = BigDecimal(0.0)
        maxExpenditureBill = Bill()
        size = 0
        val userId = Configs.instance.decodeInt("userId", 0)
        val defaultId = Configs.instance.decodeInt("defaultId_" + userId, 1)
        val defaultLedger = getDefaultLedger(defaultId)
        symbol = LocalCurrencyList.getSymbol(defaultLedger?.amountType)
        val mBillList = dealListTrendExpensesLarge(getBillList(), defaultLedger)
        val lineStatistics = LineStatisticsView(context)
        // getMonthItemListTrendExpensesLarge also sets currentIndex, maxNum and minNum on the
        // view, so the view is created first and passed in.
        lineStatistics.itemList = getMonthItemListTrendExpensesLarge(
            mBillList,
            defaultLedger, lineStatistics
        )
        // colorIndex is 0 here and in the middle expense chart, and 1 in the income chart; start()
        // runs before layout and capture.
        lineStatistics.colorIndex = 0
        lineStatistics.start()
        // The chart is laid out at a fixed 260 x 130 dp whatever the widget's size, then captured
        // as a bitmap.
        SimpleUtils.layoutView(lineStatistics, Utils.dp2px(260f), Utils.dp2px(130f))
        bitmapTrendExpensesLarge = SimpleUtils.getCacheBitmapFromView(lineStatistics)
    }

    /**
     * Besides returning the sorted current-period expense bills, this fills expenditure, size and
     * maxDay, plus maxExpenditureBill through getDayMaxTrendExpensesLarge, as side effects.
     */
    private fun dealListTrendExpensesLarge(mBillList: ArrayList<Bill>, ledger: Ledger?): ArrayList<Bill> {
        val selectLedger = ledger ?: Ledger(0, "所有账本", 0, 0, 1)
        //获取本月起止时间戳
        val currentTime = System.currentTimeMillis()
        val firstTime = Utils.getCustomFirstDayMonth1(
            currentTime,
            selectLedger.monthStartTime
        ).timeInMillis
        val lastTime = Utils.getCustomEndDayMonth1(currentTime, selectLedger.monthStartTime)
            .timeInMillis
        maxDay = Utils.getThisMonthMaxDay1(currentTime)
        val bills = ArrayList<Bill>()
        val expensesAdapterBills = ArrayList<Bill>()
        var amount = "0"
        for (bill in mBillList) {
            if (selectLedger.id == 0 || selectLedger.id == bill.ledgerId) {
                if (bill.isExpense && !bill.isDelete && bill.fDate >= firstTime && bill.fDate < lastTime) {
                    bills.add(bill)
                    val rmbMoney = Utils.toRMBString(bill.search, bill.amountType)
                    amount = Utils.addSameCurrency(amount, rmbMoney)
                    size++
                    expensesAdapterBills.add(bill)
                }
            }
        }
        // Conversion into the ledger's currency happens once, on the summed string.
        expenditure = Utils.toCurrencyBig(amount, ledger?.amountType)
        // The daily maximum is computed from the unsorted copy of the matching bills; the order
        // does not matter for the per-day sums.
        maxExpenditureBill = getDayMaxTrendExpensesLarge(expensesAdapterBills, ledger)
        bills.sort()
        return bills
    }

    private fun getMonthItemListTrendExpensesLarge(
        billList: ArrayList<Bill>, ledger: Ledger?,
        lineStatistics: LineStatisticsView
    ): ArrayList<LineItem> {
        val chartList: ArrayList<LineItem> = ArrayList()
        //获取本月起止时间戳
        val currentTime = System.currentTimeMillis()
        val startCalendar = Utils.getCustomFirstDayMonth1(currentTime, ledger?.monthStartTime ?: 1)
        val endCalendar = Utils.getCustomEndDayMonth1(currentTime, ledger?.monthStartTime ?: 1)
        // startDay is the number of days in the start month, not a day of the period. It is the
        // point where day numbers wrap below.
        val startDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val startMonth = startCalendar[Calendar.MONTH]
        val endMonth = endCalendar[Calendar.MONTH]
        // maxDay counts from day 1 of the start month. When the period ends in the next month,
        // that month's end day is added to startDay. Example: start 25 March (31 days), end 24
        // April gives 24 + 31 = 55.
        val maxDay = if (startMonth == endMonth) {
            endCalendar[Calendar.DAY_OF_MONTH]
        } else {
            endCalendar[Calendar.DAY_OF_MONTH] + startDay
        }
        // size is the number of days in the period: 55 - 25 + 1 = 31 in that example.
        val size = maxDay - startCalendar[Calendar.DAY_OF_MONTH] + 1
        // Two extra points, index 0 and index size + 1, carry day 0. No bill has day-of-month 0,
        // so they always sum to zero and pad the line at both ends.
        for (index in 0 until size + 2) {
            // Index i maps to day startDOM + i - 1, wrapping past the start month's length. In the
            // March example index 7 is 31 March and index 8 becomes 25 + 7 - 31 = 1 April.
            val day = if (index == 0 || index == size + 1) {
                0
            } else if (startCalendar[Calendar.DAY_OF_MONTH] + index - 1 <= startDay) {
                startCalendar[Calendar.DAY_OF_MONTH] + index - 1
            } else {
                startCalendar[Calendar.DAY_OF_MONTH] + index - 1 - startDay
            }
            // Month follows the same test, with December (11) wrapping to January (0). Padding
            // index 0 gets the start month.
            val month =
                if (startCalendar[Calendar.DAY_OF_MONTH] + index - 1 <= startDay) {
                    startCalendar[Calendar.MONTH]
                } else {
                    if (startCalendar[Calendar.MONTH] == 11) 0 else startCalendar[Calendar.MONTH] + 1
                }
            val dayText = if (day == 0) {
                ""
            } else {
                // Only indexes 1, 5, 10, 15, 20, 25 and 30 get labels, so axis text sits at fixed
                // positions rather than fixed dates. In the March example index 5 is labelled 29
                // and index 10 is labelled 3.
                if ((index == 1 || index == 5 || index == 10 || index == 15
                            || index == 20 || index == 25 || index == 30)
                ) {
                    day.toString()
                } else {
                    ""
                }
            }
            val date = DateBean()
            var expend = "0"
            // Bills are matched on month and day only, which is enough because the list holds just
            // the current period. date keeps the last matching bill's date, or an empty DateBean
            // on days without bills.
            for (bill in billList) {
                val dateBean0 = Calendar.getInstance()
                dateBean0.timeInMillis = bill.fDate
                if (dateBean0[Calendar.MONTH] == month && dateBean0[Calendar.DAY_OF_MONTH] == day) {
                    date.year = dateBean0[Calendar.YEAR]
                    date.month = dateBean0[Calendar.MONTH]
                    date.day = dateBean0[Calendar.DAY_OF_MONTH]
                    val rmbMoney = Utils.toRMBString(bill.search, bill.amountType)
                    expend = Utils.addSameCurrency(expend, rmbMoney)
                }
            }
            val entity = LineItem(dayText,
                CalUtil.textBig(num = Utils.toCurrencyBig(expend, ledger?.amountType)), date, "", "")
            chartList.add(entity)
        }
        // Both extremes start at 0. currentIndex therefore stays -1 when every point is zero, and
        // minValue only drops for negative totals. On ties the first maximum wins because the test
        // is strict.
        var maxValue = BigDecimal(0)
        var minValue = BigDecimal(0)
        var currentIndex = -1
        for (index in chartList.indices) {
            if (maxValue.compareTo(chartList[index].amount) < 0) {
                maxValue = chartList[index].amount
                currentIndex = index
            }
            if (minValue.compareTo(chartList[index].amount) > 0) {
                minValue = chartList[index].amount
            }
        }
        lineStatistics.currentIndex = currentIndex
        // The axis top is the maximum divided by 9, rounded to 2 places HALF_DOWN, then multiplied
        // by 10, about 10/9 of the peak. A peak of 90 gives 10.00 × 10 = 100.00; a peak of 100
        // gives 11.11 × 10 = 111.10.
        lineStatistics.maxNum = maxValue.divide(BigDecimal(9),2, RoundingMode.HALF_DOWN)
            .multiply(BigDecimal(10))
        lineStatistics.minNum = minValue.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
            .multiply(BigDecimal(10))
        return chartList
    }

    private fun getDayMaxTrendExpensesLarge(billList: ArrayList<Bill>, ledger: Ledger?): Bill {
        val dayMaxExpend: ArrayList<Bill> = ArrayList()
        // One bucket per day of the month, indexed directly by the day number (1 to 31), so index
        // 0 is never filled. Each bucket sums converted amounts and keeps the fDate of the last
        // bill added to it.
        for (index in 0..31) {
            val bill = Bill()
            bill.search = "0"
            dayMaxExpend.add(bill)
        }
        for (bill in billList) {
            val dateBean = Calendar.getInstance()
            dateBean.timeInMillis = bill.fDate
            val day = dateBean[Calendar.DAY_OF_MONTH]
            // Calendar days run 1 to 31 and the list holds 32 buckets, so real dates always pass
            // this check.
            if (day < dayMaxExpend.size) {
                val rmbMoney = Utils.toRMBString(bill.search, bill.amountType)
                dayMaxExpend[day].search = Utils.addSameCurrency(dayMaxExpend[day].search, rmbMoney)
                dayMaxExpend[day].fDate = bill.fDate
            }
        }
        // maxExpend starts as an empty Bill, so a bucket is picked only when its converted total
        // is above toBig of the current pick's search. On equal totals the earlier day wins.
        // Example: day 3 at 50 and day 10 at 50 returns day 3. The winner's search is overwritten
        // with the converted amount. If no bucket ever wins, the empty Bill itself is returned.
        var maxExpend = Bill()
        for (bill in dayMaxExpend) {
            //将当日金额转换为账本货币
            val amount = Utils.toCurrencyBig(bill.search, ledger?.amountType)
            val bigExpend = Utils.toBig(maxExpend.search)
            if (bigExpend.compareTo(amount) < 0) {
                bill.search = amount.toString()
                maxExpend = bill
            }
        }
        return maxExpend
    }

    /**
     * Text is filled only with consent and reads what the last initViewTrendExpensesLarge left.
     * title2 names the day of the largest daily expense, maxAmount shows its total and amountSize
     * the bill count. averageAmount is expenditure / maxDay to 2 places HALF_DOWN; for example,
     * 930 spent with maxDay 31 shows 30.00.
     */
    private fun updateStaticViewTrendExpensesLarge(id: Int, context: Context) {
        LogUtil.d(msg = "TrendExpensesLargeService   updateStaticView")
        val rv: RemoteViews =
            RemoteViews(context.packageName, R.layout.widget_trend_expense_large)
        rv.setOnClickPendingIntent(R.id.layout, clickLayout9(context, 18))
        rv.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(context, 1102))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            rv.setViewVisibility(R.id.holderImg, View.GONE)
            if (bitmapTrendExpensesLarge != null) {
                rv.setImageViewBitmap(R.id.chart, bitmapTrendExpensesLarge)
            }
            rv.setTextViewText(R.id.title2, "在" + Utils.getDateFromTimeMillis1(
                maxExpenditureBill?.fDate) +
                    "这一天，你支出了")
            // A null maxExpenditureBill or search shows 0 here.
            rv.setTextViewText(R.id.maxAmount, symbol + Utils.formatNumber(BigDecimal(
                    maxExpenditureBill?.search ?: "0")))
            rv.setTextViewText(R.id.averageAmount, symbol + Utils.formatNumber(
                expenditure.divide(
                    BigDecimal(maxDay), 2, RoundingMode.HALF_DOWN
                )))
            rv.setTextViewText(R.id.amountSize, "$size" + "笔")
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * Opens ForegroundActivity with gotoType 2 and selectedTab 1, the same extras as clickLayout10
     * under a different request code.
     */
    private fun clickLayout9(context: Context, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 2)
        clickIntent.putExtra("selectedTab", 1)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 支出
     */
    private var mTaskTrendExpensesMiddle: TimerTask? = null
    private var mTimerTrendExpensesMiddle: Timer? = null
    /**
     * Renders the chart and starts the pet animation only on the isRequest pass; the first pass
     * just starts the bill query.
     */
    fun updateWidgetTrendExpensesMiddle(id: Int, context: Context, isRequest:Boolean = false) {
        LogUtil.d(msg = "TrendExpensesMiddleService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            if (!isRequest) {
                queryBillList(context)
                return
            } else {
                LogUtil.d(msg = "TrendExpensesMiddleService  isNotEmpty:"+isRequest)
                initViewTrendExpensesMiddle(context)
                updateAnimByTimerTrendExpensesMiddle(id, context)
            }
        }
        updateStaticViewTrendExpensesMiddle(id, context)
    }

    private var bitmapTrendExpensesMiddle: Bitmap? = null
    /**
     * Same chart rendering as the large expense widget but without totals, count or daily maximum;
     * only the bitmap is kept.
     */
    private fun initViewTrendExpensesMiddle(context: Context) {
        LogUtil.d(msg = "TrendExpensesMiddleService   initView")
        val userId = Configs.instance.decodeInt("userId", 0)
        val defaultId = Configs.instance.decodeInt("defaultId_" + userId, 1)
        val defaultLedger = getDefaultLedger(defaultId)
        val mBillList = dealListTrendExpensesMiddle(getBillList(), defaultLedger)
        val lineStatistics = LineStatisticsView(context)
        lineStatistics.itemList = getMonthItemListTrendExpensesMiddle(
            mBillList,
            defaultLedger, lineStatistics
        )
        lineStatistics.colorIndex = 0
        lineStatistics.start()
        SimpleUtils.layoutView(lineStatistics, Utils.dp2px(260f), Utils.dp2px(130f))
        bitmapTrendExpensesMiddle = SimpleUtils.getCacheBitmapFromView(lineStatistics)
    }

    /**
     * Filters to current-period expense bills in one combined condition and, unlike the large
     * variant, changes no shared fields.
     */
    private fun dealListTrendExpensesMiddle(mBillList: ArrayList<Bill>, ledger: Ledger?): ArrayList<Bill> {
        val selectLedger = ledger ?: Ledger(0, "所有账本", 0, 0, 1)
        val currentTime = System.currentTimeMillis()
        val firstTime = Utils.getCustomFirstDayMonth1(
            currentTime,
            selectLedger.monthStartTime
        ).timeInMillis
        val lastTime = Utils.getCustomEndDayMonth1(currentTime, selectLedger.monthStartTime)
            .timeInMillis
        val bills = ArrayList<Bill>()
        for (bill in mBillList) {
            if ((selectLedger.id == 0 || selectLedger.id == bill.ledgerId) && bill.isExpense &&
                !bill.isDelete && bill.fDate >= firstTime && bill.fDate < lastTime
            ) {
                bills.add(bill)
            }
        }
        bills.sort()
        return bills
    }

    /**
     * Same day mapping, padding and axis scaling as the large expense chart. Example with a period
     * from the 1st to the 30th of one month: maxDay 30, size 30, 32 points, and labels at indexes
     * 1, 5, …, 30 show days 1, 5, …, 30.
     */
    private fun getMonthItemListTrendExpensesMiddle(
        billList: ArrayList<Bill>, ledger: Ledger?,
        lineStatistics: LineStatisticsView
    ): ArrayList<LineItem> {
        val chartList: ArrayList<LineItem> = ArrayList()
        val currentTime = System.currentTimeMillis()
        val startCalendar = Utils.getCustomFirstDayMonth1(currentTime, ledger?.monthStartTime ?: 1)
        val endCalendar = Utils.getCustomEndDayMonth1(currentTime, ledger?.monthStartTime ?: 1)
        val startDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val startMonth = startCalendar[Calendar.MONTH]
        val endMonth = endCalendar[Calendar.MONTH]
        val maxDay = if (startMonth == endMonth) {
            endCalendar[Calendar.DAY_OF_MONTH]
        } else {
            endCalendar[Calendar.DAY_OF_MONTH] + startDay
        }
        val size = maxDay - startCalendar[Calendar.DAY_OF_MONTH] + 1
        for (index in 0 until size + 2) {
            val day = if (index == 0 || index == size + 1) {
                0
            } else if (startCalendar[Calendar.DAY_OF_MONTH] + index - 1 <= startDay) {
                startCalendar[Calendar.DAY_OF_MONTH] + index - 1
            } else {
                startCalendar[Calendar.DAY_OF_MONTH] + index - 1 - startDay
            }
            val month =
                if (startCalendar[Calendar.DAY_OF_MONTH] + index - 1 <= startDay) {
                    startCalendar[Calendar.MONTH]
                } else {
                    if (startCalendar[Calendar.MONTH] == 11) 0 else startCalendar[Calendar.MONTH] + 1
                }
            val dayText = if (day == 0) {
                ""
            } else {
                if ((index == 1 || index == 5 || index == 10 || index == 15 ||
                            index == 20 || index == 25 || index == 30)) {
                    day.toString()
                } else {
                    ""
                }
            }
            val date = DateBean()
            var expend = "0"
            for (bill in billList) {
                val dateBean0 = Calendar.getInstance()
                dateBean0.timeInMillis = bill.fDate
                if (dateBean0[Calendar.MONTH] == month && dateBean0[Calendar.DAY_OF_MONTH] == day) {
                    date.year = dateBean0[Calendar.YEAR]
                    date.month = dateBean0[Calendar.MONTH]
                    date.day = dateBean0[Calendar.DAY_OF_MONTH]
                    val rmbMoney = Utils.toRMBString(bill.search, bill.amountType)
                    expend = Utils.addSameCurrency(expend, rmbMoney)
                }
            }
            val entity = LineItem(dayText,
                CalUtil.textBig(num = Utils.toCurrencyBig(expend, ledger?.amountType)), date, "", "")
            chartList.add(entity)
        }
        var maxValue = BigDecimal(0)
        var minValue = BigDecimal(0)
        var currentIndex = -1
        for (index in chartList.indices) {
            if (maxValue.compareTo(chartList[index].amount) < 0) {
                maxValue = chartList[index].amount
                currentIndex = index
            }
            if (minValue.compareTo(chartList[index].amount) > 0) {
                minValue = chartList[index].amount
            }
        }
        // currentIndex marks the highest point for the view; it is -1 when the period has no
        // expense.
        lineStatistics.currentIndex = currentIndex
        lineStatistics.maxNum = maxValue.divide(BigDecimal(9), 2,
            RoundingMode.HALF_DOWN).multiply(BigDecimal(10))
        lineStatistics.minNum = minValue.divide(BigDecimal(9),2,
            RoundingMode.HALF_DOWN).multiply(BigDecimal(10))
        return chartList
    }

    private fun updateAnimByTimerTrendExpensesMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "TrendExpensesMiddleService   updateAnimByTimer")
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            return
        }
        // The fresh array restarts the frames; the old task and timer are cancelled before a new
        // Timer is made.
        val anim = intArrayOf(0)
        if (mTaskTrendExpensesMiddle != null) {
            mTaskTrendExpensesMiddle?.cancel()
        }
        mTaskTrendExpensesMiddle = null
        if (mTimerTrendExpensesMiddle != null) {
            mTimerTrendExpensesMiddle?.cancel()
        }
        mTimerTrendExpensesMiddle = null
        mTimerTrendExpensesMiddle = Timer()
        try {
            mTaskTrendExpensesMiddle = TrendExpensesMiddleAnimTask(anim, id, context)
            // Ticks once a second from time zero; scheduling errors are caught and dropped.
            mTimerTrendExpensesMiddle?.schedule(mTaskTrendExpensesMiddle, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Flips anim[0] and pushes the mirrored frame to the middle expense widget.
     */
    private class TrendExpensesMiddleAnimTask(
        private var anim: IntArray,
        private val id: Int,
        private val context: Context
    ) : TimerTask() {
        override fun run() {
            if (anim[0] == 1) {
                anim[0] = 0
            } else {
                anim[0] = 1
            }
            updateAnimTrendExpensesMiddle(id, context, anim[0])
        }
    }

    /**
     * Uses the same frames as the pet widgets, but mirrored. postScale(-1, 1) flips each loaded
     * bitmap horizontally through createBitmap with filtering. The fallbacks are the
     * ready-mirrored happy1_1mirror and happy1_2mirror images.
     */
    fun updateAnimTrendExpensesMiddle(id: Int, context: Context, index: Int) {
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_trend_expense_middle)
        if (index == 0) {
            val path = context.filesDir?.absolutePath + "/tuanPic0.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                val matrix = Matrix()
                matrix.postScale((-1).toFloat(), 1f)
                val bitmap0 =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                rv.setImageViewBitmap(R.id.petImg, bitmap0)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_1mirror)
            }
        } else {
            val path = context.filesDir?.absolutePath + "/tuanPic1.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                val matrix = Matrix()
                matrix.postScale((-1).toFloat(), 1f)
                val bitmap0 =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                rv.setImageViewBitmap(R.id.petImg, bitmap0)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_2mirror)
            }
        }
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(id, rv)
    }

    /**
     * Unlike the large expense widget, the chart bitmap is set outside the consent branch, so a
     * cached chart is attached even while the layout is hidden.
     */
    private fun updateStaticViewTrendExpensesMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "TrendExpensesMiddleService   updateStaticView")
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_trend_expense_middle)
        rv.setOnClickPendingIntent(R.id.layout, clickLayout10(context, 2))
        // Request code 1102 is also used by the large expense and middle income placeholders. All
        // three build the same gotoType 0 intent, so sharing one PendingIntent leaves their
        // behaviour alike.
        rv.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(context, 1102))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            rv.setViewVisibility(R.id.holderImg, View.GONE)
        }
        if (bitmapTrendExpensesMiddle != null) {
            rv.setImageViewBitmap(R.id.chart, bitmapTrendExpensesMiddle)
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * Opens ForegroundActivity with gotoType 2 and selectedTab 1; from API 31 the mutability flag
     * is added.
     */
    private fun clickLayout10(context: Context, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 2)
        clickIntent.putExtra("selectedTab", 1)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 收入
     */
    private var mTaskTrendIncomeMiddle: TimerTask? = null
    private var mTimerTrendIncomeMiddle: Timer? = null
    /**
     * Two-pass flow like the middle expense widget: query first, then chart and animation on the
     * isRequest call.
     */
    fun updateWidgetTrendIncomeMiddle(id: Int, context: Context, isRequest:Boolean = false) {
        LogUtil.d(msg = "TrendIncomeMiddleService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            if (!isRequest) {
                queryBillList(context)
                return
            } else {
                LogUtil.d(msg = "TrendIncomeMiddleService  isNotEmpty:"+isRequest)
                initViewTrendIncomeMiddle(context)
                updateAnimByTimerTrendIncomeMiddle(id, context)
            }
        }
        updateStaticViewTrendIncomeMiddle(id, context)
    }

    private var bitmapTrendIncomeMiddle: Bitmap? = null
    private fun initViewTrendIncomeMiddle(context: Context) {
        LogUtil.d(msg = "TrendIncomeMiddleService   initView")
        val userId = Configs.instance.decodeInt("userId", 0)
        val defaultId = Configs.instance.decodeInt("defaultId_" + userId, 1)
        val defaultLedger = getDefaultLedger(defaultId)
        val mBillList = dealListTrendIncomeMiddle(getBillList(), defaultLedger)
        val lineStatistics = LineStatisticsView(context)
        lineStatistics.itemList = getMonthItemListTrendIncomeMiddle(
            mBillList,
            defaultLedger, lineStatistics
        )
        // colorIndex 1 distinguishes the income chart from the two expense charts, which use 0.
        lineStatistics.colorIndex = 1
        lineStatistics.start()
        SimpleUtils.layoutView(lineStatistics, Utils.dp2px(260f), Utils.dp2px(130f))
        bitmapTrendIncomeMiddle = SimpleUtils.getCacheBitmapFromView(lineStatistics)
    }

    /**
     * Income here means every non-deleted bill of the period whose isExpense is false, limited to
     * the ledger unless its id is 0.
     */
    private fun dealListTrendIncomeMiddle(mBillList: ArrayList<Bill>, ledger: Ledger?): ArrayList<Bill> {
        val selectLedger = ledger ?: Ledger(0, "所有账本", 0, 0, 1)
        val currentTime = System.currentTimeMillis()
        val firstTime = Utils.getCustomFirstDayMonth1(
            currentTime,
            selectLedger.monthStartTime
        ).timeInMillis
        val lastTime = Utils.getCustomEndDayMonth1(currentTime, selectLedger.monthStartTime)
            .timeInMillis
        val bills = ArrayList<Bill>()
        for (bill in mBillList) {
            if ((selectLedger.id == 0 || selectLedger.id == bill.ledgerId) && !bill.isExpense &&
                !bill.isDelete && bill.fDate >= firstTime && bill.fDate < lastTime
            ) {
                bills.add(bill)
            }
        }
        bills.sort()
        return bills
    }

    /**
     * Same day mapping and padding as the expense charts, but points sum income. Example: a day
     * with two income bills of 100 and 50 in the same currency plots 150.
     */
    private fun getMonthItemListTrendIncomeMiddle(
        billList: ArrayList<Bill>, ledger: Ledger?,
        lineStatistics: LineStatisticsView
    ): ArrayList<LineItem> {
        val chartList: ArrayList<LineItem> = ArrayList()
        //获取本月起止时间戳
        val currentTime = System.currentTimeMillis()
        val startCalendar = Utils.getCustomFirstDayMonth1(currentTime, ledger?.monthStartTime ?: 1)
        val endCalendar = Utils.getCustomEndDayMonth1(currentTime, ledger?.monthStartTime ?: 1)
        val startDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val startMonth = startCalendar[Calendar.MONTH]
        val endMonth = endCalendar[Calendar.MONTH]
        val maxDay = if (startMonth == endMonth) {
            endCalendar[Calendar.DAY_OF_MONTH]
        } else {
            endCalendar[Calendar.DAY_OF_MONTH] + startDay
        }
        val size = maxDay - startCalendar[Calendar.DAY_OF_MONTH] + 1
        for (index in 0 until size + 2) {
            val day = if (index == 0 || index == size + 1) {
                0
            } else if (startCalendar[Calendar.DAY_OF_MONTH] + index - 1 <= startDay) {
                startCalendar[Calendar.DAY_OF_MONTH] + index - 1
            } else {
                startCalendar[Calendar.DAY_OF_MONTH] + index - 1 - startDay
            }
            val month =
                if (startCalendar[Calendar.DAY_OF_MONTH] + index - 1 <= startDay) {
                    startCalendar[Calendar.MONTH]
                } else {
                    if (startCalendar[Calendar.MONTH] == 11) 0 else startCalendar[Calendar.MONTH] + 1
                }
            val dayText = if (day == 0) {
                ""
            } else {
                if ((index == 1 || index == 5 || index == 10 || index == 15
                            || index == 20 || index == 25 || index == 30)
                ) {
                    day.toString()
                } else {
                    ""
                }
            }
            val date = DateBean()
            var income = "0"
            for (bill in billList) {
                val dateBean0 = Calendar.getInstance()
                dateBean0.timeInMillis = bill.fDate
                if (dateBean0[Calendar.MONTH] == month && dateBean0[Calendar.DAY_OF_MONTH] == day) {
                    date.year = dateBean0[Calendar.YEAR]
                    date.month = dateBean0[Calendar.MONTH]
                    date.day = dateBean0[Calendar.DAY_OF_MONTH]
                    val rmbMoney = Utils.toRMBString(bill.search, bill.amountType)
                    income = Utils.addSameCurrency(income, rmbMoney)
                }
            }
            val entity = LineItem(dayText,
                CalUtil.textBig(num = Utils.toCurrencyBig(income, ledger?.amountType)), date, "", "")
            chartList.add(entity)
        }
        var maxValue = BigDecimal(0)
        var minValue = BigDecimal(0)
        var currentIndex = -1
        for (index in chartList.indices) {
            if (maxValue.compareTo(chartList[index].amount) < 0) {
                maxValue = chartList[index].amount
                currentIndex = index
            }
            if (minValue.compareTo(chartList[index].amount) > 0) {
                minValue = chartList[index].amount
            }
        }
        // maxNum is about 10/9 of the highest daily income; currentIndex is -1 when no day has
        // income.
        lineStatistics.currentIndex = currentIndex
        lineStatistics.maxNum = maxValue.divide(BigDecimal(9),2,
            RoundingMode.HALF_DOWN).multiply(BigDecimal(10))
        lineStatistics.minNum = minValue.divide(BigDecimal(9),2,
            RoundingMode.HALF_DOWN).multiply(BigDecimal(10))
        return chartList
    }

    private fun updateAnimByTimerTrendIncomeMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "TrendIncomeMiddleService   updateAnimByTimer")
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            return
        }
        // The fresh array restarts the frames; the previous task and timer are cancelled first so
        // only one timer drives this widget kind.
        val anim = intArrayOf(0)
        if (mTaskTrendIncomeMiddle != null) {
            mTaskTrendIncomeMiddle?.cancel()
        }
        mTaskTrendIncomeMiddle = null
        if (mTimerTrendIncomeMiddle != null) {
            mTimerTrendIncomeMiddle?.cancel()
        }
        mTimerTrendIncomeMiddle = null
        mTimerTrendIncomeMiddle = Timer()
        try {
            mTaskTrendIncomeMiddle = TrendIncomeMiddleAnimTask(anim, id, context)
            // One-second frames from time zero; any exception from scheduling is caught and
            // dropped.
            mTimerTrendIncomeMiddle?.schedule(mTaskTrendIncomeMiddle, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Flips anim[0] and pushes the mirrored frame to the middle income widget.
     */
    private class TrendIncomeMiddleAnimTask(
        private var anim: IntArray,
        private val id: Int,
        private val context: Context
    ) : TimerTask() {
        override fun run() {
            if (anim[0] == 1) {
                anim[0] = 0
            } else {
                anim[0] = 1
            }
            updateAnimTrendIncomeMiddle(id, context, anim[0])
        }
    }

    /**
     * Flips the loaded frame horizontally before setting it, like the middle expense widget, and
     * falls back to the mirrored bundled images.
     */
    fun updateAnimTrendIncomeMiddle(id: Int, context: Context, index: Int) {
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_trend_income_middle)
        if (index == 0) {
            val path = context.filesDir?.absolutePath + "/tuanPic0.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                val matrix = Matrix()
                matrix.postScale((-1).toFloat(), 1f)
                val bitmap0 =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                rv.setImageViewBitmap(R.id.petImg, bitmap0)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_1mirror)
            }
        } else {
            val path = context.filesDir?.absolutePath + "/tuanPic1.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                val matrix = Matrix()
                matrix.postScale((-1).toFloat(), 1f)
                val bitmap0 =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                rv.setImageViewBitmap(R.id.petImg, bitmap0)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_2mirror)
            }
        }
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(id, rv)
    }

    /**
     * The chart bitmap is attached whatever the consent state; only layout and holderImg
     * visibility switch.
     */
    private fun updateStaticViewTrendIncomeMiddle(id: Int, context: Context) {
        LogUtil.d(msg = "TrendIncomeMiddleService   updateStaticView")
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_trend_income_middle)
        rv.setOnClickPendingIntent(R.id.layout, clickLayout11(context, 8))
        rv.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(context, 1102))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            rv.setViewVisibility(R.id.holderImg, View.GONE)
        }
        if (bitmapTrendIncomeMiddle != null) {
            rv.setImageViewBitmap(R.id.chart, bitmapTrendIncomeMiddle)
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * Same target as clickLayout10, plus isExpenditure false.
     */
    private fun clickLayout11(context: Context, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 2)
        clickIntent.putExtra("selectedTab", 1)
        clickIntent.putExtra("isExpenditure", false)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private var mTaskTrendSmall: TimerTask? = null
    private var mTimerTrendSmall: Timer? = null
    /**
     * Two-pass flow: the isRequest call computes this period's expense and income totals before
     * the static update shows them.
     */
    fun updateWidgetTrendSmall(id: Int, context: Context, isRequest:Boolean = false) {
        LogUtil.d(msg = "TrendSmallService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            if (!isRequest) {
                queryBillList(context)
                return
            } else {
                LogUtil.d(msg = "TrendSmallService  isNotEmpty:"+isRequest)
                initViewTrendSmall()
                updateAnimByTimerTrendSmall(id, context)
            }
        }
        updateStaticViewTrendSmall(id, context)
    }

    /**
     * Separate from mExpense, so the small trend and small category widgets don't overwrite each
     * other's totals.
     */
    private var mExpense1 = BigDecimal(0)
    private var mIncome = BigDecimal(0)
    private fun initViewTrendSmall() {
        LogUtil.d(msg = "TrendSmallService   initView")
        val userId = Configs.instance.decodeInt("userId", 0)
        val defaultId = Configs.instance.decodeInt("defaultId_" + userId, 1)
        val defaultLedger = getDefaultLedger(defaultId)
        // dealListTrendSmall returns nothing; it writes mExpense1 and mIncome directly.
        dealListTrendSmall(getBillList(), defaultLedger)
    }

    /**
     * Splits the ledger's non-deleted bills of the current custom period into expense and income
     * sums, each converted into the ledger's currency once at the end.
     */
    private fun dealListTrendSmall(mBillList: ArrayList<Bill>, ledger: Ledger?) {
        val selectLedger = ledger ?: Ledger(0, "所有账本", 0, 0, 1)
        val currentTime = System.currentTimeMillis()
        val firstTime = Utils.getCustomFirstDayMonth1(
            currentTime,
            selectLedger.monthStartTime
        ).timeInMillis
        val lastTime = Utils.getCustomEndDayMonth1(currentTime, selectLedger.monthStartTime)
            .timeInMillis
        var expense = "0"
        var income = "0"
        for (bill in mBillList) {
            if (selectLedger.id == 0 || selectLedger.id == bill.ledgerId) {
                // The conversion runs before the deletion and date tests, so bills outside the
                // period are converted but not added.
                val rmbMoney = Utils.toRMBString(bill.search, bill.amountType)
                if (bill.isExpense) {
                    if (!bill.isDelete && bill.fDate >= firstTime && bill.fDate < lastTime) {
                        expense = Utils.addSameCurrency(expense, rmbMoney)
                    }
                } else {
                    if (!bill.isDelete && bill.fDate >= firstTime && bill.fDate < lastTime) {
                        income = Utils.addSameCurrency(income, rmbMoney)
                    }
                }
            }
        }
        mExpense1 = Utils.toCurrencyBig(expense, ledger?.amountType)
        mIncome = Utils.toCurrencyBig(income, ledger?.amountType)
    }

    private fun updateAnimByTimerTrendSmall(id: Int, context: Context) {
        LogUtil.d(msg = "TrendSmallService   updateAnimByTimer")
        // Repeats the caller's consent check.
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            return
        }
        // The fresh array restarts the frames; old task and timer are cancelled before a new Timer
        // is built.
        val anim = intArrayOf(0)
        if (mTaskTrendSmall != null) {
            mTaskTrendSmall?.cancel()
        }
        mTaskTrendSmall = null
        if (mTimerTrendSmall != null) {
            mTimerTrendSmall?.cancel()
        }
        mTimerTrendSmall = null
        mTimerTrendSmall = Timer()
        try {
            mTaskTrendSmall = TrendSmallAnimTask(anim, id, context)
            // First frame at once, then one per second; scheduling errors are caught and dropped.
            mTimerTrendSmall?.schedule(mTaskTrendSmall, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Flips anim[0] on each run and pushes that frame to the small trend widget.
     */
    private class TrendSmallAnimTask(
        private var anim: IntArray,
        private val id: Int,
        private val context: Context
    ) : TimerTask() {
        override fun run() {
            if (anim[0] == 1) {
                anim[0] = 0
            } else {
                anim[0] = 1
            }
            updateAnimTrendSmall(id, context, anim[0])
        }
    }

    /**
     * Draws frame 0 or 1 into widget_trend_small's petImg, falling back to the bundled image, with
     * a partial update.
     */
    fun updateAnimTrendSmall(id: Int, context: Context, index: Int) {
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_trend_small)
        if (index == 0) {
            val path = context.filesDir?.absolutePath + "/tuanPic0.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            val path = context.filesDir?.absolutePath + "/tuanPic1.png"
            val bitmap = BitmapUtils.openImage(path, 0.7f)
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                rv.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(id, rv)
    }

    /**
     * With consent it shows mExpense1 and mIncome through Utils.formatNumber; request code 16 for
     * the widget and 1109 for the placeholder keep their intents apart.
     */
    private fun updateStaticViewTrendSmall(id: Int, context: Context) {
        LogUtil.d(msg = "TrendSmallService   updateStaticView")
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_trend_small)
        rv.setOnClickPendingIntent(R.id.layout, clickLayout12(context, 16))
        rv.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(context, 1109))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.holderImg, View.GONE)
            rv.setViewVisibility(R.id.layout, View.VISIBLE)
            rv.setTextViewText(R.id.expensesText, Utils.formatNumber(mExpense1))
            rv.setTextViewText(R.id.incomeText, Utils.formatNumber(mIncome))
        }
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * Opens ForegroundActivity with gotoType 2 and selectedTab 0, like clickLayout1, under its own
     * request code.
     */
    private fun clickLayout12(context: Context, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 2)
        clickIntent.putExtra("selectedTab", 0)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Target of the consent placeholders that take their own codes: 1102, 1103, 1104, 1108 and
     * 1109 in this object. Only gotoType 0 is sent; API 31 and later also get FLAG_MUTABLE.
     */
    private fun clickPrivacy(context: Context, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 0)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Glide获取图片资源
     */
    private fun setImg(
        context: Context,
        icon: String?,
        rv: RemoteViews,
        id: Int,
        componentName: ComponentName
    ) {
        // This overload passes a ComponentName instead of a widget id, handing rv, the view id and
        // the context to a ComponentWidgetImageTarget.
        Utils.glideLoadImageTarget(
            context, icon,
            ComponentWidgetImageTarget(rv, id, context, componentName)
        )
    }

    /**
     * Loads the icon through Utils.glideLoadImageTarget into a WidgetIdImageTarget built from rv,
     * the icon view id, the context and the widget id mid.
     */
    private fun setImg(context: Context, icon: String?, rv: RemoteViews, id: Int, mid: Int) {
        Utils.glideLoadImageTarget(
            context, icon,
            WidgetIdImageTarget(rv, id, context, mid)
        )
    }

    /**
     * 组件
     */
    fun updateSmall(id: Int, context: Context) {
        // Plain launcher widgets with no consent check and no data. Each sets one click target
        // that opens gotoType 3 with type 0, 1 or 2 for small, middle and large, under request
        // codes 13, 14 and 15.
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_small)
        rv.setOnClickPendingIntent(R.id.holderImg, clickLayout13(context, 0, 13))
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    fun updateMiddle(id: Int, context: Context) {
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_middle)
        rv.setOnClickPendingIntent(R.id.holderImg, clickLayout13(context, 1, 14))
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    fun updateLarge(id: Int, context: Context) {
        val rv: RemoteViews = RemoteViews(context.packageName, R.layout.widget_large)
        rv.setOnClickPendingIntent(R.id.holderImg, clickLayout13(context, 2, 15))
        AppWidgetManager.getInstance(context).updateAppWidget(id, rv)
    }

    /**
     * type tells ForegroundActivity which widget size was tapped. Distinct request codes keep the
     * three PendingIntents apart, so each keeps its own type extra under FLAG_UPDATE_CURRENT.
     */
    private fun clickLayout13(context: Context, type: Int, key: Int): PendingIntent? {
        val clickIntent = Intent(context, ForegroundActivity::class.java)
        clickIntent.putExtra("gotoType", 3)
        clickIntent.putExtra("type", type)
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(
                context,
                key,
                clickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return PendingIntent.getActivity(
            context,
            key,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

}
