/*
 * Binds a row of image thumbnails followed by an "add" tile. The add tile only appears while fewer
 * than maxImgNum images are present. A "file:" entry loads the path after the prefix. A
 * "filePath:" entry loads the local path and falls back to the remote address. Any other string is
 * appended to the remote base address. Delete and add taps call clickOperate and then go to the
 * dialog's ChooserListener, which owns the list changes.
 */
package com.raldador.ttjz.widget

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.databinding.ItemSelectDefultBinding
import com.raldador.ttjz.databinding.ItemSelectImgBinding

class ChooseImgAdapter(private val activity: Activity,private val listener: ChooseImgDialog.ChooserListener,private val maxImgNum:Int) : BaseAdapter<RecyclerView.ViewHolder>(activity) {
    private var TYPE_IMG = 0
    private val TYPE_DEFAULT = 1

    var imgList: ArrayList<String> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // For example, with maxImgNum 3 and two images, positions 0 and 1 are images and position
        // 2 is the add tile.
        return if (position<imgList.size)  TYPE_IMG else TYPE_DEFAULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType==TYPE_DEFAULT){
            return DefaultHolder(ItemSelectDefultBinding.inflate(activity.layoutInflater))
        }
        return MyHolder(ItemSelectImgBinding.inflate(activity.layoutInflater))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder){
            // This guard skips binding when the list has shrunk below the position being bound.
            if (imgList.size<=position)return
            val imgStr = imgList[position]
            if (imgStr.startsWith("file:")){
                // The split keeps the text after the prefix, so "file:/a.jpg" loads "/a.jpg".
                val url = imgStr.split("file:")[1]
                Glide.with(activity).load(url).placeholder(R.mipmap.bg_select_img_holder).into(holder.binding.img)
            }else if (imgStr.startsWith("filePath:")){
                val url = imgStr.split("filePath:")[1]
                // 先加载本地路径，失败时再加载网络地址
                Glide.with(activity).load(url).error("https://cdn.example/"+url).placeholder(R.mipmap.bg_select_img_holder).into(holder.binding.img)
            }else{
                // A bare string is treated as a path relative to the remote base.
                Glide.with(activity).load("https://cdn.example/"+imgStr).placeholder(R.mipmap.bg_select_img_holder).into(holder.binding.img)
            }

            holder.binding.deleteImg.setOnClickListener {
                clickOperate()
                // Both the string and the bound position are reported. The dialog removes by
                // position when that index is in range, and by value otherwise.
                listener.onRemove(imgStr,position)
            }
        }else if(holder is DefaultHolder){
            holder.itemView.setOnClickListener {
                clickOperate()
                listener.onAdd()
            }
        }
    }

    override fun getItemCount(): Int {
        // With three images and maxImgNum 3 the count stays 3, so the add tile disappears.
        return if (imgList.size<maxImgNum) imgList.size+1 else imgList.size
    }

    inner class MyHolder(val binding:ItemSelectImgBinding):RecyclerView.ViewHolder(binding.root)
    inner class DefaultHolder(val binding:ItemSelectDefultBinding):RecyclerView.ViewHolder(binding.root)


}
