/*
 * Shows a bottom sheet that lists the app markets found on the device, in a RecyclerView. The
 * market list is fetched once in init() and handed to ChooseMarkAdapter before the adapter is
 * attached, and the list height depends on how many markets were found. The dialog closes when the
 * adapter reports a pick through ChooseListener.selected().
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutMarketDialogBinding
import com.raldador.ttjz.utils.MarketUtils
import com.raldador.ttjz.utils.Utils

class ChooseMarketDialog : BaseDialogFragment<LayoutMarketDialogBinding>() {

    private lateinit var adapter: ChooseMarkAdapter

    override fun getInflate(): (LayoutInflater) -> LayoutMarketDialogBinding {
        return LayoutMarketDialogBinding::inflate
    }

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)


        val marketList = MarketUtils.getInstalledMarketPackageList(requireContext)

        val layoutParams = binding.recycler.layoutParams

        //超过4个应用市场时限制列表高度
        if (marketList.size > 4) {
            // With 5 markets the list is fixed at 300dp and scrolls. With 4 or fewer it wraps to
            // fit its rows.
            layoutParams.height = Utils.dp2px(300f)
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Assigning the params back to the view is what applies the new height. Changing the
        // fetched object alone does not relayout the view.
        binding.recycler.layoutParams = layoutParams

        // The only response to a pick is closing the dialog. Anything else that happens on
        // selection is up to the adapter.
        adapter = ChooseMarkAdapter(requireActivity,object : ChooseListener {
            override fun selected() {
                dismiss()
            }

        })

        adapter.marketList = marketList

        binding.recycler.adapter = adapter

        binding.recycler.layoutManager = LinearLayoutManager(requireContext)
    }


    override fun setListeners() {

    }

    override fun onClick(v: View?) {

    }

    /**
     * Called by the adapter so that it can close this dialog without holding a reference to it.
     */
    interface ChooseListener {
        fun selected()
    }
}
