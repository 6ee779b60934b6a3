package com.raldador.ttjz.ui.widget.widget_provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build

import com.raldador.ttjz.ui.widget.service.AllWidgetUtils2
import com.raldador.ttjz.ui.widget.service.CategorySmallService
import com.raldador.ttjz.ui.widget.service.DevelopSmallService
import com.raldador.ttjz.ui.widget.service.SmallService
import com.raldador.ttjz.ui.widget.service.TrendSmallService
import com.raldador.ttjz.utils.Configs
import kotlin.math.abs

/**
 * Hosts the small widgets. Each placed id is saved with its chosen type under
 * "smallAppWidgetList", and every refresh walks that saved list rather than the ids passed in.
 */
class SmallWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds:
        IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        var myWidgetList = Configs.getInstance().decodeParcelable(
            "smallAppWidgetList",
            MyWidgetList::class.java
        )
        if (myWidgetList == null) {
            myWidgetList = MyWidgetList()
        }
        val infoList = myWidgetList.infoList ?: arrayListOf()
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
        Configs.getInstance().encode("smallAppWidgetList", myWidgetList)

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

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        context.stopService(Intent(context, DevelopSmallService::class.java))
        context.stopService(Intent(context, CategorySmallService::class.java))
        context.stopService(Intent(context, TrendSmallService::class.java))
        context.stopService(Intent(context, SmallService::class.java))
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
            Configs.getInstance().encode("upTimeMIUISmall", System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= 31) {
                update(context, isRequest)
            } else if (Build.VERSION.SDK_INT >= 26) {
                update1(context, isRequest)
            } else {
                update2(context, isRequest)
            }

        } else if (intent?.action == "miui.appwidget.action.APPWIDGET_UPDATE") {
            if (abs(System.currentTimeMillis() - Configs.getInstance().decodeLong("upTimeMIUISmall", 0L)) > 10000) {
                Configs.getInstance().encode("upTimeMIUISmall", System.currentTimeMillis())
                update(context, isRequest)
            }
        }
    }

    /**
     * Types 2, 3 and 10 pick their own renderer, and only 2 and 10 get isRequest. Anything else,
     * -1 included, uses updateSmall.
     */
    private fun update(context: Context, isRequest: Boolean = false) {
        val myWidgetList =
            Configs.getInstance().decodeParcelable("smallAppWidgetList", MyWidgetList::class.java)
                ?: MyWidgetList()
        val backupList = myWidgetList.infoList ?: arrayListOf()
        for (backup in backupList) {
            if (backup.type == 2) {
                AllWidgetUtils2.updateWidgetCategorySmall(backup.id, context, isRequest)
            } else if (backup.type == 3) {
                AllWidgetUtils2.updateWidgetDevelopSmall(backup.id, context)
            } else if (backup.type == 10) {
                AllWidgetUtils2.updateWidgetTrendSmall(backup.id, context, isRequest)
            } else {
                AllWidgetUtils2.updateSmall(backup.id, context)
            }
        }
    }

    private fun update1(context: Context, isRequest: Boolean = false) {
        val myWidgetList =
            Configs.getInstance().decodeParcelable("smallAppWidgetList", MyWidgetList::class.java)
                ?: MyWidgetList()
        val backupList = myWidgetList.infoList ?: arrayListOf()
        for (backup in backupList) {
            var intent: Intent? = null
            if (backup.type == 2) {
                intent = Intent(context, CategorySmallService::class.java)
            } else if (backup.type == 3) {
                intent = Intent(context, DevelopSmallService::class.java)
            } else if (backup.type == 10) {
                intent = Intent(context, TrendSmallService::class.java)
            } else {
                intent = Intent(context, SmallService::class.java)
            }
            intent.putExtra("isRequest", isRequest)
            intent.putExtra("id", backup.id)
            context.startForegroundService(intent)
        }
    }

    private fun update2(context: Context, isRequest: Boolean = false) {
        val myWidgetList =
            Configs.getInstance().decodeParcelable("smallAppWidgetList", MyWidgetList::class.java)
                ?: MyWidgetList()
        val backupList = myWidgetList.infoList ?: arrayListOf()
        for (backup in backupList) {
            var intent: Intent? = null
            if (backup.type == 2) {
                intent = Intent(context, CategorySmallService::class.java)
            } else if (backup.type == 3) {
                intent = Intent(context, DevelopSmallService::class.java)
            } else if (backup.type == 10) {
                intent = Intent(context, TrendSmallService::class.java)
            } else {
                intent = Intent(context, SmallService::class.java)
            }
            intent.putExtra("isRequest", isRequest)
            intent.putExtra("id", backup.id)
            context.startService(intent)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds == null) {
            return
        }
        var myWidgetList =
            Configs.getInstance().decodeParcelable("smallAppWidgetList", MyWidgetList::class.java)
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
        Configs.getInstance().encode("smallAppWidgetList", myWidgetList)
    }
}
