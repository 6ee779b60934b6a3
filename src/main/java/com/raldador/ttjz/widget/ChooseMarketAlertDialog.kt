/*
 * Builds a bottom-aligned, cancelable AlertDialog listing the store apps that MarketUtils reports
 * as installed. The view and dialog are created in property initializers, initView then fills the
 * list, and choosing a store dismisses the dialog through the adapter's callback.
 */
package com.raldador.ttjz.widget

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.utils.MarketUtils
import com.raldador.ttjz.utils.Utils

/**
 * 选择应用商店
 */
class ChooseMarketAlertDialog(private val activity: Activity) {

    private val view: View = View.inflate(activity, R.layout.layout_market_dialog, null)
    private val loadingDialog: AlertDialog = AlertDialog.Builder(activity, R.style.commonDialog)
        .setCancelable(true)
        .setView(view)
        .create()
    private var recycler: RecyclerView = view.findViewById(R.id.recycler)

    fun show() {
        loadingDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        loadingDialog.window?.setGravity(Gravity.BOTTOM)
        loadingDialog.show()
    }

    fun dismiss() {
        loadingDialog.dismiss()
    }

    /**
     * Runs after the property initializers above it in declaration order, so recycler is already
     * bound when initView reads it.
     */
    init {
        initView()
    }

    private fun initView() {
        val marketList = MarketUtils.getInstalledMarketPackageList(activity)
        val layoutParams = recycler.layoutParams
        // More than four stores caps the list at 300 dp so it scrolls; e.g. five stores get 300
        // dp, while three wrap their content.
        if (marketList.size > 4) {
            layoutParams.height = Utils.dp2px(300f)
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recycler.layoutParams = layoutParams
        val adapter = ChooseMarkAdapter(activity, object : ChooseMarketDialog.ChooseListener {
            override fun selected() {
                dismiss()
            }
        })
        adapter.marketList = marketList
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(activity)
    }
}
