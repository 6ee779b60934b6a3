/*
 * Bottom-anchored dialog that lists assets to choose from. init reads the selected id, the list
 * and the title flag from arguments, sizes the list, and builds a ChooseAssetsAdapter with the
 * dialog's listener. Picking a row and pressing the add text both report through ChooserListener.
 * The adapter gets the listener's value when it is created, so setListener has to be called before
 * init runs.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.databinding.LayoutChooseAssetsBinding
import com.raldador.ttjz.utils.Utils

class ChooseAssetsDialog : BaseDialogFragment<LayoutChooseAssetsBinding>() {
    interface ChooserListener {
        fun onSelected(assets: Assets)
        fun onClickAdd()
    }

    var listener: ChooserListener? = null
    /**
     * Returns the dialog itself so the call can be chained.
     */
    fun setListener(listener: ChooserListener?) = apply { this.listener = listener }

    private lateinit var adapter: ChooseAssetsAdapter
    private var assetsId: Int = 0
    private var assetsList: ArrayList<Assets> = ArrayList()

    private var isRemarkFirst = false

    override fun getInflate(): (LayoutInflater) -> LayoutChooseAssetsBinding =
        LayoutChooseAssetsBinding::inflate

    override fun onClick(p0: View) {

    }

    override fun init() {
        // Missing arguments give id 0, an empty list and false.
        assetsId = arguments?.getInt("assetsId") ?: 0
        assetsList = arguments?.getParcelableArrayList("list") ?: ArrayList()
        isRemarkFirst = arguments?.getBoolean("isRemarkFirst") ?: false
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up

        // Cap the list height once there are more than four entries
        val lp = binding.recycler.layoutParams
        if (assetsList.size > 4) {
            // With five entries the list is fixed at 300dp converted to pixels and scrolls, and
            // with four or fewer it wraps its content.
            lp.height = Utils.dp2px(300f)
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.recycler.layoutParams = lp

        // This passes the listener as it is now, so a later setListener call does not reach the
        // adapter.
        adapter = ChooseAssetsAdapter(requireActivity, listener, isRemarkFirst)
        // The adapter and this dialog share the same ArrayList instance.
        adapter.assetsList = assetsList
        adapter.selectedId = assetsId
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(
            requireContext
        )

        binding.addText.setOnClickListener {
            clickOperate()
            listener?.onClickAdd()
        }
    }

    override fun setListeners() {
    }
}
