package com.raldador.ttjz.money

import android.app.Activity
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LocalExchangeRateCache
import com.raldador.ttjz.bean.LocalManualRateCache
import com.raldador.ttjz.databinding.ActivityExchangeRateAddBinding
import com.raldador.ttjz.databinding.ActivityExchangeRateBinding
import com.raldador.ttjz.databinding.ActivityRateAdjustBinding
import com.raldador.ttjz.databinding.ActivityRateSettingBinding
import com.raldador.ttjz.ui.rate.ExchangeRateActivity
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.rate.adapter.RateChangeAdapter
import com.raldador.ttjz.ui.rate.adapter.RateChangeAddAdapter
import com.raldador.ttjz.ui.rate.adapter.RateSettingAdapter
import com.raldador.ttjz.ui.rate.adjust.RateAdjustActivity
import com.raldador.ttjz.ui.rate.convertadd.ExchangeRateAddActivity
import com.raldador.ttjz.ui.rate.set.RateSettingActivity
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseCurrencyDialog
import com.raldador.ttjz.widget.KeyboardDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.math.RoundingMode

@RunWith(RobolectricTestRunner::class)
class RateTest {

    private fun rate(id: Int) = BigDecimal(LocalCurrencyList.getExchangeRate(id).amountOrManual)

    @Test
    fun converterShowsOneAmountInEveryChosenCurrency() {
        TestSupport.useServer()
        val controller = Robolectric.buildActivity(ExchangeRateActivity::class.java).setup()
        val screen = controller.get()
        val b = Money.binding<ActivityExchangeRateBinding>(screen)
        val adapter = b.recycler.adapter as RateChangeAdapter
        val shown = adapter.dataList!!.map { it!!.id }
        assertEquals(4, shown.size)
        val (first, other) = shown
        fun amountOf(id: Int) = (b.recycler.findContainingViewHolder(Money.row(b.recycler, shown.indexOf(id))) as RateChangeAdapter.MyHolder)
            .binding.tvCurrency.text.toString()
        fun converted(amount: Int, from: Int, to: Int) =
            BigDecimal(amount).divide(rate(from), 10, RoundingMode.HALF_UP).multiply(rate(to)).setScale(2, RoundingMode.HALF_UP).toPlainString()
        assertEquals("100", amountOf(first))
        assertEquals(converted(100, first, other), amountOf(other))

        // Typing 50 in the second currency converts every other row from it.
        (b.recycler.findContainingViewHolder(Money.row(b.recycler, 1)) as RateChangeAdapter.MyHolder).binding.llContainer.performClick()
        Money.row(b.recycler, 1)
        Money.type(TestSupport.dialog(screen, KeyboardDialog::class.java), "50")
        assertEquals(converted(50, other, first), amountOf(first))

        // A currency added on the picker shows on return.
        val add = Money.launch(ExchangeRateAddActivity::class.java) { b.btnAddCurrency.performClick() }
        val all = LocalCurrencyList.getExchangeRateList()
        val extra = all.indexOfFirst { it.id !in shown }
        val picker = Money.binding<ActivityExchangeRateAddBinding>(add).recycler
        (picker.findContainingViewHolder(Money.row(picker, extra)) as RateChangeAddAdapter.MyHolder).binding.bgParent.performClick()
        assertTrue(LocalExchangeRateCache.isContain(all[extra].id))
        controller.pause().resume()
        assertEquals(5, adapter.itemCount)
    }

    /** A manual rate against the anchor currency drives conversions until a new anchor resets it. */
    @Test
    fun anchorCurrencyAndManualRates() {
        TestSupport.useServer()
        val setting = Money.open(RateSettingActivity::class.java)
        val b = Money.binding<ActivityRateSettingBinding>(setting)
        val anchor = RateUtil.systemCurrencyAmountId
        val target = LocalCurrencyList.getExchangeRateList().filter { it.id != anchor }[0].id
        assertEquals(rate(target).divide(rate(anchor), 4, RoundingMode.DOWN).toPlainString(), Utils.getManualRateBaseOn(anchor, target))

        val adjust = Money.launch(RateAdjustActivity::class.java) {
            (b.recycler.findContainingViewHolder(Money.row(b.recycler, 0)) as RateSettingAdapter.MyHolder).binding.bgParent.performClick()
        }
        val a = Money.binding<ActivityRateAdjustBinding>(adjust)
        a.swManualSettings.isChecked = true
        a.llRate.performClick()
        Money.type(TestSupport.dialog(adjust, KeyboardDialog::class.java), "0.5")
        adjust.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).resultCode)
        assertEquals(0, shadowOf(adjust).resultIntent.getIntExtra("adapterPos", -1))
        // 1 unit of the anchor is now worth 0.5 of the target, both ways.
        val manual = rate(anchor).multiply(BigDecimal("0.5")).setScale(4, RoundingMode.DOWN)
        assertEquals(manual.toPlainString(), RateCacheHelper.getManualR1Cache(target))
        assertEquals(0, BigDecimal("50").compareTo(Utils.convertCurrencyBetween("100", anchor, target).setScale(2, RoundingMode.HALF_UP)))
        assertEquals(0, BigDecimal("200").compareTo(Utils.convertCurrencyBetween("100", target, anchor).setScale(2, RoundingMode.HALF_UP)))

        // Picking another anchor stores it as the app's currency and drops the manual rates.
        b.currencyBg.performClick()
        val dialog = TestSupport.dialog(setting, ChooseCurrencyDialog::class.java)
        Money.row(dialog.binding.recycler, LocalCurrencyList.getCurrencyList().indexOfFirst { it.id == target }).performClick()
        assertEquals(target, LocalManualRateCache.getLastId())
        assertEquals(target, RateUtil.systemCurrencyAmountId)
        assertNull(RateCacheHelper.getManualR1Cache(target))
        RateUtil.systemCurrencyAmountId = anchor
    }
}
