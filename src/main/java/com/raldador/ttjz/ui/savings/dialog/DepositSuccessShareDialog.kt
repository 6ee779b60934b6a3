/*
 * Shows a centred congratulation card for a finished savings plan and passes its styled summary
 * text to whatever is set on onShare. init loads the plan icon, counts the plan's deposits on an
 * IO coroutine, then switches to the main thread to build a coloured sentence from the day span,
 * that count and saveAmount. The sentence is kept in mDesc, so the share button passes on the same
 * text before the dialog closes.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.repo.DepositBillRepo
import com.raldador.ttjz.databinding.LayoutDepositSuccessShareDialogBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.BaseDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DepositSuccessShareDialog(private val mDeposit: Deposit) :
    BaseDialogFragment<LayoutDepositSuccessShareDialogBinding>() {

    // Only the framework calls this, to rebuild the shown dialog, which then closes at once.
    constructor() : this(Deposit())
    override val closesWhenRebuilt = true

    /**
     * Set by the caller before the user taps share. It receives mDesc, which is still null if the
     * tap comes before the coroutine has built the text.
     */
    var onShare: ((desc: SpannableStringBuilder?) -> Unit)? = null

    private var mDesc: SpannableStringBuilder? = null

    override fun getInflate(): (LayoutInflater) -> LayoutDepositSuccessShareDialogBinding {
        return LayoutDepositSuccessShareDialogBinding::inflate
    }

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)

        // Taps on the area around the card close the dialog. binding.main swallows its own taps so
        // they do not reach root.
        binding.root.setOnClickListener {
            dismiss()
        }

        //阻断穿透
        binding.main.setOnClickListener{}

        Utils.glideLoadImage(context, mDeposit.icon, binding.icon, R.drawable.icon_default,
            "icon_default")

        CoroutineScope(Dispatchers.IO).launch {
            val count = (DepositBillRepo.getSaveCountBySuperUuid(mDeposit.uuid)).toInt()

            withContext(Dispatchers.Main) {
                // A date that cannot be parsed becomes 0L, so the day span is then measured from
                // or to that instant.
                val startDate = Utils.getTimeMillisFromDate6(mDeposit.startTime) ?: 0L
                val endDate = Utils.getTimeMillisFromDate6(mDeposit.endTime) ?: 0L
                // Adds one so that both the first and the last day are counted: if getDayDiff
                // gives 29, the text reads 30天.
                val range = Utils.getDayDiff(startDate, endDate) + 1
                val daysStr = "${range}天"
                val countStr = "${count}次"

                val mColor1 =  Color.parseColor("#444444")
                // mColor1 tints the fixed wording and mColor2 the figures. Each span covers
                // exactly the piece appended with it.
                val mColor2 =  Color.parseColor("#FD7772")

                mDesc = SpannableStringBuilder("")
                    .append("恭喜！你在", ForegroundColorSpan(mColor1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(daysStr, ForegroundColorSpan(mColor2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append("内打卡存钱", ForegroundColorSpan(mColor1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(countStr, ForegroundColorSpan(mColor2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append("，成功完成心愿计划!在此期间存入", ForegroundColorSpan(mColor1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append("¥${mDeposit.saveAmount}",ForegroundColorSpan(mColor2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.desc.text =  mDesc
            }
        }

        binding.shareBtn.setOnClickListener {
            BizEvent.send("share_click")

            onShare?.invoke(mDesc)
            dismiss()
        }
    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {

    }

}
