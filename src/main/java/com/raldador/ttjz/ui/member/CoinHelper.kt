/*
 * Keeps the coin balance stored in Configs under one key and the experience VIP price in memory,
 * and compares the two. The price reads 0 until saveExpVipPrice is called.
 */
package com.raldador.ttjz.ui.member

import com.raldador.ttjz.utils.Configs

object CoinHelper {

    private var expVipPrice: Int = 0
    fun getExpVipPrice(): Int {
        return expVipPrice
    }

    private const val KEY = "coin_remains"
    fun save(num: Int) {
        Configs.instance.encode(KEY, num)
    }

    fun get(): Int {
        return Configs.instance.decodeInt(KEY, 0)
    }

    fun isBuyExpVipEnough(): Boolean {
        return get() >= expVipPrice
    }

    fun saveExpVipPrice(price: Int?) {
        expVipPrice = price ?: 0
    }
}
