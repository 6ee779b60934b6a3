package com.raldador.ttjz.shared

import android.os.Looper
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CalUtilAndRxBusTest {

    @Test
    fun amountsAreShownWithTwoPlacesRoundedHalfUp() {
        assertEquals("1234.50", CalUtil.text("1234.5"))
        assertEquals("-2.35", CalUtil.text("-2.345"))
        assertEquals("0.00", CalUtil.text(null as String?))
        assertEquals("0.00", CalUtil.text(" abc "))
        // A given BigDecimal wins over the text.
        assertEquals(BigDecimal("1.01"), CalUtil.textBig("9", BigDecimal("1.005")))
        assertEquals("1,234,567.89", Utils.formatNumber(CalUtil.textBig("-1234567.891")))
        assertEquals(BigDecimal("1.10"), CalUtil.add(" 1.10 ", null))
        assertEquals(BigDecimal("0.3333333333"), CalUtil.divide("1", "3"))
        assertEquals(BigDecimal.ZERO, CalUtil.divide("5", "0"))
        assertEquals(12, CalUtil.strToInt(" 12 "))
        assertEquals(0, CalUtil.strToInt("x"))
    }

    @Test
    fun rxBusDeliversEventsOfTheTypeOnTheMainThread() {
        val bus = RxBus.getDefault()
        val got = ArrayList<String>()
        val threads = HashSet<Thread>()
        val sub = bus.onSubscribe(bus.toObservable(String::class.java)) { got.add(it); threads.add(Thread.currentThread()) }
        val failing = bus.onSubscribe(bus.toObservable(String::class.java)) { throw IllegalStateException("handler fault") }
        Thread { bus.post("a"); bus.post(1) }.apply { start(); join() }
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a"), got)
        assertEquals(setOf(Looper.getMainLooper().thread), threads)
        // A handler that throws ends its own subscription only.
        assertTrue(failing.isUnsubscribed)
        bus.post("b")
        shadowOf(Looper.getMainLooper()).idle()
        sub.unsubscribe()
        bus.post("c")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b"), got)
    }
}
