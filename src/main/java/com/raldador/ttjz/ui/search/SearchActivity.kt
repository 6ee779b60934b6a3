/*
 * Runs a bill search screen. Each text change in the search field either asks the presenter to
 * query bills by the trimmed keyword, or hides every result view when the field is blank. The
 * presenter answers through setDefault or setResult, which switch three view groups and give the
 * keyword and bill list to the adapter. A flag records whether any edit happened, so closing the
 * screen sends the search event only in that case.
 */
package com.raldador.ttjz.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.databinding.ActivitySearchBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.detail.DetailAdapter
import java.util.ArrayList

class SearchActivity :
    BasePresenterActivity<SearchContract.MyPresenter, SearchContract.MyView>(),
    SearchContract.MyView {

    private lateinit var binding: ActivitySearchBinding
    private lateinit var adapter: DetailAdapter

    /**
     * Set on any text change, even one that leaves the field empty; onDestroy reads it to decide
     * whether to send the event.
     */
    private var hasSearch = false

    override fun getContentView(): View {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter() = SearchPresenter()

    override fun onDestroy() {
        super.onDestroy()
        // Opening and closing the screen without typing sends nothing.
        if (hasSearch) {
            BizEvent.sendSearchAccount()
        }
    }

    override fun initView() {

        adapter = DetailAdapter(this, this, supportFragmentManager, 1)
        binding.detailRecycler.adapter = adapter
        binding.detailRecycler.layoutManager = LinearLayoutManager(this)

        binding.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(initial: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun onTextChanged(initial: CharSequence?, start: Int, before: Int, count: Int) {
                hasSearch = true
                // Whitespace-only input counts as blank: "  " trims to "" and goes to setBlank,
                // while " tea " searches for "tea".
                if (binding.searchEdit.text.toString().trim().isNotEmpty()) {
                    //有关键字，搜索
                    mPresenter.search(AppDatabase.getDatabase(),
                        binding.searchEdit.text.toString().trim())

                } else {
                    //什么都没有，常规提示
                    setBlank()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Runs 100 ms later through the field's message queue instead of directly inside initView.
        binding.searchEdit.postDelayed({
            showSoftKeyboard()
        }, 100L)
    }

    private fun showSoftKeyboard() {
        binding.searchEdit.requestFocus()
        // The cast is nullable, so if the service is missing the keyboard request is just skipped.
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(binding.searchEdit, 0)
    }

    //无内容
    private fun setBlank() {
        // The blank state hides all three groups, unlike setDefault, which shows the background
        // and default groups.
        binding.bgGroup.visibility = View.GONE
        binding.layout.visibility = View.GONE
        binding.defaultGroup.visibility = View.GONE
    }

    //默认背景图
    override fun setDefault() {
        binding.bgGroup.visibility = View.VISIBLE
        binding.layout.visibility = View.GONE
        binding.defaultGroup.visibility = View.VISIBLE
    }

    /**
     * Shows the background and the result layout and hides the default group; the keyword and list
     * are both assigned before notifyDataSetChanged, so one refresh picks up both.
     */
    override fun setResult(search: String, billList: ArrayList<Bill>) {
        binding.bgGroup.visibility = View.VISIBLE
        binding.layout.visibility = View.VISIBLE
        binding.defaultGroup.visibility = View.GONE
        adapter.keyword = search
        adapter.billInfoList = billList
        adapter.notifyDataSetChanged()
    }
}
