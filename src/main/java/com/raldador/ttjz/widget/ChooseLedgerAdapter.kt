/*
 * Shows ledgers as tappable cover cards and marks which of them are selected. Covers are read once
 * at construction from a JSON list in Configs and indexed by id, and each bound row looks up its
 * ledger's coverId there. The owner fills ledgerList, selectedId and selectedLedgerList before
 * binding, and a tap only forwards the ledger to the ChooserListener.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Cover
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 选择账本
 */
class ChooseLedgerAdapter(
    private val context: Context,
    private val listener: ChooseLedgerDialog.ChooserListener?
) :
    BaseAdapter<RecyclerView.ViewHolder>(context) {

    var ledgerList = arrayListOf<Ledger>()
    /**
     * 当前选择的账本状态id
     */
    var selectedId = -1
    /**
     * 选择多个账本的列表
     */
    var selectedLedgerList = arrayListOf<Ledger>()
    /**
     * 封面id对应的封面
     */
    private val coverHashMap = HashMap<Int, Cover>()

    init {
        coverHashMap.clear()
        // A null list and null entries are skipped, and when two covers share an id the later one
        // wins.
        val coverList: ArrayList<Cover?>? = Gson().fromJson(
            Configs.getInstance()
                .decodeString("coverList"),
            object : TypeToken<ArrayList<Cover?>?>() {}.type
        )
        if (!coverList.isNullOrEmpty()) {
            for (cover in coverList) {
                if (cover != null) {
                    coverHashMap[cover!!.id] = cover
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_ledger_cover_dialog, parent, false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Guards against a stale position after ledgerList was replaced or shrunk; the holder
            // then keeps its previous content.
            if (ledgerList.size <= position) {
                return
            }
            val ledger = ledgerList[position]
            holder.ledgerTitle.text = ledger.name
            val cover = coverHashMap[ledger.coverId]
            // cover is null when coverId has no entry in coverHashMap, so a null image is passed
            // along with the bg_ledger_cover resource.
            Utils.glideLoadImage(context,cover?.image, holder.bgParent, R.mipmap.bg_ledger_cover,
                "bg_ledger_cover")
            // A row is highlighted if its id equals selectedId or matches any ledger in
            // selectedLedgerList; e.g. selectedId -1 with selected ids 3 and 5 highlights only
            // ledgers 3 and 5.
            var selected = false
            for (selectedLedger in selectedLedgerList) {
                if (ledger.id == selectedLedger.id) {
                    selected = true
                }
            }
            // Both branches set visibility because holders are recycled; INVISIBLE keeps the
            // overlay's space so the card size does not change.
            if (selectedId != ledger.id && !selected) {
                holder.bgView.visibility = View.INVISIBLE
                holder.selectedImg.visibility = View.INVISIBLE
            } else {
                holder.bgView.visibility = View.VISIBLE
                holder.selectedImg.visibility = View.VISIBLE
            }

            // 是否公开账本
            if (ledger.isPublic){
                holder.iconPublic.visibility = View.VISIBLE
            } else {
                holder.iconPublic.visibility = View.GONE
            }

            // selectedId is not changed here, so the highlight moves only if the owner updates the
            // selection and notifies.
            holder.itemView.setOnClickListener {
                clickOperate()
                listener?.onSelected(ledger)
            }
        }
    }

    override fun getItemCount(): Int {
        return ledgerList.size
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ledgerTitle: TextView = view.findViewById(R.id.ledgerTitle)
        val bgParent: RoundImageView = view.findViewById(R.id.bgParent)
        val bgView: View = view.findViewById(R.id.bgView)
        val selectedImg: ImageView = view.findViewById(R.id.selectedImg)
        val iconPublic: TextView = view.findViewById(R.id.icon_public)

    }
}
