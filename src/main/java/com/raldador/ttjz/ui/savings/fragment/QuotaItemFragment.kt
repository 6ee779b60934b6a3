/*
 * Sets up one fixed-amount savings plan on a daily, weekly or monthly cadence, chosen by the
 * "type" argument. The start date comes from a date picker, and the period count and per-period
 * amount come from number keypads. All three feed updateStartTvAndEndTv, which stores startTime
 * and endTime, shows the end date and redraws a coloured total through cacleNumber. Duration and
 * amount live only in their TextViews and are parsed again on every recompute, so each keypad
 * handler rewrites the text before it recalculates. The host must be
 * SavingPlanQuotaCreateActivity, whose view model and layout the fragment uses directly; the
 * results are exposed through startTime, endTime, getDuration, amount and canCreate.
 */
package com.raldador.ttjz.ui.savings.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentActivity
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.livedata.BaseVMFragment
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.ActivityCreateQuotaSavingPlanBinding
import com.raldador.ttjz.databinding.FragmentQuotaItemBinding
import com.raldador.ttjz.ui.savings.SavingPlanQuotaCreateActivity
import com.raldador.ttjz.ui.savings.dialog.NumberBtnDialog
import com.raldador.ttjz.ui.savings.viewmodel.QutaCreateVM
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.toZeroCurDayLong
import com.raldador.ttjz.widget.DatePickerDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * The generic view model is plain BaseViewModel; the plan's QutaCreateVM is taken from the
 * activity and held separately in quotaVM.
 */
class QuotaItemFragment : BaseVMFragment<FragmentQuotaItemBinding, BaseViewModel>() {

    /**
     * Start timestamp derived from the selected DateBean; it is zero until updateStartTvAndEndTv
     * first runs, and canCreate treats zero as unset.
     */
    var startTime: Long = 0
        private set
    /**
     * Start plus the duration in the cadence's unit. While it is zero the amount keypad skips
     * refreshing the summary.
     */
    var endTime: Long = 0
        private set
    /**
     * One of the three cadence constants, replaced from arguments in initViews. It picks the unit
     * label, the default duration, the cap and the end-date arithmetic.
     */
    var type: Int = EVERY_DAY

    lateinit var quotaVM: QutaCreateVM

    /**
     * Last chosen start date, initially today; keypad edits recompute from it, and the picker
     * opens on it.
     */
    private var startDateBean: DateBean = DateBean.today()

    companion object {

        const val EVERY_DAY = 1
        const val EVERY_WEEK = 2
        const val EVERY_MONTH = 3
        // Caps on the period count, each three years in its unit: 1095 days, 156 weeks or 36
        // months.
        private const val MAX_DAY = 3 * 365
        private const val MAX_WEEK = 3 * 52
        private const val MAX_MONTH = 3 * 12

        // The cadence travels in the "type" argument, which initViews reads back with 1
        // (EVERY_DAY) as the default.
        fun newInstance(type: Int): QuotaItemFragment {
            val fragmentFirst = QuotaItemFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragmentFirst.arguments = args
            return fragmentFirst
        }
    }

    override fun refreshUi() {

    }

    override fun initViews() {
        arguments?.let {
            type = it.getInt("type", 1)
        }

        // Casts the host activity, so the fragment needs SavingPlanQuotaCreateActivity as its
        // host.
        quotaVM = (activity as SavingPlanQuotaCreateActivity).vm
        binding.selectDate.setOnClickListener { showDateDialog() }
        binding.startTimeTv.setOnClickListener { showDateDialog() }
        binding.durationTv.setOnClickListener { showNumberDayDialog() }
        binding.startAmountEditTv.setOnClickListener { showAmountBtnDialog() }
        binding.startAmountEditTv.setText("1")

        // durationTv may still hold only its layout text here, so this call can skip the end-date
        // step; the call at the end repeats it once the default duration is set.
        updateStartTvAndEndTv(startDateBean)

        binding.dayTv.text = when(type) {
            EVERY_DAY -> "天"
            EVERY_WEEK -> "周"
            EVERY_MONTH -> "月"
            else -> "天"
        }

        // Defaults to one year of periods; an unknown type gets "12", while the label above falls
        // back to the day unit.
        binding.durationTv.text = when(type) {
            EVERY_DAY -> "365"
            EVERY_WEEK -> "52"
            EVERY_MONTH -> "12"
            else -> "12"
        }

        updateStartTvAndEndTv(startDateBean)
    }

