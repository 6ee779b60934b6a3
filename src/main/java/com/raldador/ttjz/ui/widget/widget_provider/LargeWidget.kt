/*
 * Tracks the large home-screen widgets in a list stored under largeAppWidgetList, pairing each
 * widget id with a type code, and refreshes each widget along the path that code selects. onUpdate
 * adds ids to that list and onDeleted removes them, while update, update1 and update2 reread it on
 * every refresh. SDK 31 and up render in-process through AllWidgetUtils2, 26 to 30 start one
 * foreground service per widget, and older versions start plain services. onReceive also handles a
 * custom update action and a MIUI one, and the two are throttled through a shared timestamp.
 */
package com.raldador.ttjz.ui.widget.widget_provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.raldador.ttjz.ui.widget.service.AllWidgetUtils2
import com.raldador.ttjz.ui.widget.service.CalendarLargeService
import com.raldador.ttjz.ui.widget.service.DevelopLargeService
import com.raldador.ttjz.ui.widget.service.LargeService
import com.raldador.ttjz.ui.widget.service.TrendExpensesLargeService
import com.raldador.ttjz.utils.Configs
import kotlin.math.abs

class LargeWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds:
        IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        var myWidgetList =
            Configs.getInstance().decodeParcelable("largeAppWidgetList", MyWidgetList::class.java)
        if (myWidgetList == null) {
            myWidgetList = MyWidgetList()
        }
        val infoList = myWidgetList.infoList ?: arrayListOf()
        // Ids already stored are skipped, so their entries, and any type already set, survive
        // repeated updates. For example, stored ids [3, 7] with appWidgetIds [7, 9] leave the list
        // as 3, 7, 9, with only 9 added.
        val backupList = arrayListOf<Int>()
        for (data in infoList) {
            backupList.add(data.id)
        }
        for (id in appWidgetIds) {
            if (!backupList.contains(id)) {
                // Type -1 matches none of the checks in the update methods, so a new widget takes
                // the default LargeService or updateLarge branch.
                infoList.add(MyWidgetInfo(id, -1))
            }
        }
        // Needed when infoList was null, so that the freshly made list is the one encoded.
        myWidgetList.infoList = infoList
        Configs.getInstance().encode("largeAppWidgetList", myWidgetList)

        // An exception from rendering or from starting a service ends the pass at that widget and
        // is dropped, so widgets after it in the list are not refreshed this time.
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                update(context)
            } else if (Build.VERSION.SDK_INT >= 26) {
                update1(context)
            } else {
                update2(context)
            }
        } catch (e: Exception) {
        }

    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Covers every service that update1 or update2 can start for large widgets.
        context.stopService(Intent(context, DevelopLargeService::class.java))
        context.stopService(Intent(context, CalendarLargeService::class.java))
        context.stopService(Intent(context, TrendExpensesLargeService::class.java))
        context.stopService(Intent(context, LargeService::class.java))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null) {
            return
        }
        var isRequest = false

        intent?.let {
            isRequest = it.getBooleanExtra("isRequest", false)
        }

        if (intent?.action == "ttjz.appwidget.action.UPDATE") {
            Configs.getInstance().encode("upTimeMIUILarge", System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= 31) {
                update(context, isRequest)
            } else if (Build.VERSION.SDK_INT >= 26) {
                update1(context, isRequest)
            } else {
                update2(context, isRequest)
            }

        } else if (intent?.action == "miui.appwidget.action.APPWIDGET_UPDATE") {
            // abs lets a clock moved backwards count as elapsed time, and the default of 0 lets
            // the first MIUI broadcast through. For example, a last stamp of 1000 ms and a current
            // time of 12000 ms give 11000 > 10000, so the widgets refresh and the stamp becomes
            // 12000; the custom UPDATE action also resets this stamp.
            if (abs(System.currentTimeMillis() - Configs.getInstance().decodeLong("upTimeMIUILarge", 0L)) > 10000) {
                Configs.getInstance().encode("upTimeMIUILarge", System.currentTimeMillis())
                update(context, isRequest)
            }
        }
    }


    /**
     * Types 5, 6 and 8 each have their own AllWidgetUtils2 call, and every other value, -1
     * included, goes to updateLarge; only the type 6 and 8 calls receive isRequest.
     */
    private fun update(context: Context, isRequest: Boolean = false) {
        val myWidgetList =
            Configs.getInstance().decodeParcelable("largeAppWidgetList", MyWidgetList::class.java)
                ?: MyWidgetList()
        val backupList = myWidgetList.infoList ?: arrayListOf()
        for (backup in backupList) {
            if (backup.type == 5) {
                AllWidgetUtils2.updateWidgetDevelopLarge(backup.id, context)
            } else if (backup.type == 6) {
                AllWidgetUtils2.updateWidgetCalendar(backup.id, context, isRequest)
            } else if (backup.type == 8) {
                AllWidgetUtils2.updateWidgetTrendExpensesLarge(backup.id, context, isRequest)
            } else {
                AllWidgetUtils2.updateLarge(backup.id, context)
            }
        }
    }


    /**
     * Uses the same type mapping as update, but each widget gets its own startForegroundService
     * intent carrying its id and isRequest as extras.
     */
    private fun update1(context: Context, isRequest: Boolean = false) {
        val myWidgetList =
            Configs.getInstance().decodeParcelable("largeAppWidgetList", MyWidgetList::class.java)
                ?: MyWidgetList()
        val backupList = myWidgetList.infoList ?: arrayListOf()
        for (backup in backupList) {
            var intent: Intent? = null
            if (backup.type == 5) {
                intent = Intent(context, DevelopLargeService::class.java)
            } else if (backup.type == 6) {
                intent = Intent(context, CalendarLargeService::class.java)
            } else if (backup.type == 8) {
                intent = Intent(context, TrendExpensesLargeService::class.java)
            } else {
                intent = Intent(context, LargeService::class.java)
            }
            intent.putExtra("isRequest", isRequest)
            intent.putExtra("id", backup.id)
            context.startForegroundService(intent)
        }
    }


    private fun update2(context: Context, isRequest: Boolean = false) {
        val myWidgetList =
            Configs.getInstance().decodeParcelable("largeAppWidgetList", MyWidgetList::class.java)
                ?: MyWidgetList()
        val backupList = myWidgetList.infoList ?: arrayListOf()
        for (backup in backupList) {
            var intent: Intent? = null
            if (backup.type == 5) {
                intent = Intent(context, DevelopLargeService::class.java)
            } else if (backup.type == 6) {
                intent = Intent(context, CalendarLargeService::class.java)
            } else if (backup.type == 8) {
                intent = Intent(context, TrendExpensesLargeService::class.java)
            } else {
                intent = Intent(context, LargeService::class.java)
            }
            intent.putExtra("isRequest", isRequest)
            intent.putExtra("id", backup.id)
            context.startService(intent)
        }
    }

    /**
     * Rebuilds the list from the entries whose ids were not deleted, keeping their order and
     * types; for example, stored [3, 7, 9] minus deleted [7] gives [3, 9]. With no stored list, an
     * empty one is written.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds == null) {
            return
        }
        var myWidgetList =
            Configs.getInstance().decodeParcelable("largeAppWidgetList", MyWidgetList::class.java)
        if (myWidgetList == null) {
            myWidgetList = MyWidgetList()
        }
        val infoList = myWidgetList.infoList ?: arrayListOf()
        val backupList = arrayListOf<MyWidgetInfo>()
        for (data in infoList) {
            if (!appWidgetIds.contains(data.id)) {
                backupList.add(data)
            }
        }
        myWidgetList.infoList = backupList
        Configs.getInstance().encode("largeAppWidgetList", myWidgetList)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?, appWidgetManager: AppWidgetManager?,
        appWidgetId: Int, newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
