/*
 * Shows a bottom-anchored dialog that lists the locally stored currencies in a vertical
 * RecyclerView. The amount type comes from the arguments and is handed to ChooseCurrencyAdapter.
 * The listener is also handed over, but only as it stands when init runs, so setListener must be
 * called before the dialog is shown.
 */
package com.raldador.ttjz.widget

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Currency
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.LayoutChooseCurrencyBinding
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Utils

class ChooseCurrencyDialog : BaseDialogFragment<LayoutChooseCurrencyBinding>() {
    private lateinit var adapter: ChooseCurrencyAdapter
    var listener: ChooserListener?=null
    fun setListener(listener: ChooserListener?) = apply { this.listener = listener }

    /**
     * This default is kept only when there are no arguments. If a bundle exists without
     * "amountType", getInt returns 0 and that value replaces it.
     */
    private var amountType=RateUtil.systemCurrencyAmountId

    override fun init() {
        arguments?.let {
            amountType = it.getInt("amountType")
        }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        val layoutParams:ViewGroup.LayoutParams = binding.recycler.layoutParams
        // The list gets a fixed height of 464dp, converted to pixels. The params are assigned back
        // at the later step so the new height takes effect.
        layoutParams.height = Utils.dp2px(464F)
        // Tapping binding.view closes the dialog without picking a currency.
        binding.view.setOnClickListener {
            dismiss()
        }
        binding.recycler.layoutParams = layoutParams
        adapter = ChooseCurrencyAdapter(requireActivity,listener)
        // The adapter gets its own ArrayList copy of the stored currencies.
        adapter.currencyList = ArrayList(LocalCurrencyList.getCurrencyList())
        adapter.amountType = amountType
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(ItemDecoration())
        binding.recycler.layoutManager = LinearLayoutManager(requireContext)
    }

    override fun onClick(view: View?) {

    }

    override fun setListeners() {

    }

    override fun getInflate(): (LayoutInflater) -> LayoutChooseCurrencyBinding = LayoutChooseCurrencyBinding::inflate
    interface ChooserListener{
        fun onSelected(currency: Currency)
    }

    inner class ItemDecoration:RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the first row gets 28dp of top spacing. Every later row gets 9 raw pixels, with
            // no dp conversion.
            outRect.top = if(parent.getChildAdapterPosition(view)==0) Utils.dp2px(28F) else 9

        }
    }
}
