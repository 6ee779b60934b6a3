/*
 * Lists the widget types and routes each tap by whether that type is already in the saved
 * "widgetList". Added types open WidgetActivity and the others open WidgetAddActivity, both
 * receiving the type as the "type" extra. The mine-widget button opens WidgetMineActivity with
 * type 0 instead. Each tile number matches the type it passes, so tile 5 starts type 5.
 */
package com.raldador.ttjz.ui.widget

import android.content.Intent
import android.view.View
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityWidgetAllBinding
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WidgetAllActivity : BaseActivity() {
    private lateinit var binding: ActivityWidgetAllBinding

    override fun getContentView(): View {
        binding = ActivityWidgetAllBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "组件"

        // Every handler calls clickOperate before it acts. The back button then only finishes this
        // screen.
        binding.layoutTitle.backImg.setOnClickListener { view ->
            clickOperate()
            finish()
        }

        binding.mineWidgetImg.setOnClickListener { view ->
            clickOperate()
            // Type 0 is passed to WidgetMineActivity, outside the widget types 1 to 10 that the
            // tiles use.
            startMineWidgetActivity(0)
        }

        binding.widget1.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(1)
        }

        binding.widget2.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(2)
        }

        binding.widget3.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(3)
        }

        binding.widget4.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(4)
        }

        binding.widget5.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(5)
        }

        binding.widget6.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(6)
        }

        binding.widget7.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(7)
        }

        binding.widget8.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(8)
        }

        binding.widget9.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(9)
        }

        binding.widget10.setOnClickListener { view ->
            clickOperate()
            startWidgetActivity(10)
        }
    }

    /**
     * 启动我的组件
     */
    private fun startMineWidgetActivity(type: Int) {
        val intent = Intent(this, WidgetMineActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * 启动组件
     * @param type 组件类型
     */
    private fun startWidgetActivity(type: Int) {
        // The list is read again on every tap, so a type added in WidgetAddActivity routes to
        // WidgetActivity the next time its tile is tapped.
        val objectList = Configs.getInstance().decodeString("widgetList")
        val widgetList: ArrayList<Int>? = Gson().fromJson(objectList, object : TypeToken<ArrayList<Int>>() {}.type)
        val tempList = widgetList ?: ArrayList()
        val intent: Intent
        // With "[2]" stored, tapping tile 2 opens WidgetActivity and tile 5 opens
        // WidgetAddActivity, each given its type. A null parse result counts as an empty list,
        // which sends every tile to WidgetAddActivity.
        if (tempList.contains(type)) {
            intent = Intent(this, WidgetActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
        } else {
            intent = Intent(this, WidgetAddActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
        }
    }

}
