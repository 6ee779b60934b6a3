/*
 * Binds a chat row that shows one bill: date with weekday, category icon on a tinted circle,
 * category name, optional remark, signed amount with currency symbol, and a camera marker when the
 * bill has remark images. Three buttons hand the bill and its chat back through optional
 * callbacks, and all styles are reapplied per background mode so the holder can be recycled
 * between modes. When the bill is null the row falls back to dashes and empty text.
 */
package com.raldador.ttjz.ui.chat.adapter.holder

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemChatBillBinding
import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.ColorConfig
import com.raldador.ttjz.utils.Utils

/**
 * activity supplies the context used to load the category background drawables.
 */
class ChatBillHolder(val activity: Activity, val binding: ItemChatBillBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(bean: ChatAdapterBean.BillBean, headClickListener: (() -> Unit)?,
               mChangeCategoryListener: ((Bill?) -> Unit)? = null,
               mDeleteBillListener: ((Bill?, Chat?) -> Unit)? = null,
               mBillDetailListener: ((Bill?, Chat?) -> Unit)? = null
    ) {
        // 头像
        if (bean.isShowHead) {

        } else {

        }

        // isLast only affects the spacer height at the bottom of the row.
        val isLast = bean.isLast
        // 消息体
        val p = bean.bill
        if (p != null) {
            binding.tvDate.text = Utils.getDateFromTimeMillis1(p.fDate) + " " + Utils.getWeekOfDate(p.fDate)
            // A null or zero categoryId loads the icon through the local loader; any other id uses
            // the regular loader.
            if (p.categoryId != null) {
                if (p.categoryId == 0) {
                    Utils.glideLoadImageLocal(binding.root.context, p.categoryIcon, binding.ivCategoryImg)
                } else {
                    Utils.glideLoadImage(binding.root.context, p.categoryIcon, binding.ivCategoryImg)
                }
            } else {
                Utils.glideLoadImageLocal(binding.root.context, p.categoryIcon, binding.ivCategoryImg)
            }

            if (p.isExpense) {//支出
                // The oval drawable is recolored with the expense color only when it is a
                // GradientDrawable; any other drawable keeps its resource color. Income rows below
                // follow the same pattern with the income color.
                val color = ColorConfig.getCategoryExpenseColor()
                val drawable = ContextCompat.getDrawable(activity, R.drawable.shape_oval_yellow_fff3)
                if (drawable is GradientDrawable) {
                    drawable.setColor(color)
                }
                binding.ivCategoryImg.background = drawable
            } else {//收入
                val color = ColorConfig.getCategoryIncomeColor()
                val drawable = ContextCompat.getDrawable(activity, R.drawable.shape_oval_green_d3f)
                if (drawable is GradientDrawable) {
                    drawable.setColor(color)
                }
                binding.ivCategoryImg.background = drawable
            }
            binding.tvCategoryName.text = p.categoryName

            val remark = p.remark
            // A null or empty remark hides the line, and a null remark is set as empty text.
            binding.tvRemark.visibility= if(remark.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvRemark.text = remark?: ""

            val symbol = LocalCurrencyList.getSymbol(p.amountType)

            val amountDecimalMax2 = p.search
            // The sign comes from isExpense and the value from the bill's search field, so an
            // expense prints "-", then the symbol, then the formatted value, while income uses "+"
            // instead.
            binding.tvAmount.text= if(p.isExpense) "-" + symbol+Utils.formatDecimalMax2(amountDecimalMax2) else "+" + symbol+Utils.formatDecimalMax2(amountDecimalMax2)
        } else {
            binding.tvDate.text = "--"
            Utils.glideLoadImageLocal(binding.root.context, null, binding.ivCategoryImg)
            binding.tvCategoryName.text = ""
            binding.tvRemark.visibility= View.GONE
            binding.tvAmount.text = "--"
        }

        // The lambdas capture p, so when the bill is null the callbacks still fire and receive
        // null for it.
        binding.tvChangeCategory.setOnClickListener {
            mChangeCategoryListener?.invoke(p)
        }
        binding.clBillBar.setOnClickListener {
            mBillDetailListener?.invoke(p, bean.chat)
        }
        binding.tvDelBill.setOnClickListener {
            mDeleteBillListener?.invoke(p, bean.chat)
        }

        // The last row gets an 18 dp spacer and other rows 14 dp, converted to pixels by
        // Utils.dp2px.
        if(isLast) {
            binding.spaceHeight.layoutParams.height = Utils.dp2px(18f)//18
        } else {
            binding.spaceHeight.layoutParams.height = Utils.dp2px(14f)//14
        }
        // Both branches restyle the same set of views, so switching mode never leaves mixed
        // colors.
        if(BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.backgroundMode) {
            binding.clBillBar.setBackgroundResource(R.mipmap.icon_billchat_background_light)
            binding.tvAmount.setTextColor(Color.parseColor("#333333"))
            binding.tvCategoryName.setTextColor(Color.parseColor("#222222"))
            binding.tvChangeCategory.setTextColor(Color.parseColor("#4B9B81"))
            binding.tvChangeCategory.setBackgroundResource(R.drawable.shape_rect_white_radius17_border_82e0b7)
            binding.tvDelBill.setTextColor(Color.parseColor("#4B9B81"))
            binding.tvDelBill.setBackgroundResource(R.drawable.shape_rect_white_radius17_border_82e0b7)
        } else {
            binding.clBillBar.setBackgroundResource(R.mipmap.icon_billchat_background_dark)
            binding.tvAmount.setTextColor(Color.parseColor("#DDDDDD"))
            binding.tvCategoryName.setTextColor(Color.parseColor("#DDDDDD"))
            binding.tvChangeCategory.setBackgroundResource(R.drawable.shape_rect_2b2b2b_radius17_bill)
            binding.tvChangeCategory.setTextColor(Color.parseColor("#FFFDF8"))
            binding.tvDelBill.setBackgroundResource(R.drawable.shape_rect_2b2b2b_radius17_bill)
            binding.tvDelBill.setTextColor(Color.parseColor("#FFFDF8"))
        }

        // The camera marker shows only for a non-null, non-empty remarkImages list; a null bill or
        // null list hides it through the run branch.
        p?.remarkImages?.let {
            if(it.isNotEmpty()) {
                binding.cameraImg.visibility = View.VISIBLE
            } else {
                binding.cameraImg.visibility = View.GONE
            }
        }?: run {
            binding.cameraImg.visibility = View.GONE
        }
    }
}
