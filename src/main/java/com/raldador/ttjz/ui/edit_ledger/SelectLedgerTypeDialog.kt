/*
 * Shows a bottom-anchored dialog that lists the ledger types supplied by MyApplication's
 * getLedgerTypeList. Choosing a row passes that type to onClick and dismisses the dialog. The
 * adapter is built only inside the list callback, so the list stays empty until it fires, and
 * selectAdapter must not be read before then.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.LedgerType
import com.raldador.ttjz.databinding.AdapterLedgerTypeItemBinding
import com.raldador.ttjz.databinding.DialogSelectLedgerTypeBinding
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.BaseDialogFragment

class SelectLedgerTypeDialog : BaseDialogFragment<DialogSelectLedgerTypeBinding>() {

    override fun getInflate(): (LayoutInflater) -> DialogSelectLedgerTypeBinding = DialogSelectLedgerTypeBinding::inflate

    override fun onClick(view: View) {

    }

    override fun setListeners() {

    }

    /**
     * lateinit: set only when the ledger type list arrives, so reading it earlier throws.
     */
    lateinit var selectAdapter: SelectAdapter

    var onClick: ((LedgerType) -> Unit)? = null

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        MyApplication.app?.getLedgerTypeList { ledgerTypeList ->
            selectAdapter = SelectAdapter(ledgerTypeList) {
                onClick?.invoke(it)
                dismiss()
            }
            binding.recyclerView.adapter = selectAdapter
        }

    }


    inner class SelectAdapter(val list: ArrayList<LedgerType>,
        val itemClick:  (LedgerType) -> Unit) :
        RecyclerView.Adapter<BaseViewHolder<ViewBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewBinding> {
            return BaseViewHolder(
                AdapterLedgerTypeItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                    , parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BaseViewHolder<ViewBinding>, position: Int) {
            // Skips positions beyond the list, leaving such a row unchanged.
            if (position >= list.size) return
            val item = list[position]
            (holder.binding as AdapterLedgerTypeItemBinding).let { binding ->
                Utils.glideLoadImage(
                    binding.typeImg.context,
                    item.img,
                    binding.typeImg,
                    0
                )
                binding.typeName.text = item.name
                // The type with id 1 gets a fixed description instead of a count.
                if (item.id == 1) {
                    binding.typeDesc.text = "包含所有默认分类"
                } else {
                    // Counts only expense entries. If item.list is null, count is null and the
                    // text shows "null". For example, a name of "旅行账本" with 3 expense entries
                    // gives "包含3个旅行分类", because "账本" is removed from the name.
                    val count = item.list?.count { it.isExpense }
                    binding.typeDesc.text = "包含${count}个${item.name?.replace("账本", "")}分类"
                }
                holder.itemView.setOnClickListener {
                    itemClick.invoke(item)
                }
                // The public icon is shown only for types marked public, and GONE frees its space
                // otherwise.
                binding.iconPublic.visibility = if (item.isPublic) View.VISIBLE else View.GONE
            }
        }

        override fun getItemCount() = list.size
    }
}
