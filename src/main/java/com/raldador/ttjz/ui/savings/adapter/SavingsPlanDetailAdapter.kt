/*
 * Feeds a RecyclerView from a mixed list of MultipleDataItem rows, where each row's type number
 * picks both the layout to inflate and the binding branch. Type 1 is a savings-plan header showing
 * a Deposit's totals, progress and date range; type 2 is a text title; type 3 is a DepositBill
 * card; type 5 is a blank placeholder card. Cards are shown in rows of three, so addList inserts
 * new cards after the last existing card and pads them with placeholders until the card count is a
 * multiple of three. The list setter replaces all content at once, while deleteItems and addList
 * edit in place and send range notifications. Clicks go out through nullable callbacks, which do
 * nothing when unset.
 */
package com.raldador.ttjz.ui.savings.adapter

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill
import com.raldador.ttjz.databinding.AdapterSavingsCardItemBinding
import com.raldador.ttjz.databinding.AdapterSavingsCardItemPlaceholderBinding
import com.raldador.ttjz.databinding.AdapterSavingsDakaBarTitleBinding
import com.raldador.ttjz.databinding.AdapterSavingsHeaderDepositItemBinding
import com.raldador.ttjz.databinding.ItemEmptyBinding
import com.raldador.ttjz.ui.savings.event.MultipleDataItem
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.toStringTwoDigits
import java.util.Calendar

