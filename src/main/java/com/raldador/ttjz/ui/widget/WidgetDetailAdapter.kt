/*
 * Shows one row per home-screen widget kind for a single size (0 small, 1 middle, 2 large) and
 * lets the user add or edit that kind. Each row's numeric id (1–10) picks a fixed title and a
 * preview image, and only the image view that matches the adapter's size is visible. Tapping add
 * writes the id into the first free slot of the stored list for that size and broadcasts an
 * update, or hands the size to the listener when no slot is free. Tapping edit opens
 * WidgetActivity with the id.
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
import com.raldador.ttjz.ui.widget.widget_provider.MyWidgetInfo
import com.raldador.ttjz.ui.widget.widget_provider.MyWidgetList
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.showNormalSnackBar

/**
 * type is the widget size shared by every row; mListener may be null, and then a full list makes
 * the add button do nothing visible.
 */
class WidgetDetailAdapter(val context: Activity, var type: Int = 0, val mListener: WidgetFragment.WidgetListener?) : BaseAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Widget ids 1–10, already filtered to this size by WidgetFragment, which replaces the whole
     * list and then notifies.
     */
    var myList = ArrayList<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_widget, parent, false)
        return MyHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val item = myList[position]
            // Exactly one preview view is visible per row, and the when below sets the image on
            // that same view. For example, item 1 in a type-1 adapter fills middleWidget, which is
            // the one shown.
            holder.smallWidget.visibility = if (type == 0) View.VISIBLE else View.GONE
            holder.middleWidget.visibility = if (type == 1) View.VISIBLE else View.GONE
            holder.bigWidget.visibility = if (type == 2) View.VISIBLE else View.GONE
            // An id outside 1–10 sets nothing, so the row keeps whatever title and image its
            // recycled holder last had.
            when (item) {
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
            // Listeners are set again on every bind so each one captures this row's current item,
            // not an earlier row's.
            holder.addText.setOnClickListener {
                this.clickOperate()
                this.addWidget(item)
            }
            holder.editText.setOnClickListener {
                this.clickOperate()
                val intent = Intent(context, WidgetActivity::class.java)
                // The "type" extra carries the widget id here, not the size held in this.type.
                intent.putExtra("type", item)
                context.startActivity(intent)
            }
        }
    }

    // Places the widget into the first free slot (type < 0) of the list for the current size
    private fun addWidget(type: Int) {
        // The parameter type is the widget id, while this.type is the size that selects the stored
        // list key. A missing stored list, or a size other than 0–2, gives a new MyWidgetList.
        var widgetList = when (this.type) {
            0 -> {
                Configs.instance.decodeParcelable("smallAppWidgetList", MyWidgetList::class.java) ?: MyWidgetList()
            }
            1 -> {
                Configs.instance.decodeParcelable("middleAppWidgetList", MyWidgetList::class.java) ?: MyWidgetList()
            }
            2 -> {
                Configs.instance.decodeParcelable("largeAppWidgetList", MyWidgetList::class.java) ?: MyWidgetList()
            }
            else -> MyWidgetList()
        }
        var isSuc = false
        // A null infoList iterates nothing, so isSuc stays false and the listener branch runs.
        for (info in widgetList.infoList ?: ArrayList<MyWidgetInfo>()) {
            if(info.type < 0) {
                // The slot is changed in place inside widgetList, so the encode below saves the
                // updated list.
                info.type = type
                isSuc = true
                break
            }
        }
        if (isSuc) {
            when (this.type) {
                0 -> {
                    Configs.instance.encode("smallAppWidgetList", widgetList)
                }
                1 -> {
                    Configs.instance.encode("middleAppWidgetList", widgetList)
                }
                2 -> {
                    Configs.instance.encode("largeAppWidgetList", widgetList)
                }
            }
            // setPackage limits this broadcast to this app's own receivers, which can then redraw
            // their widgets from the saved lists.
            val intent01 = Intent("ttjz.appwidget.action.UPDATE")
            intent01.setPackage(context.packageName)
            context.sendBroadcast(intent01)
            showNormalSnackBar(context, "组件添加成功")
        } else {
            // No free slot was found, so the host that implements WidgetListener decides what
            // happens for this size.
            mListener?.onClick(this.type)
        }
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    /**
     * Every size's view exists in each row, and onBindViewHolder toggles their visibility instead
     * of using separate layouts.
     */
    inner class MyHolder(v: View) : RecyclerView.ViewHolder(v) {
        val smallWidget: ImageView = v.findViewById(R.id.smallWidget)
        val middleWidget: ImageView = v.findViewById(R.id.middleWidget)
        val bigWidget: ImageView = v.findViewById(R.id.bigWidget)
        val title: TextView = v.findViewById(R.id.title)
        val editText: TextView = v.findViewById(R.id.editText)
        val addText: View = v.findViewById(R.id.addText)
    }
}
