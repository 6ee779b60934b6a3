/*
 * Presents the ledger chooser as a bottom-anchored dialog fragment holding a horizontal list of
 * ledgers. init reads every setting from the fragment arguments, passes the lists and selected id
 * to a ChooseLedgerAdapter, and shows or hides the add and view-all actions. The adapter and both
 * buttons report through one listener, which setListener must set before init runs, because the
 * adapter takes its value at creation.
 */
package com.raldador.ttjz.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.LayoutChooseLedgerBinding

/**
 * 选择账本
 */
class ChooseLedgerDialog : BaseDialogFragment<LayoutChooseLedgerBinding>() {

    private var ledgerId = 0
    private var type = 0
    private var onlySelect = 0

    /**
     * 是否选择多个账本
     */
    private var isSelectedMore = false

    /**
     * 用来高亮当前选中账本,多个选中账本
     */
    private var selectedLedgerList = ArrayList<Ledger>()
    private var ledgerList = ArrayList<Ledger>()

    private lateinit var adapter: ChooseLedgerAdapter
    override fun getInflate(): (LayoutInflater) -> LayoutChooseLedgerBinding {
        return LayoutChooseLedgerBinding::inflate
    }

    override fun init() {
        arguments?.let {
            // Without a ledgerId argument this is -1, so no row is highlighted by id unless a
            // ledger's id is -1.
            ledgerId = it.getInt("ledgerId", -1)
            type = it.getInt("type")
            onlySelect = it.getInt("onlySelect", 0)
            isSelectedMore = it.getBoolean("isSelectedMore", false)
            ledgerList = it.getParcelableArrayList<Ledger>("ledgerList")?: ArrayList()
            selectedLedgerList = it.getParcelableArrayList<Ledger>("selectedLedgerList")?: ArrayList()
        }
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up

        // The listener is passed by value, so a listener set later reaches the two buttons but not
        // the row taps.
        adapter = ChooseLedgerAdapter(requireActivity, listener)
        adapter.ledgerList = ledgerList
        adapter.selectedId = ledgerId
        adapter.selectedLedgerList = selectedLedgerList
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager =
            LinearLayoutManager(requireContext, RecyclerView.HORIZONTAL, false)
        binding.recycler.addItemDecoration(LedgerItemDecoration())

        // type 0 hides the view-all action; onlySelect 1 hides the add action.
        binding.allText.visibility = if (type == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.addText.visibility = if (onlySelect == 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // In multi-select mode the add button is relabelled to confirm, but its tap still calls
        // onClickAdd.
        if (isSelectedMore) {
            binding.addText.text = "确认"
        }
        binding.addText.setOnClickListener {
            clickOperate()
            listener?.onClickAdd()
        }
        binding.allText.setOnClickListener {
            clickOperate()
            listener?.lookAll()
        }
    }

    /**
     * Requires init to have run, since adapter is lateinit; it rebinds every row from the
     * adapter's current lists.
     */
    fun updateLedgerList() {
        adapter.notifyDataSetChanged()
    }

    interface ChooserListener {
        fun onClickAdd()
        fun onSelected(ledger: Ledger)
        fun lookAll()
    }

    override fun setListeners() {
    }

    override fun onClick(view: View?) {
    }

    var listener: ChooserListener? = null
    fun setListener(listener: ChooserListener?) = apply { this.listener = listener }
}