    /**
     * When both the start text and the duration text are non-empty, derives endTime from the
     * cadence and redraws the summary. A type outside the three constants leaves endTime and the
     * summary unchanged.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateStartTvAndEndTv(bean: DateBean) {
        startDateBean = bean
        val startTime = bean.toZeroCurDayLong()
        this.startTime = startTime
        binding.startTimeTv.text = Utils.getDateFromTimeMillis9(startTime)
        if(!TextUtils.isEmpty(binding.startTimeTv.text.toString())
            && !TextUtils.isEmpty(binding.durationTv.text.toString())) {
            val days = binding.durationTv.text.toString().toInt()
            // Puts back 1 if the amount was emptied, so the float parse below has text. For
            // example, deleting every amount digit and then picking a date restores "1".
            if (binding.startAmountEditTv.text.toString().isEmpty()) {
                binding.startAmountEditTv.setText("1")
            }
            val amount = binding.startAmountEditTv.text.toString().toFloat()
            when(type) {
                EVERY_DAY -> {
                    endTime = Utils.getTimestampAfterDays(startTime, days)
                    binding.endTimeTv.text = Utils.getDateFromTimeMillis9(endTime)
                    cacleNumber(amount)
                }

                EVERY_WEEK -> {
                    endTime = Utils.getTimestampAfterWeeks(startTime, days)
                    binding.endTimeTv.text = Utils.getDateFromTimeMillis9(endTime)
                    cacleNumber(amount)
                }

                EVERY_MONTH -> {
                    endTime = Utils.getTimestampAfterMonth(startTime, days)
                    binding.endTimeTv.text = Utils.getDateFromTimeMillis9(endTime)
                    cacleNumber(amount)
                }
            }
        }

    }

    /**
     * A weak reference lets the dialog be collected once it is gone, and the isShowing check keeps
     * a second tap from opening a duplicate.
     */
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null
    private fun showDateDialog() {
        if(datePickerDialog?.get()?.isShowing == true) {
            return
        }
        datePickerDialog = DatePickerDialog().apply {
            val args = Bundle()
            args.putInt("dateType", 0)
            args.putParcelable("date", startDateBean)
            arguments = args
            setListener(object : DatePickerDialog.DatePickerListener {
                override fun onSelectDate(date: DateBean) {
                    // Dismisses the picker, then recomputes the end date and summary from the new
                    // start date.
                    dialog?.dismiss()
                    updateStartTvAndEndTv(date)
                }
            })
        }.run {
            WeakReference(this)
        }
        datePickerDialog?.get()?.show(parentFragmentManager)
    }

    private var numberBtnDayDialog: WeakReference<NumberBtnDialog>? = null
    @SuppressLint("SetTextI18n")
    private fun showNumberDayDialog() {
        if(numberBtnDayDialog?.get()?.isShowing == true) {
            return
        }
        numberBtnDayDialog = NumberBtnDialog(false).apply {
            // Appends the pressed key to the duration, clamps it to the cadence cap with a toast,
            // then reparses it with toInt to drop leading zeros. For example, daily "365" plus "1"
            // gives "3651", which is above 1095 and becomes "1095"; "0" plus "7" shows as "7".
            onClick = {
                var days = this@QuotaItemFragment.binding.durationTv.text.toString() + it
                when(type) {
                    EVERY_DAY -> {
                        if(days.toInt() > MAX_DAY) {
                            ToastUtils.show("不能超过${MAX_DAY}天")
                            days = MAX_DAY.toString()
                        }
                    }

                    EVERY_WEEK -> {
                        if(days.toInt() > MAX_WEEK) {
                            ToastUtils.show("不能超过${MAX_WEEK}周")
                            days = MAX_WEEK.toString()
                        }
                    }

                    EVERY_MONTH -> {
                        if(days.toInt() > MAX_MONTH) {
                            ToastUtils.show("不能超过${MAX_MONTH}个月")
                            days = MAX_MONTH.toString()
                        }
                    }
                }
                this@QuotaItemFragment.binding.durationTv.text = days
                var t = this@QuotaItemFragment.binding.durationTv.text.toString()
                t = if(t.isEmpty()) "0" else t.toInt().toString()
                this@QuotaItemFragment.binding.durationTv.text =t
                updateStartTvAndEndTv(startDateBean)
            }
            // Drops the last digit, and an emptied field shows "0" instead of blank so later toInt
            // calls have text to parse. For example, "5" becomes "" and then "0".
            onDelete = {
                var days = this@QuotaItemFragment.binding.durationTv.text.toString()
                days = if(days.isNotEmpty()) days.dropLast(1) else ""
                this@QuotaItemFragment.binding.durationTv.text = days
                var t = this@QuotaItemFragment.binding.durationTv.text.toString()
                t = if(t.isEmpty()) "0" else t.toInt().toString()
                this@QuotaItemFragment.binding.durationTv.text = t
                updateStartTvAndEndTv(startDateBean)
            }
            // The keypad's height becomes the height of the activity's bottom container, so the
            // form can scroll above the keypad; on dismissal, height 0 resets it.
            onTransfrom = { height ->
                activity?.let {
                    changeActivityTransY(it, height)
                }
            }

            setOnDismiss {
                activity?.let {
                    changeActivityTransY(it, 0)
                }
            }
        }.run {
            WeakReference(this)
        }
        numberBtnDayDialog?.get()?.show(parentFragmentManager)
    }

