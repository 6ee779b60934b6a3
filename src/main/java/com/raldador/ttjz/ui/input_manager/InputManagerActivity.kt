/*
 * Lists earlier imports and lets the user delete them. initView builds the title bar and the
 * adapter, then asks the presenter to load records from the app database. The presenter keeps the
 * list, setList hands it to the adapter and redraws, and a confirmed delete comes back from the
 * adapter through sureDelete.
 */
package com.raldador.ttjz.ui.input_manager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.FileInfo
import com.raldador.ttjz.databinding.ActivityInputManagerBinding

/**
 * 记录导入管理界面，单笔列表查看，可删除列表数据，
 */
class InputManagerActivity : BasePresenterActivity<InputManagerContract.MyPresenter, InputManagerContract.MyView>(),
    InputManagerContract.MyView {

    private lateinit var adapter: InputManagerAdapter
    private lateinit var binding: ActivityInputManagerBinding

    override fun getContentView(): View {
        binding = ActivityInputManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "账单导入"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            this.finish()
        }
        // The adapter has to exist before loading starts, because setList writes to this lateinit
        // field and would throw if it ran first.
        adapter = InputManagerAdapter(this)
        binding.recycler.adapter = adapter

        // 创建LinearLayoutManager（纵向列表）
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recycler.layoutManager = linearLayoutManager
        mPresenter.getFileInfoList(AppDatabase.getDatabase())
    }

    /**
     * 点击删除后执行确认
     */
    fun sureDelete(fileInfo: FileInfo) {
        mPresenter.deleteFile(fileInfo, AppDatabase.getDatabase())
    }

    override fun setPresenter() = InputManagerPresenter()

    override fun setList() {
        // The adapter now shares the presenter's list object, so later changes there appear after
        // the next notify.
        adapter.fileInfoList = mPresenter.fileInfoList
        adapter.notifyDataSetChanged()
    }
}
