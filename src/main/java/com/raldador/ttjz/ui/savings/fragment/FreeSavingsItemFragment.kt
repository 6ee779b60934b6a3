/*
 * Edits one free savings plan for a day, week or month cadence, taken from the "type" argument: a
 * start date, a number of periods and an amount per check-in, from which it derives an end date
 * and a coloured summary. The date picker and both keypads write into the bound text views, then
 * call updateStartTvAndEndTv or calcNumber, which read those texts back, so the views hold the
 * state the dialogs share. startTime and endTime stay 0 until a date and a duration have been
 * processed, and both canCreate and the amount keypad's summary refresh depend on that. While a
 * keypad is open, changeActivityTransY resizes the host activity's container so the inputs stay
 * visible.
 */
package com.raldador.ttjz.ui.savings.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentActivity
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.livedata.BaseVMFragment
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.FragmentQuotaItemBinding
import com.raldador.ttjz.ui.savings.SavingPlanFreeCreateActivity
import com.raldador.ttjz.ui.savings.dialog.NumberBtnDialog
import com.raldador.ttjz.ui.savings.viewmodel.QutaCreateVM
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.toZeroCurDayLong
import com.raldador.ttjz.widget.DatePickerDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * Hosted only by SavingPlanFreeCreateActivity: initViews and changeActivityTransY cast the
 * activity to it, so any other host fails with a ClassCastException.
 */
class FreeSavingsItemFragment : BaseVMFragment<FragmentQuotaItemBinding, BaseViewModel>() {
    /**
     * Weak references let a showing dialog block a second one from opening, without this fragment
     * keeping the dialog alive after it closes.
     */
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null

    private var numberBtnDayDialog: WeakReference<NumberBtnDialog>? = null
    private var numberBtnAmountDialog: WeakReference<NumberBtnDialog>? = null

    lateinit var quotaVM: QutaCreateVM

    /**
     * Cadence code, one of the companion constants; read from the arguments in initViews and used
     * to pick the unit, the limit and the end-date calculation.
     */
    var type = EVERY_DAY

    /**
     * Last chosen start date; it is passed back to the date picker so the picker opens on the
     * current selection.
     */
    private var startDateBean = DateBean.today()
    /**
     * Start of the chosen day in milliseconds; 0 means not yet set, which canCreate rejects.
     */
    var startTime = 0L
        private set
    /**
     * Computed end date; it stays 0 until updateStartTvAndEndTv has a duration, and while it is 0
     * the amount keypad skips refreshing the summary.
     */
    var endTime = 0L
        private set
    override fun refreshUi() {}

    override fun initViews() {
        arguments?.let {
            type = it.getInt("type", EVERY_DAY)
        }
        quotaVM = (activity as SavingPlanFreeCreateActivity).vm
        binding.selectDate.setOnClickListener {
            showDateDialog()
        }
        binding.startTimeTv.setOnClickListener {
            showDateDialog()
        }

        binding.durationTv.setOnClickListener {
            showNumberDayDialog()
        }
        binding.startAmountEditTv.setOnClickListener {
            showAmountBtnDialog()
        }

        // Sets the start text first; whether this call also reaches an end date depends on what
        // durationTv holds from the layout.
        updateStartTvAndEndTv(startDateBean)

        // Unit label next to the duration: week, month, or day for any other type.
        binding.dayTv.text = when (type) {
            EVERY_WEEK -> "周"
            EVERY_MONTH -> "月"
            else -> "天"
        }
        binding.fontTextView11.text = "目标金额"
        // Default durations are one year of the unit: 365 days, 52 weeks or 12 months.
        binding.durationTv.text = when (type) {
            EVERY_DAY -> "365"
            EVERY_WEEK -> "52"
            else -> "12"
        }

        // Runs again now that the default duration is in place, so the end date and summary match
        // it.
        updateStartTvAndEndTv(startDateBean)
    }

