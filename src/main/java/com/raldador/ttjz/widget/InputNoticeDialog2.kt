/*
 * Shows a bottom-anchored dialog during bill import, listing categories from a map of string keys
 * to bill lists together with the expenditure and income category lists passed as arguments. A
 * type of 0 reports categories that were not recognised and offers two buttons. Any other type
 * warns that long new category names may be shortened and offers only a confirm button. Both
 * buttons hand the same map back through NoticeListener, and CategoryDialogAdapter receives that
 * map and both lists to fill the recycler.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.LayoutInputNotice2Binding
import com.raldador.ttjz.utils.Configs

/**
 * 导入账单时的分类提示弹窗
 */

class InputNoticeDialog2: BaseDialogFragment<LayoutInputNotice2Binding>() {

    private var type: Int = 0
    private var expenditureList: ArrayList<Category> = ArrayList()
    private var incomeList: ArrayList<Category> = ArrayList()
    /**
     * Public, replaced in init by the "hashMap" argument or by an empty map when that argument is
     * absent, then passed to the adapter and to both listener callbacks.
     */
    var hashMap = HashMap<String, ArrayList<Bill>>()

    override fun getInflate(): (LayoutInflater) -> LayoutInputNotice2Binding = LayoutInputNotice2Binding::inflate

    private lateinit var adapter: CategoryDialogAdapter

    override fun init() {
        arguments?.let {
            type = it.getInt("type")
            hashMap = it.getSerializable("hashMap") as HashMap<String, ArrayList<Bill>>? ?: java.util.HashMap<String,
                    ArrayList<Bill>>()
            expenditureList = it.getParcelableArrayList("expenditureList") ?: ArrayList()
            incomeList = it.getParcelableArrayList("incomeList") ?: ArrayList()
        }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        // The pet nickname from the stored login info is used only in the type 0 message. A
        // missing login or pet gives an empty name instead of the text "null".
        val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        val pet = loginInfo?.pet
        if (type == 0){
            binding.content.text = "哎呀，选中的账单中有${pet?.nickname ?: ""}没见过的分类呢~"
        }else {
            binding.content.text = "呜呜，新的分类名称太长，记不住啦~创建下面分类可能会只保留前4个中文字符呢~"
        }
        if (type == 0){
            binding.selectFirst.text = "改为“其它”分类并导入"
            binding.secletSecond.visibility = View.VISIBLE
        }else{
            binding.selectFirst.text = "确认导入"
            // GONE, rather than INVISIBLE, removes the second button's space when only one choice
            // is offered.
            binding.secletSecond.visibility = View.GONE
        }
        binding.selectFirst.setOnClickListener {
            clickOperate()
            listener?.selectFirst(hashMap)
        }

        binding.secletSecond.setOnClickListener {
            clickOperate()
            listener?.selectSecond(hashMap)
        }

        adapter = CategoryDialogAdapter(requireActivity)
        adapter.hashMap = hashMap
        adapter.expenditureList = expenditureList
        adapter.incomeList = incomeList
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)
    }

    override fun onClick(v: View?) {

    }

    override fun setListeners() {

    }

    var listener: NoticeListener? = null
    fun setListener(listener: NoticeListener?) = apply { this.listener = listener }

    interface NoticeListener {
        /**
         * 按钮一
         */
        fun selectFirst(hashMap: HashMap<String, ArrayList<Bill>>)

        /**
         * 按钮二
         */
        fun selectSecond(hashMap: HashMap<String, ArrayList<Bill>>)
    }
}