    /**
     * Builds the plan sentence, with labels in grey and the amount, duration and total in red. For
     * example, daily with 1f and 365 shows "1.0", "365" and "365.0", since a Float prints with a
     * decimal part.
     */
    @SuppressLint("SetTextI18n")
    fun cacleNumber(number: Float) {
        val sp = SpannableStringBuilder().apply {
            append("坚持每${getTypeStr(type)}", ForegroundColorSpan(Color.parseColor("#999999")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("${number}", ForegroundColorSpan(Color.parseColor("#FF5D5D")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("元, ", ForegroundColorSpan(Color.parseColor("#999999")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("${binding.durationTv.text}", ForegroundColorSpan(Color.parseColor("#FF5D5D")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("${getTypeStr(type)}后可存入", ForegroundColorSpan(Color.parseColor("#999999")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The amount's text goes through BigDecimal and the product is exact, so toPlainString
            // shows it without exponent notation. For example, 52 periods at 1.5 gives "78.0".
            val total = BigDecimal(number.toString()).multiply(BigDecimal(binding.durationTv.text.toString().toInt()))
            append("${total.toPlainString()}", ForegroundColorSpan(Color.parseColor("#FF5D5D")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("元即可完成计划。", ForegroundColorSpan(Color.parseColor("#999999")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Turns the builder into an immutable SpannedString before setting it on the TextView.
        val spStr = SpannedString(sp)
        binding.endDescTv.text = spStr
    }

    private var numberBtnAmountDialog: WeakReference<NumberBtnDialog>? = null
    /**
     * Appends the pressed key to the amount and caps the result at 99999 with a toast; unlike the
     * duration, there is no leading-zero reparse. The summary refreshes only once endTime is set,
     * and an empty amount counts as 0 there. For example, "1" plus "5" gives "15", and "99999"
     * plus "1" is clamped back to "99999".
     */
    @SuppressLint("SetTextI18n")
    private fun showAmountBtnDialog() {
        if(numberBtnAmountDialog?.get()?.isShowing == true) {
            return
        }
        numberBtnAmountDialog = NumberBtnDialog().apply {
            onClick = {
                var amount = this@QuotaItemFragment.binding.startAmountEditTv.text.toString() + it
                if(amount.toFloat() > 99999f) {
                    ToastUtils.show("起始金额不能超过99999元")
                    amount = "99999"
                }
                this@QuotaItemFragment.binding.startAmountEditTv.text = amount
                val f = this@QuotaItemFragment.binding.startAmountEditTv.text.toString()
                if(endTime > 0L) {
                    cacleNumber(if(f.isEmpty()) 0f else f.toFloat())
                }
            }

            onDelete = {
                var amount = this@QuotaItemFragment.binding.startAmountEditTv.text.toString()
                amount = if(amount.isNotEmpty()) amount.dropLast(1) else ""
                this@QuotaItemFragment.binding.startAmountEditTv.text = amount
                val f = this@QuotaItemFragment.binding.startAmountEditTv.text.toString()
                if(endTime > 0L) {
                    cacleNumber(if(f.isEmpty()) 0f else f.toFloat())
                }
            }

            onTransfrom = { height ->
                activity?.let {
                    changeActivityTransY(it, height)
                }
            }

            setOnDismiss {
                activity?.let {
                    changeActivityTransY(it, 0)
                }
            }
        }.run {
            WeakReference(this)
        }
        numberBtnAmountDialog?.get()?.show(parentFragmentManager)
    }

    /**
     * Height 0 restores the container to 100dp; any other height is applied as is. requestLayout
     * applies the size, and the scroll is posted so it runs on a later main-thread turn, when the
     * last child's bottom reflects the change.
     */
    fun changeActivityTransY(act: FragmentActivity, height: Int) {
        val creVH = act as SavingPlanQuotaCreateActivity
        val container = creVH.binding.container
        if(height == 0) {
            container.layoutParams.height = Utils.dp2px(100f)
        } else {
            container.layoutParams.height = height
        }

        container.requestLayout()
        container.post {
            val nestView = creVH.binding.nestedScrollView
            val child = nestView.getChildAt(nestView.childCount - 1)
            creVH.binding.nestedScrollView.smoothScrollTo(0, child.bottom)
        }
    }

    /**
     * Parses the duration text as it stands: the default, a keypad-normalized number, or "0" after
     * deletes.
     */
    fun getDuration(): Int {
        val d = binding.durationTv.text.toString()
        return d.toInt()
    }

    /**
     * Raw amount text, which may be empty after deletes.
     */
    val amount
        get() = binding.startAmountEditTv.text.toString()

    /**
     * Fails with a toast when either timestamp is zero, or when the duration or amount is empty or
     * zero. For example, after all amount digits are deleted the amount is "" and the check fails.
     */
    fun canCreate(): Boolean {
        val days = binding.durationTv.text.toString()
        val amount = binding.startAmountEditTv.text.toString()
        if(startTime == 0L || endTime == 0L
            || days.isEmpty() || days.toInt() == 0
            || amount.isEmpty() || amount.toFloat() == 0f) {
            ToastUtils.show("请完成上面设置")
            return false
        }

        return true
    }

    /**
     * Unit character for the summary; unlike the label in initViews, an unknown type gives an
     * empty string.
     */
    fun getTypeStr(type: Int): String {
        return when(type) {
            EVERY_DAY -> "天"
            EVERY_WEEK -> "周"
            EVERY_MONTH -> "月"
            else -> ""
        }
    }
}