    /**
     * Every change of date or duration ends here. It adds the duration, in units of the cadence,
     * to the start day: for example EVERY_WEEK with a duration of 52 gives the timestamp 52 weeks
     * after that midnight. It then rewrites the summary with the current amount.
     */
    fun updateStartTvAndEndTv(dateBean: DateBean) {
        startDateBean = dateBean
        startTime = dateBean.toZeroCurDayLong()

        binding.startTimeTv.text = Utils.getDateFromTimeMillis9(startTime)

        // Without a duration no end date can be derived, so endTime keeps its previous value.
        if (binding.startTimeTv.text.toString().isEmpty() || binding.durationTv.text.toString()
                .isEmpty()
        ) {
            return
        }

        val duration = binding.durationTv.text.toString().toInt()
        var amountEveryTimes =
            binding.startAmountEditTv.text.toString().toFloat()
        // A type outside the three constants leaves endTime and the summary untouched.
        when (type) {
            EVERY_DAY -> {
                endTime = Utils.getTimestampAfterDays(startTime, duration)
                binding.endTimeTv.text = Utils.getDateFromTimeMillis9(endTime)
                calcNumber(amountEveryTimes)
            }

            EVERY_WEEK -> {
                endTime = Utils.getTimestampAfterWeeks(startTime, duration)
                binding.endTimeTv.text = Utils.getDateFromTimeMillis9(endTime)
                calcNumber(amountEveryTimes)
            }

            EVERY_MONTH -> {
                endTime = Utils.getTimestampAfterMonth(startTime, duration)
                binding.endTimeTv.text = Utils.getDateFromTimeMillis9(endTime)
                calcNumber(amountEveryTimes)
            }
        }
    }

    /**
     * Opens the date picker seeded with the current start date; choosing a date closes the picker
     * and recomputes the start and end.
     */
    private fun showDateDialog() {
        // Prevents a second picker from stacking on top when the button is tapped twice.
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }

