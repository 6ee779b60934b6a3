/*
 * Shows the bill-import guide screen. initView fills the shared title bar with a title and a
 * subtitle, then wires three taps: the subtitle opens InputManagerActivity, the back icon finishes
 * this activity, and the guide text opens WebComActivity with a fixed heading and page address.
 * The presenter adds no behaviour, so all of the screen's work happens in these click listeners.
 */
package com.raldador.ttjz.ui.input_bill_course

import android.content.Intent
import android.view.View
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.databinding.ActivityInputBillCourseBinding
import com.raldador.ttjz.ui.WebComActivity
import com.raldador.ttjz.ui.input_manager.InputManagerActivity

/**
 * 账单导入模版
 */
class InputBillCourseActivity : BasePresenterActivity<InputBillCourseContract.MyPresenter, InputBillCourseContract.MyView>(), InputBillCourseContract.MyView {

    /**
     * Set in getContentView; initView reads it, so getContentView has to run before initView or
     * the lateinit access throws.
     */
    private lateinit var binding: ActivityInputBillCourseBinding

    override fun getContentView(): View {
        binding = ActivityInputBillCourseBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "账单导入"
        binding.layoutTitle.subtitleText.visibility = View.VISIBLE
        binding.layoutTitle.subtitleText.text = "导入管理"
        binding.layoutTitle.subtitleText.setOnClickListener {
            clickOperate()
            startInputManagerActivity()
        }
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            this.finish()
        }

        binding.courseText.setOnClickListener {
            clickOperate()
            startWebComActivity("账单导入", "https://docs.example/docx/bill-import-guide")
        }
    }

    /**
     * Sends the page heading and address to WebComActivity as the string extras "title" and "url"
     * on an explicit intent.
     */
    private fun startWebComActivity(title: String, url: String) {
        val intent = Intent(this, WebComActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    private fun startInputManagerActivity() {
        startActivity(Intent(this, InputManagerActivity::class.java))
    }

    override fun setPresenter() = InputBillCoursePresenter()

}
