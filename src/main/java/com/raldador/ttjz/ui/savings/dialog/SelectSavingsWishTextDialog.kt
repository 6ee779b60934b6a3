/*
 * Shows a bottom dialog listing preset savings wish texts and passes the chosen text back to the
 * caller. init creates a SelectAdapter, marks the "title" argument as the current selection, then
 * fills the adapter from SELECT_LIST_TEXT. Tapping a row passes its text to onClick and dismisses
 * the dialog. Tapping the root view dismisses the dialog without a choice.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.databinding.AdapterSelectStringItemBinding
import com.raldador.ttjz.databinding.DialogSelectSavingsWishTextBinding
import com.raldador.ttjz.widget.BaseDialogFragment

class SelectSavingsWishTextDialog : BaseDialogFragment<DialogSelectSavingsWishTextBinding>() {

    companion object {
        /**
         * Sets the fixed order of the rows; init copies this list, so the adapter never changes
         * the shared list.
         */
        val SELECT_LIST_TEXT = listOf(
            "存钱换一台新手机",
            "存钱去旅游",
            "存钱买房子",
            "存钱买辆车",
            "存钱养狗狗",
            "存钱看一场演唱会",
            "存钱买一台相机",
            "存钱买心仪的衣服",
            "结婚小金库",
            "养娃小金库",
            "秘密小心愿"
        )
    }

    override fun getInflate(): (LayoutInflater) -> DialogSelectSavingsWishTextBinding {
        return DialogSelectSavingsWishTextBinding::inflate
    }

    /**
     * Receives the picked text; when it is null, a tap still dismisses the dialog.
     */
    var onClick: ((String) -> Unit)? = null
    lateinit var selectAdapter: SelectAdapter

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        binding.run {
            root.setOnClickListener {
                dismiss()
            }
        }

        // The caller's current wish text, used only to highlight the matching row.
        val title = arguments?.getString("title") ?: ""
        selectAdapter = SelectAdapter(title) {
            onClick?.invoke(it)
            dismiss()
        }

        binding.recyclerView.adapter = selectAdapter
        // The fresh copy matters: the setter clears its backing list before adding, which would
        // empty a list that was passed in as itself.
        selectAdapter.list = ArrayList(SELECT_LIST_TEXT)
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

   inner class SelectAdapter(val s: String, val itemClick: (String) -> Unit) :
        RecyclerView.Adapter<BaseViewHolder<AdapterSelectStringItemBinding>>() {
        var selectText = s

        var list = arrayListOf<String>()
            set(value) {
                field.clear()
                field.addAll(value)
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder<AdapterSelectStringItemBinding> {
            return BaseViewHolder(
                AdapterSelectStringItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BaseViewHolder<AdapterSelectStringItemBinding>, position: Int) {
            val item = list[position]
            // Uses an exact string match; when the title matches no preset, no row is highlighted.
            if (item == selectText) {
                holder.binding.root.setBackgroundColor(Color.parseColor("#F4F0EC"))
                holder.binding.selectImg.visibility = View.VISIBLE
            } else {
                holder.binding.root.setBackgroundColor(Color.TRANSPARENT)
                // INVISIBLE rather than GONE keeps the check image's space, so the text stays
                // aligned across rows.
                holder.binding.selectImg.visibility = View.INVISIBLE
            }
            holder.binding.text.text = item
            holder.itemView.setOnClickListener {
                itemClick.invoke(item)
                // Moves the highlight to the tapped row and redraws every row so the old highlight
                // is cleared.
                selectText = item
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }
}
