/*
 * A centered confirmation dialog for removing a named item, where the "type" argument decides the
 * title wording and which of two mutually exclusive options are shown. init reads the arguments,
 * shortens long names, fills the texts and wires every click. changeSelect keeps the two selection
 * images opposite. The confirm button reports whether the second option is selected through
 * DeleteListener and does not call dismiss itself.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutDeleteAssetsBinding

class DeleteAssetsDialog : BaseDialogFragment<LayoutDeleteAssetsBinding>() {
    private var type = 0
    private var selectedFirst = true
    private var name = ""
    var listener: DeleteListener? = null
    fun setListener(listener: DeleteListener?) = apply { this.listener = listener }

    override fun getInflate(): (LayoutInflater) -> LayoutDeleteAssetsBinding {
        return LayoutDeleteAssetsBinding::inflate
    }

    override fun onClick(p0: View?) {

    }

    override fun setListeners() {

    }

    override fun init() {
        arguments?.let {
            type = it.getInt("type")
            name = it.getString("name") ?: ""
        }
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        // Names over 20 characters keep their first 10 and last 10 characters around "...". For
        // example, a 25-character name becomes characters 0–9, then "...", then characters 15–24,
        // which gives 23 characters.
        if (name.length > 20) {
            val start = name.substring(0, 10)
            val end = name.substring(name.length - 10, name.length)
            name = "$start...$end"
        }
        binding.title.text = "是否确认${if (type == 2) "清空" else "删除"}${name}？"
        binding.text.text = "将关联记账记录转移至默认账本"
        binding.text2.text = "同时删除与${name}关联的记账记录"
        // Type 1 shows both options, type 2 hides both, and any other type shows only the second
        // option.
        binding.selectImg.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.text.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.selectImg2.visibility = if (type == 2) View.GONE else View.VISIBLE
        binding.text2.visibility = if (type == 2) View.GONE else View.VISIBLE
        // selectedFirst starts true. For types other than 1, the only visible option therefore
        // starts unselected.
        binding.selectImg.isSelected = selectedFirst
        binding.selectImg2.isSelected = !selectedFirst

        binding.selectImg.setOnClickListener {
            clickOperate()
            changeSelect(true)
        }
        binding.text.setOnClickListener {
            clickOperate()
            changeSelect(true)
        }
        binding.selectImg2.setOnClickListener {
            clickOperate()
            changeSelect(false)
        }
        binding.text2.setOnClickListener {
            clickOperate()
            changeSelect(false)
        }

        binding.cancelText.setOnClickListener {
            clickOperate()
            dismiss()
        }
        binding.sureText.setOnClickListener {
            clickOperate()
            // For type 2 both options are hidden and cannot be tapped, so this always passes
            // false.
            listener?.onSure(binding.selectImg2.isSelected)
        }
    }

    // Only type 1 takes the requested choice; other types just toggle.
    private fun changeSelect(select: Boolean) {
        selectedFirst = if (type == 1) select else !selectedFirst
        // Setting the images from a single flag keeps exactly one of them selected. For example,
        // for a non-type-1 dialog, tapping the second option twice flips selectedFirst from true
        // to false and back to true.
        binding.selectImg.isSelected = selectedFirst
        binding.selectImg2.isSelected = !selectedFirst
    }

    interface DeleteListener {
        fun onSure(isDelete: Boolean)
    }
}