        val dialog = DatePickerDialog()
        val bundle = Bundle().apply {
            putInt("dateType", 0)
            putParcelable("date", startDateBean)
        }
        dialog.arguments = bundle
        dialog.setListener(object : DatePickerDialog.DatePickerListener {
            override fun onSelectDate(date: DateBean) {
                dialog.dialog?.dismiss()
                updateStartTvAndEndTv(date)
            }
        })
        datePickerDialog = WeakReference(dialog)
        datePickerDialog?.get()?.show(parentFragmentManager)
    }

    /**
     * Duration keypad: each key appends a digit to the current text, clamps the result to the
     * cadence limit with a toast, and recomputes the end date.
     */
    private fun showNumberDayDialog() {
        if (numberBtnDayDialog?.get()?.isShowing == true) {
            return
        }

        var dialog = NumberBtnDialog()
        // Example for EVERY_MONTH: text "12" plus key 5 gives "125", which exceeds 36 and becomes
        // "36"; text "0" plus key 7 gives "07", which the toInt round trip below turns into "7".
        dialog.onClick = {
            var duration = "${binding.durationTv.text}" + "$it"

            when (type) {
                EVERY_DAY -> if (duration.toInt() > MAX_DAY) {
                    ToastUtils.show("不能超过1095天")
                    duration = "1095"
                }

                EVERY_WEEK -> if (duration.toInt() > MAX_WEEK) {
                    ToastUtils.show("不能超过156周")
                    duration = "156"
                }

                EVERY_MONTH -> if (duration.toInt() > MAX_MONTH) {
                    ToastUtils.show("不能超过36个月")
                    duration = "36"
                }
            }

            binding.durationTv.text = duration
            // 去掉前导零，空内容记为 0
            val content = "${binding.durationTv.text}"
            binding.durationTv.text = (if (content.isEmpty()) 0 else content.toInt()).toString()
            updateStartTvAndEndTv(startDateBean)
        }
        // Deleting the last digit leaves an empty text, which is shown as "0" rather than left
        // blank.
        dialog.onDelete = {
            val text = "${binding.durationTv.text}"
            binding.durationTv.text = if (text.isNotEmpty()) text.dropLast(1) else ""
            // 去掉前导零，空内容记为 0
            val content = "${binding.durationTv.text}"
            binding.durationTv.text = (if (content.isEmpty()) 0 else content.toInt()).toString()
            updateStartTvAndEndTv(startDateBean)
        }
        // The keypad reports its height so the page can grow and keep the field in view.
        dialog.onTransfrom = { height ->
            dialog.activity?.let { changeActivityTransY(it, height) }
        }
        // On close, a duration of 0 is raised to 1. The minimum amount is then rechecked, because
        // it depends on the duration, and the container returns to its resting height.
        dialog.setOnDismiss {
            var c = "${binding.durationTv.text}"
            // 时长至少为 1
            val value = if (c.isEmpty()) 0 else c.toInt()
            c = (if (value > 0) value else 1).toString()
            binding.durationTv.text = c
            updateStartTvAndEndTv(startDateBean)

            checkAmount()

            dialog.activity?.let { changeActivityTransY(it, 0) }
        }
        numberBtnDayDialog = WeakReference(dialog)
        numberBtnDayDialog?.get()?.show(parentFragmentManager)
    }

    /**
     * Builds the summary sentence with grey fixed text and red values: the amount appears twice
     * and the duration once, followed by the unit from getTypeStr.
     */
    fun calcNumber(amountEveryTimes: Float) {
        // Float text always contains a dot, so 50f becomes "50.0" and is trimmed to "50", while
        // 12.5f stays "12.5".
        val v = amountEveryTimes.toString().checkStringEndDot()
        val msg = SpannableStringBuilder().apply {
            append("每次打卡可存入不超过", ForegroundColorSpan(Color.parseColor("#999999")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(
                "$v",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append("元的任意金额，", ForegroundColorSpan(Color.parseColor("#999999")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(
                "${binding.durationTv.text}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(
                getTypeStr(type) + "存入",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append("$v", ForegroundColorSpan(Color.parseColor("#FF5D5D")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("元即可完成计划。", ForegroundColorSpan(Color.parseColor("#999999")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.endDescTv.text = SpannedString(msg)
    }

    /**
     * Amount keypad that also accepts a decimal point. Digits are appended to the text, the value
     * is capped at 9999999, and the summary refreshes only once an end date exists.
     */
    private fun showAmountBtnDialog() {
        if (numberBtnAmountDialog?.get()?.isShowing == true) {
            return
        }

        var isFloat = true
        var dialog = NumberBtnDialog(isFloat)
        dialog.onClick = onClick@{
            val endWith = "${binding.startAmountEditTv.text}".endsWithDot()
            // endsWithDot is true whenever the text already contains a dot, so this condition
            // rejects only a second "." and lets every digit through.
            if (!endWith || (endWith && it != ".")) {
                var c = "${binding.startAmountEditTv.text}" + "$it"
                // A lone "." as the first key is ignored because it would not parse.
                if (c == ".") {
                    return@onClick
                } else {
                    if (c.toFloat() > 9999999) {
                        ToastUtils.show("目标金额在1000-9999999元之间")
                        c = "9999999"
                    }
                }

                binding.startAmountEditTv.text = c
                var content = "${binding.startAmountEditTv.text}"
                var v = if (content.isEmpty()) 0f else content.toFloat()
                if (endTime > 0) {
                    calcNumber(v)
                }
            }
        }
        // Deleting can empty the field; the summary is then built with 0.
        dialog.onDelete = {
            val text = "${binding.startAmountEditTv.text}"
            binding.startAmountEditTv.text = if (text.isNotEmpty()) text.dropLast(1) else ""
            var content = "${binding.startAmountEditTv.text}"
            var v = if (content.isEmpty()) 0f else content.toFloat()

            if (endTime > 0) {
                calcNumber(v)
            }
        }
        dialog.onTransfrom = { height ->
            dialog.activity?.let { changeActivityTransY(it, height) }
        }
        // A trailing dot, as in "12.", is removed before the minimum check.
        dialog.setOnDismiss {
            if (binding.startAmountEditTv.text.toString().endsWith('.')) {
                binding.startAmountEditTv.text =
                    binding.startAmountEditTv.text.toString().dropLast(1)
            }
            checkAmount()
            dialog.activity?.let { changeActivityTransY(it, 0) }
        }
        numberBtnAmountDialog = WeakReference(dialog)
        numberBtnAmountDialog?.get()?.show(parentFragmentManager)
    }

    /**
     * Enforces a minimum amount of one hundredth per period. For a duration of 365 the product is
     * about 3.65 before Utils.formatNumber formats it. An empty or smaller amount is replaced by
     * that minimum with a toast. Trailing zeros are then trimmed and the summary refreshed.
     */
    private fun checkAmount() {
        var content = "${binding.startAmountEditTv.text}"

        val min = Utils.formatNumber(
            BigDecimal((duration * 0.01f).toString())
        ).toFloat()
        val v = if (content.isEmpty() || content.toFloat() < min) {
            val v = min.toString().checkStringEndDot()
            ToastUtils.show("目标金额在${v}-9999999元之间")
            v
        } else {
            content.checkStringEndDot()
        }

        binding.startAmountEditTv.text = v
        var value = binding.startAmountEditTv.text.toString().toFloat()
        if (endTime > 0) {
            calcNumber(value)
        }
    }

    /**
     * Strips trailing zeros only after a decimal point, so "100" stays unchanged while "12.50"
     * becomes "12.5" and "3.00" becomes "3".
     */
    private fun String.checkStringEndDot(): String {
        var v = this
        if (v.contains(".")) {
            v = v.trimEnd { it == '0' }
            if (v.endsWith('.')) {
                v = v.dropLast(1)
            }
        }
        return v
    }

    /**
     * Sets the host container to the keypad height while a keypad is open, or back to 100dp when
     * passed 0, then scrolls the page to its end.
     */
    fun changeActivityTransY(act: FragmentActivity, height: Int) {
        val activity = act as SavingPlanFreeCreateActivity
        val scrollView = activity.binding.nestedScrollView
        val linearLayout = activity.binding.container
        // 动态修改容器的高度
        if (height == 0) {
            linearLayout.layoutParams.height = Utils.dp2px(100f)
        } else {
            linearLayout.layoutParams.height = height
        }

        linearLayout.requestLayout() // 请求重新布局

        // Posted so the scroll uses the bottom of the last child after the new height has been
        // laid out.
        linearLayout.post {
            // 获取 ScrollView 中最后一个子视图
            val lastChild = scrollView.getChildAt(scrollView.childCount - 1)
            // 自动滚动到底部
            scrollView.smoothScrollTo(0, lastChild.bottom)
        }
    }

    fun String.endsWithDot(): Boolean {
        return this.length > 0 && this.contains('.')
    }

    /**
     * Parses the duration text; it throws on an empty string, which the keypad handlers avoid by
     * writing "0" instead.
     */
    val duration: Int
        get() = binding.durationTv.text.toString().toInt()
    val amount: String
        get() = binding.startAmountEditTv.text.toString()

    /**
     * Check the host runs before a plan is created. It fails with one toast if either time is
     * still 0, or if the duration or amount is empty or zero. The empty checks come first, so the
     * parses never see an empty string.
     */
    fun canCreate(): Boolean {
        val durationStr = binding.durationTv.text.toString()
        val amountStr = binding.startAmountEditTv.text.toString()
        if (startTime == 0L || endTime == 0L || durationStr.isEmpty() || durationStr.toInt() == 0 || amountStr.isEmpty() || amountStr.toFloat() == 0f) {
            ToastUtils.show("请完成上面设置")
            return false
        } else {
            return true
        }
    }

    /**
     * Unit word used in the summary; an unknown type gives an empty string.
     */
    fun getTypeStr(type: Int): String {
        val t = when (type) {
            EVERY_DAY -> "天"
            EVERY_WEEK -> "周"
            EVERY_MONTH -> "月"
            else -> ""
        }
        return t
    }

    companion object {
        const val EVERY_DAY = 1
        const val EVERY_WEEK = 2
        const val EVERY_MONTH = 3

        /**
         * Each limit is three years of its unit: 3 × 365 days, 3 × 52 weeks and 3 × 12 months.
         */
        private const val MAX_DAY = 1095
        private const val MAX_WEEK = 156
        private const val MAX_MONTH = 36

        /**
         * Stores the cadence in the "type" argument that initViews reads, so the cadence survives
         * re-creation of the fragment.
         */
        fun newInstance(t: Int): FreeSavingsItemFragment = FreeSavingsItemFragment().apply {
            this.arguments = Bundle().apply {
                putInt("type", t)
            }
        }
    }
}
