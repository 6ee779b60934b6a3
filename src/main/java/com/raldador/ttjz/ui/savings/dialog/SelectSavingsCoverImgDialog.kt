/*
 * Shows a bottom-sheet picker of savings cover images, built from the fixed path list in the
 * companion object. The list starts with an empty entry, shown as an album placeholder, and eight
 * image paths follow it. Tapping an image passes its path to onClick and then dismisses the
 * dialog. Tapping the placeholder calls onOpenAlbum and leaves the dialog open. The optional
 * "title" argument is read in init() and handed to the adapter.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.databinding.AdapterSavingsCoverItemBinding
import com.raldador.ttjz.databinding.AdapterSavingsCoverItemPholderBinding
import com.raldador.ttjz.databinding.DialogSelectSavingsCoverBinding
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.BaseDialogFragment

class SelectSavingsCoverImgDialog: BaseDialogFragment<DialogSelectSavingsCoverBinding>() {

    /**
     * Assigned in init(), so reading it before init() has run throws.
     */
    lateinit var selectAdapter: SelectAdapter
    /**
     * Gets the chosen image path; when null, a tap on an image only dismisses the dialog.
     */
    var onClick:((String)->Unit)? = null
    /**
     * When null, tapping the album placeholder does nothing.
     */
    var onOpenAlbum:(()->Unit)? = null

    override fun getInflate(): (LayoutInflater) -> DialogSelectSavingsCoverBinding = DialogSelectSavingsCoverBinding::inflate

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        // A missing argument or null title becomes an empty string.
        val s = arguments?.getString("title")?:""

        // The image callback dismisses after forwarding the path, while the album callback does
        // not dismiss, so the picker stays open behind the album flow.
        selectAdapter = SelectAdapter(s,{ str->

            onClick?.invoke(str)
            dismiss()
        },{
            onOpenAlbum?.invoke()
        })
        binding.recyclerView.adapter = selectAdapter
        // The setter copies the elements into the adapter's own list, so later changes to this
        // ArrayList do not reach the adapter.
        selectAdapter.list = ArrayList(TAB1_HEADERS)

    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {

    }

    inner class SelectAdapter(val s: String, val itemClick:(String)->Unit, val cameraClick:()->Unit): RecyclerView.Adapter<BaseViewHolder<ViewBinding>>(){
        var list = arrayListOf<String>()
            set(value) {
                // Clears the backing list and refills it in place instead of swapping the
                // reference; assigning the adapter's own list back to itself therefore leaves it
                // empty.
                field.clear()
                field.addAll(value)
                notifyDataSetChanged()
            }
        var selectText = ""

        init {
            selectText = s
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BaseViewHolder<ViewBinding> {
            // Type 0 inflates the placeholder layout, and any other type inflates the cover image
            // layout.
            return if (viewType == 0) {
                val binding = AdapterSavingsCoverItemPholderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BaseViewHolder(binding)
            } else {
                val binding = AdapterSavingsCoverItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BaseViewHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder<ViewBinding>, position: Int) {
            val s = list[position]
            if (getItemViewType(position) == 0) {
                holder.itemView.setOnClickListener {
                    cameraClick.invoke()
                }
            }else{
                // The cast relies on onCreateViewHolder having inflated
                // AdapterSavingsCoverItemBinding for every non-zero view type.
                val binding = holder.binding as AdapterSavingsCoverItemBinding
                Utils.glideLoadImage(binding.coverImg.context,
                    s, binding.coverImg, 0)

                holder.itemView.setOnClickListener {
                    // Captures this row's path, so the callback gets the value bound here, not a
                    // later list entry.
                    itemClick.invoke(s)
                }
            }

        }

        // An empty entry is the album placeholder (type 0); image paths are type 1
        override fun getItemViewType(position: Int): Int {
            return if(TAB1_HEADERS[position].isEmpty()) 0 else 1
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }

    companion object {
        /**
         * Order matters: position 0 must stay the empty entry that becomes the placeholder, and
         * the eight paths give nine rows in total.
         */
        val TAB1_HEADERS = listOf(
            "",
            "tuantuan_savings/phone.png",
            "tuantuan_savings/travel.png",
            "tuantuan_savings/house.png",
            "tuantuan_savings/camera.png",
            "tuantuan_savings/car.png",
            "tuantuan_savings/cat.png",
            "tuantuan_savings/dog.png",
            "tuantuan_savings/vault.png"
        )
    }
}