class SavingsPlanDetailAdapter() : RecyclerView.Adapter<BaseViewHolder<ViewBinding>>() {
    var firstItemSize = 0;
    var prevPlaceCount = 0;
    var coverImg: String? = null
    /**
     * The setter copies the given elements into the list the adapter already holds instead of
     * swapping the reference, then redraws everything.
     */
    var list = ArrayList<MultipleDataItem>()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }
    var onEditNameClick: (() -> Unit)? = null
    var onAlbum: (() -> Unit)? = null
    var onItemClick: ((bill: DepositBill) -> Unit)? = null

    /**
     * Removes the items in place through a subList view, then notifies the same range. The range
     * must lie inside the list, otherwise subList throws.
     */
    fun deleteItems(beforeIndex: Int, count: Int) {
        list.subList(beforeIndex, beforeIndex + count).clear()
        notifyItemRangeRemoved(beforeIndex, count);
    }

    var beforeIndex = -1;

    /**
     * Appends card items, and may append placeholder items to the caller's own data list before it
     * is inserted.
     */
    fun addList(data: ArrayList<MultipleDataItem>) {
        if (data.isEmpty())
            return;

        //查询要插入的位置，（最后一个type=3的位置）
        var insertIndex = 0

        //计数几个带图卡片共3个)
        var itemCount = 0

        //删除原占位符
        var placeHolderDelBerforeIndex = -1
        var placeHolderDelBerforeCount = 0

        //插入前，判断有没有，新的占位符（用于计算图片少时，占位符的起止位置）
        list.forEachIndexed { index, it ->
            if (it.type == 3) {
                itemCount++
                insertIndex = index
            }

            // Only the first placeholder's index is kept. Together with the count, this treats all
            // type 5 items as one contiguous run, which deleteItems removes as a block.
            if (it.type == 5 && placeHolderDelBerforeIndex == -1) {
                placeHolderDelBerforeIndex = index
            }

            if (it.type == 5) {
                placeHolderDelBerforeCount++
            }
        }

        // After old placeholders are removed, positions shift, so the card count and the last card
        // index are computed again on the shortened list.
        if (placeHolderDelBerforeIndex != -1) {
            //如果有占位符，则，开始删除，然后再插入，删除前清理数据
            deleteItems(placeHolderDelBerforeIndex, placeHolderDelBerforeCount)
            itemCount = 0
            list.forEachIndexed { index, it ->
                if (it.type == 3) {
                    itemCount++
                    insertIndex = index
                }
            }

        }

        //计算需要的占位空
        //要创建的，占位符数量计数
        val mod = (itemCount + data.size) % 3
        // Example: 4 existing cards plus 3 new ones gives 7 % 3 = 1, so 2 placeholders fill the
        // last row. A total of 6 gives 0 placeholders.
        val modCount = if (mod != 0) {
            (3 - mod)
        } else {
            0
        }
        //构建占位数据+list
        for (index in 0 until modCount) {
            data.add(MultipleDataItem(null, 5))
        }
        // Inserts right after the last card. With no cards, insertIndex stays 0, so the new block
        // goes in at position 1, just after the first row. The notified count includes the added
        // placeholders.
        list.addAll(insertIndex + 1, data)
        notifyItemRangeInserted(insertIndex + 1, data.size)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ViewBinding> {
        // The view type is the row's own type value from getItemViewType. Types 1, 2, 3 and 5 get
        // their own layouts, and any other value gets the empty item layout.
        return when (viewType) {
            1 -> {
                BaseViewHolder(
                    AdapterSavingsHeaderDepositItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            2 -> {
                BaseViewHolder(AdapterSavingsDakaBarTitleBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false))
            }
            3 -> {
                BaseViewHolder(
                    AdapterSavingsCardItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            5 -> {
                BaseViewHolder(
                    AdapterSavingsCardItemPlaceholderBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            else -> {
                BaseViewHolder(
                    ItemEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewBinding>, position: Int) {
        // Each branch casts both the row data and the binding to match the type, so a row's data
        // must match its type number, or the cast throws.
        val type = list[position].type
        when (type) {
            1-> {

                val data = list[position].data as Deposit;
                val binding = holder.binding as AdapterSavingsHeaderDepositItemBinding

                binding.imageView9.setOnClickListener {
                    onAlbum?.invoke()
                }
                binding.depositName.text = data.name
                binding.amountTv.text = data.sumAmount
                binding.saveTxt.text = "已存入：¥${data.saveAmount}"
                // The amounts are strings parsed with toFloat, so text that is not a number
                // throws. The remaining amount is clamped at 0 when more has been saved than the
                // target.
                val sumAmount = data.sumAmount.toFloat()-data.saveAmount.toFloat()
                binding.leftTxt.text = "剩余：¥${ Math.max(sumAmount, 0f).toStringTwoDigits()}"
                // The progress is truncated to an int. For example, 250 saved of 1000 gives 25. A
                // target of 0 makes the float division produce Infinity or NaN instead of
                // throwing.
                binding.progressBar.progress =
                    (data.saveAmount.toFloat() / data.sumAmount.toFloat() * 100).toInt()
                binding.scheduleTv.text =
                    "${(data.saveAmount.toFloat() / data.sumAmount.toFloat() * 100).toStringTwoDigits()}%"
                val timeStr = Utils.getTimeMillisFromDate6(data.startTime)?.let {
                    Utils.getDateFromTimeMillis14(
                        it
                    )
                } ?: ""
                // Sets the day counter as a side effect while building the end-date text. If
                // endTime cannot be parsed, the counter keeps whatever text the recycled view had.
                val timeStr2 = Utils.getTimeMillisFromDate6(data.endTime)?.let {
                    val timeStrBack = Utils.getDateFromTimeMillis14(it)
                    if (System.currentTimeMillis() > it) {
                        binding.dayNumTv.text = "剩余0天"
                    } else {
                        val diffTime = Utils.calculateDaysBetweenIncludeToday2(System.currentTimeMillis(), it)
                        binding.dayNumTv.text = "剩余${diffTime}天"
                    }
                    timeStrBack
                } ?: ""
                binding.dateTv.text = "${timeStr}~${timeStr2}"
                binding.depositName.setOnClickListener {
                    onEditNameClick?.invoke()
                }
                binding.editImg.setOnClickListener {
                    onEditNameClick?.invoke()
                }
                // The cover comes from the adapter-wide coverImg, not from the Deposit, so it must
                // be set before the header is bound.
                Utils.glideLoadImage(binding.coverImg.context, coverImg, binding.coverImg)
            }
            2->{
                val title = list[position].data as String;
                val binding=holder.binding as AdapterSavingsDakaBarTitleBinding
                binding.title.text=title
            }
            3 -> {
                Log.d("yumi", "ppp ${position}")
                // Gives the card's column in its row of three, counted from position 3. Positions
                // 3, 4 and 5 give 0, 1 and 2, which place the inner view right, center and left.
                // Positions below 3 give a negative remainder, which matches no branch.
                val p = (position - 3) % 3
                val bill = list[position].data as DepositBill;

                val binding = holder.binding as AdapterSavingsCardItemBinding

                when (p) {

                    0 -> {
                        var params =
                            binding.view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.RIGHT
                        binding.view.requestLayout()
                    }
                    1 -> {
                        var params =
                            binding.view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.CENTER
                        binding.view.requestLayout()
                    }
                    2 -> {
                        var params =
                            binding.view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.LEFT
                        binding.view.requestLayout()
                    }
                }
                // The date is written only when bill.time parses, so an unparsable time leaves the
                // text from an earlier bind.
                Utils.getTimeMillisFromDate6(bill.time)?.let {
                    binding.dateTv.text = Utils.getDateFromTimeMillis9(
                        it
                    ) ?: ""
                }
                binding.amountTv.text = "¥ ${bill.amount}"

                // Both branches set every color, the background image and the label, because a
                // recycled holder may have shown the other state before.
                if (!bill.isDeposit) {
                    binding.amountTv.setTextColor(Color.parseColor("#666666"))
                    binding.dateTv.setTextColor(Color.parseColor("#999999"))
                    binding.topText.setTextColor(Color.parseColor("#999999"))
                    binding.imageView11.setImageResource(R.mipmap.icon_savings_card_bg)
                    binding.topText.text = "待存入"
                } else {
                    binding.imageView11.setImageResource(R.mipmap.icon_savings_depositok_bg)
                    binding.topText.text = "已存入"
                    binding.amountTv.setTextColor(Color.parseColor("#4B9B81"))
                    binding.dateTv.setTextColor(Color.parseColor("#4B9B81"))
                    binding.topText.setTextColor(Color.parseColor("#4B9B81"))
                }
                // The listener captures the bill for this bind, and rebinding replaces it, so a
                // click always reports the row currently shown.
                holder.itemView.setOnClickListener {
                    onItemClick?.invoke(bill)
                }
            }
            else->{

            }
        }
    }


    override fun getItemCount() = list.size
    /**
     * Returns the row's type unchanged, so the same numbers drive both onCreateViewHolder and
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type

    }


    /**
     * Clears the hour, minute, second and millisecond fields in the device's default time zone,
     * which returns midnight at the start of the given timestamp's day.
     */
    fun getEndOfDayTimestampLegacy2(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }


}
