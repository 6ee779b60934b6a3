/*
 * Binds a list of ChatBar entries into RecyclerView rows, each showing the entry's background,
 * icon and text, and sending row clicks to the entry's listener. The text goes into two TextViews,
 * and isBold decides which one is visible. Text color follows the background mode cached in
 * AIRoleInfoCache at bind time. Nothing in this class calls a notify method when chatBarList
 * changes.
 */
package com.raldador.ttjz.ui.chat.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.utils.AIRoleInfoCache

class ChatBarAdapter(private val context: Context) : BaseAdapter<ChatBarAdapter.MyHolder>(context) {

    var chatBarList: ArrayList<ChatBar> = arrayListOf()

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.text)
        val text2: TextView = view.findViewById(R.id.text2)
        val iconImg: ImageView = view.findViewById(R.id.iconImg)
        val layout: ConstraintLayout = view.findViewById(R.id.layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_chat_bar, parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // If the list shrank before the adapter was notified, the row keeps whatever it showed
        // before.
        if (chatBarList.size <= position) return
        val item = chatBarList[position]
        holder.layout.setBackgroundResource(item.bgResource)
        holder.iconImg.setImageResource(item.iconResource)
        holder.text.text = item.text
        // Both views get the text, so toggling visibility is enough to switch style.
        holder.text2.text = item.text
        if (item.isBold) {
            holder.text.visibility = View.GONE
            holder.text2.visibility = View.VISIBLE
        } else {
            holder.text.visibility = View.VISIBLE
            holder.text2.visibility = View.GONE
        }
        // Reset on every bind so recycled rows never keep an earlier item's callback; a null
        // listener makes clicks no-ops.
        holder.itemView.setOnClickListener {
            item.listener?.invoke()
        }

        // The cached mode is stored as an Int, so it is compared to the enum's ordinal.
        if (BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.backgroundMode) {
            holder.text.setTextColor(Color.parseColor("#4B9B81"))
            holder.text2.setTextColor(Color.parseColor("#4B9B81"))
        } else {
            holder.text.setTextColor(Color.parseColor("#FFFDF8"))
            holder.text2.setTextColor(Color.parseColor("#FFFDF8"))
        }
    }

    override fun getItemCount(): Int {
        return chatBarList.size
    }
}
