/*
 * Shows the preview for one widget type. On confirm, it adds that type to the widget list saved in
 * Configs as JSON under "widgetList", then closes.
 */
package com.raldador.ttjz.ui.widget

import android.view.View
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityWidgetAddBinding
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WidgetAddActivity : BaseActivity() {
    private lateinit var binding: ActivityWidgetAddBinding

    override fun getContentView(): View {
        binding = ActivityWidgetAddBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "添加组件"

        // Type 1 is used when the caller passes no type. Only types 1 through 10 have a preview
        // layout, but any value still reaches addWidget.
        val type = intent.getIntExtra("type", 1)

        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        when (type) {
            1 -> binding.layout1.visibility = View.VISIBLE
            2 -> binding.layout2.visibility = View.VISIBLE
            3 -> binding.layout3.visibility = View.VISIBLE
            4 -> binding.layout4.visibility = View.VISIBLE
            5 -> binding.layout5.visibility = View.VISIBLE
            6 -> binding.layout6.visibility = View.VISIBLE
            7 -> binding.layout7.visibility = View.VISIBLE
            8 -> binding.layout8.visibility = View.VISIBLE
            9 -> binding.layout9.visibility = View.VISIBLE
            10 -> binding.layout10.visibility = View.VISIBLE
        }

        binding.setText.setOnClickListener {
            clickOperate()
            addWidget(type)
            finish()
        }
    }

    private fun addWidget(type: Int) {
        val objectList = Configs.getInstance().decodeString("widgetList")
        val fromJson: ArrayList<Int>? = Gson().fromJson(objectList, object : TypeToken<ArrayList<Int>>() {}.type)
        // A null parse result starts an empty list, so the first widget added creates the stored
        // entry.
        val widgetList: ArrayList<Int> = fromJson ?: ArrayList()
        // Duplicates are refused: with "[1,3]" stored, type 3 leaves the list unchanged and shows
        // a snackbar, while type 2 saves "[1,3,2]".
        if (widgetList.contains(type)) {
            showSnackBar(0, "已经添加过该组件咯~", null)
        } else {
            widgetList.add(type)
        }
        // The list is written back in both branches, so the stored entry always holds valid JSON
        // after this call.
        Configs.getInstance().encode("widgetList", Gson().toJson(widgetList))
    }
}
