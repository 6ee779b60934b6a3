/*
 * Shows the widgets available for one size, chosen by the "type" intent extra, by reading a JSON
 * integer list stored under "widgetList" in Configs. It keeps only the ids that belong to that
 * size and passes them to a WidgetSelectAdapter built with the same type. The recycler is shown
 * when at least one id is left, and the default group is shown otherwise.
 */
package com.raldador.ttjz.ui.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityWidgetSelectBinding
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WidgetSelectActivity:BaseActivity() {

    /**
     * Size from the intent, 0 when absent; a value outside 0..2 matches no id, so the empty state
     * is shown.
     */
    private var type = 0
    private var adapter:WidgetSelectAdapter?=null

    private lateinit var binding:ActivityWidgetSelectBinding

    override fun getContentView(): View {
        binding = ActivityWidgetSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        // Must be read before the adapter is built, because the adapter takes the type as a
        // constructor argument.
        type = intent.getIntExtra("type",0)

        binding.layoutTitle.titleText.text = "选择组件"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        adapter = WidgetSelectAdapter(this,type)
        val json = Configs.getInstance().decodeString("widgetList")
        // When decoding gives null, an empty list is used; elements are nullable so that null
        // entries can be skipped.
        val list = Gson().fromJson<ArrayList<Int?>>(json,object :TypeToken<ArrayList<Int>>(){}.type)?:ArrayList()

        // Keep only the widgets that match the selected size (0 small, 1 middle, 2 large)
        val myList = ArrayList<Int>()
        list.forEach {
            if (it != null) {
                // Example: a stored list [1, 2, 5, 10] with type 0 keeps [2, 10].
                if (type == 0 && (it == 2 || it == 3 || it == 10)){
                    myList.add(it)
                }else if (type == 1 && (it == 1 || it == 4 || it == 7 || it == 9)){
                    myList.add(it)
                }else if (type == 2 && (it == 5 || it == 6 || it == 8)){
                    myList.add(it)
                }
            }
        }
        // The list is set before the adapter is attached, so the first layout already sees the
        // filtered ids.
        adapter?.myList = myList
        binding.dayRecycler.adapter = adapter
        binding.dayRecycler.layoutManager = LinearLayoutManager(this)
        // An empty filtered list hides the recycler and shows the default group instead.
        if (myList.size > 0){
            binding.dayRecycler.visibility = View.VISIBLE
            binding.defaultGroup.visibility = View.GONE
        }else{
            binding.dayRecycler.visibility = View.GONE
            binding.defaultGroup.visibility = View.VISIBLE
        }
    }
}
