package com.raldador.ttjz.bean

/**
 * Wraps a nullable list of ExchangeRate values in an immutable data class.
 */
data class ServerListExchangeRate(val exchangeRates: List<ExchangeRate>?)
