/*
 * Holds one currency's built-in rate, symbol, names and icon resource.
 */
package com.raldador.ttjz.ui.rate

class RateDictItem(val id: Int, val r1: String, val symbol: String, val moneyCNName: String,
                   val moneyENName: String, val imgRes: Int);
