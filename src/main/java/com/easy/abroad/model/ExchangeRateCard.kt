/*
 * Pairs a base currency with its exchange list; both default to empty values.
 */
package com.easy.abroad.model

import androidx.annotation.Keep

@Keep
data class ExchangeRateCard(
    val basicCoin: ExchangeCard = ExchangeCard(),
    val exchangeList: List<ExchangeCard> = arrayListOf()
)
