/*
 * Shows PersonalInfo entries in a RecyclerView. Each row is inflated from item_personal, with the
 * entry's name as its text and its image resource loaded by Glide. The entry's listener handles
 * clicks on the whole row.
 */
package com.raldador.ttjz.ui.personal

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.utils.Utils

class PersonalAdapter(private val activity: Activity) :
    BaseAdapter<PersonalAdapter.MyHolder>(activity) {
    /**
     * Read by position and size; nothing in this class notifies the view when the list is replaced
     * or changed.
     */
    var personalInfoList = ArrayList<PersonalInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            (LayoutInflater.from(activity).inflate(R.layout.item_personal, parent, false))
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = personalInfoList[position]
        holder.text.text = data.name
        // Both branches set padding explicitly because recycled holders keep whatever padding an
        // earlier row gave them.
        if (data.name == "抖音商城") {
            holder.img.setPadding(
                Utils.dp2px(0f),
                Utils.dp2px(0f),
                Utils.dp2px(0f),
                Utils.dp2px(0f)
            )
        } else {
            holder.img.setPadding(0, 0, 0, 0)
        }
        Glide.with(activity).load(data.imgId).into(holder.img)
        // Replaced on every bind so a recycled row never keeps a previous entry's handler.
        holder.itemView.setOnClickListener(data.listener)
    }

    override fun getItemCount(): Int {
        return personalInfoList.size
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Non-null assertions make holder creation fail at once if item_personal lacks the text or
         * img view.
         */
        val text = view.findViewById<TextView?>(R.id.text)!!
        val img = view.findViewById<ImageView?>(R.id.img)!!
    }
}
