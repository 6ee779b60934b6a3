/*
 * Sets up the floating bookkeeping panel for MyAccessibilityService. It fills in the ledger name,
 * currency symbol, asset icon, bill date and starting amount, then attaches click handlers to the
 * views it was given. Shared state such as the ledger, symbol, date, adapter and show flag lives
 * on the service, and the handlers only forward to service methods along with the views those
 * methods update. setup() reads service.mLedger, timeLong and the category lists right away, so
 * they must be set before it runs. Most steps use safe calls, so a missing view just skips its
 * binding.
 */
package com.raldador.ttjz.ui.auto

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.ui.personal_setting.KeyboardNumStyle
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.util.Calendar

/**
 * Holds the panel's views plus three inputs: amountString gives the starting amount, isExpense
 * picks the starting page, and categoryName is forwarded to the ledger chooser.
 */
class FloatingEditSetup(
    private val service: MyAccessibilityService,
    private val symbolText: TextView?,
    private val titleText: TextView?,
    private val accountImg: ImageView?,
    private val todayText: TextView?,
    private val remarkText: TextView?,
    private val closeImg: ImageView?,
    private val parent: ConstraintLayout?,
    private val bgView: View?,
    private val amountString: String?,
    private val countText: TextView?,
    private val num1: TextView?,
    private val num2: TextView?,
    private val num3: TextView?,
    private val num7: TextView?,
    private val num8: TextView?,
    private val num9: TextView?,
    private val num0: TextView?,
    private val num4: TextView?,
    private val num5: TextView?,
    private val num6: TextView?,
    private val dotText: TextView?,
    private val deleteImg: ImageView?,
    private val addText: TextView?,
    private val reduceText: TextView?,
    private val changeAccountImg: ImageView?,
    private val todayView: View?,
    private val completeText: TextView?,
    private val viewPager: ViewPager?,
    private val isExpense: Boolean,
    private val expenditureImg: ImageView?,
    private val incomeImg: ImageView?,
    private val tuantuanImg: ImageView?,
    private val numberLayout: ConstraintLayout?,
    private val categoryName: String?,
    private val toastGroup: Group?,
    private val text: TextView?,
) {
    /**
     * Order matters here: the symbol is stored on the service before symbolText shows it, and the
     * adapter is attached before the first page is selected.
     */
    fun setup() {
        val mLedger = service.mLedger
        service.symbol = LocalCurrencyList.getSymbol(mLedger?.amountType)
        symbolText?.text = service.symbol
        titleText?.text = service.mLedger?.name ?: "默认账本"

        // 账户信息
        accountImg?.let {
            Utils.glideLoadImageLocal(
                service,
                service.mAssets?.icon,
                it,
                R.mipmap.icon_account_default,
                "icon_account_default"
            )
        }

        // Today's date is read before timeInMillis is replaced with service.timeLong. If it were
        // read afterwards, the bill date would be compared with itself and would always show as
        // today.
        Calendar.getInstance().apply {
            val nowDate = DateBean(
                get(Calendar.YEAR),
                get(Calendar.MONTH),
                get(Calendar.DAY_OF_MONTH)
            )
            timeInMillis = service.timeLong
            service.mDateBean = DateBean(
                get(Calendar.YEAR),
                get(Calendar.MONTH),
                get(Calendar.DAY_OF_MONTH)
            )
            // Only year, month and day are compared, so a bill from earlier today still counts as
            // today.
            if (nowDate.year == service.mDateBean?.year &&
                nowDate.month == service.mDateBean?.month &&
                nowDate.day == service.mDateBean?.day
            ) {
                todayText?.text = "今天"
            } else {
                // Calendar months start at zero, so 1 is added. For example, month 2 with day 5
                // becomes "03.05", with both parts padded to two digits.
                val month =
                    if (service.mDateBean!!.month + 1 < 10) "0" + (service.mDateBean!!.month + 1) else (service.mDateBean!!.month + 1).toString()
                val day =
                    if (service.mDateBean!!.day < 10) "0" + service.mDateBean!!.day else service.mDateBean!!.day.toString()
                todayText?.text = "$month.$day"
            }
        }

        // 添加备注
        remarkText?.setOnClickListener {
            service.clickChangeRemark(remarkText, parent)
        }

        // 退出
        closeImg?.setOnClickListener {
            // The view is removed only while the service is enabled, but isShow is cleared either
            // way, so the service treats the panel as closed.
            if (MyAccessibilityService.isServiceEnable()) {
                service.removeViewSafe(service.windowManager, service.floatingView)
            }
            service.isShow = false
        }

        // A tap on the outer layout closes the panel just like the close button. Taps inside
        // bgView are consumed by its empty handler and never reach here.
        parent?.setOnClickListener {
            if (MyAccessibilityService.isServiceEnable()) {
                service.removeViewSafe(service.windowManager, service.floatingView)
            }
            service.isShow = false
        }

        // 拦截点击，避免传递到外层关闭浮窗
        bgView?.setOnClickListener {

        }

        // 显示初始金额，为空时设定为“0”
        val amountBigDecimal = BigDecimal(amountString ?: "0").abs()
        // abs() on the line above drops any sign, so "-12.50" is shown as 12.50. A non-numeric
        // amountString makes the BigDecimal constructor throw NumberFormatException.
        service.setNum(amountBigDecimal, countText)

        // When isAsc is true, the top and bottom rows swap: num1 to num3 show 7 to 9, and num7 to
        // num9 show 1 to 3. Otherwise the layout's own labels are kept and only listeners are set.
        // The middle row and 0 behave the same in both cases.
        val isAsc: Boolean = KeyboardNumStyle.isAsc()
        if (isAsc) {
            num1?.text = "7"
            num1?.setOnClickListener { service.appendNum(7, countText) }
            num2?.text = "8"
            num2?.setOnClickListener { service.appendNum(8, countText) }
            num3?.text = "9"
            num3?.setOnClickListener { service.appendNum(9, countText) }

            num7?.text = "1"
            num7?.setOnClickListener { service.appendNum(1, countText) }
            num8?.text = "2"
            num8?.setOnClickListener { service.appendNum(2, countText) }
            num9?.text = "3"
            num9?.setOnClickListener { service.appendNum(3, countText) }
        } else {
            num1?.setOnClickListener { service.appendNum(1, countText) }
            num2?.setOnClickListener { service.appendNum(2, countText) }
            num3?.setOnClickListener { service.appendNum(3, countText) }

            num7?.setOnClickListener { service.appendNum(7, countText) }
            num8?.setOnClickListener { service.appendNum(8, countText) }
            num9?.setOnClickListener { service.appendNum(9, countText) }
        }
        num0?.setOnClickListener { service.appendNum(0, countText) }
        num4?.setOnClickListener { service.appendNum(4, countText) }
        num5?.setOnClickListener { service.appendNum(5, countText) }
        num6?.setOnClickListener { service.appendNum(6, countText) }
        dotText?.setOnClickListener { service.appendDot(countText) }
        deleteImg?.setOnClickListener { service.delete(countText) }
        // Plus and minus send the operator as a string, and the service handles it against the
        // amount shown in countText.
        addText?.setOnClickListener { service.operate("+", countText) }
        reduceText?.setOnClickListener { service.operate("-", countText) }

        // 选择账本
        titleText?.setOnClickListener {
            // The ledger title and changeAccountImg open the same ledger chooser with the same
            // arguments.
            service.clickChooseLedger(titleText, symbolText, categoryName, numberLayout)
        }

        // 选择账本
        changeAccountImg?.setOnClickListener {
            service.clickChooseLedger(titleText, symbolText, categoryName, numberLayout)
        }

        // 选择资产
        accountImg?.setOnClickListener {
            service.clickChooseAssets2(accountImg)
        }

        // 选择时间
        todayView?.setOnClickListener {
            service.showDatePickerDialog2(todayText)
        }

        // 完成
        completeText?.setOnClickListener {
            // complete(countText) is evaluated as the last argument before sure runs, so sure
            // receives the computed amount together with the remark text.
            service.sure(remarkText?.text.toString(), toastGroup, text, service.complete(countText))
        }

        // 账单类型
        viewPager?.offscreenPageLimit = 2

        // A new adapter is built on each setup from the service's current category lists and
        // selected category. It is stored on the service so other service code can reach it.
        service.adapter = CategoryViewPager(
            service,
            CategoryChooserListener(service, numberLayout),
            service.mCategory,
            service.expenseCategoryList,
            service.incomeCategoryList
        )
        Log.d("test_viewPager", "${service.expenseCategoryList.size}" + "$")
        viewPager?.adapter = service.adapter
        service.adapter?.notifyDataSetChanged()
        // The page listener handles swipes. The expense and income buttons below call
        // updatePageSelect directly.
        viewPager?.addOnPageChangeListener(
            PageSelectListener(
                service,
                viewPager,
                expenditureImg,
                incomeImg,
                tuantuanImg,
                numberLayout
            )
        )
        // Page 0 is expense and page 1 is income. This call comes after the adapter is attached,
        // so the selected page already exists.
        service.updatePageSelect(
            if (!isExpense) 1 else 0,
            viewPager,
            expenditureImg,
            incomeImg,
            tuantuanImg,
            numberLayout
        )

        // The expense button selects page 0.
        expenditureImg?.setOnClickListener {
            service.updatePageSelect(
                0,
                viewPager,
                expenditureImg,
                incomeImg,
                tuantuanImg,
                numberLayout
            )
        }

        // The income button selects page 1. tuantuanImg is passed to updatePageSelect here but
        // gets no click handler in this method.
        incomeImg?.setOnClickListener {
            service.updatePageSelect(
                1,
                viewPager,
                expenditureImg,
                incomeImg,
                tuantuanImg,
                numberLayout
            )
        }
    }

}
