/*
 * Feeds a RecyclerView with bill images, where imgList holds either local entries prefixed with
 * file: or relative server paths. Glide loads each entry into the item's ImageView with a
 * placeholder. Tapping an item opens PreviewPhotoNewActivity with the bill, the whole list and the
 * tapped position. The caller sets imgList and bill directly.
 */
package com.raldador.ttjz.ui.bill_detail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.databinding.ItemBillImgBinding
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.DebugHelper

class BillImgAdapter(private val activity: Activity) : BaseAdapter<ViewHolder>(activity) {
    var imgList: ArrayList<String> = ArrayList()
    var bill: Bill? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBillImgBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is MyHolder) {
            if (imgList.size <= position) return
            val imgStr = imgList[position]
            if (imgStr.startsWith("file:")) {
                // Takes the part after the leading file: marker, so file:/data/a.jpg gives
                // /data/a.jpg.
                val imgPath = imgStr.split("file:")[1]
                Glide.with(activity).load(imgPath)
                    .placeholder(R.mipmap.bg_select_img_holder)
                    .into(holder.binding.img)
            } else {
                // Relative paths are prefixed with the configured server URL, or, when none is
                // set, with a debug or release default chosen by DebugHelper.
                val baseUrl = Configs.serverUrl() ?:
                    if (DebugHelper.isDebug()) "http://files-test.example/file/" else "https://cdn.example/"
                Glide.with(activity).load(baseUrl + imgStr)
                    .placeholder(R.mipmap.bg_select_img_holder)
                    .into(holder.binding.img)
            }
            holder.itemView.setOnClickListener {
                clickOperate()
                PreviewPhotoNewActivity.start(activity, bill, imgList, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return imgList.size
    }

    inner class MyHolder(
        val binding: ItemBillImgBinding,
        view: View = binding.root
    ) :
        ViewHolder(view)
}
