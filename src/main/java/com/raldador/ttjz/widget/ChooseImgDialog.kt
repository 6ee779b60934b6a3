/*
 * Bottom-anchored dialog for editing the images attached to an entry. It reads the list, the limit
 * and the VIP flag from its arguments. VIP users see sureText; other users see group, with a
 * confirm button and a banner that opens the membership page. Removal is handled here on a list
 * shared with the adapter. Adding is passed to the outer listener, which should then call
 * updateList.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutChooseImgBinding
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity

class ChooseImgDialog : BaseDialogFragment<LayoutChooseImgBinding>() {
    private lateinit var adapter: ChooseImgAdapter
    var listener: ChooserListener?=null
    private var imgList: ArrayList<String> = ArrayList()
    private var maxImgNum = 3
    private var isVip = false

    override fun init() {
        arguments?.let {
            // Missing values fall back to an empty list, a limit of 3, and non-VIP.
            imgList = it.getStringArrayList("imgList") ?: ArrayList()
            maxImgNum = it.getInt("maxImgNum",3)
            isVip = it.getBoolean("isVip",false)
        }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        binding.sureText.visibility = if (isVip) View.VISIBLE else View.GONE
        binding.group.visibility = if (!isVip) View.VISIBLE else View.GONE

        // This inner listener handles deletion itself and only forwards onAdd outward.
        adapter = ChooseImgAdapter(requireActivity,object : ChooserListener{
            override fun onRemove(string: String,index:Int) {
                // For example, with [a, b] and index 1, the list becomes [a]. An out-of-range
                // index instead removes the first entry equal to the string.
                if (imgList.size>index){
                    imgList.removeAt(index)
                }else{
                    imgList.remove(string)
                }
                adapter.notifyDataSetChanged()
            }

            override fun onAdd() {
                listener?.onAdd()
            }
        },maxImgNum)
        // The dialog and adapter hold the same list object, so removals done here show up after
        // notifyDataSetChanged.
        adapter.imgList = imgList
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext,RecyclerView.HORIZONTAL,false)
        binding.sureText.setOnClickListener {
            clickOperate()
            // Both confirm buttons pass the live list, including any deletions made in the dialog.
            listener?.onSelectImg(imgList)
        }
        binding.sure.setOnClickListener {
            clickOperate()
            listener?.onSelectImg(imgList)
        }
        binding.vipBg.setOnClickListener {
            clickOperate()
            MemberBenefitActivity.start(requireContext, EnumMember.VIP,11,false,"备注图片")
        }
    }

    /**
     * This must run after init, because adapter is lateinit and is only assigned there.
     */
    fun updateList(imgList: ArrayList<String>){
        this.imgList = imgList
        adapter.imgList = imgList
        adapter.notifyDataSetChanged()
    }


    override fun onClick(view: View?) {

    }

    override fun setListeners() {

    }

    override fun getInflate(): (LayoutInflater) -> LayoutChooseImgBinding = LayoutChooseImgBinding::inflate

    /**
     * All three methods have empty default bodies, so callers override only the events they need.
     */
    interface ChooserListener{
        fun onAdd(){

        }
        fun onSelectImg(imgList: ArrayList<String>){

        }
        fun onRemove(string: String,index: Int){

        }
    }
}
