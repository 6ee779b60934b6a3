/*
 * Mirrors the large-widget provider for medium widgets, with its own stored list under
 * middleAppWidgetList and its own MIUI throttle stamp upTimeMIUIMiddle, so the two sizes share no
 * state. The list maps widget ids to type codes: onUpdate registers ids, onDeleted removes them,
 * and every refresh rereads the list and routes each widget by its type. Routing differs by SDK
 * level, with in-process rendering from 31, foreground services from 26 to 30 and plain services
 * below that. The medium mapping has four typed branches plus a default.
 */
package com.raldador.ttjz.ui.widget.widget_provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.raldador.ttjz.ui.widget.service.AllWidgetUtils2
import com.raldador.ttjz.ui.widget.service.CategoryMiddleService
import com.raldador.ttjz.ui.widget.service.DevelopMiddleService
import com.raldador.ttjz.ui.widget.service.MiddleService
import com.raldador.ttjz.ui.widget.service.TrendExpensesMiddleService
import com.raldador.ttjz.ui.widget.service.TrendIncomeMiddleService
import com.raldador.ttjz.utils.Configs
import kotlin.math.abs

class MiddleWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds:
        IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null result, as before any widget is registered, is replaced by an empty MyWidgetList.
        var myWidgetList = Configs.getInstance().decodeParcelable(
            "middleAppWidgetList",
            MyWidgetList::class.java
        )
        if (myWidgetList == null) {
            myWidgetList = MyWidgetList()
        }
        val infoList = myWidgetList.infoList ?: arrayListOf()
        // Only ids absent from the stored list are appended, as MyWidgetInfo(id, -1), so an id
        // already present keeps its existing type.
        val backupList = arrayListOf<Int>()
        for (data in infoList) {
            backupList.add(data.id)
        }
        for (id in appWidgetIds) {
            if (!backupList.contains(id)) {
                infoList.add(MyWidgetInfo(id, -1))
            }
        }
        myWidgetList.infoList = infoList
        Configs.getInstance().encode("middleAppWidgetList", myWidgetList)

        // Exceptions raised during the refresh are swallowed here, so onUpdate returns normally
        // once the list has been saved.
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
        // Stops the five services that update1 and update2 can start for medium widgets.
        super.onDisabled(context)
        context.stopService(Intent(context, DevelopMiddleService::class.java))
        context.stopService(Intent(context, CategoryMiddleService::class.java))
        context.stopService(Intent(context, TrendExpensesMiddleService::class.java))
        context.stopService(Intent(context, TrendIncomeMiddleService::class.java))
        context.stopService(Intent(context, MiddleService::class.java))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null) {
            return
        }
        // Read from the incoming extra and forwarded unchanged; only the type 7 and 9 paths use
        // it.
        var isRequest = false

        intent?.let {
            isRequest = it.getBooleanExtra("isRequest", false)
        }

        if (intent?.action == "ttjz.appwidget.action.UPDATE") {
            // Recording the time before refreshing turns any MIUI update that arrives within 10
            // seconds into a no-op, because the MIUI branch compares against this stamp.
            Configs.getInstance().encode("upTimeMIUIMiddle", System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= 31) {
                update(context, isRequest)
            } else if (Build.VERSION.SDK_INT >= 26) {
                update1(context, isRequest)
            } else {
                update2(context, isRequest)
            }

        } else if (intent?.action == "miui.appwidget.action.APPWIDGET_UPDATE") {
            // Refreshes only if more than 10000 ms separate now from the last stamp, in either
            // direction. For example, a stamp of 50000 and a current time of 55000 give 5000, so
            // nothing happens and the stamp stays unchanged.
            if (abs(System.currentTimeMillis() - Configs.getInstance().decodeLong("upTimeMIUIMiddle", 0L)) > 10000) {
                Configs.getInstance().encode("upTimeMIUIMiddle", System.currentTimeMillis())
                // Takes the in-process update path whatever the SDK level.
                update(context, isRequest)
            }
        }
    }


    /**
     * Type 4 maps to the develop call and 1 to the category call, while 7 and 9 go to the trend
     * calls that also get isRequest. Anything else, including the -1 given to new ids, goes to
     * updateMiddle.
     */
    private fun update(context: Context, isRequest: Boolean = false) {
        val myWidgetList =
            Configs.getInstance().decodeParcelable("middleAppWidgetList", MyWidgetList::class.java)
                ?: MyWidgetList()
        val backupList = myWidgetList.infoList ?: arrayListOf()
        for (backup in backupList) {
            if (backup.type == 4) {
                AllWidgetUtils2.updateWidgetDevelopMiddle(backup.id, context)
            } else if (backup.type == 1) {
                AllWidgetUtils2.updateWidgetCategoryMiddle(backup.id, context)
            } else if (backup.type == 7) {
                AllWidgetUtils2.updateWidgetTrendExpensesMiddle(backup.id, context, isRequest)
            } else if (backup.type == 9) {
                AllWidgetUtils2.updateWidgetTrendIncomeMiddle(backup.id, context, isRequest)
            } else {
                AllWidgetUtils2.updateMiddle(backup.id, context)
            }
        }
    }

    /**
     * Each widget gets its own intent, so a service started for several widgets receives one id
     * per start; the class is chosen with the same type mapping as update.
     */
    private fun update1(context: Context, isRequest: Boolean = false) {
        val myWidgetList =
            Configs.getInstance().decodeParcelable("middleAppWidgetList", MyWidgetList::class.java)
                ?: MyWidgetList()
        val backupList = myWidgetList.infoList ?: arrayListOf()
        for (backup in backupList) {
            var intent: Intent? = null
            if (backup.type == 4) {
                intent = Intent(context, DevelopMiddleService::class.java)
            } else if (backup.type == 1) {
                intent = Intent(context, CategoryMiddleService::class.java)
            } else if (backup.type == 7) {
                intent = Intent(context, TrendExpensesMiddleService::class.java)
            } else if (backup.type == 9) {
                intent = Intent(context, TrendIncomeMiddleService::class.java)
            } else {
                intent = Intent(context, MiddleService::class.java)
            }
            intent.putExtra("isRequest", isRequest)
            intent.putExtra("id", backup.id)
            context.startForegroundService(intent)
        }
    }

    /**
     * startService variant for SDK levels below 26, where startForegroundService does not exist.
     */
    private fun update2(context: Context, isRequest: Boolean = false) {
        val myWidgetList =
            Configs.getInstance().decodeParcelable("middleAppWidgetList", MyWidgetList::class.java)
                ?: MyWidgetList()
        val backupList = myWidgetList.infoList ?: arrayListOf()
        for (backup in backupList) {
            var intent: Intent? = null
            if (backup.type == 4) {
                intent = Intent(context, DevelopMiddleService::class.java)
            } else if (backup.type == 1) {
                intent = Intent(context, CategoryMiddleService::class.java)
            } else if (backup.type == 7) {
                intent = Intent(context, TrendExpensesMiddleService::class.java)
            } else if (backup.type == 9) {
                intent = Intent(context, TrendIncomeMiddleService::class.java)
            } else {
                intent = Intent(context, MiddleService::class.java)
            }
            intent.putExtra("isRequest", isRequest)
            intent.putExtra("id", backup.id)
            context.startService(intent)
        }
    }

    /**
     * Filters out every entry whose id appears in appWidgetIds and saves the rest in order; a null
     * id array leaves the stored list untouched.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds == null) {
            return
        }
        var myWidgetList =
            Configs.getInstance().decodeParcelable("middleAppWidgetList", MyWidgetList::class.java)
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
        Configs.getInstance().encode("middleAppWidgetList", myWidgetList)
    }

    override
    fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
