/*
 * Adapter that shows one row per widget id in myList, with a title and a preview picture chosen by
 * that id. Of the three preview views, only the one for the current size type is shown. Tapping a
 * row's add view calls clickOperate and then addWidget. addWidget loads the MyWidgetList for that
 * size from Configs and writes the id into a free slot. It then saves the list under the same key,
 * broadcasts an update action to this app's package and shows a snackbar. The activity must set
 * myList before attaching the adapter, and type picks both the visible preview and the storage
 * key.
 */
package com.raldador.ttjz.ui.widget

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.ui.widget.widget_provider.MyWidgetList
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.showNormalSnackBar

/**
 * type is 0, 1 or 2 for small, middle or large; it drives both the preview visibility and which
 * stored list addWidget edits.
 */
class WidgetSelectAdapter(val context:Activity,var type:Int = 0):BaseAdapter<RecyclerView.ViewHolder>(context){

    inner class MyHolder(view:View):RecyclerView.ViewHolder(view){
        val smallWidget:ImageView = view.findViewById(R.id.smallWidget)
        val middleWidget:ImageView = view.findViewById(R.id.middleWidget)
        val bigWidget:ImageView = view.findViewById(R.id.bigWidget)
        val title:TextView = view.findViewById(R.id.title)
        val addText:View = view.findViewById(R.id.addText)
    }

    /**
     * Replaced as a whole by the activity; nothing here calls a notify method, so the list has to
     * be set before the adapter is attached.
     */
    var myList = ArrayList<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyHolder(LayoutInflater.from(context).inflate(R.layout.item_widget_select,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder){
            // position indexes myList directly, matching getItemCount.
            val itemType = myList[position]

            // Exactly one preview view is visible for types 0..2; for example, type 0 with id 2
            // draws on smallWidget, which is the visible one.
            holder.smallWidget.visibility = if (type == 0) View.VISIBLE else View.GONE
            holder.middleWidget.visibility = if (type == 1) View.VISIBLE else View.GONE
            holder.bigWidget.visibility = if (type == 2) View.VISIBLE else View.GONE
            // Only ids 1 to 10 are handled, and these are the ids the activity's filter lets
            // through.
            when(itemType){
                1 -> {
                    holder.title.text = "快速记账-中组件"
                    holder.middleWidget.setImageResource(R.mipmap.widget_example_1)
                }
                2 -> {
                    holder.title.text = "快速记账-小组件"
                    holder.smallWidget.setImageResource(R.mipmap.widget_example_2)
                }
                3 -> {
                    holder.title.text = "桌面养成-小组件"
                    holder.smallWidget.setImageResource(R.mipmap.widget_example_3)
                }
                4 -> {
                    holder.title.text = "桌面养成-中组件"
                    holder.middleWidget.setImageResource(R.mipmap.widget_example_4)
                }
                5 -> {
                    holder.title.text = "桌面养成-大组件"
                    holder.bigWidget.setImageResource(R.mipmap.widget_example_5)
                }
                6 -> {
                    holder.title.text = "收支日历-大组件"
                    holder.bigWidget.setImageResource(R.mipmap.widget_example_6)
                }
                7 -> {
                    holder.title.text = "当月支出趋势-中组件"
                    holder.middleWidget.setImageResource(R.mipmap.widget_example_7)
                }
                8 -> {
                    holder.title.text = "当月支出趋势-大组件"
                    holder.bigWidget.setImageResource(R.mipmap.widget_example_8)
                }
                9 -> {
                    holder.title.text = "当月收入趋势-中组件"
                    holder.middleWidget.setImageResource(R.mipmap.widget_example_9)
                }
                10 -> {
                    holder.title.text = "本月收支-小组件"
                    holder.smallWidget.setImageResource(R.mipmap.widget_example_10)
                }
            }
            // The lambda captures this row's id; rebinding a recycled holder replaces the
            // listener, so a tap always adds the id shown in that row.
            holder.addText.setOnClickListener {
                clickOperate()
                addWidget(itemType)
            }
        }
    }

    private fun addWidget(itemType:Int){
        // Each size has its own key; an unknown type gives a fresh empty list, which is never
        // saved because it has no free slot.
        val widgetList = when(type){
            0 -> Configs.getInstance().decodeParcelable("smallAppWidgetList",MyWidgetList::class.java)?:MyWidgetList()
            1 -> Configs.getInstance().decodeParcelable("middleAppWidgetList",MyWidgetList::class.java)?:MyWidgetList()
            2 -> Configs.getInstance().decodeParcelable("largeAppWidgetList",MyWidgetList::class.java)?:MyWidgetList()
            else -> MyWidgetList()
        }
        // Assign the widget to the first free slot (negative type)
        var state =false
        // A null infoList skips the loop and leaves state false, so the failure message is shown.
        // Example: slot types [3, -1, -1] with itemType 5 become [3, 5, -1], and later free slots
        // stay untouched.
        widgetList.infoList?.forEach {
            if (!state){
                if (it.type < 0){
                    it.type = itemType
                    state = true
                }
            }
        }
        // Saving happens only when a slot was filled, and it uses the same key the list was read
        // from.
        if (state){
            when(type){
                0 -> Configs.getInstance().encode("smallAppWidgetList",widgetList)
                1 -> Configs.getInstance().encode("middleAppWidgetList",widgetList)
                2 -> Configs.getInstance().encode("largeAppWidgetList",widgetList)
                else -> {}
            }
            val broadCastIntent = Intent("ttjz.appwidget.action.UPDATE")
            // Setting the package limits delivery of the update broadcast to receivers in this
            // app.
            broadCastIntent.setPackage(context.packageName)
            context.sendBroadcast(broadCastIntent)
            context.showNormalSnackBar("组件添加成功")
        }else{
            context.showNormalSnackBar("组件添加失败")
        }
    }

    /**
     * Row count follows myList; an empty list gives no rows.
     */
    override fun getItemCount(): Int {
        return myList.size
    }
}
