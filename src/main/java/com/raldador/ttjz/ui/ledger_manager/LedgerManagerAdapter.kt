/*
 * Shows the user's ledgers as a list followed by one extra "add ledger" row. A map from cover id
 * to Cover is built once, when the adapter is created, from a JSON list stored under "coverList".
 * Each bound row looks up its cover image in that map. The caller sets ledgerList and defaultId
 * from outside, and defaultId decides which row shows the selected label. On a ledger row, a tap
 * opens that ledger's business screen, the edit icon opens the public or private edit screen, and
 * the invite text opens the public edit screen. A tap on the trailing row calls the onAdd callback
 * passed to the constructor.
 */
package com.raldador.ttjz.ui.ledger_manager

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Cover
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemLedgerAddBinding
import com.raldador.ttjz.databinding.ItemLedgerNormalBinding
import com.raldador.ttjz.ui.business.NewBusinessActivity
import com.raldador.ttjz.ui.edit_ledger.EditLedgerActivity
import com.raldador.ttjz.ui.edit_ledger.EditPublicLedgerActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

class LedgerManagerAdapter(private val activity: Activity, private val onAdd: () -> Unit) :
    BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder only checks for TYPE_BOTTOM,
     * so any other value inflates a normal ledger row.
     */
    var TYPE_NORMAL = 0
        private set
    var TYPE_BOTTOM = 1

    /**
     * Filled only in init; null entries are skipped, and if two covers share an id the later one
     * overwrites the earlier.
     */
    private val coverHashMap: HashMap<Int, Cover?> = HashMap() //封面id查询对象
    var ledgerList: ArrayList<Ledger> = ArrayList()
    /**
     * The row whose ledger id equals this value shows labelImg; every other row keeps it
     * INVISIBLE, so the row layout stays the same size.
     */
    var defaultId: Int = 1 //默认的账本id

    init {
        coverHashMap.clear()
        // If nothing is stored or the JSON parses to null or an empty list, the map stays empty
        // and every row falls back to the bundled default cover.
        val coverListStr = Configs.getInstance().decodeString("coverList")
        val coverList: ArrayList<Cover?>? =
            Gson().fromJson(coverListStr, object : TypeToken<ArrayList<Cover?>?>() {}.type)
        if (coverList != null && coverList.isNotEmpty()) {
            for (cover in coverList) {
                if (cover != null) {
                    coverHashMap[cover.id] = cover
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any position past the last ledger is the add row, e.g. with 3 ledgers positions 0 to 2
        // are normal rows and position 3 is the add row.
        return if (position >= ledgerList.size) TYPE_BOTTOM else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_BOTTOM) {
            val binding = ItemLedgerAddBinding.inflate(activity.layoutInflater)
            return AddHolder(binding)
        } else {
            val binding = ItemLedgerNormalBinding.inflate(activity.layoutInflater)
            return MyHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyHolder -> {
                // Guards against a bind that arrives after ledgerList has shrunk, so indexing
                // never goes out of range.
                if (ledgerList.size <= position) {
                    return
                }
                val ledger = ledgerList[position]
                // Falls back to 0 when no user id is stored, which cannot match a real role owner
                // below.
                val userId = Configs.getInstance().decodeInt("userId", 0)//用户id
                //公私账本 角色处理
                if (ledger.isPublic) {
                    holder.binding.iconPublic.visibility = View.VISIBLE
                    // For a public ledger only the first entry of userList is checked: if its
                    // userId is the current user, the row shows the invite text instead of the
                    // edit icon, otherwise, or with an empty or null list, it shows the edit icon.
                    if (ledger.userList != null && ledger.userList!!.isNotEmpty()) {
                        val roleUserId = ledger.userList?.get(0)?.userId
                        if (ledger.userList != null && ledger.userList?.get(0) != null && roleUserId != null && roleUserId == userId) {
                            //编辑
                            holder.binding.editImg.visibility = View.GONE
                            holder.binding.inviteText.visibility = View.VISIBLE
                        } else {
                            //查看
                            holder.binding.editImg.visibility = View.VISIBLE
                            holder.binding.inviteText.visibility = View.GONE
                        }
                    } else {
                        //默认查看
                        holder.binding.editImg.visibility = View.VISIBLE
                        holder.binding.inviteText.visibility = View.GONE
                    }
                } else {
                    //私人账本
                    holder.binding.iconPublic.visibility = View.GONE
                    holder.binding.editImg.visibility = View.VISIBLE
                    holder.binding.inviteText.visibility = View.GONE
                }
                //设置数据
                holder.binding.ledgerTitle.text = ledger.name
                //封面
                val cover = coverHashMap[ledger.coverId]
                // A ledger whose coverId is not in the map passes a null image together with the
                // default cover resource.
                Utils.glideLoadImage(
                    activity,
                    cover?.image,
                    holder.binding.bgView,
                    R.mipmap.bg_ledger_cover,
                    "bg_ledger_cover"
                )
                //选中
                holder.binding.labelImg.visibility =
                    if (ledger.id == defaultId) View.VISIBLE else View.INVISIBLE
                //金额数字
                val strSymbol: String = LocalCurrencyList.getSymbol(ledger.amountType)
                // The amount is compared as a BigDecimal; a negative value puts a minus sign in
                // front of the currency symbol, e.g. "结余:-" + symbol + formatted amount, and any
                // other value has no sign prefix.
                holder.binding.amountText.text =
                    if (BigDecimal(ledger.amount).compareTo(BigDecimal(0)) < 0) "结余:-${strSymbol}${Utils.formatNumber(
                        BigDecimal(ledger.amount)
                    )}" else "结余:${strSymbol}${Utils.formatNumber(BigDecimal(ledger.amount))}"
                //笔数
                holder.binding.billSize.text = "累计:${ledger.size}笔"
                //邀请
                holder.binding.inviteText.setOnClickListener {
                    EditPublicLedgerActivity.start(activity, ledger.id)
                }
                //编辑
                holder.binding.editImg.setOnClickListener {
                    clickOperate()
                    if (ledger.isPublic) {
                        //公共账本编辑
                        EditPublicLedgerActivity.start(activity, ledger.id)
                    } else {
                        //私人账本编辑
                        val intent = Intent(activity, EditLedgerActivity::class.java)
                        // type 1 and the whole Ledger object go to the private edit screen, so
                        // Ledger must fit a putExtra overload such as Parcelable or Serializable.
                        intent.putExtra("type", 1)
                        intent.putExtra("ledger", ledger)
                        activity.startActivity(intent)
                    }
                }
                //跳转主页
                holder.itemView.setOnClickListener {
                    clickOperate()
                    val intent = Intent(activity, NewBusinessActivity::class.java)
                    // The tapped ledger's id is passed under "defaultId" to the business screen.
                    intent.putExtra("defaultId", ledger.id)
                    activity.startActivity(intent)
                }
            }

            is AddHolder -> {
                // The add row carries no data; its only behaviour is to call the onAdd callback
                // given at construction.
                holder.itemView.setOnClickListener {
                    clickOperate()
                    onAdd()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Always one more than the ledger count, so an empty list still shows the add row.
        return ledgerList.size + 1
    }

    inner class AddHolder(val binding: ItemLedgerAddBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Takes the view from binding.root, so the holder's itemView is always the inflated
         * binding's root.
         */
        constructor(binding: ItemLedgerAddBinding) : this(binding, binding.root)
    }

    inner class MyHolder(val binding: ItemLedgerNormalBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        constructor(binding: ItemLedgerNormalBinding) : this(binding, binding.root)
    }
}
