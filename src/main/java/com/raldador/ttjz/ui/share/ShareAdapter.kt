/*
 * Shows a list of PersonalInfo entries as share targets, one item_share row each with a caption
 * and a Glide-loaded image. Every row is bound straight from personalInfoList by position, so the
 * caller fills that list before the RecyclerView asks for rows. Tapping a row runs the listener
 * carried by its entry.
 */
package com.raldador.ttjz.ui.share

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
import com.raldador.ttjz.ui.personal.PersonalInfo

class ShareAdapter(private val activity: Activity) :
    BaseAdapter<ShareAdapter.MyHolder>(activity) {

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.text)
        val img: ImageView = view.findViewById(R.id.img)
    }

    /**
     * Reassigning or editing this list sends no change notice by itself, while item count and
     * binding both read it directly.
     */
    var personalInfoList = ArrayList<PersonalInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(activity)
            .inflate(R.layout.item_share, parent, false))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val e = personalInfoList[position]
        holder.text.text = e.name

        // The image source is the entry's imgId, handed to Glide as is, and the row's click
        // behaviour is the entry's own listener.
        Glide.with(activity).load(e.imgId).into(holder.img)
        holder.itemView.setOnClickListener(e.listener)
    }

    override fun getItemCount(): Int {
        return personalInfoList.size
    }
}
